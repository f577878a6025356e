// Stand-in for Google sign-in's client (not served from Maven Central): its sign-in screen carries
// the server client id requested.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN").putExtra("serverClientId", options.serverClientId);
    }

    public void signOut() {
        GoogleSignIn.sLastAccount = null;
    }
}
