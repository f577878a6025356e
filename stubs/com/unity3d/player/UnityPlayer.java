// Stand-in for Unity's player (Unity is not served from Maven Central): a plain view that hosts no
// engine; each message for Unity's scripts is logged under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // This only logs; Unity delivers the call to the named GameObject's method.
        Log.i("Unity", gameObject + " " + method + " " + message);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void newIntent(Intent intent) {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
