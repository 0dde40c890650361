/*
 * Robolectric tests of the wallpaper grid, the swipeable wallpaper pager and the single-wallpaper
 * screen, run against a served wallpaper list and generated images. Most tests serve a list and
 * noise JPEGs, build an activity, wait until its adapter or drawable appears, and then check what
 * the screen shows, starts, saves or sets. The served images have distinct widths (40, 50, 60), so
 * decoding the image that reached a file, a share or the home screen shows which list entry was
 * used. Native graphics mode gives Bitmap compress and decode real pixel data, which these width
 * checks depend on.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.WallpaperActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.WallpaperViewActivity;
import trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent.WallpaperViewPagerActivity;

/** The wallpaper grid, the wallpaper pager and the single wallpaper. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends AppTest {

    /** A JPEG of noise (well over 1024 bytes), or PNG, of the given size. */
    static byte[] image(int width, int height, Bitmap.CompressFormat format) {
        // The seed depends only on the size, so equal sizes give equal bytes; for example, 50×30
        // seeds with 50*31+30 = 1580.
        int[] pixels = new int[width * height];
        Random random = new Random(width * 31 + height);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to 0xFF so every pixel is opaque, and the random 24-bit colour makes
            // noise that JPEG cannot shrink much, which keeps files above the 1024 bytes the
            // download test checks.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 is passed; for PNG the quality argument is ignored by Android, since PNG is
        // lossless.
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        return out.toByteArray();
    }

    /** Serves the list and the images a.jpg (40 wide), b.jpg (50 wide) and c.jpg (60 wide). */
    private void serveWallpapers() throws Exception {
        // Six list entries in reverse order: the grid test expects only the three lowercase ".jpg"
        // names, without their "x/" prefix and sorted, so "A.JPG", "0.png" and "f.jpg.txt" are
        // there to be dropped. Only a.jpg, b.jpg and c.jpg have images behind them.
        serve(WALLPAPER_LIST, "{\"data\":[\"x/c.jpg\",\"x/b.jpg\",\"x/a.jpg\",\"x/A.JPG\",\"x/0.png\",\"x/f.jpg.txt\"]}");
        serve(IMAGE_KEY + "a.jpg", image(40, 30, Bitmap.CompressFormat.JPEG));
        serve(IMAGE_KEY + "b.jpg", image(50, 30, Bitmap.CompressFormat.JPEG));
        serve(IMAGE_KEY + "c.jpg", image(60, 30, Bitmap.CompressFormat.JPEG));
    }

    private WallpaperViewPagerActivity openPager(int position) {
        Intent intent = new Intent(app, WallpaperViewPagerActivity.class).putExtra("position", position);
        WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        // The list loads asynchronously, so the pager is returned only once its ViewPager has an
        // adapter, and callers can page and press buttons at once.
        waitFor(() -> viewPager.getAdapter() != null);
        return pager;
    }

    private static int width(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Bytes that are not an image make decodeByteArray return null, so getWidth throws and the
        // test fails instead of comparing a width.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth();
    }

    @Test
    public void gridShowsOnlyJpgNamesSortedAndTapOpensPagerAtThatPosition() throws Exception {
        serveWallpapers();
        Activity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.mywall_list);
        waitFor(() -> grid.getAdapter() != null);

        // Three of the six served entries remain, in the order a, b, c, although the list gave c,
        // b, a.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("a.jpg", grid.getAdapter().getItem(0));
        assertEquals("b.jpg", grid.getAdapter().getItem(1));
        assertEquals("c.jpg", grid.getAdapter().getItem(2));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_retry).getVisibility());

        // Position 2 is c.jpg in the sorted grid; the started pager must receive that same index
        // as its "position" extra.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent started = nextStarted();
        assertEquals(WallpaperViewPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));
    }

    @Test
    public void offlineGridShowsRetryWhichToastsUntilOnlineThenLoads() throws Exception {
        serveWallpapers();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The connected network is kept before going offline, so that the same network can be
        // restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        goOffline();
        Activity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.mywall_list);
        View retry = activity.findViewById(R.id.iv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // While offline, a retry tap only shows the toast and the retry view stays visible.
        retry.performClick();
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, the same tap loads the list, hides retry and shows the grid.
        retry.performClick();
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void failedListRequestStopsTheSpinnerAndOffersRetry() {
        // Nothing is served, so the list request fails.
        Activity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefresh);
        // The failed request is handled asynchronously, so the checks wait until the refresh
        // spinner has stopped.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_retry).getVisibility());
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerButtonsDoNothingBeforeTheListLoads() {
        // No "position" extra is given and nothing is served, so the list never loads. All three
        // buttons are tapped, and none may open a dialog or start an activity.
        WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class).setup().get();
        for (int button : new int[] {R.id.btnDownload, R.id.btnShare, R.id.btnSetWall}) {
            pager.findViewById(button).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void pagerPagesWithButtonsAndDownloadsTheShownWallpaperOnlyOnce() throws Exception {
        serveWallpapers();
        WallpaperViewPagerActivity pager = openPager(1);
        ViewPager viewPager = pager.findViewById(R.id.pager);
        // Position 1 is b.jpg. One "previous" tap goes to 0 and two "next" taps reach 2, which is
        // c.jpg.
        assertEquals(1, viewPager.getCurrentItem());
        pager.findViewById(R.id.ivprevious).performClick();
        assertEquals(0, viewPager.getCurrentItem());
        pager.findViewById(R.id.ivnext).performClick();
        pager.findViewById(R.id.ivnext).performClick();
        assertEquals(2, viewPager.getCurrentItem());

        pager.findViewById(R.id.btnDownload).performClick();
        waitFor(() -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
        // A saved width of 60 proves that the shown page, c.jpg, was downloaded, and not the page
        // the pager opened on.
        File saved = new File(Environment.getExternalStorageDirectory(), "Set Caller Tune Wallpapers/c.jpg");
        assertTrue(saved.length() > 1024);
        assertEquals(60, width(saved));

        // The backend now has another c.jpg: a second tap must not fetch it again.
        serve(IMAGE_KEY + "c.jpg", image(70, 30, Bitmap.CompressFormat.JPEG));
        // The backend now serves a 70-wide c.jpg, so a width still at 60 shows the second tap kept
        // the first file and fetched nothing.
        pager.findViewById(R.id.btnDownload).performClick();
        assertEquals("This wallpaper already download...", ShadowToast.getTextOfLatestToast());
        assertEquals(60, width(saved));
    }

    @Test
    public void shareSendsTheShownWallpaperThroughTheFileProvider() throws Exception {
        serveWallpapers();
        WallpaperViewPagerActivity pager = openPager(1);
        pager.findViewById(R.id.btnShare).performClick();
        // Sharing first fetches the image, so the test waits for a started activity. peek does not
        // consume it, so getNextStartedActivity below returns that same chooser.
        waitFor(() -> shadowOf(pager).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.provider", stream.getAuthority());
        // The provider maps "external/" to external storage (res/xml/provider_paths.xml).
        File shared = new File(Environment.getExternalStorageDirectory(), stream.getPath().substring("/external/".length()));
        // Width 50 is b.jpg, the page opened at position 1.
        assertEquals(50, width(shared));
    }

    @Test
    public void setWallpaperYesSetsTheShownWallpaperOnTheHomeScreen() throws Exception {
        serveWallpapers();
        // Position 2 is c.jpg.
        WallpaperViewPagerActivity pager = openPager(2);
        pager.findViewById(R.id.btnSetWall).performClick();

        // The latest dialog is the confirmation opened by the set-wallpaper tap; its positive
        // button is the "yes" choice.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Wallpaper set successful...".equals(ShadowToast.getTextOfLatestToast()));
        // FLAG_SYSTEM selects the home-screen wallpaper; a width of 60 is c.jpg.
        Bitmap home = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(60, home.getWidth());
    }

    @Test
    public void singleWallpaperShowsTheBackendImageOfItsName() throws Exception {
        serve(IMAGE_KEY + "b.jpg", image(50, 30, Bitmap.CompressFormat.JPEG));
        // This screen takes the file name itself as its "position" extra, a String, unlike the
        // pager's int index.
        Intent intent = new Intent(app, WallpaperViewActivity.class).putExtra("position", "b.jpg");
        Activity activity = Robolectric.buildActivity(WallpaperViewActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.imgView);
        // The check then compares the width-to-height ratio, 50/30 ≈ 1.67 within 0.05, rather than
        // the width, so that a density-scaled drawable still matches.
        waitFor(() -> image.getDrawable() != null);
        // Only b.jpg is on the backend, so a drawable means its address was loaded.
        assertEquals(50.0 / 30, (double) image.getDrawable().getIntrinsicWidth() / image.getDrawable().getIntrinsicHeight(), 0.05);
    }
}
