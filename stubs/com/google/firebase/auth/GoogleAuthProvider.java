// Stand-in for Firebase Auth's Google provider (not served from Maven Central).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // accessToken is dropped; Firebase keeps it.
        return new AuthCredential("google.com", idToken);
    }
}
