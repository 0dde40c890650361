/*
 * Runs the app's real launch path once and produces a picture and a count instead of assertions.
 * The backend address reaches the app as a system property that is set before any app code runs,
 * and the launcher class is taken from the manifest's launch intent rather than named in the test.
 * The grid is polled on the main looper against a wall-clock deadline, so a run that never gets
 * its list still renders and reports. The backend is stopped in finally even when a step throws.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;
import standin.MediaProvider;

/**
 * Starts the app under Robolectric as Android would: the stand-in backend on the sample data
 * (port 8080), storage granted, the launcher activity started and the connectivity broadcast
 * delivered; then writes a picture of the screen to target/first-splash.png. Not part of the
 * test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(new File("stubs/backend-data"), 8080);
        try {
            System.setProperty("backend.url", backend.url());
            // Registers the media provider under the "media" authority that MediaStore URIs use,
            // so media queries reach it.
            Robolectric.setupContentProvider(MediaProvider.class, "media");
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without a launcher activity this intent is null and the next line throws.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            RecyclerView grid = activity.findViewById(R.id.rvApplist);
            // The wait is capped at 15 s of wall time; if the grid stays empty the picture is
            // still taken and 0 apps are printed.
            long end = System.currentTimeMillis() + 15000;
            // Waits for the app list, then a little longer for the icons.
            while (System.currentTimeMillis() < end && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0)) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // 40 rounds of 50 ms, about two seconds more of idling.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View decor = activity.getWindow().getDecorView();
            // The decor size follows the configured screen: 360 by 640 dp at xhdpi's density of 2
            // gives 720 by 1280 pixels.
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            File out = new File("target/first-splash.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // The count shows whether the list loaded, even when the picture comes out blank.
            System.out.println("Apps shown: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount())
                    + "; picture: " + out.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
