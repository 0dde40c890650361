// Stand-in for the OneSignal SDK (push service): what a tapped notification hands the handler.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    public OSNotificationOpenResult() {
    }
}
