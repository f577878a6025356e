// Stand-in for Google sign-in (not served from Maven Central): reads the account from the sign-in
// screen's result extras ("id", "idToken"; "statusCode" on failure) and keeps the last one until
// the client signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    /** Status of a sign-in that the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount sLastAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra("statusCode")) {
            return Task.forException(new ApiException(data.getIntExtra("statusCode", 0)));
        }
        if (data == null || data.getStringExtra("id") == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        sLastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"));
        return Task.forResult(sLastAccount);
    }
}
