/*
 * Reads the context's display metrics and returns a pair of width, then height, in pixels.
 */
package vplayer.maxapp.heerl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

/**
 * The display's width and height in pixels.
 */
public class MAX_ScreenResolution1 {
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
