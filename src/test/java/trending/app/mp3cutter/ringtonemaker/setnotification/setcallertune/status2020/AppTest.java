/*
 * Base for Robolectric tests of the app. Before each test it starts a local HTTP backend on a
 * fresh temp folder and publishes its address as the backend.url system property. It also
 * registers a media content provider under the "media" authority, grants storage permissions,
 * resets every static field of AppPrefs, and replaces the default ProxySelector with one that
 * fails requests made from the test thread. After each test the proxy selector is restored and the
 * backend stopped. The helpers place files on the backend, build promo JSON, drive the main looper
 * until asynchronous work lands, go offline, broadcast a connectivity change and read the next
 * started activity.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import helpers.AppPrefs;
import standin.Backend;
import standin.MediaProvider;

/**
 * Runs each test as the phone would: the app's own Application, the stand-in backend on a temp
 * folder that the test fills, the media provider stand-in, storage granted, the shared
 * promo state reset, and HTTP from the main thread refused with NetworkOnMainThreadException.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String FIRST_LIST = "D3AFD039211D5570D7C463D5482BB72728FF50A6F9A3CB7E3177420D2B10A99B3336A1AD285C35F68BC684D86710BBCC";
    static final String SECOND_LIST = "D3AFD039211D5570D7C463D5482BB72728FF50A6F9A3CB7E3177420D2B10A99BB7556B638EA8C7143F4796846E0CC63A";
    static final String WALLPAPER_LIST = "BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CEAAADC9B6295D6305679510E73FA4ABF1D9A5E1A0346552B8489B2DC47464C42FA4A55DFF79FDCA78FE4D8374A998F4B9";
    static final String IMAGE_KEY = "BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE43E8342BDF8B9B0F4DBE03DC528214C80D21D8128EDCCD665F0DDCFFF80CD84CDBE3E4BB1187008BE1C7E2D4BF357B0BF0B727AD712CCEC42A8CE74A660A905E";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    Backend backend;
    File backendFolder;
    Application app;
    private final ProxySelector proxies = ProxySelector.getDefault();

    @Before
    public void startPhone() throws IOException {
        backendFolder = temp.newFolder("backend");
        // Started before the property is set, since its url() is the value that gets published.
        backend = Backend.start(backendFolder, 0);
        System.setProperty("backend.url", backend.url());
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AppPrefs fields are static and survive between tests in one process. Reassigning them to
        // the values of their own initializers (new lists, counters at 1, links null) lets each
        // test start from the first-launch state.
        AppPrefs.apps = new ArrayList<>();
        AppPrefs.pendingApps = new ArrayList<>();
        AppPrefs.appInfos = new ArrayList<>();
        AppPrefs.iconResIds = new ArrayList<>();
        AppPrefs.bgDrawables = new ArrayList<>();
        AppPrefs.iconState = 1;
        AppPrefs.bgIndex = 1;
        AppPrefs.acLink = null;
        AppPrefs.privacyLink = null;
        // The test thread runs the main looper here; capturing it lets the selector tell it apart
        // from Volley or AsyncTask threads.
        Thread main = Thread.currentThread();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // HttpURLConnection asks the default ProxySelector when it connects, so a request
                // from the test thread fails the way Android's main-thread check would; other
                // threads get a direct connection.
                if (Thread.currentThread() == main) {
                    throw new NetworkOnMainThreadException();
                }
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void stopBackend() {
        // Restored before stopping the backend, so a failing stop cannot leave the throwing
        // selector in place for the next tests.
        ProxySelector.setDefault(proxies);
        backend.stop();
    }

    /** Puts a file on the backend. */
    void serve(String name, byte[] content) throws IOException {
        // Writes into the folder the backend was started on; an existing file of that name is
        // overwritten.
        Files.write(new File(backendFolder, name).toPath(), content);
    }

    void serve(String name, String content) throws IOException {
        serve(name, content.getBytes(StandardCharsets.UTF_8));
    }

    /** A promo list as the backend gives it, with apps named by the given names. */
    static String appList(String... names) {
        StringBuilder data = new StringBuilder();
        for (String name : names) {
            // Example: appList("a", "b") yields two objects with a comma only between them, each
            // with a name, icon file and link ending in the given name; with no names, data is an
            // empty array.
            data.append(data.length() == 0 ? "" : ",").append("{\"app_name\":\"").append(name)
                    .append("\",\"app_icon\":\"http://127.0.0.1:1/").append(name).append(".png\",\"app_link\":\"http://apps/")
                    .append(name).append("\"}");
        }
        // It also carries ac_link and privacy_link, so a load through DataLoader sets both static
        // links in AppPrefs.
        return "{\"status\":true,\"ac_link\":\"http://more\",\"privacy_link\":\"http://privacy\",\"data\":[" + data + "]}";
    }

    /** Runs the main looper until the condition holds, as background work (Volley, tasks) answers. */
    static void waitFor(BooleanSupplier condition) {
        // Ten-second limit; each pass idles the main looper to run posted callbacks such as
        // Volley's delivery, then sleeps 20 ms to let background threads move on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A null active network makes AppPrefs.isOnline return false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    void sendConnectivityChange() {
        // Idling right away delivers the broadcast to registered receivers before the test
        // continues.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    Intent nextStarted() {
        // Each call consumes one started intent, so the next call returns the one after it.
        return shadowOf(app).getNextStartedActivity();
    }
}
