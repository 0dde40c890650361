/*
 * Plays one audio file, whose path arrives in the "audiourl" intent extra, through a VideoView and
 * lets the user seek, pause, share or delete it, or make it the default ringtone. onCreate wires
 * each view to an inner listener class. PreparedListener sizes the SeekBar in milliseconds,
 * PlayPauseClickListener starts playback and posts ProgressRunnable every 500 ms, and a pause or
 * CompletionListener stops those posts. The filePath, audioUri, duration and isPlaying fields are
 * shared by these listeners: audioUri is filled by queryAndLoadUri at startup and replaced when
 * setAsRingtone inserts a row. A native banner ad is loaded into its own card and released in
 * onDestroy.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Implements the SeekBar listener itself so onStopTrackingTouch can move the player to where the
 * thumb was released.
 */
public class CreateRingTonePlay extends Activity implements SeekBar.OnSeekBarChangeListener {
    ImageView backButton;
    ImageView deleteButton;
    /**
     * Length of the file in milliseconds, set by PreparedListener; it stays 0 until the player is
     * prepared and doubles as the SeekBar maximum.
     */
    int duration = 0;
    TextView endTimeText;
    /**
     * Absolute path from the launching intent; it is used for playback, the title label, deletion,
     * the MediaStore lookup and the ringtone row.
     */
    String filePath = "";
    Handler handler = new Handler();
    /**
     * Flipped by PlayPauseClickListener on each tap and forced to false on completion; it decides
     * whether the next tap pauses or plays.
     */
    boolean isPlaying = false;
    TextView nameText;
    ImageView playButton;
    View.OnClickListener playClickListener = new PlayPauseClickListener();
    Runnable progressUpdater = new ProgressRunnable();
    SeekBar seekBar;
    ImageButton shareButton;
    TextView setRingtoneText;
    TextView startTimeText;
    VideoView videoView;
    /**
     * Content Uri from MediaStore that share sends. It stays null until queryAndLoadUri finds a
     * matching row, and setAsRingtone points it at the row it inserts.
     */
    Uri audioUri;
    /**
     * Held so onDestroy can release the ad created in loadNativeBannerAd.
     */
    private NativeBannerAd bannerAd;

    /**
     * Polls the player twice a second while it plays, moving the SeekBar and the elapsed-time
     * label, and reposts itself until playback stops.
     */
    class ProgressRunnable implements Runnable {
        ProgressRunnable() {
        }

        public void run() {
            if (CreateRingTonePlay.this.videoView.isPlaying()) {
                int position = CreateRingTonePlay.this.videoView.getCurrentPosition();
                CreateRingTonePlay.this.seekBar.setProgress(position);
                CreateRingTonePlay.this.startTimeText.setText(CreateRingTonePlay.formatTime(position));
                // Resets only when the sampled position equals the duration exactly; a sample that
                // lands short of the end keeps polling, and the reset is then left to
                // CompletionListener.
                if (position == CreateRingTonePlay.this.duration) {
                    CreateRingTonePlay.this.seekBar.setProgress(0);
                    CreateRingTonePlay.this.playButton.setBackgroundResource(R.drawable.play_selector);
                    CreateRingTonePlay.this.startTimeText.setText("00:00");
                    CreateRingTonePlay.this.handler.removeCallbacks(CreateRingTonePlay.this.progressUpdater);
                    return;
                }
                CreateRingTonePlay.this.handler.postDelayed(CreateRingTonePlay.this.progressUpdater, 500);
                return;
            }
            // When the player has already stopped by the time this runs, the bar and label are
            // pinned to the full length and no further update is scheduled.
            CreateRingTonePlay.this.seekBar.setProgress(CreateRingTonePlay.this.duration);
            CreateRingTonePlay.this.startTimeText.setText(CreateRingTonePlay.formatTime(CreateRingTonePlay.this.duration));
            CreateRingTonePlay.this.handler.removeCallbacks(CreateRingTonePlay.this.progressUpdater);
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            CreateRingTonePlay.this.finish();
        }
    }

