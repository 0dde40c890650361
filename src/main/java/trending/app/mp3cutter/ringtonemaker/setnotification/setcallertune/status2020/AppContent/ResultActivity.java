/*
 * Reads the tune picked earlier from the shared preferences. The title is shown when the screen
 * opens, but the URI is read only when the button is tapped, so the URI is whichever pick was
 * stored last. The tap hands that URI to RingtoneManager as the default phone ringtone.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import helpers.AppPrefs;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Shows the tune chosen in CategoryFragment or SongFragment; its button makes it the default
 * ringtone.
 */
public class ResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(R.id.tv_tune_title)).setText(AppPrefs.getPref(this, "tune_title"));
        findViewById(R.id.btn_set_tune).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri tune = Uri.parse(AppPrefs.getPref(ResultActivity.this, "tune_uri"));
                    // On newer Android versions, writing the system default ringtone needs the
                    // write-settings permission. A refusal arrives as an exception, which the
                    // catch below only logs, so no toast is shown in that case.
                    RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, tune);
                    Toast.makeText(getApplicationContext(), "Set ringtone Sucessfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.e("ResultActivity", "set ringtone failed", e);
                }
            }
        });
    }
}
