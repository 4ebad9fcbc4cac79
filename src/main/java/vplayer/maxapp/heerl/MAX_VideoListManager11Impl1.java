/*
 * Each registerListener or getVideosWithNewSorting call starts a new thread. The thread loads
 * every video through MAX_Function1 and sorts them by the current index. It then groups them by
 * parent folder into a fresh MAX_VideoListInfo1 and posts that object to the main looper.
 */
package vplayer.maxapp.heerl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Scans the device's videos through MAX_Function1 off the main thread, groups them by folder and
 * hands the result to the registered listener on the main thread.
 */
public class MAX_VideoListManager11Impl1 implements VideoListManager1 {
    /** Sort indexes: 0 title, 1 duration, 2 size, 3 date, 4 resolution, 5 type, 6 location. */
    private static final List<Comparator<MAX_Video_Data1>> SORTS = List.of(MAX_MainActivity1.stringTitle,
            MAX_MainActivity1.stringDuration, MAX_MainActivity1.stringSize, MAX_MainActivity1.stringdate,
            MAX_MainActivity1.stringresolution, MAX_MainActivity1.stringType, MAX_MainActivity1.strigLocation);
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int sort;
    private VideoListManagerListener listener;

    public MAX_VideoListManager11Impl1(Context context, int sort) {
        // Keeps the application context, so a scan thread that outlives a screen holds no
        // Activity.
        this.context = context.getApplicationContext();
        this.sort = sort;
    }

    @Override
    public void registerListener(VideoListManagerListener listener) {
        this.listener = listener;
        // Registering starts a scan at once; the listener hears back only after the background
        // work posts its result.
        scan();
    }

    @Override
    public void unRegisterListener() {
        // A scan that is still running completes, but its posted result is dropped because the
        // listener is then null.
        listener = null;
    }

    @Override
    public void getVideosWithNewSorting(int sort) {
        this.sort = sort;
        scan();
    }

    private void scan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MAX_Function1 function = new MAX_Function1(context);
                function.getGsonData();
                ArrayList<MAX_Video_Data1> videos = function.getAllVideo();
                // An index outside 0 to 6 leaves the videos in the order getAllVideo returned
                // them.
                if (sort >= 0 && sort < SORTS.size()) {
                    Collections.sort(videos, SORTS.get(sort));
                }
                final MAX_VideoListInfo1 info = new MAX_VideoListInfo1();
                for (MAX_Video_Data1 video : videos) {
                    // Videos are keyed by parent directory, so /storage/Movies/a.mp4 and
                    // /storage/Movies/b.mp4 share /storage/Movies. The list is already sorted, so
                    // each folder keeps that sort order.
                    String folder = new File(video.path).getParent();
                    if (!info.getFolderListHashMapBackUp().containsKey(folder)) {
                        info.getFolderListHashMapBackUp().put(folder, new ArrayList<MAX_Video_Data1>());
                    }
                    info.getFolderListHashMapBackUp().get(folder).add(video);
                }
                info.getVideoListBackUp().addAll(videos);
                info.getNewVideoListBackUp().addAll(videos);
                // The listener field is read on the main thread when the result is delivered, so a
                // listener registered after the scan began still receives it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVideoListUpdate(info);
                        }
                    }
                });
            }
        }).start();
    }
}
