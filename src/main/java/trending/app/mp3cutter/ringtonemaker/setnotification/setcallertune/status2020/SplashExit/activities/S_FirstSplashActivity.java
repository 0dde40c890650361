/*
 * Shows a fullscreen splash screen with a four-column grid of listed apps and a native banner ad,
 * and asks for storage permissions on API 23 and up. A connectivity receiver is registered in
 * onResume and unregistered in onPause. startSplashFlow picks a path. When online it registers the
 * device once, loads the ad, and asks DataLoader for two app lists, which come back through
 * onAppsLoaded. When offline it rebuilds the grid from the JSON cached under "splash_json". App
 * lists, tile backgrounds and links live in static AppPrefs fields shared with other screens, and
 * a click on ll_getstart moves on to S_SecondSplashActivity.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.AppListAdapter;
import decoder.LinkDecoder;
import helpers.AppPrefs;
import loaders.DataLoader;
import models.AppInfo;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.GCM.RegisterTokenTask;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.Receiver.S_NetworkChangeReceiver;

public class S_FirstSplashActivity extends AppCompatActivity implements DataLoader.LoadListener, View.OnClickListener {
    /**
     * Static, so it is shared by every instance; it stays null until registerDevice assigns it.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Holds the "gm" preference: empty when never set, "0" when registration is pending, "1" once
     * the registration task has been started.
     */
    String gmFlag;
    private ImageView noInternetView;
    RecyclerView appRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    private AppListAdapter appListAdapter;

    private S_NetworkChangeReceiver networkReceiver;
    /**
     * Read only in registerDevice, where the value 0 lets an unset "gm" flag be set to "0".
     */
    private int mAttempts;
    /**
     * Created in onCreate; it must exist before the fetch methods or parseSplashJson run, since
     * they all call it.
     */
    private DataLoader dataLoader;

    /**
     * Creates a NativeBannerAd for the fb_banner_native placement and starts loading it; loadAd
     * returns at once and the listener callbacks run later, either hiding the cv_native_ad card on
     * error or showing it and binding the ad into nativeAdLayout.
     */
    private void loadNativeAd(final Context con, final NativeAdLayout nativeAdLayout) {
        //NAtive Banner AD
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(con, getString(R.string.fb_banner_native));
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Hiding the whole card on error leaves no empty ad frame on screen.
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);
                // Ignores callbacks for any ad other than the one created here; the card has
                // already been made visible before this check.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
