/*
 * Forwards a broadcast to whichever splash or exit screen created it, by checking the runtime type
 * of the stored host context and calling that screen's own handler. The no-argument constructor
 * leaves the host null, and null fails every instanceof check, so such an instance ignores all
 * broadcasts; a host of any other type is ignored too.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;

import receiver.BaseReceiver;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities.S_ExitActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities.S_FirstSplashActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities.S_SecondSplashActivity;

public class S_NetworkChangeReceiver extends BaseReceiver {
    Context hostContext;

    public S_NetworkChangeReceiver() {
    }

    public S_NetworkChangeReceiver(Context context) {
        this.hostContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (hostContext instanceof S_FirstSplashActivity) {
            ((S_FirstSplashActivity) hostContext).startSplashFlow();

        } else if (hostContext instanceof S_SecondSplashActivity) {
            ((S_SecondSplashActivity) hostContext).onNetworkChanged();
        } else if (hostContext instanceof S_ExitActivity) {
            ((S_ExitActivity) hostContext).onNetworkChanged();
        }

    }
}
