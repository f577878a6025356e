/*
 * Carries out the notification commands on UnityPlayer.currentActivity, which must be set before
 * any method here runs. The methods ask for the notification permission, read the app-wide on/off
 * switch, open this app's notification settings, clear the tray, and send Unity the tag of the
 * intent that opened the game. The notification manager is looked up again on every call.
 */
package com.xy.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class NotificationsUtils {
    /**
     * The request code passed to requestPermissions; the user's answer comes back to the
     * activity's onRequestPermissionsResult under this code.
     */
    private static final int RC_NOTIFICATIONS = 1001;

    // Android 13 and later show notifications only once the user grants POST_NOTIFICATIONS.
    public static void requestPermission() {
        Activity activity = UnityPlayer.currentActivity;
        // Asks again on every call while the permission is missing; below API 33 it never asks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, RC_NOTIFICATIONS);
        }
    }

    public static boolean isNotificationEnabled() {
        return getNotificationManager().areNotificationsEnabled();
    }

    // 打开本应用的通知设置界面
    public static void openNotifications() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The settings screen reads this extra to know which app's notifications to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, UnityPlayer.currentActivity.getPackageName());
        UnityPlayer.currentActivity.startActivity(intent);
    }

    // 清空本应用在通知栏的通知
    public static void clearNotifictions(String data) {
        // cancelAll removes every notification this app posted, and none from other apps.
        getNotificationManager().cancelAll();
    }

    /**
     * Sends Unity the "tag" extra of the intent that opened or last reopened the game, or "" when
     * it has none.
     */
    public static void readNotifications() {
        // A plain launch has no tag, so null is sent as "" and Unity always gets the key.
        String tag = UnityPlayer.currentActivity.getIntent().getStringExtra("tag");
        try {
            JSONObject jo = new JSONObject();
            jo.put("cmd", SDKCommand.ON_NOTIFICATIONS_TAG);
            jo.put("tag", tag == null ? "" : tag);
            // Unity receives the message in the OnSdkMessage method of its AppRoot object, for
            // example {"cmd":133,"tag":"daily_reward"}.
            UnityPlayer.UnitySendMessage("AppRoot", "OnSdkMessage", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static NotificationManager getNotificationManager() {
        return UnityPlayer.currentActivity.getSystemService(NotificationManager.class);
    }
}
