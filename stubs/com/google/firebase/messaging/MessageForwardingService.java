// Stand-in for Firebase Messaging's forwarding service (not served from Maven Central): a plain
// service that is started with each message handed to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MessageForwardingService extends Service {
    public static void enqueueWork(Context context, Intent intent) {
        // The real service queues this as JobIntentService work instead.
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
