/*
 * Covers the home screen's buttons, the screen that turns a typed name into a spoken and saved
 * ringtone, and the player that sets, shares and deletes a saved file. nameScreen readies the
 * screen's static speech engine and types the name, while save presses save and steps the main
 * looper one second at a time until an activity is started. player builds the state a successful
 * save leaves: a file in NameRingtone plus a media row flagged as ringtone, and it stores that
 * file in the ringtone field for later asserts. pathOf and rowsFor read the media store back, so
 * assertions check the row a URI names rather than the URI text.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.CategoryFragment;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.CreateRingTone;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.CreateRingTonePlay;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.DownloadHomeActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.SongFragment;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.StartActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.WallpaperActivity;

/** The home screen, the name ringtone and its player. */
public class HomeAndRingtoneTest extends AppTest {
    /**
     * Text that follows the name by default; the spoken and saved text is expected to be "Hey
     * <name> " followed by this phrase.
     */
    static final String PHRASE = "Your Phone is ringing , please answer the phone";
    File ringtone;

    @Test
    public void homeButtonsOpenTheirScreens() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent started;
        // Setup may start the write-settings request any number of times; each one is drained so
        // the queue holds only what the buttons start.
        while ((started = nextStarted()) != null) {
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.getAction());
        }
        // buttons and screens are parallel arrays: a click on buttons[i] must start screens[i].
        int[] buttons = {R.id.btnRingtone, R.id.btnmyname, R.id.btnSong, R.id.ivWallpaper, R.id.ivDownload};
        Class<?>[] screens = {CategoryFragment.class, CreateRingTone.class, SongFragment.class,
                WallpaperActivity.class, DownloadHomeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** The name screen with its speech engine ready (it reports each file written) and the name typed. */
    CreateRingTone nameScreen(String name) {
        CreateRingTone screen = Robolectric.buildActivity(CreateRingTone.class).setup().get();
        // Both calls target the static engine the screen created during setup, so they must come
        // after buildActivity.
        shadowOf(CreateRingTone.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(CreateRingTone.tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        ((EditText) screen.findViewById(R.id.mEditext)).setText(name);
        return screen;
    }

    /** Saves and returns the player intent the screen starts once the file is written. */
    Intent save(CreateRingTone screen) {
        screen.findViewById(R.id.imageSaveRingtone).performClick();
        // Synthesis finishes off the main thread, so each round advances the main looper by one
        // second and then peeks, which leaves the player intent queued for nextStarted.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return nextStarted();
    }

    @Test
    public void nameIsSpokenAndSavedAsRingtone() {
        CreateRingTone screen = nameScreen("ravi");
        screen.findViewById(R.id.imagePlayRingTone).performClick();
        // trim drops surrounding spaces; with the default prefix and phrase, "ravi" becomes "Hey
        // ravi " plus PHRASE.
        assertEquals("Hey ravi " + PHRASE, shadowOf(CreateRingTone.tts).getLastSpokenText().trim());

        Intent player = save(screen);
        assertEquals(CreateRingTonePlay.class.getName(), player.getComponent().getClassName());
        String path = player.getStringExtra("audiourl");
        File dir = new File(Environment.getExternalStorageDirectory(), "NameRingtone");
        assertEquals(dir, new File(path).getParentFile());
        // The file name is the typed name, then digits, then _namering.mp3, e.g.
        // ravi123_namering.mp3; the path doubles as the failure message.
        assertTrue(path, new File(path).getName().matches("ravi\\d+_namering\\.mp3"));
        assertTrue(new File(path).exists());
        assertEquals("Hey ravi " + PHRASE, shadowOf(CreateRingTone.tts).getLastSynthesizeToFileText().trim());
        // The save must also insert a media row for this exact path with is_ringtone stored as 1.
        try (Cursor row = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"is_ringtone"}, "_data = ?", new String[]{path}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
        }
    }

    @Test
    public void failedSynthesisRegistersNothingAndOpensNoPlayer() {
        CreateRingTone screen = nameScreen("ravi");
        // Overrides the success set by nameScreen, so this save's synthesis reports ERROR.
        shadowOf(CreateRingTone.tts).simulateSynthesizeToFileResult(TextToSpeech.ERROR);
        screen.findViewById(R.id.imageSaveRingtone).performClick();
        waitFor(() -> "Ringtone could not be created".equals(ShadowToast.getTextOfLatestToast()));
        // Five more seconds of main-looper time let any late insert or start happen before
        // asserting that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        try (Cursor rows = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // No row is inserted anywhere else in this test, so any row at all would mean the
            // failed file was registered.
            assertEquals(0, rows.getCount());
        }
        assertNull(nextStarted());
    }

    @Test
    public void emptyNameToastsAndSpeaksNothing() throws Exception {
        // The screen treats a blank name of two spaces as empty.
        CreateRingTone screen = nameScreen("  ");
        screen.findViewById(R.id.imagePlayRingTone).performClick();
        assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assert proves that save toasted again.
        ShadowToast.reset();
        screen.findViewById(R.id.imageSaveRingtone).performClick();
        assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
        // Queues a marker on AsyncTask's serial executor and waits for it, so any task queued
        // before it has run; the looper is drained afterwards.
        CountDownLatch tasksDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone::countDown);
        tasksDone.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(CreateRingTone.tts).getLastSpokenText());
        assertNull(shadowOf(CreateRingTone.tts).getLastSynthesizeToFileText());
        assertNull(nextStarted());
    }

    @Test
    public void noneLeavesPrefixAndPhraseOut() {
        CreateRingTone screen = nameScreen("ravi");
        // Choice 0 of the prefix dialog and line_0 of the phrase dialog each drop their part, so
        // only the name is left.
        screen.findViewById(R.id.imagePrefix).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        screen.findViewById(R.id.imagePostPix).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.line_0).performClick();

        screen.findViewById(R.id.imagePlayRingTone).performClick();
        assertEquals("ravi", shadowOf(CreateRingTone.tts).getLastSpokenText().trim());
        save(screen);
        assertEquals("ravi", shadowOf(CreateRingTone.tts).getLastSynthesizeToFileText().trim());
    }

    /** The player on a saved ringtone file that the media store knows, as the save leaves it. */
    CreateRingTonePlay player() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "NameRingtone");
        dir.mkdirs();
        // Follows the naming the save uses: name, digits, then _namering.mp3.
        ringtone = new File(dir, "ravi1700000000000_namering.mp3");
        Files.write(ringtone.toPath(), new byte[]{1, 2, 3});
        ContentValues values = new ContentValues();
        values.put("_data", ringtone.getPath());
        values.put("title", "ravi1700000000000_namering");
        values.put("mime_type", "audio/mp3");
        values.put("is_ringtone", true);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // audiourl carries the plain file path, the same extra the name screen sends to the
        // player.
        Intent intent = new Intent(app, CreateRingTonePlay.class).putExtra("audiourl", ringtone.getPath());
        return Robolectric.buildActivity(CreateRingTonePlay.class, intent).setup().get();
    }

    void answer(int button) {
        // Clicks a button of the latest alert dialog, then drains the main looper so its handler
        // has run before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file a media row names, or null when the row is gone. */
    String pathOf(Uri mediaRow) {
        try (Cursor c = app.getContentResolver().query(mediaRow, new String[]{"_data"}, null, null, null)) {
            // Reads only the first row; an empty cursor gives null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    int rowsFor(File file) {
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{file.getPath()}, null)) {
            // Matches _data by exact string, so the path form must be the same one that was
            // inserted.
            return c.getCount();
        }
    }

    @Test
    public void playerSetsFileAsDefaultRingtone() throws Exception {
        CreateRingTonePlay screen = player();
        // A zero height would mean the share button or the seek bar was hidden or laid out empty.
        assertTrue(screen.findViewById(R.id.btnShare).getHeight() > 0 && screen.findViewById(R.id.mSeekbarVideo).getHeight() > 0);
        screen.findViewById(R.id.imageSetRingTone).performClick();
        assertEquals("Set ringtone Sucessfully", ShadowToast.getTextOfLatestToast());
        String tune = Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE);
        // The setting holds a content URI, not the path, so it is resolved back to its row's file.
        assertEquals(ringtone.getPath(), pathOf(Uri.parse(tune)));
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() throws Exception {
        CreateRingTonePlay screen = player();
        screen.findViewById(R.id.btnDelete).performClick();
        // Negative keeps both the file and its media row.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ringtone.exists());
        assertEquals(1, rowsFor(ringtone));

        screen.findViewById(R.id.btnDelete).performClick();
        // Positive removes the file and its row and finishes the player.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ringtone.exists());
        assertEquals(0, rowsFor(ringtone));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareAfterSetSendsTheFilesMediaRowInAChooser() throws Exception {
        CreateRingTonePlay screen = player();
        // Set runs first; the shared stream must then resolve to this same file's media row.
        screen.findViewById(R.id.imageSetRingTone).performClick();
        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's stream is a
        // media URI resolved back to the file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ringtone.getPath(), pathOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void formatTimeShowsMinutesAndSeconds() {
        // Milliseconds become mm:ss: 125000 ms is 125 s, which is 2 min 5 s, so "02:05". Minutes
        // never roll into hours, so 3725000 ms gives "62:05".
        assertEquals("02:05", CreateRingTonePlay.formatTime(125000));
        assertEquals("62:05", CreateRingTonePlay.formatTime(3725000));
        assertEquals("00:00", CreateRingTonePlay.formatTime(0));
    }
}
