/*
 * Sets up the app process at startup: it initializes the Audience Network and Mobile Ads SDKs,
 * then starts OneSignal with a handler. When a push notification is opened, that handler launches
 * whatever app can view the URL carried in the notification.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.GCM;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this);
        OneSignal.NotificationOpenedHandler notificationOpenedHandler = new OneSignal.NotificationOpenedHandler() {

            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                // URL carried by the notification payload
                String myAdvertiseUrl = result.notification.payload.launchURL;
                // A notification without a URL has no site to open.
                if (myAdvertiseUrl == null)
                    return;

                // Open site
                Uri uri = Uri.parse(myAdvertiseUrl);
                Intent openURL = new Intent(Intent.ACTION_VIEW, uri);
                // setFlags replaces any flags with CLEAR_TASK, then NEW_TASK is added; an activity
                // started from the Application context, which is not an activity, needs NEW_TASK.
                openURL.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(openURL);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app can handle the URI.
                    Toast.makeText(MyApplication.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }

            }
        };

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationOpenedHandler(notificationOpenedHandler);
        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }
}
