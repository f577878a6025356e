// Stand-in for Google sign-in (not served from Maven Central): reads the account from the sign-in
// screen's result extras ("id", "idToken"; "statusCode" on failure) and keeps the last one until
// the client signs out. An ID token lasts an hour of the device's clock from when it is issued.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignIn {
    /** Status of a sign-in that the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    /** Status of a silent sign-in with no signed-in account. */
    static final int SIGN_IN_REQUIRED = 4;
    private static final long ID_TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    static GoogleSignInAccount sLastAccount;
    private static final Map<String, Long> sIdTokenExpiry = new HashMap<>();

    /** Whether this ID token was issued here and has not expired; Firebase Auth asks this. */
    public static boolean isIdTokenValid(String idToken) {
        Long expiry = sIdTokenExpiry.get(idToken);
        return expiry != null && SystemClock.elapsedRealtime() < expiry;
    }

    /** Issues the account's ID token for another hour and keeps the account as the last one. */
    static GoogleSignInAccount issue(GoogleSignInAccount account) {
        if (account.getIdToken() != null) {
            sIdTokenExpiry.put(account.getIdToken(), SystemClock.elapsedRealtime() + ID_TOKEN_LIFETIME_MS);
        }
        sLastAccount = account;
        return account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Held only in a static field here, so it lasts only as long as the process; Play services'
     * getLastSignedInAccount reads the account saved on the device.
     */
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
        return Task.forResult(issue(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"))));
    }
}
