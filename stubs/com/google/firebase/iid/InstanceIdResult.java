/*
 * Stand-in for Firebase's InstanceIdResult (Firebase Cloud Messaging needs Google Play services on
 * a device and does not run here): the result of FirebaseInstanceId.getInstanceId().
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
