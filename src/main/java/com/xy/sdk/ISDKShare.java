/*
 * Contract for a share provider: initialize it, share JSON content, and receive forwarded activity
 * results.
 */
package com.xy.sdk;

import android.content.Intent;

import org.json.JSONObject;

public interface ISDKShare {
    public void init();
    public void share(JSONObject json);
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
