/*
 * Bridges Facebook sign-in into Firebase. A lazily created singleton registers a callback with the
 * Facebook login manager. Login either reuses a current, unexpired Facebook access token or starts
 * the Facebook login UI. Each token obtained is exchanged for a Firebase credential through the
 * base class, which reports the outcome to Unity. The host activity must forward its activity
 * results to onActivityResult so that the registered callback fires.
 */
package com.xy.sdk;

import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

public class FacebookLoginSDK extends FirebaseLoginSDKBase {
    static FacebookLoginSDK sInstance = null;
    private CallbackManager mCallbackManager;

    /**
     * The first call creates the single instance and initializes it at once, so initSDK runs only
     * once; UnityPlayer.currentActivity must already be set at that point.
     */
    public static FacebookLoginSDK instance() {
        if (sInstance == null) {
            sInstance = new FacebookLoginSDK();
            sInstance.initSDK();
        }
        return sInstance;
    }

    private FacebookLoginSDK() {
    }

    public void initSDK() {
        FacebookSdk.sdkInitialize(UnityPlayer.currentActivity);
        mCallbackManager = CallbackManager.Factory.create();
        // This callback receives the outcome of the login UI started in login, once the activity
        // result has been passed through mCallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("facebook", loginResult.getAccessToken().getUserId());

                // The Facebook access token string becomes a Firebase credential; the base class
                // then handles Firebase success or failure.
                String token = loginResult.getAccessToken().getToken();
                AuthCredential credential = FacebookAuthProvider.getCredential(token);
                authWithFirebase(credential);
            }

            @Override
            public void onCancel() {
                Log.e("facebook", "facebookcancel");
                // Cancellation is reported to Unity as a failed login with error text "cancel",
                // the same string the Google flow sends.
                onLoginFail("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("facebook", error.toString());
                onLoginFail(error.toString());
            }
        });
    }

    @Override
    public void login() {
        // A token counts only if one exists and has not expired; otherwise the login UI starts and
        // its result arrives later through the registered callback.
        boolean isLoggedIn = AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
        if (isLoggedIn) {
            AuthCredential credential = FacebookAuthProvider.getCredential(AccessToken.getCurrentAccessToken().getToken());
            authWithFirebase(credential);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(UnityPlayer.currentActivity, Arrays.asList("public_profile", "user_friends"));
        }
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logOut();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This feeds the callback registered in initSDK; mCallbackManager is set there, and
        // instance() always runs initSDK first.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
