/*
 * Draws a four-column grid from the app list that an earlier screen stored in
 * AppPrefs.pendingApps, with cell backgrounds from AppPrefs.iconResIds. While that list is empty,
 * it shows a no-internet image instead. onNetworkChanged makes that choice; it runs in onCreate
 * and is public so it can be run again from outside, while a connectivity receiver is registered
 * only between onResume and onPause. The screen fetches nothing itself. The start button opens
 * StartActivity, the privacy button opens the stored privacy link, and back goes to the exit
 * screen.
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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppListAdapter;
import helpers.AppPrefs;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.StartActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.R;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.Receiver.S_NetworkChangeReceiver;

/**
 * Second splash: the grid of the second app list that the first splash loaded, a start button
 * to the home screen and a privacy button. Back opens the exit screen.
 */
public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView appRecyclerView;
    private ImageView noInternetView;
    private S_NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_second_splash);
        noInternetView = findViewById(R.id.no_internet);
        appRecyclerView = findViewById(R.id.rvApplist);
        // Four cells per row, scrolling vertically, not reversed.
        appRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        findViewById(R.id.ll_start).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        // Runs only after both views are found, since it sets the visibility of each.
        onNetworkChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver on every resume, paired with the unregister in onPause, so none stays
        // registered while the screen is hidden.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /** Shows the pending apps, or the no-internet image while there are none. */
    public void onNetworkChanged() {
        // The adapter gets the shared lists themselves rather than copies, so it reads whatever
        // they hold at bind time.
        if (AppPrefs.pendingApps.size() > 0) {
            appRecyclerView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            appRecyclerView.setAdapter(new AppListAdapter(this, AppPrefs.pendingApps, AppPrefs.iconResIds));
        } else {
            appRecyclerView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_start) {
            startActivity(new Intent(this, StartActivity.class));
        } else if (view.getId() == R.id.ll_privacy && !TextUtils.isEmpty(AppPrefs.privacyLink)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.privacyLink)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen; it stays below the exit screen
        // in the task.
        startActivity(new Intent(this, S_ExitActivity.class));
    }
}
