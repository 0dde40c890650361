/*
 * Sends a form-encoded POST off the main thread. The constructor reads the device's ANDROID_ID.
 * doInBackground encodes the first key passed to execute together with that id, writes both to the
 * address LinkDecoder gives for "register", and returns the HTTP status. Every failure along the
 * way is logged and turned into -1.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.SplashExit.GCM;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import decoder.LinkDecoder;

/**
 * Registers this device with the backend: posts the given key and the device id to its
 * "register" address, in the background.
 */
public class RegisterTokenTask extends AsyncTask<String, Void, Integer> {
    private final String deviceId;

    public RegisterTokenTask(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected Integer doInBackground(String... keys) {
        try {
            // With no arguments to execute, keys[0] throws here and the catch returns -1.
            // String.valueOf turns a null id into the text null rather than failing.
            String body = "key=" + URLEncoder.encode(keys[0], "UTF-8")
                    + "&device_id=" + URLEncoder.encode(String.valueOf(deviceId), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(LinkDecoder.decode("register")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // try-with-resources closes the body stream before getResponseCode, which completes
            // the request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // Example: a 200 reply returns 200; the response body is never read.
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            Log.e("RegisterTokenTask", "register failed", e);
            return -1;
        }
    }
}
