/*
 * Handles a tap in the prefix list by copying the chosen entry into the activity's prefix text,
 * where preview and save read it.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.content.DialogInterface;

class PrefixItemListener implements DialogInterface.OnClickListener {
    final PrefixClickListener clickListener;

    PrefixItemListener(PrefixClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the array passed to setItems, so the text set matches the item tapped;
        // picking "None" leaves the prefix out.
        this.clickListener.activity.prefixText.setText(this.clickListener.phrases[which]);
    }
}
