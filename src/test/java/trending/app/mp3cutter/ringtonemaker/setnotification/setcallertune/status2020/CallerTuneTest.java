/*
 * Drives the caller-tune flow under Robolectric. Audio rows go into the media store, a list screen
 * is opened, a row is clicked, each SIM button is pressed, and the result screen's set button must
 * write that row's URI as the system ringtone. addTune seeds the store, open turns any captured
 * intent back into a running activity, and shownList with titles reads what the list shows, so
 * tests call them in that order. The ringtone screen lists only rows flagged is_ringtone, the song
 * screen only is_music rows, and an empty match shows the empty text instead.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.CategoryFragment;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.ResultActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.SelectedSim;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.SongFragment;

/** A ringtone or song of the phone chosen, a SIM picked, the tune set as ringtone. */
public class CallerTuneTest extends AppTest {

    /**
     * Inserts one audio row and returns its content URI. The two flags decide which list screen
     * shows it, e.g. addTune("Bell", true, false) is a ringtone and not a song. The _data path is
     * built from the title, so two calls with one title name the same file path.
     */
    Uri addTune(String title, boolean ringtone, boolean music) {
        ContentValues values = new ContentValues();
        values.put("_data", "/sdcard/Music/" + title + ".mp3");
        values.put("title", title);
        values.put("mime_type", "audio/mp3");
        values.put("is_ringtone", ringtone);
        values.put("is_music", music);
        return app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Starts the screen the intent names, as Android would. */
    Activity open(Intent intent) throws Exception {
        // Resolves the component class by reflection so an intent captured from a click can be
        // launched as a real activity; an intent with no component gives a null here and throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    ListView shownList(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_tunes);
        // Lays out the adapter's rows as child views so titles has children to read.
        shadowOf(list).populateItems();
        return list;
    }

    List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row view is cast to TextView, so a row layout that is not a plain TextView
            // would throw ClassCastException.
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void chosenRingtoneIsSetForAnySim() throws Exception {
        addTune("Song A", false, true);
        Uri bell = addTune("Bell", true, false);
        Activity ringtones = open(new Intent(app, CategoryFragment.class));
        ListView list = shownList(ringtones);
        // Only the row flagged as ringtone is listed; Song A is music only.
        assertEquals(List.of("Bell"), titles(list));

        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // nextStarted takes the intent that the row click started off the started-activity queue.
        Intent simIntent = nextStarted();
        assertEquals(SelectedSim.class.getName(), simIntent.getComponent().getClassName());
        Activity sims = open(simIntent);
        Intent result = null;
        // Every one of the eight SIM buttons must lead to the result screen; only the last intent
        // is kept and opened below.
        for (int sim : new int[]{R.id.sim1, R.id.sim2, R.id.sim3, R.id.sim4, R.id.sim5, R.id.sim6, R.id.sim7, R.id.sim8}) {
            sims.findViewById(sim).performClick();
            result = nextStarted();
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        }

        Activity screen = open(result);
        assertEquals("Bell", ((TextView) screen.findViewById(R.id.tv_tune_title)).getText().toString());
        screen.findViewById(R.id.btn_set_tune).performClick();
        assertEquals("Set ringtone Sucessfully", ShadowToast.getTextOfLatestToast());
        // The ringtone setting holds the media row's URI as a string, so it must equal the URI
        // that insert returned for Bell.
        assertEquals(bell.toString(), Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void songScreenListsOnlySongs() throws Exception {
        addTune("Bell", true, false);
        addTune("Song A", false, true);
        addTune("Blues", false, true);
        Activity songs = open(new Intent(app, SongFragment.class));
        // Both music rows appear and the ringtone is left out; the expected order, Blues before
        // Song A, is the reverse of the insert order.
        assertEquals(List.of("Blues", "Song A"), titles(shownList(songs)));
        assertEquals(View.GONE, songs.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void noRingtonesShowsEmptyText() throws Exception {
        addTune("Song A", false, true);
        Activity ringtones = open(new Intent(app, CategoryFragment.class));
        // With no ringtone rows the list has no children and the empty text takes its place.
        assertEquals(List.of(), titles(shownList(ringtones)));
        TextView empty = ringtones.findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No tunes found", empty.getText().toString());
    }
}
