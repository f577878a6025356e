/*
 * Reads the battery temperature once per request and sends it to Unity as ON_CPU_TEMPERATURE.
 * getCpuTemperature registers the receiver for the sticky ACTION_BATTERY_CHANGED broadcast, and
 * the receiver unregisters itself after sending.
 */
package com.xy.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class TemperatureUtils {
    public static BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is in tenths of a degree Celsius, so 315 becomes 31.5; a missing extra
            // gives 0.0.
            double temperature = intent.getIntExtra("temperature", 0) / 10.0;

            try {
                JSONObject jo = new JSONObject();
                jo.put("cmd", SDKCommand.ON_CPU_TEMPERATURE);
                jo.put("temp", temperature);
                UnityPlayer.UnitySendMessage("AppRoot", "OnSdkMessage", jo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            UnityPlayer.currentActivity.getBaseContext().unregisterReceiver(mReceiver);
        }
    };

    public static void getCpuTemperature() {// 读取电池温度
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        UnityPlayer.currentActivity.getBaseContext().registerReceiver(mReceiver, ifilter);
    }
}
