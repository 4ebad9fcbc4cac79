package vplayer.maxapp.heerl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.MediaStoreProvider;
import vplayer.maxapp.heerl.Adloaded.Const;

/** What the tests and the start share: the device's videos and the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The media provider stand-in, noting the thread of the last query and the files deletes removed. */
    public static class WatchedMediaStore extends MediaStoreProvider {
        static volatile Thread queryThread;
        static int deleted;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            queryThread = Thread.currentThread();
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            int removed = super.delete(uri, selection, selectionArgs);
            deleted += removed;
            return removed;
        }
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen and waits until its scan lists that many folders. */
    public static MAX_MainActivity1 openMainScreen(int folders) throws InterruptedException {
        MAX_MainActivity1 main = Robolectric.buildActivity(MAX_MainActivity1.class).setup().get();
        RecyclerView list = main.findViewById(R.id.album_recyclerview);
        waitFor(() -> MAX_Constant1.groups.size() == folders && list.getChildCount() > 0);
        return main;
    }

    /** The main screen's row of that folder. */
    public static View folderRow(MAX_MainActivity1 main, String folder) {
        RecyclerView list = main.findViewById(R.id.album_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.folder_name);
            if (name != null && name.getText().toString().equals(folder)) {
                return list.getChildAt(i).findViewById(R.id.rootview);
            }
        }
        throw new AssertionError("no row " + folder);
    }

    /** Idles the main looper for a moment, while background work (scans, network) ends. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
            files[i].delete();
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Puts video files on the device's storage (name "Folder/file.mp4", size in bytes), registers the
     * media provider stand-in over them, points the app's path list at that storage and grants the
     * storage permission.
     */
    public static File installVideos(String... namesAndSizes) throws IOException {
        File root = Environment.getExternalStorageDirectory();
        delete(root);
        // no folder listed yet; the AdMob path, whose folder rows open at once (no ad is loaded)
        MAX_Constant1.groups = new ArrayList<>();
        Const.isadd = "admob";
        for (int i = 0; i < namesAndSizes.length; i += 2) {
            File file = new File(root, namesAndSizes[i]);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[Integer.parseInt(namesAndSizes[i + 1])]);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        MediaStoreProvider.ROOT = root;
        WatchedMediaStore.queryThread = null;
        WatchedMediaStore.deleted = 0;
        Robolectric.setupContentProvider(WatchedMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        MAX_preferences1.setPaths(app, "[\"" + root.getAbsolutePath() + "\"]");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return root;
    }
}