    class DeleteClickListener implements View.OnClickListener {
        DeleteClickListener() {
        }

        public void onClick(View v) {
            CreateRingTonePlay.this.showDeleteDialog();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        public void onClick(View v) {
            try {
                // If no MediaStore row matched, the stream extra is null.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                share.putExtra(Intent.EXTRA_STREAM, CreateRingTonePlay.this.audioUri);
                CreateRingTonePlay.this.startActivity(Intent.createChooser(share, "Share File"));
            } catch (Exception e) {
            }
        }
    }

    class ErrorListener implements MediaPlayer.OnErrorListener {
        ErrorListener() {
        }

        /**
         * Returning true marks the error as handled, so no error dialog appears and
         * OnCompletionListener is not called; the screen simply stays idle.
         */
        public boolean onError(MediaPlayer player, int what, int extra) {
            return true;
        }
    }

    class PlayPauseClickListener implements View.OnClickListener {
        PlayPauseClickListener() {
        }

        public void onClick(View v) {
            if (CreateRingTonePlay.this.isPlaying) {
                CreateRingTonePlay.this.videoView.pause();
                CreateRingTonePlay.this.handler.removeCallbacks(CreateRingTonePlay.this.progressUpdater);
                CreateRingTonePlay.this.playButton.setBackgroundResource(R.drawable.play_selector);
            } else {
                // Resumes from the SeekBar position, so a drag made while paused takes effect on
                // the next play; after completion the bar is 0, so playback restarts from the
                // beginning.
                CreateRingTonePlay.this.videoView.seekTo(CreateRingTonePlay.this.seekBar.getProgress());
                CreateRingTonePlay.this.videoView.start();
                CreateRingTonePlay.this.handler.postDelayed(CreateRingTonePlay.this.progressUpdater, 500);
                // CompletionListener hides the view with GONE, so it must be shown again here.
                CreateRingTonePlay.this.videoView.setVisibility(View.VISIBLE);
                CreateRingTonePlay.this.playButton.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_24dp);
            }
            // Flipped after either branch so the flag matches what was just done.
            CreateRingTonePlay.this.isPlaying = !CreateRingTonePlay.this.isPlaying;
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        PreparedListener() {
        }

        /**
         * Runs once the file is prepared; the SeekBar range becomes the duration in milliseconds,
         * e.g. a 30500 ms tone gives max 30500 and an end label of 00:30.
         */
        public void onPrepared(MediaPlayer mp) {
            CreateRingTonePlay.this.duration = CreateRingTonePlay.this.videoView.getDuration();
            CreateRingTonePlay.this.seekBar.setMax(CreateRingTonePlay.this.duration);
            CreateRingTonePlay.this.startTimeText.setText("00:00");
            CreateRingTonePlay.this.endTimeText.setText(CreateRingTonePlay.formatTime(CreateRingTonePlay.this.duration));
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        CompletionListener() {
        }

        public void onCompletion(MediaPlayer mp) {
            // Hidden here and made visible again by the next play tap.
            CreateRingTonePlay.this.videoView.setVisibility(View.GONE);
            CreateRingTonePlay.this.playButton.setBackgroundResource(R.drawable.play_selector);
            CreateRingTonePlay.this.videoView.seekTo(0);
            CreateRingTonePlay.this.seekBar.setProgress(0);
            CreateRingTonePlay.this.startTimeText.setText("00:00");
            CreateRingTonePlay.this.handler.removeCallbacks(CreateRingTonePlay.this.progressUpdater);
            // Cleared so the next tap on the play button starts playback instead of pausing.
            CreateRingTonePlay.this.isPlaying = false;
        }
    }

    /**
     * Splits milliseconds into whole minutes and the remaining seconds, truncating: 125400 ms
     * gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05". Minutes are not wrapped into
     * hours, so 100 minutes or more print three digits.
     */
    public static String formatTime(long time) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }

