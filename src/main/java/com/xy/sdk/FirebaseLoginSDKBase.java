/*
 * Provides shared Firebase sign-in and reporting for provider-specific login classes. Subclasses
 * override the empty hooks, obtain a provider credential and pass it to authWithFirebase. A
 * successful sign-in requests a fresh Firebase ID token, and each outcome is serialized as JSON
 * and sent to the Unity object "AppRoot" through OnSdkMessage. Login results carry cmd
 * SDKCommand.ON_LOGIN, with code 1 for success or 0 for failure. Account deletion reports
 * ON_DEL_ACCOUNT with code 1 after a successful delete.
 */
package com.xy.sdk;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class FirebaseLoginSDKBase {
    /**
     * These default hooks do nothing; the provider subclasses supply the behaviour.
     */
    public void initSDK(){
    }
    public void login(){
    }

    public void logout(){
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
    public void delAccount(){
        // This acts on the current Firebase user, and only a successful deletion is reported; a
        // failed delete sends nothing to Unity.
        FirebaseAuth.getInstance().getCurrentUser().delete().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    onDelAccountSucc();
                }
            }
        });
    }

    protected void sendUnityMessage(String jsonMsg) {
        // The JSON text is the single string argument delivered to the OnSdkMessage method of the
        // Unity GameObject named AppRoot.
        UnityPlayer.UnitySendMessage("AppRoot", "OnSdkMessage", jsonMsg);
    }

    protected void authWithFirebase(AuthCredential credential) {
        // The listener is tied to the current activity, so Play services drops it when that
        // activity stops.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(UnityPlayer.currentActivity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            onLoginSucc(user);
                        } else {
                            Log.e("unity", task.getException().toString());
                            // On a failed sign-in, the exception text becomes the error field of
                            // the failure message.
                            onLoginFail(task.getException().toString());
                        }
                    }
                });
    }

    protected void onLoginFail(String error) {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", SDKCommand.ON_LOGIN);
            json.put("code", 0);
            // A failure message still carries every login key: code 0, a numeric userId of 0, an
            // empty token and the error text.
            json.put("userId", 0);
            json.put("token", "");
            json.put("error", error);
            sendUnityMessage(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onLoginSucc(FirebaseUser firebaseUser) {
        // Passing true forces a fresh ID token from the server instead of a cached one, so Unity
        // receives a newly issued token.
        firebaseUser.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            @Override
            public void onComplete(Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String idStr = firebaseUser.getUid();
                    String userName = firebaseUser.getDisplayName();
                    String token = task.getResult().getToken();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("cmd", SDKCommand.ON_LOGIN);
                        json.put("code", 1);
                        json.put("userId", idStr);
                        json.put("token", token);
                        // A missing display name is sent as an empty string, so the key is always
                        // present.
                        json.put("userName", userName == null ? "" : userName);
                        // The base implementation returns an empty string; a subclass may override
                        // getSDKName to name its provider.
                        json.put("sdk", getSDKName());
                        sendUnityMessage(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Firebase sign-in has already succeeded here, but without a token Unity is
                    // told the login failed.
                    onLoginFail("get token error");
                }
            }
        });
    }
    protected void onDelAccountSucc() {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", SDKCommand.ON_DEL_ACCOUNT);
            json.put("code", 1);
            sendUnityMessage(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSDKName(){ return ""; }
}
