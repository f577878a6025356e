/*
 * Exercises each notification command through SDKAdapter on a launched activity. Robolectric
 * supplies the permission grants, the notification manager, the started activities and the sticky
 * broadcasts. Each test reads back either the message Unity got or what the shadows recorded.
 */
package com.xy.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;

public class NotificationsTest extends UnityActivityTest {
    @Test
    public void initAsksForThePermissionOnlyWhenNotGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Needs a test SDK of 33 or higher: below that, requestPermission never asks, and the
        // second check would fail.
        command(SDKCommand.INIT, "");
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        command(SDKCommand.INIT, "");
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void stateFollowsTheNotificationSwitch() {
        // Robolectric's notification manager starts with notifications enabled, so code 1 comes
        // first.
        assertEquals(UNITY + "{\"cmd\":124,\"code\":1}", command(SDKCommand.GET_NOTIFICATIONS_STATE, ""));
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(UNITY + "{\"cmd\":124,\"code\":0}", command(SDKCommand.GET_NOTIFICATIONS_STATE, ""));
    }

    @Test
    public void openShowsThisAppsNotificationSettings() {
        command(SDKCommand.OPEN_NOTIFICATIONS, "");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The package is the app's own, taken from the current activity.
        assertEquals("com.telverel.Utlas", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void clearEmptiesTheTray() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Posts one notification so CLEAR_NOTIFICATIONS has something to remove.
        manager.notify(7, new Notification.Builder(activity, "game").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        command(SDKCommand.CLEAR_NOTIFICATIONS, "");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void readAnswersTheTagOfTheOpeningNotification() {
        // The launch intent carries no tag, so Unity gets an empty one.
        assertEquals(UNITY + "{\"cmd\":133,\"tag\":\"\"}", command(SDKCommand.READ_NOTIFICATIONS, ""));
        // newIntent reopens the running activity as a notification tap would, and the next READ
        // must see the new intent's tag.
        controller.newIntent(new Intent().putExtra("tag", "daily_reward"));
        assertEquals(UNITY + "{\"cmd\":133,\"tag\":\"daily_reward\"}", command(SDKCommand.READ_NOTIFICATIONS, ""));
    }

    @Test
    public void temperatureIsAnsweredOncePerRequest() {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 352));
        // The battery extra is in tenths of a degree, so 352 becomes 35.2. The broadcast is
        // sticky, so it is already there when the request comes.
        assertEquals(UNITY + "{\"cmd\":138,\"temp\":35.2}", command(SDKCommand.CPU_TEMPERATURE, ""));

        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 361));
        // A later reading with no new request must not send Unity another message, so the log
        // still holds one.
        assertEquals(1, messages().size());
    }
}
