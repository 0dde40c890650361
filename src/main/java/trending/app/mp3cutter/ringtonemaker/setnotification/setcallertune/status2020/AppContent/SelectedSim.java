/*
 * Shows a screen of eight option rows and a back control, where tapping any row opens
 * ResultActivity and then tries to show a Google interstitial ad. A Facebook native banner is
 * requested once in onCreate. When it loads it is drawn into the layout's ad container, and on
 * error its card is hidden; onDestroy releases it. A fresh interstitial is loaded on every
 * onResume, and openResultScreen shows it only when that load has finished. Coming back from the
 * result screen therefore loads the next ad.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

public class SelectedSim extends AppCompatActivity {

    private ImageView backButton;
    /**
     * All eight rows call the same handler and none passes which row was tapped, so ResultActivity
     * receives the same intent from each.
     */
    private LinearLayout sim1Option, sim2Option, sim3Option, sim4Option, sim5Option, sim6Option, sim7Option, sim8Option;
    /**
     * Replaced on each onResume and set to null once its ad closes or fails to load;
     * showInterstitialAd treats null as nothing to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Held so onDestroy can destroy the banner created in loadNativeBannerAd.
     */
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_sim);
        // The banner request starts before the row views are looked up; its listener finds the ad
        // card itself when a result arrives.
        loadNativeBannerAd(this, findViewById(R.id.native_banner_ad_container));

        backButton = findViewById(R.id.tvBack);
        sim1Option = findViewById(R.id.sim1);
        sim2Option = findViewById(R.id.sim2);
        sim3Option = findViewById(R.id.sim3);
        sim4Option = findViewById(R.id.sim4);
        sim5Option = findViewById(R.id.sim5);
        sim6Option = findViewById(R.id.sim6);
        sim7Option = findViewById(R.id.sim7);
        sim8Option = findViewById(R.id.sim8);

        // Each of the eight listeners below is identical: a tap calls openResultScreen with no
        // row-specific data.
        sim1Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        sim2Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        sim3Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        sim4Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        sim5Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        sim6Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        sim7Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        sim8Option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultScreen();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes this activity and sets no result for the caller.
                finish();
            }
        });
    }

    /**
     * The result screen is started first, so navigation happens whether or not an interstitial is
     * ready; the ad follows only if one has loaded.
     */
    private void openResultScreen() {
        startActivity(new Intent(this, ResultActivity.class));
        showInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means each return to this screen, for example after
        // leaving ResultActivity, builds a new InterstitialAd and drops the reference to the
        // previous one.
        loadInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the native banner before the activity is torn down; the field is null only if
        // loadNativeBannerAd never ran.
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        super.onDestroy();
    }

    private void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        // Captured so the listener can compare the field with the ad it was made for, because a
        // later onResume may have replaced the field before a callback fires.
        final InterstitialAd thisAd = interstitialAd;
        // The ad unit id comes from a string resource, and the request carries only the builder
        // defaults.
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the field means this ad is shown at most once; showInterstitialAd skips
                // it until onResume loads another. A newer ad from a later onResume is kept.
                if (interstitialAd == thisAd)
                    interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On a failed load the field is cleared, so no show is tried until the next
                // resume; a newer ad from a later onResume is kept.
                if (interstitialAd == thisAd)
                    interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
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

    private void showInterstitialAd() {
        // Both checks matter: the field is null after a close or failed load, and isLoaded is
        // false while the request from onResume is still pending, in which case a tap shows
        // nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadNativeBannerAd(final Context context, final NativeAdLayout nativeAdLayout) {
        // One-slot array so the anonymous listener can store the inflated view while the local
        // stays effectively final.
        final LinearLayout[] adView = new LinearLayout[1];
        final NativeBannerAd bannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        // Stored before loading so onDestroy can release the ad even if no callback has arrived
        // yet.
        nativeBannerAd = bannerAd;
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                CardView cvNativeAd = findViewById(R.id.cv_native_ad);
                // On any load error the whole ad card is hidden, so no empty placeholder remains.
                cvNativeAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cvNativeAd = findViewById(R.id.cv_native_ad);
                // The card is made visible before the identity check below, so it shows even when
                // that check returns early.
                cvNativeAd.setVisibility(View.VISIBLE);
                // Only the ad created in this call is drawn; a callback carrying any other Ad
                // object is ignored.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }

                // Clears any earlier registration of this ad before the new view is registered at
                // the end.
                bannerAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without attaching so it can be added after the container is emptied,
                // leaving exactly one ad view inside it.
                adView[0] = (LinearLayout) inflater
                        .inflate(R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false);
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView[0]);

                RelativeLayout adChoicesContainer = adView[0].findViewById(R.id.ad_choices_container);
                // The ad choices control is bound to this ad and its layout and placed first in
                // its container.
                AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);


                TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when the ad has no call to action.
                nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(bannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
                sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

                // Only the title and button respond to clicks; the social context and sponsored
                // label stay plain text, and the icon view is passed separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Registration comes after all text is set and ties the ad's clicks and
                // impressions to the inflated view, using the icon view as its icon.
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
}
