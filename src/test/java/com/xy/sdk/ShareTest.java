/*
 * Checks the SHARE command for Facebook links and photos. The command starts the share screen
 * carrying what it shows, and the test's answer to that screen decides the cmd 131 message Unity
 * gets. Code 1 means shared, 0 cancelled, and 1001 an error with its message. An unknown platform
 * answers 1001 without starting any screen.
 */
package com.xy.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class ShareTest extends UnityActivityTest {
    /**
     * Type 1 is a link share: title becomes the quote and source becomes the link.
     */
    private static final String LINK = "{\"platform\":\"facebook\",\"type\":1,\"title\":\"Come play\",\"source\":\"https://example.com/utlas\"}";

    @Test
    public void linkShareAnswersEachOutcome() {
        command(SDKCommand.SHARE, LINK);
        Intent shown = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("Come play", shown.getStringExtra("quote"));
        assertEquals("https://example.com/utlas", shown.getStringExtra("link"));
        assertEquals(UNITY + "{\"cmd\":131,\"code\":1,\"msg\":\"\"}", answer(Activity.RESULT_OK, new Intent()));

        command(SDKCommand.SHARE, LINK);
        // A cancel with no data carries an empty msg.
        assertEquals(UNITY + "{\"cmd\":131,\"code\":0,\"msg\":\"\"}", answer(Activity.RESULT_CANCELED, null));

        command(SDKCommand.SHARE, LINK);
        assertEquals(UNITY + "{\"cmd\":131,\"code\":1001,\"msg\":\"no network\"}",
                answer(Activity.RESULT_CANCELED, new Intent().putExtra("error", "no network")));
    }

    @Test
    public void unknownPlatformIsAnError() {
        // Answered straight from the command; no share screen is started, so the test answers
        // nothing.
        assertEquals(UNITY + "{\"cmd\":131,\"code\":1001,\"msg\":\"platform error\"}",
                command(SDKCommand.SHARE, "{\"platform\":\"nowhere\",\"type\":1}"));
    }

    /**
     * NATIVE graphics make the PNG written below decode to its real pixel size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoShareShowsThePhotoSampledDown() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400x300 photo, later asked to fit 100x100.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        command(SDKCommand.SHARE, "{\"platform\":\"facebook\",\"type\":2,\"imagePath\":\"" + photo
                + "\",\"imgWidth\":100,\"imgHeight\":100}");
        Intent shown = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // 133x100 keeps the 4:3 shape with the shorter side at 100, since 400 × 100/300 ≈ 133.
        assertEquals(Collections.singletonList("133x100"), shown.getStringArrayListExtra("photos"));
    }
}
