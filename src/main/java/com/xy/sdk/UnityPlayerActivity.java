/*
 * Hosts the Unity player as the app's Activity, passing lifecycle, input and configuration events
 * to UnityPlayer and first offering most of them to SDKAdapter hooks. mUnityPlayer is created in
 * onCreate and used by most later callbacks. Pausing and resuming depend on resizable-window
 * support: when resizable windows are allowed, onStop and onStart pause and resume Unity;
 * otherwise onPause and onResume do.
 */
package com.xy.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Passes the "unity" extra through updateUnityCommandLineArguments and writes it back, so
        // subclasses can change the arguments before the player is created.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        SDKAdapter.onCreate(this, savedInstanceState);
    }

    @Override public void onBackPressed() {
        SDKAdapter.onBackPressed(this);
        super.onBackPressed();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKAdapter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the arguments unchanged; subclasses may override.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override public void onUnityPlayerQuitted() {
    }

    @Override public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task is sent to the background instead of the Activity
        // finishing.
        moveTaskToBack(true);
    }

    @Override protected void onNewIntent(Intent intent) {
        // Push data is forwarded to Firebase before setIntent makes this intent the one getIntent
        // returns.
        SDKAdapter.onNewIntent(intent);

        // Keep the latest intent available to Unity.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy() {
        SDKAdapter.onDestroy(this);
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onStop() {
        SDKAdapter.onStop(this);
        super.onStop();
        // With resizable windows allowed, Unity keeps running while merely paused, e.g. visible
        // beside another app, and pauses only here.
        if (!MultiWindowSupport.getAllowResizableWindow(this)) return;
        mUnityPlayer.pause();
    }

  // Resume Unity
  @Override protected void onStart() {
    super.onStart();
      // Unlike most hooks, SDKAdapter runs after super here.
      SDKAdapter.onStart(this);

      if (!MultiWindowSupport.getAllowResizableWindow(this))
      {
          return;
      }
    mUnityPlayer.resume();
  }

    // Pause Unity
    @Override protected void onPause() {
        SDKAdapter.onPause(this);
        super.onPause();
        MultiWindowSupport.saveMultiWindowMode(this);
        // Without resizable windows, Unity pauses as soon as the Activity loses the foreground.
        if (MultiWindowSupport.getAllowResizableWindow(this)) return;
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume() {
        SDKAdapter.onResume(this);
        super.onResume();
        // In resizable mode, Unity resumes here only when multi-window mode has just switched on;
        // otherwise onStart handles it.
        if(MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this)) return;
        mUnityPlayer.resume();
    }

    // Low Memory Unity
    @Override public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the most severe running level counts as low memory; milder trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // Notify Unity of the configuration change.
    @Override public void onConfigurationChanged(Configuration newConfig) {
        SDKAdapter.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        SDKAdapter.onWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection of multiple key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity; all others follow normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override protected void onSaveInstanceState(Bundle intanceState)
    {
        SDKAdapter.onSaveInstanceState(intanceState);
        super.onSaveInstanceState(intanceState);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        SDKAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
}
