/*
 * Tests the splash and exit screens, which list other apps fetched from the backend and cache each
 * raw list in AppPrefs for offline use. The first splash loads both lists, shows the first, keeps
 * the second in AppPrefs.pendingApps for the second splash and registers the device once; the exit
 * screen shows the second list. Each screen fills its list after a connectivity broadcast, so
 * tests send that broadcast after setup. When no list can be had, the no_internet image shows.
 * AppPrefs static fields such as pendingApps, privacyLink, iconResIds and iconState are shared
 * across screens, which is why tests seed and read them directly.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import helpers.AppPrefs;
import models.AppInfo;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.StartActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities.S_ExitActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities.S_FirstSplashActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities.S_SecondSplashActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.activities.S_ThankyouActivity;

/** Start and first splash, push, second splash, exit, thank-you. */
public class SplashExitTest extends AppTest {

    private S_FirstSplashActivity startSplash() {
        S_FirstSplashActivity splash = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        // The list loads only once connectivity is reported, so the broadcast is sent after setup.
        sendConnectivityChange();
        return splash;
    }

    private static int shown(android.app.Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.rvApplist);
        // Counts items only while the grid is visible and has an adapter; a hidden grid, or one
        // never given an adapter, counts as 0.
        return grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null ? grid.getAdapter().getItemCount() : 0;
    }

    private static void assertStarted(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startShowsFirstListRegistersOnceAndGetStartedOpensSecondSplash() throws Exception {
        serve(FIRST_LIST, appList("A", "B", "C"));
        serve(SECOND_LIST, appList("X", "Y"));
        S_FirstSplashActivity splash = startSplash();
        // The three shown apps, the two pending apps and the single register post finish at
        // different times, so all three are awaited together.
        waitFor(() -> shown(splash) == 3 && AppPrefs.pendingApps.size() == 2 && backend.posts("register").size() == 1);
        assertEquals(View.GONE, splash.findViewById(R.id.no_internet).getVisibility());
        // After the first start the gm preference reads "1", and the second start below posts no
        // further registration.
        assertEquals("1", AppPrefs.getPref(app, "gm"));
        String registration = backend.posts("register").get(0);
        // The register body is form encoded, so the spaces in the key arrive as +.
        assertTrue(registration, registration.startsWith("key=Set+Caller+Tune&device_id="));
        // The loader keeps each raw list under its own name for the offline screens.
        assertEquals(appList("A", "B", "C"), AppPrefs.getPref(app, "splash_json"));
        assertEquals(appList("X", "Y"), AppPrefs.getPref(app, "exit_json"));

        splash.findViewById(R.id.ll_getstart).performClick();
        assertStarted(nextStarted(), S_SecondSplashActivity.class);
        // Get started also finishes the first splash, so back does not return to it.
        assertTrue(splash.isFinishing());

        // A second start shows the list again but registers nothing more.
        S_FirstSplashActivity again = startSplash();
        waitFor(() -> shown(again) == 3);
        // A short real sleep followed by an idle gives a stray second register post time to arrive
        // before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.posts("register").size());
    }

    @Test
    public void offlineSplashShowsCachedListOrNoInternetImage() {
        goOffline();
        AppPrefs.setPref(app, "splash_json", appList("A", "B", "C", "D", "E", "F"));
        S_FirstSplashActivity cached = startSplash();
        // Offline, the six cached apps show and privacyLink is set even though no request ran.
        assertEquals(6, shown(cached));
        assertEquals("http://privacy", AppPrefs.privacyLink);
        // Offline means no register post at all.
        assertTrue(backend.posts("register").isEmpty());

        // An empty cached string counts as no list: the no_internet image shows and the grid gets
        // no adapter.
        AppPrefs.setPref(app, "splash_json", "");
        S_FirstSplashActivity empty = startSplash();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_internet).getVisibility());
        assertNull(((RecyclerView) empty.findViewById(R.id.rvApplist)).getAdapter());
    }

    @Test
    public void backgroundsCycleFromOneAndAreBuiltOnce() {
        goOffline();
        AppPrefs.setPref(app, "splash_json", appList("A", "B", "C", "D", "E", "F"));
        startSplash();
        // Six apps get backgrounds 1, 2, 3, 4 and then 1, 2 again, the cycle restarting after the
        // fourth.
        assertEquals(Arrays.asList(R.drawable.applist_download_bg_1, R.drawable.applist_download_bg_2,
                R.drawable.applist_download_bg_3, R.drawable.applist_download_bg_4,
                R.drawable.applist_download_bg_1, R.drawable.applist_download_bg_2), AppPrefs.iconResIds);
        assertEquals(3, AppPrefs.iconState);

        // The longer list shows all nine apps, yet the six backgrounds already built and iconState
        // stay as they were.
        AppPrefs.setPref(app, "splash_json", appList("A", "B", "C", "D", "E", "F", "G", "H", "I"));
        S_FirstSplashActivity longer = startSplash();
        assertEquals(9, shown(longer));
        assertEquals(6, AppPrefs.iconResIds.size());
        assertEquals(3, AppPrefs.iconState);
    }

    @Test
    public void storageDenialClosesSplash() {
        // With storage denied, setup requests the permissions with code 111; the test then
        // delivers the denial itself, as a user refusing both would.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        S_FirstSplashActivity splash = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        assertEquals(111, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(111,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backendFailureShowsNoInternetImage() {
        // Nothing is served, so the fetch fails, the grid hides and the no_internet image shows.
        S_FirstSplashActivity splash = startSplash();
        waitFor(() -> splash.findViewById(R.id.rvApplist).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.no_internet).getVisibility());

        // The exit screen reacts to the same failure by showing its dialog and its no_internet
        // image.
        S_ExitActivity exit = Robolectric.buildActivity(S_ExitActivity.class).setup().get();
        sendConnectivityChange();
        waitFor(() -> exit.findViewById(R.id.exit_dialog).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_internet).getVisibility());
    }

    @Test
    public void pushTapOpensPayloadUrl() {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.launchURL = "http://promo/offer";
        // Calls the push library's static open handler directly, as a tapped notification would; a
        // launchURL becomes an ACTION_VIEW intent for that URL.
        OneSignal.notificationOpenedHandler.notificationOpened(result);
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://promo/offer", opened.getDataString());

        // A notification without a URL opens nothing and does not crash.
        result.notification.payload.launchURL = null;
        OneSignal.notificationOpenedHandler.notificationOpened(result);
        assertNull(nextStarted());
    }

    @Test
    public void secondSplashShowsPendingAppsAndLeadsOn() {
        S_SecondSplashActivity second = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        // Before any broadcast no list is shown; pendingApps and privacyLink are then seeded as
        // the first splash leaves them.
        assertEquals(View.VISIBLE, second.findViewById(R.id.no_internet).getVisibility());
        AppPrefs.pendingApps = new ArrayList<>(Arrays.asList(new AppInfo("X", "", "http://apps/X"), new AppInfo("Y", "", "http://apps/Y")));
        AppPrefs.privacyLink = "http://privacy";
        sendConnectivityChange();
        assertEquals(2, shown(second));

        // Start leads to the home screen, privacy opens privacyLink, and back goes to the exit
        // screen instead of closing.
        second.findViewById(R.id.ll_start).performClick();
        assertStarted(nextStarted(), StartActivity.class);
        second.findViewById(R.id.ll_privacy).performClick();
        assertEquals("http://privacy", nextStarted().getDataString());
        second.onBackPressed();
        assertStarted(nextStarted(), S_ExitActivity.class);
    }

    @Test
    public void exitScreenShowsSecondListAndItsDialogButtonsWork() throws Exception {
        serve(SECOND_LIST, appList("X", "Y"));
        S_ExitActivity exit = Robolectric.buildActivity(S_ExitActivity.class).setup().get();
        sendConnectivityChange();
        waitFor(() -> shown(exit) == 2);
        // The exit dialog stays hidden until back is pressed.
        assertEquals(View.GONE, exit.findViewById(R.id.exit_dialog).getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.exit_dialog).getVisibility());

        // More opens a link, yes starts the thank-you screen and finishes, and no on a fresh
        // screen only finishes with nothing started.
        exit.findViewById(R.id.exit_more).performClick();
        assertEquals("http://more", nextStarted().getDataString());
        exit.findViewById(R.id.exit_yes).performClick();
        assertStarted(nextStarted(), S_ThankyouActivity.class);
        assertTrue(exit.isFinishing());

        S_ExitActivity other = Robolectric.buildActivity(S_ExitActivity.class).setup().get();
        other.findViewById(R.id.exit_no).performClick();
        assertTrue(other.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void offlineExitShowsCachedListAndMoreToasts() {
        goOffline();
        AppPrefs.setPref(app, "exit_json", appList("X", "Y", "Z"));
        S_ExitActivity exit = Robolectric.buildActivity(S_ExitActivity.class).setup().get();
        sendConnectivityChange();
        // Offline, exit_json supplies the three apps, and more shows a toast instead of opening
        // anything.
        assertEquals(3, shown(exit));
        exit.findViewById(R.id.exit_more).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void thankYouClosesTaskShortlyAfter() {
        S_ThankyouActivity thanks = Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();
        assertTrue(!thanks.isFinishing());
        // The screen finishes on its own within three seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(thanks.isFinishing());
    }
}
