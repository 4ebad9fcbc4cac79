/*
 * Wraps Android SharedPreferences in static getter and setter pairs so callers can keep small
 * ints, strings and one boolean by key. Most pairs use the private file "ConnectPreferences" with
 * a key the caller passes. The five pairs from setPaths to getBitmap use the app's default
 * preferences under fixed keys instead, so the two groups never see each other's entries. Every
 * setter writes with commit(), which blocks the calling thread until the write finishes and whose
 * success result is dropped. Getters differ mainly in the default they return for an absent key,
 * so a value must be read back with a getter of the same type it was saved with.
 */
package vplayer.maxapp.heerl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Holds no state of its own; each call fetches the preferences object again from the Context
 * passed in, so any Context of the app reaches the same file.
 */
public class MAX_preferences1 {

    /**
     * Logs key and value at error level under the tag MAX_Utils1 before writing; the int shares
     * one key space with every other ConnectPreferences method, so writing an int to a key that
     * held a string makes later string reads of that key throw ClassCastException.
     */
    public static void saveView(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // commit() finishes the disk write before returning, but its boolean success result is
        // ignored, so a failed write goes unnoticed by the caller.
        editor.commit();
    }

    public static int getView(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        // A missing key yields 1, not 0, so a fresh install reads as 1 here while
        // getSelectedIndex, reading the same store, falls back to 0.
        return settings.getInt(key, 1);
    }

    /**
     * Returns the empty string for a key never saved; this getter logs the key, while its writing
     * partner saveToUserDefaults logs nothing.
     */
    public static String getFromUserDefaults(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Writes exactly like saveView, saveThumbnail, saveLength and the other int setters; only the
     * key the caller chooses keeps their values apart.
     */
    public static void saveSelectedIndex(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getSelectedIndex(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static void saveMultiSelectedIndex(Context context, String key, String value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getMultiSelectedIndex(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        // The fallback holds three colon-separated values, 0, 1 and 5, so a key never written
        // still yields a non-empty string.
        return settings.getString(key, "0:1:5");
    }

    public static void saveThumbnail(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getThumbnail(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static void saveLength(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getLength(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 1);
    }

    public static void saveFileExtention(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getFileExtention(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        // Falls back to 30, while getResolution uses 40, getLocation 50 and getSize 5; one key
        // read through different getters gives different answers only while it is unset.
        return settings.getInt(key, 30);
    }

    public static void saveResolution(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getResolution(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 40);
    }

    public static void saveLocation(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getLocation(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 50);
    }

    public static void saveSize(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getSize(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 5);
    }

    public static void saveDuration(Context context, String key, int value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getDuration(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static void saveSettings(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSettings(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        // Unlike getFromUserDefaults, the fallback here is the string "0", so an unset key is not
        // empty and Integer.parseInt on it gives 0.
        return settings.getString(key, "0");
    }

    /**
     * Same write as saveView but without logging, so values stored through this pair do not appear
     * in the log.
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    /**
     * Uses the app's default preferences file and a fixed key, so there is no key argument; the
     * Editor is created and committed in one chain.
     */
    public static void setPaths(Context context, String str) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("PREF_PATHS1", str).commit();
    }

    public static String getPaths(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset entry comes back as the empty string, which is the only way to tell that
        // nothing was ever saved.
        return sharedPreferences.getString("PREF_PATHS1", "");
    }

    public static void setVideoData(Context context, String str) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The whole string goes under one key, so each call replaces the previous value entirely
        // instead of adding to it.
        sharedPreferences.edit().putString("ALL_VIDEO1", str).commit();
    }

    public static String getVideoData(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("ALL_VIDEO1", "");
    }

    public static void setAlbumData(Context context, String str) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("ALL_AL1", str).commit();
    }

    public static String getAlbumData(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("ALL_AL1", "");
    }

    public static void setExtention(Context context, String str) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("PREF_EXTENTION1", str).commit();
    }

    public static String getExtention(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("PREF_EXTENTION1", "");
    }

    /**
     * Logs the full string value, unlike save_extention and saveSettings, which store strings
     * without logging.
     */
    public static void save_dialog_path(Context context, String key, String value) {
        Log.e("MAX_Utils1", "Saving:" + key + ":" + value);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String get_dialog_path(Context context, String key) {
        Log.e("MAX_Utils1", "Get:" + key);
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        // The fallback is "0", so an unset path is a one-character string rather than empty; a
        // caller testing isEmpty() will not detect the unset case.
        return settings.getString(key, "0");
    }

    public static void save_extention(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String get_extention(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getString(key, "0");
    }

    public static void setBitmap(Context context, String str) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("BITMAP1", str).commit();
    }

    public static String getBitmap(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("BITMAP1", "");
    }

    public static void saveInter_add(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getInter_add(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    /**
     * The only boolean entry; reading the same key with getInt or getString throws
     * ClassCastException.
     */
    public static void savePurchased(Context context, String key, boolean is_value) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, is_value);
        editor.commit();
    }

    public static boolean getPurchased(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        // Defaults to false, so a key never written counts as not purchased.
        return settings.getBoolean(key, false);
    }

    public static void saveFB_InterAdd(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getFB_InterAdd(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("ConnectPreferences",
                Context.MODE_PRIVATE);
        // Empty string when unset, same as getInter_add; the two pairs differ only in the key the
        // caller passes.
        return settings.getString(key, "");
    }
}
