// Stand-in for Google sign-in's client (not served from Maven Central): its sign-in screen carries
// the server client id requested; a silent sign-in renews the last account's ID token.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN").putExtra("serverClientId", options.serverClientId);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.sLastAccount == null) {
            return Task.forException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED));
        }
        return Task.forResult(GoogleSignIn.issue(GoogleSignIn.sLastAccount));
    }

    /**
     * Returns nothing here, while Play services' signOut returns a Task to wait on.
     */
    public void signOut() {
        GoogleSignIn.sLastAccount = null;
    }
}
