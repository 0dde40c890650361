/*
 * Builds a spoken ringtone from a chosen prefix, a typed name and a ringing phrase, previews it
 * through text-to-speech, and synthesizes it to an mp3 file in a NameRingtone folder on external
 * storage. The static tts and prefs are set up in onCreate and used by onInit, the click handlers
 * and PrefixClickListener. speechBuffer is cleared and refilled for each preview or save, in the
 * same order of prefix, name and phrase. Saving runs SynthesizeTask, which waits for the engine's
 * utterance callbacks, registers the finished file with the media store and, after a delay, opens
 * CreateRingTonePlay with its path. Ads load alongside: a full-screen ad on create, another
 * interstitial on each resume that is shown after the play screen opens, and a native banner.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

/**
 * Acts as its own TextToSpeech init listener, where onInit sets the language, and as the click
 * listener for the back, play, phrase and save buttons.
 */
public class CreateRingTone extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener {
    ImageView backButton;
    ImageView playButton;
    ImageView phraseButton;
    EditText nameInput;
    ImageView prefixButton;
    ImageView saveButton;
    TextView titleText;
    TextView phoneText;
    TextView prefixText;
    SeekBar volumeBar;
    TextView volumeText;
    /**
     * Static so that PrefixClickListener can stop speech; a new engine is created on each onCreate
     * and shut down in onDestroy.
     */
    public static TextToSpeech tts;
    String selectedPhrase;
    /**
     * Assigned in onCreate before the engine is built, because onInit reads the "lng" entry from
     * it.
     */
    public static SharedPreferences prefs;
    File saveDir;
    /**
     * Shared by preview and save; each path clears it before appending, otherwise text from
     * earlier runs would be spoken again.
     */
    StringBuilder speechBuffer = new StringBuilder();

    private com.google.android.gms.ads.InterstitialAd adInterstitial;
    private InterstitialAd fbInterstitial;
    private NativeBannerAd nativeBannerAd;


    private ProgressDialog loadingDialog;


