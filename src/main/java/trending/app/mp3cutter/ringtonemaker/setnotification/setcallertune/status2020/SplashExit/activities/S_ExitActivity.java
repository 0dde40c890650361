/*
 * Runs the exit screen: a four-column grid of listed apps plus an exit dialog with more, yes and
 * no actions. onResume registers a connectivity receiver that calls onNetworkChanged. When online,
 * cached apps are shown and a fresh list is requested through DataLoader, whose results arrive in
 * onAppsLoaded, the LoadListener callback. When offline, the list is rebuilt from JSON saved in
 * preferences. The app list, store link and background drawables live in static AppPrefs fields.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.AppListAdapter;
import decoder.LinkDecoder;
import helpers.AppPrefs;
import loaders.DataLoader;
import models.AppInfo;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.Receiver.S_NetworkChangeReceiver;

public class S_ExitActivity extends AppCompatActivity implements View.OnClickListener, DataLoader.LoadListener {

    private RecyclerView appListView;
    private ImageView noInternetView;
    private LinearLayout exitDialog;
    private AppListAdapter appListAdapter;
    private DataLoader dataParser;
    private S_NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);
        dataParser = new DataLoader();
        initViews();
    }

    /**
     * Picks one of two encoded strings by parseAd, decodes it with LinkDecoder and hands it to
     * DataLoader along with the same flag; onAppsLoaded only acts on results whose flag is true.
     */
    private void loadAds(boolean parseAd) {
        dataParser.load(this, LinkDecoder.decode(parseAd ?
                "D3AFD039211D5570D7C463D5482BB72728FF50A6F9A3CB7E3177420D2B10A99BB7556B638EA8C7143F4796846E0CC63A"
                : "D3AFD039211D5570D7C463D5482BB72728FF50A6F9A3CB7E3177420D2B10A99B3336A1AD285C35F68BC684D86710BBCC"), parseAd);
    }

    private void initViews() {
        noInternetView = (ImageView) this.findViewById(R.id.no_internet);
        appListView = (RecyclerView) this.findViewById(R.id.rvApplist);

        appListView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        appListView.setLayoutManager(layoutManager);
        exitDialog = (LinearLayout) this.findViewById(R.id.exit_dialog);

        exitDialog.setSelected(true);
    }

    /**
     * The first back press only reveals the exit dialog. Once it is visible, further presses do
     * nothing, and super is never called, so back alone never closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (exitDialog.getVisibility() == View.GONE) {
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            ((ImageView) findViewById(R.id.exit_space)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_more:
                if (AppPrefs.isOnline(this)) {
                    openPlayStore();
                } else {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                }
                break;
            // No break here: after starting the thank-you screen, control falls through to
            // finish(), so this screen closes as with exit_no.
            case R.id.exit_yes:
                startActivity(new Intent(this, S_ThankyouActivity.class));
            case R.id.exit_no:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the stored link with any app that can view it. When the link is null or empty nothing
     * happens, and the toast shows only when no app can handle it.
     */
    private void openPlayStore() {
        try {
            if (AppPrefs.acLink != null && !AppPrefs.acLink.equals("")) {
                Uri uri = Uri.parse(AppPrefs.acLink);
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browseIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offline fallback that rebuilds the list from the JSON saved under exit_json; an empty or
     * missing cache shows the exit dialog instead. optString returns an empty string for a missing
     * key, so the links are only overwritten by non-empty values. A missing data array makes
     * getJSONArray throw, which is caught and leaves the views as they were.
     */
    private void loadExitJson() {

        String json_response = AppPrefs.getPref(S_ExitActivity.this, "exit_json");
        if (!TextUtils.isEmpty(json_response)) {
            try {
                JSONObject json = new JSONObject(json_response);
                if (json.optString("ac_link") != null && !TextUtils.isEmpty(json.optString("ac_link"))) {
                    AppPrefs.acLink = json.optString("ac_link");
                }
                if (json.optString("privacy_link") != null && !TextUtils.isEmpty(json.optString("privacy_link"))) {
                    AppPrefs.privacyLink = json.optString("privacy_link");
                }
                JSONArray data = json.getJSONArray("data");
                if (data.length() != 0) {
                    AppPrefs.appInfos = dataParser.parseApps(data);
                    showApps(AppPrefs.appInfos);
                    noInternetView.setVisibility(View.GONE);
                } else {
                    // An empty data array still replaces the cached list, so showApps takes its
                    // empty branch and shows the exit dialog.
                    AppPrefs.appInfos = new ArrayList<>();
                    showApps(AppPrefs.appInfos);
                    noInternetView.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            exitDialog.setVisibility(View.VISIBLE);

            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            ((ImageView) findViewById(R.id.exit_space)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppInfo> appInfos, boolean fromParse) {
        // Results with fromParse false are ignored; a null list becomes empty so showApps shows
        // the empty state instead of failing.
        if (fromParse) {
            if (appInfos == null) {
                appInfos = new ArrayList<>();
            }
            AppPrefs.appInfos = appInfos;
            showApps(AppPrefs.appInfos);

        }
    }

    private void showApps(ArrayList<AppInfo> apps) {
        if (apps.size() > 0) {
            appListView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            if (apps.size() <= 0) {
                exitDialog.setVisibility(View.VISIBLE);

                exitDialog.setAnimation(AnimationUtils.loadAnimation(S_ExitActivity.this, R.anim.s_exit_bottom_to_left));
                ((ImageView) findViewById(R.id.exit_space)).setVisibility(View.VISIBLE);
            }
            // Backgrounds are built only while the shared list is empty, so later calls reuse it
            // unchanged. Each app takes the drawable for the current bgIndex and advances it,
            // wrapping 4 back to 1. Starting at 1 with five apps gives bg_1, bg_2, bg_3, bg_4,
            // bg_1 and leaves bgIndex at 2.
            if (AppPrefs.bgDrawables.size() == 0) {
                AppPrefs.bgDrawables.clear();
                // cycle through the four download backgrounds, one per app
                for (int i = 0; i < apps.size(); i++) {
                    switch (AppPrefs.bgIndex) {
                        case 1:
                            AppPrefs.bgIndex = 2;
                            AppPrefs.bgDrawables.add(R.drawable.applist_download_bg_1);
                            break;
                        case 2:
                            AppPrefs.bgIndex = 3;
                            AppPrefs.bgDrawables.add(R.drawable.applist_download_bg_2);
                            break;
                        case 3:
                            AppPrefs.bgIndex = 4;
                            AppPrefs.bgDrawables.add(R.drawable.applist_download_bg_3);
                            break;
                        case 4:
                            AppPrefs.bgIndex = 1;
                            AppPrefs.bgDrawables.add(R.drawable.applist_download_bg_4);
                            break;
                    }
                }
            }
            appListAdapter = new AppListAdapter(this, apps, AppPrefs.bgDrawables);

            appListView.setAdapter(appListAdapter);
        } else {
            // With no apps the grid is hidden and the exit dialog appears at once.
            appListView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
            exitDialog.setVisibility(View.VISIBLE);

            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_bottom_to_left));
            ((ImageView) findViewById(R.id.exit_space)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts reach this screen only while it
        // is in the foreground.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and bound to this activity, so it calls
        // onNetworkChanged here.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onNetworkChanged() {
        if (AppPrefs.isOnline(this)) {
            // Cached apps appear at once, before the fresh request finishes.
            if (AppPrefs.appInfos.size() > 0) {
                showApps(AppPrefs.appInfos);
            }
            loadAds(true);
        } else {
            loadExitJson();
        }
    }
}
