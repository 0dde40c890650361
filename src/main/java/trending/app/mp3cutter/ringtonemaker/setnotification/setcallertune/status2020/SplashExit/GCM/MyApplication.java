package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.GCM;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.j_2;
import com.onesignal.e1_2;
import com.onesignal.p0_2;

/**
 * Process-wide setup that runs once before any activity is created.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);

        j_2.a(this);
        e1_2.x_2 notificationOpenedHandler = new e1_2.x_2() {

            @Override
            public void a(p0_2 result) {
                // URL carried by the notification payload
                String myAdvertiseUrl = result.a.a.f;

                // Open site
                Uri uri = Uri.parse(myAdvertiseUrl);
                Intent openURL = new Intent(Intent.ACTION_VIEW, uri);
                openURL.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Starting an activity from the application context rather than an activity
                // requires FLAG_ACTIVITY_NEW_TASK.
                openURL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app can handle the URL, a toast is shown instead of crashing.
                try {
                    startActivity(openURL);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MyApplication.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }

            }
        };

        e1_2.n_2 builder = e1_2.o(this);
        builder.a(notificationOpenedHandler);
        builder.a(e1_2.z_2.Notification);
        builder.a(true);
        builder.a();
    }
}
