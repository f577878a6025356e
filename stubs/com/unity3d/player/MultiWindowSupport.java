// Stand-in for Unity's multi-window helper (Unity is not served from Maven Central): answers from
// the activity's own multi-window state.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    private static boolean sSavedMultiWindowMode;

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static void saveMultiWindowMode(Activity activity) {
        sSavedMultiWindowMode = activity.isInMultiWindowMode();
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !sSavedMultiWindowMode && activity.isInMultiWindowMode();
    }
}
