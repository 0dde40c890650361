/*
 * Shows a full-screen "Download" screen with two swipeable tabs, ringtones from
 * MyCreationsFragment and wallpapers from WallpaperFragment, along with a native banner ad and an
 * interstitial ad shown on entry. onCreate first runs showInterstitialAd, which covers the screen
 * with a loading dialog for at most 5 seconds while the ad loads. It then runs loadNativeBannerAd,
 * builds the ViewPager through TabPagerAdapter and attaches the TabLayout to it. Switching tabs
 * pauses the static media player held by CreationListAdapter, so a ringtone preview stops when the
 * user leaves its tab. onDestroy dismisses the dialog and destroys the ads that are still held.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;

public class DownloadHomeActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TextView titleText;
    private ImageView backButton;

    private ProgressDialog loadingDialog;
    private InterstitialAd interstitialAd;
    private NativeBannerAd bannerAd;

    /**
     * Same flow as the player screen's banner: request the native banner, show its card and render
     * the ad on load, hide the card on error, and keep the ad in bannerAd for onDestroy.
     */
    private void loadNativeBannerAd(Context context, NativeAdLayout nativeAdLayout) {
        CardView nativeAdCard = findViewById(R.id.cv_native_ad);

        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        bannerAd = nativeBannerAd;
        final LinearLayout[] adView = new LinearLayout[1];

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                nativeAdCard.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                nativeAdCard.setVisibility(View.VISIBLE);

                // Ignores callbacks for any ad other than the one created here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // Drops the previous registration before re-inflating, so a repeated load does not
                // leave the old view registered.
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
                // INVISIBLE keeps the button's space in the row when the ad has no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeBannerAd.registerViewForInteraction(adView[0], nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Adds the two pages in a fixed order, so tab 0 is Ringtone and tab 1 is Wallpaper, and
     * listens for page changes.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new MyCreationsFragment(), "Ringtone");
        adapter.addFragment(new WallpaperFragment(), "Wallpaper");

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mediaPlayer is a static field of the list adapter; it can be null before any
                // preview has played, hence the check.
                if (CreationListAdapter.mediaPlayer != null && CreationListAdapter.mediaPlayer.isPlaying())
                    CreationListAdapter.mediaPlayer.pause();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Called at each scroll state change (dragging, settling, idle), so with
                // POSITION_NONE a single swipe rebuilds the pages several times.
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists; index i of one matches index i of the
     * other, which getItem and getPageTitle rely on.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // No page keeps its position, so pages are rebuilt on every refresh
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Appends to both lists together so they stay the same length.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }


    /**
     * Shows a non-cancelable loading dialog, starts loading the interstitial and shows it as soon
     * as it loads. A 5 second timer dismisses the dialog and clears interstitialAd if it is still
     * showing; because onAdLoaded checks that field, an ad that arrives after the timeout is not
     * shown.
     */
    private void showInterstitialAd() {
        loadingDialog = new ProgressDialog(DownloadHomeActivity.this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Acts only while the dialog is still up, so an ad that already loaded and
                // dismissed it is left alone.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    interstitialAd = null;
                }
            }
        }, 5000);

        // Cannot be cancelled, so only a load, an error, the 5 second timeout or onDestroy removes it.
        loadingDialog.setCancelable(false);

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        final InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // Clearing the field keeps a later onAdLoaded from showing anything.
                interstitialAd = null;
                loadingDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    loadingDialog.dismiss();
                    interstitialAd.show();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Cleared after the user closes the ad, so the field no longer holds a finished
                // ad.
                interstitialAd = null;
            }
        };
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_fragment);
        // The interstitial is requested first, so its dialog covers the screen while the rest of
        // onCreate builds the views beneath it.
        showInterstitialAd();
        loadNativeBannerAd(this, findViewById(R.id.native_banner_ad_container));

        titleText = findViewById(R.id.txtMain);
        titleText.setText("Download");

        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });


        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        // Must come after setupViewPager, because the tabs are created from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        // Passing null turns off the touch ripple on the tabs.
        tabLayout.setTabRippleColor(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing so it does not outlive the activity,
        // then releases both ads.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (bannerAd != null)
            bannerAd.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
