/*
 * Acts as a home screen that shows a Facebook native banner, makes sure three app folders exist
 * under external storage, and routes five buttons to other activities. Folders are made only once
 * both read and write storage permissions are held, either at onCreate or after the request-code-1
 * callback. On API 23 and later it also opens the system screen for allowing this app to modify
 * system settings whenever that ability is missing. A single onClick, registered on all five
 * buttons, picks the target by view id.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Used only in onCreate to attach this activity as their click listener.
     */
    private LinearLayout  ringtoneButton, myNameButton,songButton,wallpaperButton,downloadButton;
    /**
     * Kept so onDestroy can destroy the banner.
     */
    private NativeBannerAd nativeBannerAd;






    /**
     * Requests one native banner and draws it into nativeAdLayout when it loads; on error the ad
     * card is hidden instead.
     */
    private void loadNativeBannerAd(final Context context, final NativeAdLayout nativeAdLayout) {
        // One-slot array so the anonymous listener can store the inflated view while the local
        // stays effectively final.
        final LinearLayout[] adView = new LinearLayout[1];
        final NativeBannerAd bannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        nativeBannerAd = bannerAd;
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                CardView cvNativeAd = findViewById(R.id.cv_native_ad);
                // A failed load hides the whole card rather than leaving an empty frame.
                cvNativeAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cvNativeAd = findViewById(R.id.cv_native_ad);
                cvNativeAd.setVisibility(View.VISIBLE);
                // Ignores callbacks for any Ad other than the one created here; the card was
                // already made visible above.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }

                bannerAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                adView[0] = (LinearLayout) inflater
                        .inflate(R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false);
                // The container is emptied before adding, so a repeated load never stacks two ad
                // views.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView[0]);

                RelativeLayout adChoicesContainer = adView[0].findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);


                TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space when the ad has no call to action.
                nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(bannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
                sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

                // Only title and button are clickable; the icon view is handed to registration
                // separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                bannerAd.registerViewForInteraction(
                        adView[0], nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });

        // Request an ad
        bannerAd.loadAd();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_activity_start);
        // The banner request starts before the permission checks, so it loads while any permission
        // dialog or settings screen is shown.
        loadNativeBannerAd(this, findViewById(R.id.native_banner_ad_container));



        // The permission request does not block: without access the folders are made once it is
        // granted (onRequestPermissionsResult).
        if (!hasStoragePermissions())
            requestStoragePermission();
        else
            makeFolders();

        // Settings.System.canWrite exists only from API 23, hence the version check. It runs on
        // every onCreate, so each recreation without that permission opens the settings screen
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(StartActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package URI narrows the settings screen to this app's entry.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }


        ringtoneButton = findViewById(R.id.btnRingtone);
        myNameButton = findViewById(R.id.btnmyname);
        songButton = findViewById(R.id.btnSong);
        wallpaperButton=findViewById(R.id.ivWallpaper);
        downloadButton=findViewById(R.id.ivDownload);

        // All five buttons share this activity's onClick, which tells them apart by view id.
        ringtoneButton.setOnClickListener(this);
        myNameButton.setOnClickListener(this);
        songButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }


    private void makeFolders() {
        // Each folder is made directly under the external storage root; mkdirs returns false when
        // a folder already exists and the result is ignored, so repeated calls do no harm.
        String root = String.valueOf(Environment.getExternalStorageDirectory());
        File myDir = new File(root+ File.separator+"Trending Set Caller Tune");
        myDir.mkdirs();
        File appsDir = new File(String.valueOf(Environment.getExternalStorageDirectory())+File.separator+"Trending Apps Set Caller Tune");
        appsDir.mkdirs();
        File downloadDir = new File(String.valueOf(Environment.getExternalStorageDirectory())+File.separator+"Trending Set Caller Tune Download");
        downloadDir.mkdirs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the real permission state instead of reading grantResults, so folders are made
        // only when both are held; a denial leaves them unmade until a later onCreate asks again.
        if (requestCode == 1 && hasStoragePermissions())
            makeFolders();
    }

    @Override
    protected void onDestroy() {
        // Releases the native banner before the activity is torn down.
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        super.onDestroy();
    }

    private void requestStoragePermission() {
        // Asks for read and write together under request code 1; the folders are made in
        // onRequestPermissionsResult once both are granted.
        ActivityCompat.requestPermissions(StartActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    public boolean hasStoragePermissions() {
        // Both permissions must be granted; if either is missing this returns false and onCreate
        // asks for both again.
        return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
          // Each case starts the class it names as a new activity on top of this one; any other id
          // falls to default and does nothing.
          switch (v.getId()) {

                case R.id.btnRingtone:
                    intent = new Intent(this, CategoryFragment.class);
                    startActivity(intent);
                    break;

            case R.id.btnmyname:
                intent = new Intent(this, CreateRingTone.class);
                startActivity(intent);
                break;
              case R.id.btnSong:
                  intent = new Intent(this, SongFragment.class);
                  startActivity(intent);
                  break;
              case R.id.ivWallpaper:
                  intent = new Intent(this, WallpaperActivity.class);
                  startActivity(intent);
                  break;
              case R.id.ivDownload:
                  intent = new Intent(this, DownloadHomeActivity.class);
                  startActivity(intent);
                  break;
                default:
                    break;
            }
        }
    }
