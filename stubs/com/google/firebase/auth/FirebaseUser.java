// Stand-in for a Firebase user (not served from Maven Central): the uid is derived from the provider
// and its token, and each ID token asked for is new.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private static int sTokensIssued;
    private final String uid;

    FirebaseUser(AuthCredential credential) {
        uid = credential.provider + ":" + Integer.toHexString(credential.token.hashCode());
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored; Firebase reuses an unexpired token unless a refresh is forced.
        return Task.forResult(new GetTokenResult(uid + "." + (++sTokensIssued)));
    }

    public Task<Void> delete() {
        FirebaseAuth.getInstance().signOut();
        return Task.forResult(null);
    }
}
