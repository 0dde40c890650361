package loaders;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import helpers.AppPrefs;
import models.AppInfo;

/**
 * Fetches a promo app list from the backend, caches its raw JSON for the offline screens and
 * hands the parsed apps to the listener.
 */
public class DataLoader {

    public interface LoadListener {
        /** apps is null when the fetch or the parse failed; second is the flag given to load. */
        void onAppsLoaded(ArrayList<AppInfo> apps, boolean second);
    }

    /**
     * The listener is the screen that asked, so it is also the context of the request. The JSON
     * is stored as "exit_json" when second is set, else as "splash_json".
     */
    public void load(final LoadListener listener, String url, final boolean second) {
        // Throws ClassCastException unless the listener is a Context, such as an Activity.
        final Context context = (Context) listener;
        StringRequest request = new StringRequest(StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<AppInfo> apps = null;
                try {
                    JSONObject json = new JSONObject(response);
                    // Stored only once the text parses as a JSON object, so invalid text never
                    // replaces the cached copy. It is stored even when "data" turns out to be
                    // missing.
                    AppPrefs.setPref(context, second ? "exit_json" : "splash_json", response);
                    // Links are replaced only by non-empty values, so a list without them keeps
                    // the earlier ones.
                    if (!TextUtils.isEmpty(json.optString("ac_link"))) {
                        AppPrefs.acLink = json.optString("ac_link");
                    }
                    if (!TextUtils.isEmpty(json.optString("privacy_link"))) {
                        AppPrefs.privacyLink = json.optString("privacy_link");
                    }
                    // A missing or non-array "data" throws here and leaves apps null, after the
                    // JSON and the links were already saved.
                    apps = parseApps(json.getJSONArray("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called exactly once per request: here on a response, or in onErrorResponse on a
                // failure.
                listener.onAppsLoaded(apps, second);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onAppsLoaded(null, second);
            }
        });
        Volley.newRequestQueue(context).add(request);
    }

    /** Reads entries {"app_name","app_icon","app_link"}; entries that are not objects are skipped. */
    public ArrayList<AppInfo> parseApps(JSONArray data) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // optJSONObject gives null for a non-object entry, and optString gives "" for a
            // missing field. Example: [{"app_name":"A"}, 3] yields one app, A, with an empty icon
            // and link.
            JSONObject app = data.optJSONObject(i);
            if (app != null) {
                apps.add(new AppInfo(app.optString("app_name"), app.optString("app_icon"), app.optString("app_link")));
            }
        }
        return apps;
    }
}
