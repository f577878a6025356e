// Stand-in for Branch's Unity wrapper (not served from Maven Central): logs each session start
// with the data of the current activity's intent.
package io.branch.unity;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BranchUnityWrapper {
    public static void initSession() {
        // This only logs; Branch would open a session.
        Log.i("Branch", "session started with " + UnityPlayer.currentActivity.getIntent().getData());
    }
}
