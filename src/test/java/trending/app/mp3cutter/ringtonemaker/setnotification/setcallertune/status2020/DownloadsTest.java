/*
 * Checks the downloads screen's two tabs against files written straight into external storage:
 * audio in the NameRingtone folder feeds the ringtone list, and images in the wallpapers folder
 * feed the grid. put writes the files before openDownloads builds the activity and drains the main
 * looper, so the screen's scan sees them. The ringtone test reads the one player held in the
 * adapter's static mediaPlayer field, so play, pause and tab changes all show through that shared
 * object. Native graphics mode lets real image decoding tell valid pictures from other bytes.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.CreationListAdapter;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.DownloadHomeActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.WallpaperViewActivity;

/** The downloads screen, its "Ringtone" and "Wallpaper" tabs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest extends AppTest {

    /**
     * Creates the folder when it is missing and writes the bytes, replacing any earlier file of
     * that name; the file is returned so callers can take its path.
     */
    private static File put(String folder, String name, byte[] content) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content);
        return file;
    }

    private Activity openDownloads() {
        Activity activity = Robolectric.buildActivity(DownloadHomeActivity.class).setup().get();
        // Runs the queued main-thread work so any listing posted during setup has reached the
        // adapters before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the play button of row i of the ringtone list. */
    private static void tapPlay(RecyclerView list, int i) {
        // The row must be laid out: findViewHolderForAdapterPosition returns null for an unbound
        // position, and this line would then throw.
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_creation_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DataSource playing() {
        // The data source shows which file the shared player was last given.
        return shadowOf(CreationListAdapter.mediaPlayer).getDataSource();
    }

    @Test
    public void ringtoneTabPlaysAndPausesEachSavedRingtone() throws Exception {
        Set<DataSource> tones = new HashSet<>();
        for (String name : new String[] {"ann_namering.mp3", "bob_namering.mp3"}) {
            DataSource tone = DataSource.toDataSource(put("NameRingtone", name, new byte[] {1, 2, 3}).getAbsolutePath());
            // Registers a 3000 ms duration for this path so the shadow player accepts the source
            // and can prepare and play it.
            ShadowMediaPlayer.addMediaInfo(tone, new ShadowMediaPlayer.MediaInfo(3000, 0));
            tones.add(tone);
        }
        Activity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.rv_creations);
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping the same row toggles it: play, then pause, then play again.
        tapPlay(list, 0);
        DataSource first = playing();
        assertTrue(CreationListAdapter.mediaPlayer.isPlaying());
        tapPlay(list, 0);
        assertFalse(CreationListAdapter.mediaPlayer.isPlaying());
        tapPlay(list, 0);
        assertTrue(CreationListAdapter.mediaPlayer.isPlaying());

        tapPlay(list, 1);
        assertTrue(CreationListAdapter.mediaPlayer.isPlaying());
        // Which row holds which file is not fixed, so the two sources played are compared as a set
        // with the two files written.
        assertEquals(tones, new HashSet<>(List.of(first, playing())));

        // Leaving for the "Wallpaper" tab pauses the ringtone.
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertFalse(CreationListAdapter.mediaPlayer.isPlaying());
    }

    @Test
    public void wallpaperTabListsOnlyDownloadedImagesAndTapOpensThatWallpaper() throws Exception {
        String folder = "Set Caller Tune Wallpapers";
        // a.jpg and b.png are real encoded images; broken.jpg holds bytes that are not an image
        // and notes.txt is not an image type, so only two grid entries are expected.
        put(folder, "a.jpg", WallpaperTest.image(60, 40, Bitmap.CompressFormat.JPEG));
        put(folder, "b.png", WallpaperTest.image(40, 40, Bitmap.CompressFormat.PNG));
        put(folder, "broken.jpg", new byte[1024]);
        put(folder, "notes.txt", new byte[4096]);
        Activity activity = openDownloads();
        RecyclerView grid = activity.findViewById(R.id.rv_mycreation);
        assertEquals(View.GONE, activity.findViewById(R.id.noimage).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = nextStarted();
            assertEquals(WallpaperViewActivity.class.getName(), started.getComponent().getClassName());
            // The wallpaper screen receives the bare file name, not a full path, under the
            // "position" extra.
            opened.add(started.getStringExtra("position"));
        }
        // Grid order is not part of the check, so the names are sorted before comparing.
        opened.sort(null);
        assertEquals(List.of("a.jpg", "b.png"), opened);
    }

    @Test
    public void wallpaperTabShowsNoImageWhenNothingValidWasDownloaded() throws Exception {
        // A lone file that does not decode counts as nothing downloaded.
        put("Set Caller Tune Wallpapers", "broken.jpg", new byte[100]);
        Activity activity = openDownloads();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noimage).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_mycreation)).getAdapter().getItemCount());
    }
}
