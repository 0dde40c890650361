/*
 * Shows a thank-you layout and, two seconds later, finishes this activity and every activity below
 * it in the same task.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Shown after the user confirms the exit; closes the app's task shortly after.
 */
public class S_ThankyouActivity extends AppCompatActivity {
    /**
     * Milliseconds, so 2000 is two seconds.
     */
    static final long CLOSE_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);
        // Handler() binds to the looper of onCreate's thread, the main one, so finishAffinity runs
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, CLOSE_DELAY_MS);
    }
}
