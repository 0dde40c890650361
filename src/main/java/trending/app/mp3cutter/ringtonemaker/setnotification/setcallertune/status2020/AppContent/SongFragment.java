package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.provider.MediaStore;

/**
 * Lists the phone's songs from the media store, otherwise as CategoryFragment.
 */
public class SongFragment extends CategoryFragment {
    @Override
    protected String selection() {
        // Only music rows. Title order and tap handling come from CategoryFragment.
        return MediaStore.Audio.Media.IS_MUSIC + " != 0";
    }

    @Override
    protected String screenTitle() {
        return "Song";
    }
}
