// Stand-in for the OneSignal SDK (push service): a notification's content.
package com.onesignal;

public class OSNotificationPayload {
    public String launchURL;

    public OSNotificationPayload() {
    }
}