// Inflate Native Banner Ad into Container
                nativeBannerAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(con);
                // Inflated without attaching, then added after removeAllViews, so the container
                // holds exactly one ad view even if this runs again.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false);
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
// Create native UI using the ad metadata.
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The ad-choices control is inserted at index 0 of its own cleared container.
                AdOptionsView adOptionsView = new AdOptionsView(con, nativeBannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
// Set the Text.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no
                // call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
// Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
// Register the Title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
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
        };
        nativeBannerAd.setAdListener(adListener);
        nativeBannerAd.loadAd();
    }

    /**
     * A non-empty list shows the grid and hides the no-internet image, and an empty list does the
     * reverse. The tile background list in AppPrefs is built on the first non-empty call and then
     * reused by later calls.
     */
    private void populateApps(ArrayList<AppInfo> appsList) {

        if (appsList.size() > 0) {
            appRecyclerView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);

            // Backgrounds are built only while the shared list is empty, so a later list of a
            // different length reuses the first one as it is.
            if (AppPrefs.iconResIds.size() == 0) {
                AppPrefs.iconResIds.clear();
                // Cycle through the four download backgrounds, one per app
                for (int i = 0; i < appsList.size(); i++) {
                    // Example: with iconState at 1 and six apps, the backgrounds are bg_1, bg_2,
                    // bg_3, bg_4, bg_1, bg_2, and iconState ends at 3. A state outside 1 to 4
                    // matches no case and adds nothing.
                    switch (AppPrefs.iconState) {
                        case 1:
                            AppPrefs.iconState = 2;
                            AppPrefs.iconResIds.add(R.drawable.applist_download_bg_1);
                            break;
                        case 2:
                            AppPrefs.iconState = 3;
                            AppPrefs.iconResIds.add(R.drawable.applist_download_bg_2);
                            break;
                        case 3:
                            AppPrefs.iconState = 4;
                            AppPrefs.iconResIds.add(R.drawable.applist_download_bg_3);
                            break;
                        case 4:
                            AppPrefs.iconState = 1;
                            AppPrefs.iconResIds.add(R.drawable.applist_download_bg_4);
                            break;
                    }
                }
            }
            // The adapter gets the same list and the shared background list, in that order.
            appListAdapter = new AppListAdapter(this, appsList, AppPrefs.iconResIds);
            appRecyclerView.setAdapter(appListAdapter);
        } else {
            appRecyclerView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppInfo> appsList, boolean isTemp) {
        if (isTemp) {

            if (appsList != null && appsList.size() > 0) {
                AppPrefs.pendingApps = appsList;
            } else {
                AppPrefs.pendingApps = new ArrayList<>();
            }
        } else {
            if (appsList != null && appsList.size() > 0) {
                AppPrefs.apps = appsList;
            } else {
                AppPrefs.apps = new ArrayList<>();
            }
            populateApps(AppPrefs.apps);
        }
    }

    /**
     * Adds permission to permissionsList when it is not granted. Returns false only when it is
     * missing and no rationale should be shown. Below API 23 it always returns true and adds nothing.
     */
    private boolean addMissingPermission(List<String> permissionsList, String permission) {
        // Below API 23, permissions are granted at install time, so nothing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Returns false when the permission is missing and the system advises no
                // rationale, which is the case before the first request or after the user chose
                // not to be asked again.
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
//Prevent back
    }

    // Registers the device once; the "gm" preference tracks whether it was done
    private void registerDevice(String key) {
        // The preferences file is named after the package and opened in private mode.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        gmFlag = prefs.getString("gm", "");
        // On first run the empty flag becomes "0" and is committed synchronously before it is read
        // back.
        if (mAttempts == 0 && gmFlag.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", ("0"));
            editor.commit();
            gmFlag = prefs.getString("gm", "");
        }
        // When offline nothing is sent and the flag stays "0", so a later online call tries again.
        if (AppPrefs.isOnline(this))
            try {
                // The flag becomes "1" right after execute is called, whatever the task's outcome.
                // If execute throws, the exception is swallowed and the flag stays "0".
                if (gmFlag.equals("0")) {
                    RegisterTokenTask registerTask = new RegisterTokenTask(getApplicationContext());
                    registerTask.execute(key);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);

        dataLoader = new DataLoader();

        // The permission dialog is triggered from onCreate on API 23 and up; the result arrives in
        // onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }

        noInternetView = findViewById(R.id.no_internet);
        appRecyclerView = findViewById(R.id.rvApplist);
        appRecyclerView.setHasFixedSize(true);
        // Four columns, scrolling vertically.
        layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        appRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each registered receiver is unregistered
        // exactly once.
        unregisterReceiver(networkReceiver);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // 111 is the request code used by requestStoragePermissions.
        switch (requestCode) {
            case 111: {
                // Both entries start as granted, so a permission missing from the result arrays
                // counts as granted. For example, if only WRITE was requested and granted, READ
                // stays granted and the activity carries on.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // If either storage permission is denied, a toast is shown and the activity
                // closes.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied


                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage & Microphone Permissions.\nRelaunch My App or allow permissions in Applications Settings",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }

                }
            }
            break;
            default: {
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Collects whichever of read and write storage are not yet granted and asks for them in one
     * dialog with code 111.
     */
    private void requestStoragePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            List<String> permissionsNeeded = new ArrayList<String>();
            final List<String> permissionsList = new ArrayList<String>();

            if (!addMissingPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addMissingPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");
            // When both are already granted, no dialog is shown.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        111);
                return;
            }

        }
    }

    private void fetchPrimaryData() {
        // With isTemp false, the result arrives in onAppsLoaded as the main list and fills the
        // grid.
        dataLoader.load(this, LinkDecoder.decode("D3AFD039211D5570D7C463D5482BB72728FF50A6F9A3CB7E3177420D2B10A99B3336A1AD285C35F68BC684D86710BBCC"), false);
    }

    private void fetchSecondaryData() {
        // With isTemp true, the result is only stored in pendingApps.
        dataLoader.load(this, LinkDecoder.decode("D3AFD039211D5570D7C463D5482BB72728FF50A6F9A3CB7E3177420D2B10A99BB7556B638EA8C7143F4796846E0CC63A"), true);
    }

    /**
     * Offline path. It reads the cached "splash_json" string and acts only when "status" is true.
     * Non-empty ac_link and privacy_link replace the AppPrefs values, and a non-empty "data" array
     * is parsed by dataLoader and shown. A missing status or data key, or malformed JSON, throws
     * JSONException, which is logged and leaves the screen as it was.
     */
    private void parseSplashJson() {
        String data = AppPrefs.getPref(this, "splash_json");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jObj = new JSONObject(data);
                if (jObj.getBoolean("status")) {
                    // optString gives an empty string for a missing key, so the existing AppPrefs
                    // link is kept.
                    if (jObj.optString("ac_link") != null && !TextUtils.isEmpty(jObj.optString("ac_link"))) {
                        AppPrefs.acLink = jObj.optString("ac_link");
                    }

                    if (jObj.optString("privacy_link") != null && !TextUtils.isEmpty(jObj.optString("privacy_link"))) {
                        AppPrefs.privacyLink = jObj.optString("privacy_link");
                    }

                    JSONArray jArr = jObj.getJSONArray("data");
                    // An empty array leaves the grid untouched, so the no-internet image is not
                    // shown from this path.
                    if (jArr.length() != 0) {
                        ArrayList<AppInfo> apps = dataLoader.parseApps(jArr);
                        populateApps(apps);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Online: register once, load the ad, request the primary list, request the secondary list
     * only if none is cached, then show any cached main list. Offline: fall back to the cached
     * JSON.
     */
    public void startSplashFlow() {
        if (AppPrefs.isOnline(this)) {
            // The app_name string is the key passed to RegisterTokenTask.
            registerDevice(getResources().getString(R.string.app_name));

            // Load NativeAd
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
            loadNativeAd(this, nativeAdLayout);

            fetchPrimaryData();
            // The secondary list is fetched only while pendingApps is empty, so once stored it is
            // not requested again.
            if (AppPrefs.pendingApps.size() <= 0) {
                fetchSecondaryData();
            }
            // Apps cached from an earlier load are shown at once; the primary load requested above
            // replaces them through onAppsLoaded when it calls back.
            if (AppPrefs.apps.size() > 0) {
                populateApps(AppPrefs.apps);
            } else {
                fetchPrimaryData();
            }
        } else {
            parseSplashJson();
        }
    }

    @Override
    public void onClick(View view) {
        // finish removes the splash screen, so back from the next screen does not return here.
        if (view.getId() == R.id.ll_getstart) {
            startActivity(new Intent(this, S_SecondSplashActivity.class));
            finish();
        }
    }
}
