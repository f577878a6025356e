// Stand-in for Unity's player lifecycle callbacks (Unity is not served from Maven Central).
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
