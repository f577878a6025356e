/*
 * Bridges Google Sign-In into Firebase. A lazily created singleton reads a server client ID from
 * the app's manifest meta-data and builds a sign-in client that requests an ID token and the
 * email. Login tries a silent sign-in for an account that signed in before, and otherwise falls
 * back to the Google sign-in activity. That activity's result must be forwarded to
 * onActivityResult, which extracts the ID token. Each token obtained becomes a Firebase credential
 * passed to the base class, which reports the outcome to Unity.
 */
package com.xy.sdk;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.unity3d.player.UnityPlayer;

public class GoogleLoginSDK extends FirebaseLoginSDKBase {
    static GoogleLoginSDK sInstance = null;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * This is the manifest meta-data key whose string value is the server client ID passed to
     * requestIdToken.
     */
    private final String GOOGLE_SERVER_ID = "com.google.sdk.serverId";
    /**
     * The request code both starts the sign-in activity and identifies its result in
     * onActivityResult.
     */
    private final int RC_SIGN_IN = 9001;

    public static GoogleLoginSDK instance() {
        if (sInstance == null) {
            sInstance = new GoogleLoginSDK();
            sInstance.initSDK();
        }
        return sInstance;
    }

    private GoogleLoginSDK() {
    }

    public void initSDK() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = UnityPlayer.currentActivity.getPackageManager()
                    .getApplicationInfo(UnityPlayer.currentActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails or there is no meta-data, initSDK returns early and
            // leaves mGoogleSignInClient null, a case logout allows for.
            return;
        }

        if (appInfo == null || appInfo.metaData == null) {
            return;
        }

        // The cast requires the meta-data value to be stored as a string.
        String serverClientId = (String) appInfo.metaData.get(GOOGLE_SERVER_ID);
        Log.e("serverClientId", serverClientId);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(UnityPlayer.currentActivity, gso);
    }

    @Override
    public void login() {
        // A previously signed-in account skips the Google UI. Its cached ID token expires after
        // about an hour, so a silent sign-in fetches a fresh one for Firebase; if that fails, the
        // Google UI is shown.
        GoogleSignInAccount lastAcc = GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity);
        if (lastAcc == null) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            UnityPlayer.currentActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            mGoogleSignInClient.silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        // Only the Google ID token is used; the access-token argument is null.
                        AuthCredential credential = GoogleAuthProvider.getCredential(task.getResult().getIdToken(), null);
                        authWithFirebase(credential);
                    } else {
                        // The fallback sign-in result comes back through onActivityResult, the
                        // same as for a user with no previous account.
                        UnityPlayer.currentActivity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                    }
                }
            });
        }
    }

    @Override
    public void logout() {
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the activity can forward every result
        // here.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Any sign-in failure is rethrown as ApiException, and the catch below reports it
                // to Unity.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String googleToken = account.getIdToken();

                Log.e("google id", account.getId());
                AuthCredential credential = GoogleAuthProvider.getCredential(googleToken, null);
                authWithFirebase(credential);
            } catch (ApiException e) {
                // 12501: the user cancelled the sign-in flow
                if (e.getStatusCode() == 12501) {
                    Log.e("google", "login cancel");
                    onLoginFail("cancel");
                } else {
                    // Any other status code is passed on to Unity as the exception text.
                    onLoginFail(e.toString());
                }
            }
        }
    }
}