    /**
     * Called from every onResume, so each call replaces adInterstitial with a fresh ad; the
     * listener compares against thisAd so callbacks from an older ad cannot clear a newer one.
     */
    private void loadAdmobInterstitial(final Context context) {

        adInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        final com.google.android.gms.ads.InterstitialAd thisAd = adInterstitial;
        adInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));

        AdRequest ad = new AdRequest.Builder().build();

        adInterstitial.loadAd(ad);
        adInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Clearing the field makes showAdmobInterstitial do nothing when no ad loaded; a
                // newer ad from a later onResume is kept.
                if (adInterstitial == thisAd)
                    adInterstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                // Clearing after close means a shown ad is never shown twice; the next onResume
                // loads another.
                super.onAdClosed();
                if (adInterstitial == thisAd)
                    adInterstitial = null;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });


    }


    /**
     * Requests a native banner ad; on load it fills adView with the inflated ad layout, and on
     * error it hides the R.id.cv_native_ad card. adViewHolder is a one-element array so the
     * anonymous listener can store the inflated layout.
     */
    private void loadNativeBannerAd(final Context context, final NativeAdLayout adView) {

        final LinearLayout[] adViewHolder = new LinearLayout[1];
        // Instantiate a NativeBannerAd object.
        final NativeBannerAd bannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        // Kept in a field so onDestroy can destroy it.
        nativeBannerAd = bannerAd;
        // set the ad listener to load ad
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                final CardView cv = findViewById(R.id.cv_native_ad);
                cv.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                final CardView cv = findViewById(R.id.cv_native_ad);
                // The card is made visible before the check below, so it shows even when the
                // callback is for another ad.
                cv.setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Drops any earlier click registration before the views are rebuilt and registered
                // again.
                bannerAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                // InflateStyle the NativeBannerAd into the NativeBannerAdView.
                adViewHolder[0] = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_banner_native, adView, false);
                // Cleared first so a repeated load replaces the old layout instead of stacking a
                // second one.
                adView.removeAllViews();
                adView.addView(adViewHolder[0]);

                // Add the AdOptionsView
                RelativeLayout adChoicesContainer = adViewHolder[0].findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, adView);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adViewHolder[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adViewHolder[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adViewHolder[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adViewHolder[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adViewHolder[0].findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift.
                nativeAdCallToAction.setVisibility(
                        bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                nativeAdTitle.setText(bannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
                sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and call-to-action button are made clickable; the icon view is
                // passed as the ad's icon.
                bannerAd.registerViewForInteraction(
                        adViewHolder[0], nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        bannerAd.setAdListener(nativeAdListener);

        // Request an ad
        bannerAd.loadAd();


    }


    /**
     * Makes sure NameRingtone exists under the external storage root, the same folder
     * doInBackground writes to; mkdirs also creates missing parents. Any exception is caught here,
     * so onCreate carries on either way.
     */
    private void createRingtoneDir() {
        try {
            String dir = Environment.getExternalStorageDirectory() + "";
            File dirName = new File(dir + "/NameRingtone");
            if (!dirName.exists()) {
                dirName.mkdirs();
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Does nothing unless an ad is held and loaded; the listener sets the field to null after a
     * close or a failed load.
     */
    private void showAdmobInterstitial() {
        if (adInterstitial != null && adInterstitial.isLoaded()) {
            adInterstitial.show();
        }
    }


    /**
     * Shows a non-cancelable progress dialog while a full-screen ad loads and shows the ad as soon
     * as it loads. The dialog ends at whichever comes first: the load, an error, or the
     * five-second timer.
     */
    private void loadFbInterstitial() {
        loadingDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // Give up on the ad if it has not appeared within five seconds
        new Handler().postDelayed(new Runnable() {

            public void run() {

                // On timeout the ad reference is dropped, so a load that arrives later fails the
                // null check in onAdLoaded and is not shown.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    fbInterstitial = null;
                }

            }

        }, 5000);
        loadingDialog.setCancelable(false);
        // Instantiate an InterstitialAd object.
        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        // Set Interstitial Listener...
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                fbInterstitial = null;

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                fbInterstitial = null;
                loadingDialog.dismiss();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad loaded callback
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    loadingDialog.dismiss();
                    fbInterstitial.show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        });

        fbInterstitial.loadAd();

    }


    /**
     * Derives the title from the path, e.g. "/x/NameRingtone/sam12345_namering.mp3" gives file
     * name "sam12345_namering.mp3" and title "sam12345_namering". The path needs a dot after its
     * last slash; outputPath always ends in .mp3.
     */
    public void insertMediaStore(String fileKey) {
        String fileName = fileKey.substring(fileKey.lastIndexOf("/") + 1);
        String extractedFileName = fileName.substring(0, fileName.lastIndexOf("."));

        // Set media store content values for the files
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, fileKey);
        values.put(MediaStore.MediaColumns.TITLE, extractedFileName);
        // The size is read from disk, so the file must already be written; onPostExecute only
        // calls this after synthesis succeeded.
        values.put(MediaStore.MediaColumns.SIZE, new File(fileKey).length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
        // The flags mark the entry as a ringtone only, not a notification, alarm or music track.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // Insert or update media store content values for the file
        // Insert the file values into media store and fetch content uri
        try {
            // Get Audio file uri using external content uri path
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(fileKey);
            // removing file entry from media store
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{fileKey});
            getApplicationContext().getContentResolver().insert(uri, values);

        } catch (Exception e) {
            // Failure only shows a toast; the caller goes on to scanFile regardless.
            Toast.makeText(getApplicationContext(), "Ringtone not added to the media store", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On API 19 exactly, it repeats the media-store delete and insert; on other versions it
     * broadcasts a scan request for the file URI. It runs right after insertMediaStore, so on API
     * 19 the row is deleted and inserted a second time. Exceptions here are not caught.
     */
    public void scanFile(String filePath) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            String extractedFileName = fileName.substring(0, fileName.lastIndexOf("."));
            // Set media store content values for the files
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, filePath);
            values.put(MediaStore.MediaColumns.TITLE, extractedFileName);
            values.put(MediaStore.MediaColumns.SIZE, new File(filePath).length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            Uri uri1 = MediaStore.Audio.Media.getContentUriForPath(filePath);
            getContentResolver().delete(uri1, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
            getApplicationContext().getContentResolver().insert(uri1, values);
        } else {
            Uri uri = Uri.fromFile(new File(filePath));
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(scanIntent);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();

                return;
            case R.id.imagePlayRingTone:
                // Cleared before the name check so a rejected preview leaves nothing behind for
                // the next one.
                this.speechBuffer.setLength(0);
                if (this.nameInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_SHORT).show();
                } else {

                    // "None", compared ignoring case, is the value from the prefix list and the
                    // phrase dialog that means "leave this part out". E.g. prefix "Hey", name
                    // "Sam" and phrase "please answer the phone " give "Hey Sam please answer the
                    // phone ".
                    if (!this.prefixText.getText().toString().equalsIgnoreCase("None")) {
                        this.speechBuffer.append(this.prefixText.getText().toString() + " ");
                    }
                    this.speechBuffer.append(this.nameInput.getText().toString() + " ");
                    if (!this.phoneText.getText().toString().equalsIgnoreCase("None")) {
                        this.speechBuffer.append(this.phoneText.getText().toString());
                    }
                    if (tts != null) {
                        Log.e("poooo", "onClick: "+this.speechBuffer.toString() );

                        // QUEUE_FLUSH drops whatever is still being spoken, so repeated taps
                        // restart the preview.
                        tts.speak(this.speechBuffer.toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                return;
            case R.id.imagePostPix:
                // Speech is stopped before the dialog opens, so the old phrase is not heard while
                // a new one is picked.
                if (tts != null) {
                    tts.stop();
                }
                PhrasePickerDialog phrasePickerDialog = new PhrasePickerDialog(this);
                phrasePickerDialog.show();
                phrasePickerDialog.setCancelable(true);
                return;
            case R.id.imageSaveRingtone:
                if (tts != null) {
                    tts.stop();
                }
                if (this.nameInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_SHORT).show();
                } else {
                    // Only cleared here; SynthesizeTask fills it in the background.
                    this.speechBuffer.setLength(0);
                    // A new task is built on every tap because an AsyncTask instance can be
                    // executed only once.
                    new SynthesizeTask().execute();

                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acttivity_createringtone);

        loadFbInterstitial();

        loadNativeBannerAd(this, findViewById(R.id.native_banner_ad_container));

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        tts = new TextToSpeech(this, this);
        try {
            createRingtoneDir();
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(this);
        this.saveButton = (ImageView) findViewById(R.id.imageSaveRingtone);
        this.playButton = (ImageView) findViewById(R.id.imagePlayRingTone);
        this.nameInput = (EditText) findViewById(R.id.mEditext);
        this.prefixButton = (ImageView) findViewById(R.id.imagePrefix);
        this.titleText = (TextView) findViewById(R.id.toolbar_title);
        this.titleText.setText("My Name Ringtone");
        this.prefixText = (TextView) findViewById(R.id.txt_refix);
        // The default prefix is one of the entries in the prefixes array, and the default phrase
        // matches the text set by row line_1 of the phrase dialog.
        this.prefixText.setText("Hey");
        this.phoneText = (TextView) findViewById(R.id.tvPhone);
        this.phoneText.setText("Your Phone is ringing , please answer the phone ");
        this.phraseButton = (ImageView) findViewById(R.id.imagePostPix);
        this.phraseButton.setOnClickListener(this);
        this.volumeText = (TextView) findViewById(R.id.textViewVolume);
        this.volumeBar = (SeekBar) findViewById(R.id.seekBarVolume);
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume as a percentage of the stream's maximum
        float percent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / (float) maxVolume;
        this.volumeText.setText(((int) percent) + "%");
        this.volumeBar.setProgress((int) percent);
        this.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns percent back into a step of 0..maxVolume, e.g. with 15 steps progress 60
                // gives 900 / 100 = 9; the cast truncates, so 50% gives 7.
                float scaledVolume = progress * maxVolume;
                Log.d("Volume", String.valueOf(scaledVolume) + "'1");
                float newProgress = scaledVolume / 100.0f;
                Log.d("Volume", String.valueOf(newProgress) + "'2");
                volumeText.setText(String.valueOf(progress) + "%");
                // Makes the hardware volume keys adjust the music stream while this screen is in
                // front.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // Flag 0 changes the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) newProgress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        this.saveButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        // PrefixItemListener takes the tapped index into this same array, so the order here is the
        // order shown; "None" at index 0 leaves the prefix out of the spoken text.
        final CharSequence[] prefixes = new CharSequence[]{"None", "Hey", "Hi", "Mister", "Miss", "Doctor", "Dear", "Excuse me", "Officer", "Detective", "Cornel", "Chief", "What\u2019s up"};
        this.prefixButton.setOnClickListener(new PrefixClickListener(this, prefixes));
    }

    /**
     * Inner class so its rows can write the activity's fields. Each of the nine rows sets
     * phoneText and selectedPhrase to the same string and closes the dialog; row line_0 sets
     * "None", which both speech builders skip.
     */
    public class PhrasePickerDialog extends Dialog {
        public PhrasePickerDialog(Context context) {
            super(context);
            // The title feature must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dilogfile_name_ringtone_text);
            LinearLayout lineOne = (LinearLayout) findViewById(R.id.line_1);
            LinearLayout lineTwo = (LinearLayout) findViewById(R.id.line_2);
            LinearLayout lineThree = (LinearLayout) findViewById(R.id.line_3);
            LinearLayout lineFour = (LinearLayout) findViewById(R.id.line_4);
            LinearLayout lineFive = (LinearLayout) findViewById(R.id.line_5);
            LinearLayout lineSix = (LinearLayout) findViewById(R.id.line_6);
            LinearLayout lineSeven = (LinearLayout) findViewById(R.id.line_7);
            LinearLayout lineEight = (LinearLayout) findViewById(R.id.line_8);
            LinearLayout lineNone = (LinearLayout) findViewById(R.id.line_0);
            lineNone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("None");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "None";
                }
            });
            lineOne.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("Your Phone is ringing , please answer the phone ");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "Your Phone is ringing , please answer the phone ";
                }
            });
            lineTwo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("please answer the phone ");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "please answer the phone ";
                }
            });
            lineThree.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("your phone is ringing");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "your phone is ringing";
                }
            });
            lineFour.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("Please pick up call");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "Please pick up call";
                }
            });
            lineFive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("Someone is calling you, take your phone");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "Someone is calling you, take your phone";
                }
            });
            lineSix.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("Please receive your call");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "Please receive your call";
                }
            });
            lineSeven.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("Please check your phone, Call is receiving");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "Please check your phone, Call is receiving";
                }
            });
            lineEight.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CreateRingTone.this.phoneText.setText("Your phone is ringing please take a look");
                    PhrasePickerDialog.this.dismiss();
                    CreateRingTone.this.selectedPhrase = "Your phone is ringing please take a look";
                }
            });
        }
    }

    @Override
    public void onInit(int status) {
        // The language is left at the default when the engine did not start.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.forLanguageTag(prefs.getString("lng", "en_US").replace('_', '-')));
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * onPreExecute shows a blocking dialog on the UI thread; doInBackground builds the text,
     * writes the file and waits for the engine; onPostExecute, back on the UI thread, either
     * reports failure or registers the file and schedules the play screen. The result is true only
     * if the engine reported the utterance done.
     */
    class SynthesizeTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set in doInBackground and read later by onPostExecute and PlayActivityRunnable.
         */
        String outputPath = null;
        /**
         * Stays open through onPostExecute on success; PlayActivityRunnable dismisses it after the
         * delay.
         */
        ProgressDialog pd = null;

        SynthesizeTask() {
        }

        protected void onPreExecute() {
            pd = new ProgressDialog(CreateRingTone.this);
            pd.setMessage("Please Wait , Creating Ringtone ...");
            pd.setCancelable(false);
            pd.show();
            super.onPreExecute();

        }

        /**
         * The annotation silences the lint warning about reading the views from this background
         * thread.
         */
        @SuppressLint("WrongThread")
        protected Boolean doInBackground(Void... voids) {
            // The same composition as the preview, so the saved file speaks the same text the play
            // button speaks.
            if (!CreateRingTone.this.prefixText.getText().toString().equalsIgnoreCase("None")) {
                CreateRingTone.this.speechBuffer.append(CreateRingTone.this.prefixText.getText().toString() + " ");
            }
            CreateRingTone.this.speechBuffer.append(CreateRingTone.this.nameInput.getText().toString() + " ");
            if (!CreateRingTone.this.phoneText.getText().toString().equalsIgnoreCase("None")) {
                CreateRingTone.this.speechBuffer.append(CreateRingTone.this.phoneText.getText().toString());
            }
            CreateRingTone.this.saveDir = new File(Environment.getExternalStorageDirectory() + "/NameRingtone");
            HashMap<String, String> params = new HashMap<>();
            // The name is lowercased and given a millisecond suffix, e.g. "Sam" gives
            // "sam12345_namering.mp3", so saving the same name twice does not overwrite the first
            // file.
            this.outputPath = CreateRingTone.this.saveDir + "/" + CreateRingTone.this.nameInput.getText().toString().toLowerCase() + System.currentTimeMillis() + "_namering.mp3";
            // The utterance id is the spoken text itself; the listener below does not check ids.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, CreateRingTone.this.speechBuffer.toString());
            // Synthesis runs on its own: the engine tells the listener when this utterance ends, and
            // only a finished file counts as success. The wait is bounded so that an engine that
            // never answers does not keep the dialog up for good.
            final CountDownLatch finished = new CountDownLatch(1);
            // A one-element array lets the anonymous listener report success; the latch's
            // countDown and await make that write visible here once await returns after onDone.
            final boolean[] written = {false};
            // Replaces any earlier listener on the shared engine.
            CreateRingTone.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    written[0] = true;
                    finished.countDown();
                }

                @Override
                public void onError(String utteranceId) {
                    // An error or a stop releases the wait without marking the file as written.
                    finished.countDown();
                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    finished.countDown();
                }
            });
            // A result other than SUCCESS means the request was never queued, so there is nothing
            // to wait for.
            if (CreateRingTone.tts.synthesizeToFile(CreateRingTone.this.speechBuffer.toString(), params, this.outputPath) != TextToSpeech.SUCCESS) {
                return false;
            }
            try {
                // A timeout or an interrupt just ends the wait; the flag alone decides the result,
                // so the task returns false unless onDone arrived in time.
                finished.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            return written[0];
        }

        protected void onPostExecute(Boolean bResult) {
            // Failure handling runs only while the dialog is still up; it closes the dialog and
            // shows a toast.
            if (!bResult && pd != null && pd.isShowing()) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Ringtone could not be created", Toast.LENGTH_SHORT).show();
            }
            // Media registration and navigation happen only for a written file, while the progress
            // dialog is still showing.
            if (bResult && pd != null && pd.isShowing()) {
                insertMediaStore(this.outputPath);
                scanFile(this.outputPath);
                // The four-second delay gives scanning time to finish before the file is played.
                new Handler().postDelayed(new PlayActivityRunnable(), 4000);

            }

            super.onPostExecute(bResult);
        }

        /**
         * Runs on the main thread, because the Handler was created in onPostExecute. It closes the
         * progress dialog, opens the play screen with the file path under the "audiourl" extra,
         * and then shows the interstitial if one is loaded.
         */
        class PlayActivityRunnable implements Runnable {
            PlayActivityRunnable() {
            }

            public void run() {
                pd.dismiss();

                Intent playIntent = new Intent(CreateRingTone.this, CreateRingTonePlay.class);
                playIntent.putExtra("audiourl", SynthesizeTask.this.outputPath);
                startActivity(playIntent);

                showAdmobInterstitial();

            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        loadAdmobInterstitial(this);
    }

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public void onStop() {

        super.onStop();
    }


}
