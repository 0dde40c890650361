/*
 * Handles the prefix button: stops any speech in progress, then opens a titled list of the given
 * phrases whose taps go to PrefixItemListener.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.app.AlertDialog;
import android.view.View;

class PrefixClickListener implements View.OnClickListener {
    final CreateRingTone activity;
    final CharSequence[] phrases;

    PrefixClickListener(CreateRingTone activity, CharSequence[] phrases) {
        this.activity = activity;
        this.phrases = phrases;
    }

    @Override
    public void onClick(View v) {
        if (CreateRingTone.tts != null) {
            CreateRingTone.tts.stop();
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Add Prefix");
        // The item listener gets this object so it can reach both the activity and the same array
        // the list shows.
        builder.setItems(this.phrases, new PrefixItemListener(this));
        builder.create().show();
    }
}
