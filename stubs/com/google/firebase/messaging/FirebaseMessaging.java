package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for Firebase Cloud Messaging's client: with no Firebase project to tell, a topic
 * subscription is only logged.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Only logs; the library contacts the server and returns a Task.
     */
    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
    }
}
