package vplayer.maxapp.heerl;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage roots and time labels.
 */
public class MAX_Utils1 {
    private final Context context;

    public MAX_Utils1(Context context) {
        this.context = context;
    }

    /**
     * "InternalStorage" gives the primary storage root, "ExternalStorage" the removable one, or ""
     * when there is none.
     */
    public String StoragePath(String storage) {
        if (storage.equals("InternalStorage")) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && dirs[i].getPath().contains("/Android/")) {
                return dirs[i].getPath().substring(0, dirs[i].getPath().indexOf("/Android/"));
            }
        }
        return "";
    }

    /** 65000 ms gives "01:05", 3725000 ms "1:02:05": the search list's duration label. */
    public static String stringForTime(int timeMs) {
        return MAX_Search_Adapter1.getDuration(timeMs);
    }
}
