/*
 * Plain holder for one grid app's name, icon URL and store package; it is filled through its
 * setters, and VideoAdAdapter reads it to show the cell and build the store link.
 */
package vplayer.maxapp.heerl.Adloaded;

/**
 * One app of the backend's grid: its name, icon URL and package.
 */
public class AdsModel {
    private String appName;
    private String appIcon;
    private String appPackageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
