// Stand-in for Firebase Auth (not served from Maven Central): a credential with a token signs its
// user in; one without fails, and so does a Google ID token that Google sign-in reports expired.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.token == null || credential.token.isEmpty()) {
            return Task.forException(new IllegalArgumentException("the " + credential.provider + " credential has no token"));
        }
        // Only Google ID tokens are checked, and only locally; Firebase Auth verifies every
        // credential with its servers.
        if (credential.provider.equals("google.com") && !GoogleSignIn.isIdTokenValid(credential.token)) {
            return Task.forException(new IllegalArgumentException("the google.com ID token has expired"));
        }
        currentUser = new FirebaseUser(credential);
        return Task.forResult(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
    }
}
