/*
 * Runs sign-in through SDKAdapter commands, answering the sign-in screen with made-up extras the
 * way the Google and Facebook screens would. Each test then checks the JSON Unity gets and the
 * Firebase user left behind. A login message has cmd 104: code 1 carries the Firebase uid and a
 * token, and code 0 carries an error. Sign-in state lives in static fields of GoogleSignIn,
 * AccessToken and FirebaseAuth, so later steps in a test build on earlier ones.
 */
package com.xy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class LoginTest extends UnityActivityTest {
    /**
     * Fits only logins that start a screen, because answer takes the screen the LOGIN command left
     * waiting.
     */
    private JSONObject login(String type, int resultCode, Intent data) throws Exception {
        command(SDKCommand.LOGIN, type);
        return json(answer(resultCode, data));
    }

    @Test
    public void googleSignInReachesFirebase() throws Exception {
        command(SDKCommand.LOGIN, "google");
        // The options' server client id travels to the sign-in screen as the serverClientId extra.
        assertEquals("utlas-server-client-id",
                shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("serverClientId"));

        JSONObject login = json(answer(Activity.RESULT_OK, new Intent().putExtra("id", "g-1").putExtra("idToken", "google-token")));
        assertEquals(104, login.getInt("cmd"));
        assertEquals(1, login.getInt("code"));
        // userId is the Firebase uid, not the Google id "g-1".
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), login.getString("userId"));
        assertFalse(login.getString("token").isEmpty());

        // The game starts again over an hour later: Google keeps the account, its ID token has expired.
        SDKAdapter.sCurLoginSDK = null;
        // 61 minutes is past the hour the ID token issued above lasts. No screen is answered
        // afterwards, so code 1 shows the login completed without the sign-in screen.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        assertEquals(1, json(command(SDKCommand.LOGIN, "google")).getInt("code"));
    }

    @Test
    public void googleFailuresAnswerCodeZero() throws Exception {
        JSONObject cancelled = login("google", Activity.RESULT_CANCELED, null);
        assertEquals(0, cancelled.getInt("code"));
        assertEquals("cancel", cancelled.getString("error"));

        // statusCode 7 makes GoogleSignIn fail the task with ApiException 7, and the exception's
        // text reaches Unity as the error.
        JSONObject failed = login("google", Activity.RESULT_OK, new Intent().putExtra("statusCode", 7));
        assertEquals(0, failed.getInt("code"));
        assertTrue(failed.getString("error").contains("ApiException: 7"));

        // Without an idToken the Google account still signs in, but no Firebase user is created.
        JSONObject noToken = login("google", Activity.RESULT_OK, new Intent().putExtra("id", "g-2"));
        assertEquals(0, noToken.getInt("code"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void facebookSignInReachesFirebase() throws Exception {
        JSONObject login = login("facebook", Activity.RESULT_OK, new Intent().putExtra("token", "fb-token").putExtra("userId", "fb-1"));
        assertEquals(1, login.getInt("code"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), login.getString("userId"));

        // The "error" extra makes this an error, not a cancel; Unity gets the exception's
        // toString, which includes its class name.
        JSONObject failed = login("facebook", Activity.RESULT_CANCELED, new Intent().putExtra("error", "network down"));
        assertEquals(0, failed.getInt("code"));
        assertEquals("com.facebook.FacebookException: network down", failed.getString("error"));
    }

    @Test
    public void deleteAccountRemovesTheUser() throws Exception {
        login("google", Activity.RESULT_OK, new Intent().putExtra("id", "g-3").putExtra("idToken", "google-token-3"));
        // The delete answers at once with cmd 122, without starting any screen.
        assertEquals(UNITY + "{\"cmd\":122,\"code\":1}", command(SDKCommand.DEL_ACCOUNT, ""));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void logoutSignsOutProviderAndFirebase() throws Exception {
        login("google", Activity.RESULT_OK, new Intent().putExtra("id", "g-4").putExtra("idToken", "google-token-4"));
        // GoogleSignInClient.signOut clears the last account, which getLastSignedInAccount then
        // reports as null.
        command(SDKCommand.LOGOUT, "");
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
