/*
 * Stand-in for Firebase's FirebaseMessagingService (Firebase Cloud Messaging needs Google Play
 * services on a device and does not run here): the service the app extends to receive pushed
 * messages and new tokens. Whoever plays FCM calls onMessageReceived and onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
