/*
 * Stand-in for Firebase's RemoteMessage (Firebase Cloud Messaging needs Google Play services on a
 * device and does not run here): a pushed message's data payload. Whoever plays FCM builds one and
 * passes it to the service's onMessageReceived.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return mData;
    }
}
