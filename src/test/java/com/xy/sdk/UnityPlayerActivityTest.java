/*
 * Checks what launching and reopening the activity do. On launch, the Unity player view is the
 * first child of the content view and UnityPlayer.currentActivity is this activity. On reopening,
 * the new intent is forwarded to Firebase messaging as a received push and also becomes the
 * activity's intent.
 */
package com.xy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.firebase.messaging.MessageForwardingService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UnityPlayerActivityTest extends UnityActivityTest {
    @Test
    public void startShowsTheUnityPlayer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void reopeningFromANotificationForwardsThePushData() {
        // The tag extra is what a notification tap would carry.
        Intent reopen = new Intent().putExtra("tag", "daily_reward");
        controller.newIntent(reopen);

        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Forwarded with the action of a received push, aimed at MessageForwardingService, with
        // the extras kept.
        assertEquals("com.google.android.c2dm.intent.RECEIVE", push.getAction());
        assertEquals(MessageForwardingService.class.getName(), push.getComponent().getClassName());
        assertEquals("daily_reward", push.getStringExtra("tag"));
        // The reopening intent itself, so readNotifications later reads its tag.
        assertSame(reopen, activity.getIntent());
    }
}
