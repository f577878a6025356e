/*
 * Replays a scene file against the activity that UnityActivityTest launches before play runs. play
 * skips blank and "#" lines and echoes each remaining line. run dispatches the line by its first
 * word: a screen result, a new intent, a battery broadcast, or an SDKAdapter command.
 * printWhatHappened then reports only what that line caused, using messagesPrinted and
 * Robolectric's queues of started screens and services. intentWith turns a line's JSON into intent
 * extras, and extrasOf prints extras sorted by key.
 */
package com.xy.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The start: plays Unity's part. Launches UnityPlayerActivity under Robolectric and runs the scene
 * file named by -Dscene=FILE one line at a time: "<cmd> [data]", "result <resultCode> [json]",
 * "intent [json]", "battery <tenths>", "#" for a comment. After each line it prints what Unity
 * received and each screen and service the app started.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityScene extends UnityActivityTest {
    /**
     * Index of the next Unity log message to print. messages() returns the whole log every time,
     * so this index keeps each report to the new entries.
     */
    private int messagesPrinted;

    @Test
    public void play() throws Exception {
        // Reports what the launch alone produced, before the first scene line runs.
        printWhatHappened();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("scene", "examples/sample.scene")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 2 keeps spaces inside the data, so "5 a b" gives the word "5" and the
            // data "a b".
            String[] words = line.split(" ", 2);
            run(words[0], words.length > 1 ? words[1] : "");
            printWhatHappened();
        }
    }

    private void run(String word, String rest) throws Exception {
        switch (word) {
            case "result":
                String[] words = rest.split(" ", 2);
                // For "result -1 {"id":"g-1"}" this answers the waiting screen with RESULT_OK (-1)
                // and an intent whose extra id is "g-1". Without JSON, the intent has no extras.
                answer(Integer.parseInt(words[0]), intentWith(words.length > 1 ? words[1] : "{}"));
                break;
            case "intent":
                controller.newIntent(intentWith(rest.isEmpty() ? "{}" : rest));
                break;
            case "battery":
                // The broadcast is sticky, so a receiver registered after this line still gets the
                // latest temperature.
                activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra("temperature", Integer.parseInt(rest)));
                break;
            default:
                // Any other first word must be a command number; a word such as "login" throws
                // NumberFormatException and ends the scene.
                SDKAdapter.onCommand(Integer.parseInt(word), rest);
        }
    }

    private static Intent intentWith(String json) throws Exception {
        Intent intent = new Intent();
        JSONObject extras = new JSONObject(json);
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            // JSON integers stay int extras, so getIntExtra can read them, as with statusCode.
            // Everything else, including booleans, decimals, numbers too large for an int and
            // nested objects, becomes its string form.
            if (value instanceof Integer) {
                intent.putExtra(key, (int) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
        return intent;
    }

    private void printWhatHappened() {
        List<ShadowLog.LogItem> messages = messages();
        for (; messagesPrinted < messages.size(); messagesPrinted++) {
            System.out.println(messages.get(messagesPrinted).msg);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStarted call removes the intent it returns, so the loop drains the queue and
        // the next report shows only new starts.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started " + started.getAction() + " " + extrasOf(started));
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("started " + started.getAction() + " " + extrasOf(started));
        }
    }

    private static TreeMap<String, Object> extrasOf(Intent intent) {
        TreeMap<String, Object> extras = new TreeMap<>();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Array extras become lists so their elements print, not the array's identity. The
                // TreeMap prints keys in alphabetical order whatever order the bundle holds them
                // in.
                extras.put(key, value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
            }
        }
        return extras;
    }
}
