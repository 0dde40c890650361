package models;

/**
 * One promoted app of a backend list: its name, icon address and store link.
 */
public class AppInfo {
    /**
     * All fields are final. parseApps fills missing JSON fields with "", not null.
     */
    public final String appName;
    public final String appIcon;
    public final String appLink;

    public AppInfo(String appName, String appIcon, String appLink) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appLink = appLink;
    }
}