    /**
     * Requests a native banner ad and, when it arrives, inflates the ad layout into nativeAdLayout
     * and fills its title, social context, sponsored label, call-to-action and ad choices view.
     * The card is shown on load and hidden on error. adView is a one-element array so the
     * anonymous listener can assign the inflated view.
     */
    private void loadNativeBannerAd(Context context, NativeAdLayout nativeAdLayout) {
        CardView nativeAdCard = findViewById(R.id.cv_native_ad);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        bannerAd = nativeBannerAd;
        final LinearLayout[] adView = new LinearLayout[1];
        nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                nativeAdCard.setVisibility(View.GONE);
            }

            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                nativeAdCard.setVisibility(View.VISIBLE);
                // Renders only the ad this method created, and drops its previous view
                // registration before the new layout is registered.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    nativeBannerAd.unregisterView();
                    adView[0] = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false);
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(adView[0]);
                    RelativeLayout adChoicesContainer = adView[0].findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIconView = adView[0].findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);
                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and the button are passed as clickable, with the icon view
                    // given separately for the ad image.
                    nativeBannerAd.registerViewForInteraction(adView[0], nativeAdIconView, clickableViews);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Asks for confirmation; on Delete it removes the file first and then its MediaStore row
     * matched by the _data path. When the file is already gone nothing happens and the screen
     * stays open; Cancel does nothing.
     */
    public void showDeleteDialog() {
        new AlertDialog.Builder(this).setTitle("Are you sure?").setMessage("Delete Ringtone").setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File ringtoneFile = new File(CreateRingTonePlay.this.filePath);
                if (ringtoneFile.exists()) {
                    ringtoneFile.delete();
                    try {
                        // Picks the internal or external audio table according to where the path
                        // lies.
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(CreateRingTonePlay.this.filePath);
                        // Runs only after the file delete. If the resolver throws, the error is shown
                        // and the screen of the deleted file closes all the same.
                        CreateRingTonePlay.this.getContentResolver().delete(uri, "_data=?", new String[]{CreateRingTonePlay.this.filePath});
                        CreateRingTonePlay.this.finish();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Ringtone deleted, but not removed from the media store", Toast.LENGTH_SHORT).show();
                        CreateRingTonePlay.this.finish();
                    }
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).show();
    }

    /**
     * Looks up audio rows whose _data contains the given text, newest _id first, and stores a
     * content Uri for one of them in audioUri. The loop overwrites audioUri on every row, so with
     * several matches the last row, the one with the smallest _id, wins; with no match audioUri
     * keeps its previous value. managedQuery ties the cursor to this activity's lifecycle.
     */
    public void queryAndLoadUri(Context context, String fileName) {
        String[] columns = new String[]{"_data", "_id"};
        Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, "_data  like ?", new String[]{"%" + fileName + "%"}, " _id DESC");
        int totalCount = cursor.getCount();
        if (totalCount > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < totalCount; i++) {
                audioUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, CursorIdHelper.idFromCursor(cursor));
                cursor.moveToNext();
            }
        }
    }

    /**
     * Registers the file in MediaStore as a ringtone, makes it the default phone ringtone and
     * reports the outcome in a toast. The title is the file name without its folder and last
     * extension: "/x/Ringtones/my.tone.mp3" gives "my.tone". Any existing row with the same _data
     * is deleted first so the insert does not leave a second row, and the new row becomes audioUri
     * for sharing.
     */
    public void setAsRingtone(String filepath) {
        String name = filepath.substring(filepath.lastIndexOf("/") + 1);
        name = name.substring(0, name.lastIndexOf("."));
        ContentValues values = new ContentValues();
        values.put("_data", filepath);
        values.put("title", name);
        // Size in bytes; File.length returns 0 when the file is missing.
        values.put("_size", new File(filepath).length());
        // The MIME type is fixed at audio/mp3 whatever format the file really has.
        values.put("mime_type", "audio/mp3");
        values.put("artist", getResources().getString(R.string.app_name));
        // These flags list the row among ringtones only, not as music, notification or alarm
        // sound.
        values.put("is_ringtone", true);
        values.put("is_notification", false);
        values.put("is_alarm", false);
        values.put("is_music", false);
        try {
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);
            getContentResolver().delete(uri, "_data=?", new String[]{filepath});
            uri = getApplicationContext().getContentResolver().insert(uri, values);
            // A failed insert leaves no row to set; the catch below reports it.
            if (uri == null)
                throw new IllegalStateException("No media row for " + filepath);
            audioUri = uri;
            // Any exception, including a missing settings-write permission, is caught and
            // reported instead of the success toast.
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, uri);
            Toast.makeText(getApplicationContext(), "Set ringtone Sucessfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Ringtone not set", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the long-press menu on the set-ringtone text: id 0 sets the ringtone and reports the
     * item handled, id 1 reports it unhandled, and any other id goes to the superclass.
     */
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 0:
                setAsRingtone(this.filePath);
                break;
            case 1:
                handled = false;
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return handled;
    }

    /**
     * Order matters: the layout must be set before any findViewById, and filePath must be read
     * before it is used for the title, the player and the MediaStore query.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_player);
        loadNativeBannerAd(this, findViewById(R.id.native_banner_ad_container));
        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new BackClickListener());
        this.playButton = findViewById(R.id.imagePlayVideo);
        this.filePath = getIntent().getStringExtra("audiourl");
        this.nameText = findViewById(R.id.tvVideoName);
        try {
            // Shows the name up to the first dot, e.g. "my.tone.mp3" becomes "my"; a null path
            // throws here and the label keeps its layout text.
            this.nameText.setText(new File(this.filePath).getName().split("\\.")[0]);
        } catch (Exception e) {
        }
        this.seekBar = findViewById(R.id.mSeekbarVideo);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.startTimeText = findViewById(R.id.tvStartVideo);
        this.endTimeText = findViewById(R.id.tvEndVideo);
        this.videoView = findViewById(R.id.mVideoView);
        // Only sets the source; preparation completes later in PreparedListener, and nothing plays
        // until the play button is tapped.
        this.videoView.setVideoPath(this.filePath);
        this.playButton.setOnClickListener(this.playClickListener);
        this.videoView.setOnErrorListener(new ErrorListener());
        this.videoView.setOnPreparedListener(new PreparedListener());
        this.videoView.setOnCompletionListener(new CompletionListener());
        this.deleteButton = findViewById(R.id.btnDelete);
        this.deleteButton.setOnClickListener(new DeleteClickListener());
        this.shareButton = findViewById(R.id.btnShare);
        this.shareButton.setOnClickListener(new ShareClickListener());
        this.setRingtoneText = findViewById(R.id.imageSetRingTone);
        // A long press opens the context menu, while a plain click (set below) sets the ringtone
        // directly.
        registerForContextMenu(this.setRingtoneText);
        // Fills audioUri so share has a Uri to send before any ringtone is set.
        queryAndLoadUri(this, this.filePath);
        this.setRingtoneText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CreateRingTonePlay.this.setAsRingtone(CreateRingTonePlay.this.filePath);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad before the activity goes away.
        if (bannerAd != null)
            bannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Builds the long-press menu with a custom header and a single item whose id 0 is what
     * onContextItemSelected acts on.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        View headerView = getLayoutInflater().inflate(R.layout.dilog_album, null);
        ((TextView) headerView.findViewById(R.id.tvTitle)).setText("Set As Ringtone");
        menu.setHeaderView(headerView);
        menu.add(0, 0, 0, "Set as Default Ringtone");
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks only when the drag ends; because the SeekBar range is in milliseconds, progress maps
     * straight to a player position, and onProgressChanged leaves live drags alone.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = seekBar.getProgress();
        this.videoView.seekTo(position);
        this.startTimeText.setText(formatTime(position));
    }
}
