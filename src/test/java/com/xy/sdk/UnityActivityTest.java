/*
 * Launches a fresh activity for each test and gives tests helpers that act as Unity's scripts. The
 * helpers send commands, answer screens started for a result, and read back what the app sent
 * Unity. Messages to Unity are read from the Robolectric log under the tag "Unity". Each one is
 * expected as the object, the method and the JSON separated by spaces, which is why UNITY serves
 * as a prefix.
 */
package com.xy.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Launches the game's activity as Android does; Unity's part is played through SDKAdapter. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityActivityTest {
    /**
     * Tests compare a message with this prefix followed by the expected JSON.
     */
    protected static final String UNITY = "AppRoot OnSdkMessage ";

    protected ActivityController<UnityPlayerActivity> controller;
    protected UnityPlayerActivity activity;

    @Before
    public void launch() {
        // setup drives the activity through create, start, postCreate, resume and visible, as a
        // launch does.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** Sends a command as Unity's scripts do; returns the last message Unity received. */
    protected String command(int cmd, String data) {
        // The command returns the last message in the log even if it sent none, so a silent
        // command yields an earlier message or null.
        SDKAdapter.onCommand(cmd, data);
        return lastMessage();
    }

    /** Answers the screen last started for a result. */
    protected String answer(int resultCode, Intent data) {
        // Takes and removes the pending request, so each screen is answered once; receiveResult
        // delivers the answer to onActivityResult.
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        return lastMessage();
    }

    /** The JSON part of a message to Unity. */
    protected JSONObject json(String message) throws JSONException {
        // Keeps everything from the first brace on, dropping the UNITY prefix; a message with no
        // brace makes indexOf return -1 and substring throw.
        return new JSONObject(message.substring(message.indexOf('{')));
    }

    protected List<ShadowLog.LogItem> messages() {
        // Runs the tasks queued on the main looper first, so messages posted from callbacks are in
        // the log before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Unity");
    }

    protected String lastMessage() {
        List<ShadowLog.LogItem> messages = messages();
        // null when Unity has received nothing yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).msg;
    }
}
