// Stand-in for Facebook's SDK entry point (a sign-in service, not rebuilt here): nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /**
     * Empty here; the Facebook SDK's sdkInitialize reads the app id and sets the SDK up.
     */
    public static void sdkInitialize(Context context) {
    }
}
