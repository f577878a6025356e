/*
 * Routes integer commands from the Unity side to login, notification, share and temperature
 * helpers, and receives forwarded Activity lifecycle calls. onCommand switches on SDKCommand
 * codes. Results go back asynchronously as JSON strings sent with UnitySendMessage to
 * AppRoot.OnSdkMessage, each carrying a "cmd" reply code. sCurLoginSDK is the one shared state:
 * login sets it, logout clears it, and delAccount and onActivityResult reach the current login
 * provider through it.
 */
package com.xy.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayer;

import io.branch.unity.BranchUnityWrapper;

import org.json.JSONObject;

public class SDKAdapter {
    /**
     * Login provider chosen by the last login call; null when signed out or when the requested
     * type was not recognized.
     */
    static FirebaseLoginSDKBase sCurLoginSDK;

    /**
     * data carries the command's string argument, such as the login type or a share JSON; codes
     * without a case, or with an empty case, do nothing.
     */
    public static void onCommand(int cmd, String data) {
        switch (cmd) {
            case SDKCommand.INIT:
                init();
                break;
            case SDKCommand.LOGOUT:
                logout();
                break;
            case SDKCommand.LOGIN:
                login(data);
                break;
            case SDKCommand.DEL_ACCOUNT:
                delAccount();
                break;
            case SDKCommand.SWITCH_ACCOUNT:
                switchAccount();
                break;
            case SDKCommand.SUBMIT_EXTRA_DATA:
                submitExtraData(data);
                break;
            case SDKCommand.PAY:
                pay(data);
                break;
            case SDKCommand.EXIT:
                exit();
                break;
            case SDKCommand.SUBMIT_EVENT:
                submitEvent(data);
                break;
            case SDKCommand.SET_NOTIFICATIONS_NUM:
                break;
            case SDKCommand.GET_NOTIFICATIONS_STATE:
                getNotificationsState();
                break;
            case SDKCommand.OPEN_NOTIFICATIONS:
                openNotifications();
                break;
            case SDKCommand.CLEAR_NOTIFICATIONS:
                NotificationsUtils.clearNotifictions(data);
                break;
            case SDKCommand.SHARE:
                ShareUtil.share(data);
                break;
            case SDKCommand.READ_NOTIFICATIONS:
                NotificationsUtils.readNotifications();
                break;
            case SDKCommand.CPU_TEMPERATURE:
                TemperatureUtils.getCpuTemperature();
                break;
            case SDKCommand.SET_LOGING_TYPE:
                break;
        }
    }

    /**
     * 获取通知开关状态
     */
    public static void getNotificationsState() {
        try {
            // Replies with ON_NOTIFICATIONS_STATE and code 1 if notifications are enabled, 0
            // otherwise, e.g. {"cmd":124,"code":1}.
            JSONObject jo = new JSONObject();
            jo.put("cmd", SDKCommand.ON_NOTIFICATIONS_STATE);

            if (NotificationsUtils.isNotificationEnabled()) {
                jo.put("code", 1);
            } else {
                jo.put("code", 0);
            }

            UnityPlayer.UnitySendMessage("AppRoot", "OnSdkMessage", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开通知开关设置界面
     */
    public static void openNotifications() {
        NotificationsUtils.openNotifications();
    }

    static void init() {
        NotificationsUtils.requestPermission();
    }

    static void login(String loginType) {
        // Signing out first means a second login, even with the same type, starts from a fresh
        // Firebase session and drops the previous provider.
        logout();

        try {
            // An unknown type gives null, so sCurLoginSDK stays null and no login starts; a null
            // type throws inside equals and is caught below.
            FirebaseLoginSDKBase loginSDK = getLoginSDK(loginType);
            sCurLoginSDK = loginSDK;
            if (loginSDK != null) {
                loginSDK.login();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static FirebaseLoginSDKBase getLoginSDK(String loginType) {
        // Matching is exact and case-sensitive, so "Google" returns null.
        if (loginType.equals("google")) {
            return GoogleLoginSDK.instance();
        }

        if (loginType.equals("facebook")) {
            return FacebookLoginSDK.instance();
        }
        return null;
    }

    static void logout() {
        try {
            if (sCurLoginSDK != null) {
                sCurLoginSDK.logout();
                sCurLoginSDK = null;
            }
            // Runs even when no provider was active, so any signed-in Firebase user is signed out.
            FirebaseAuth.getInstance().signOut();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void delAccount() {
        // Without an active provider the request is ignored and no reply is sent from here.
        if (sCurLoginSDK != null) {
            sCurLoginSDK.delAccount();
        }
    }

    static void switchAccount() {
    }

    static void submitExtraData(String data) {
    }

    static void pay(String data) {
    }

    static void exit() {
    }

    static void submitEvent(String data) {
    }

    static String extraDataTypeToString(int type) {
        // Both helpers return the number as decimal text, e.g. 113 becomes "113".
        return String.valueOf(type);
    }

    static String eventIDToString(int type) {
        return String.valueOf(type);
    }

    // 透传onActivityResult
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to both the current login provider and the share helper, so each sees
        // request codes started by the other.
        if (sCurLoginSDK != null)
            sCurLoginSDK.onActivityResult(requestCode, resultCode, data);

        ShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    //透传BackPressed
    public static void onBackPressed(Activity activity) {
    }

    //透传Configuration
    public static void onConfigurationChanged(Configuration newConfiguration) {
    }

    //透传onCreate
    public static void onCreate(Activity activity, Bundle bundle) {
    }

    //透传onDestroy
    public static void onDestroy(Activity activity) {
    }

    //透传onPause
    public static void onPause(Activity activity) {
    }

    //透传onRequestPermissionsResult
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    //透传onRestart
    public static void onRestart(Activity activity) {
    }

    //透传onResume
    public static void onResume(Activity activity) {
    }

    //透传onSaveInstanceState
    public static void onSaveInstanceState(Bundle outState) {
    }

    //透传onStart
    public static void onStart(Activity activity) {
        // Starts the Branch session on each Activity start; UnityPlayerActivity calls this after
        // super.onStart.
        BranchUnityWrapper.initSession();
    }

    //透传onStop
    public static void onStop(Activity activity) {
    }

    //透传onWindowFocusChanged
    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    //透传onNewIntent
    public static void onNewIntent(final Intent intent) {
        // Rewraps the incoming intent as a c2dm RECEIVE intent, copying its extras and data URI,
        // and queues it on Firebase's MessageForwardingService with UnityPlayer.currentActivity as
        // context, so push data arriving through onNewIntent reaches Firebase Messaging.
        Intent pushIntent = new Intent(UnityPlayer.currentActivity, MessageForwardingService.class);
        pushIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
        pushIntent.putExtras(intent);
        pushIntent.setData(intent.getData());

        MessageForwardingService.enqueueWork(UnityPlayer.currentActivity, pushIntent);
    }
}
