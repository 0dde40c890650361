package helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import models.AppInfo;

/**
 * Process-wide state shared by the splash and exit screens, and the app's preference store.
 */
public class AppPrefs {
    /** First backend list, shown by the first splash. */
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    /** Second backend list, loaded by the first splash and shown by the second. */
    public static ArrayList<AppInfo> pendingApps = new ArrayList<>();
    /** Second backend list as the exit screen last loaded it. */
    public static ArrayList<AppInfo> appInfos = new ArrayList<>();
    /** Cell backgrounds by position: iconResIds for the splash grids, bgDrawables for the exit grid. */
    public static ArrayList<Integer> iconResIds = new ArrayList<>();
    /**
     * Both lists are held by the adapters by reference, so a change here reaches a grid on its
     * next bind.
     */
    public static ArrayList<Integer> bgDrawables = new ArrayList<>();
    /** Next background (1 to 4) for each list. */
    public static int iconState = 1;
    public static int bgIndex = 1;
    /**
     * Null until a loaded list carries a non-empty "ac_link", because DataLoader never writes an
     * empty value.
     */
    public static String acLink;
    public static String privacyLink;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Returns the stored string, or "" when there is none. */
    public static String getPref(Context context, String key) {
        // Reads the store that setPref writes: the same name (the package name) and the same
        // private mode.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPref(Context context, String key, String value) {
        // apply() writes to disk later, but getPref sees the new value at once.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
