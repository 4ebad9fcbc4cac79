package vplayer.maxapp.heerl.Adloaded;

/**
 * Ad settings that VideoRingApp overwrites from the backend's answer. isadd picks the network:
 * "admob" in any letter case is AdMob, any other value StartApp.
 */
public class Const {
    public static String isadd = "admob";
    public static boolean isShow = false;
    /** Opened by the start screen's "More apps" button. */
    public static String MoreApp = "https://play.google.com/store/search?q=video%20player&c=apps";
}
