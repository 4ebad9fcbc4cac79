/*
 * Exercises the background file scans and two screens outside the app's normal flow. scan() runs a
 * file service's handler on the test thread with a Receiver that records each result code and,
 * from any bundle holding "FilesList", the files keyed by name; the tests then check which files,
 * folders and extensions a scan keeps. Other tests drive MAX_GetFileList1 and the MAX_Function1
 * loaders, which read the saved paths and sort index from MAX_preferences1. The
 * MAX_Extra_activiry1 player exposes its player, surface and params as static fields, so surface
 * callbacks and touch events are fed in by hand and their effect read back.
 */
package vplayer.maxapp.heerl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The file-scan services and the registered screens the app's flow never opens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesAndOtherScreensTest {

    /** Keeps the result codes and the files of the last "FilesList", by name. */
    static class Receiver extends ResultReceiver {
        /**
         * Every result code received, in arrival order.
         */
        final ArrayList<Integer> codes = new ArrayList<>();
        /**
         * The TreeMap keeps names sorted, so keySet().toString() is stable; a repeated name
         * replaces the earlier entry.
         */
        final Map<String, MAX_MediaFileListModel1> files = new TreeMap<>();

        Receiver() {
            // With a null handler, ResultReceiver delivers results directly on the sending thread,
            // so they are recorded by the time the handler returns.
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
            ArrayList<MAX_MediaFileListModel1> list = resultData.getParcelableArrayList("FilesList");
            // A result without a "FilesList" list only adds its code.
            for (int i = 0; list != null && i < list.size(); i++) {
                files.put(list.get(i).fileName, list.get(i));
            }
        }
    }

    /**
     * action picks the scan mode; albumDirPath is the folder for folder modes and null for a
     * whole-storage scan.
     */
    private static Receiver scan(MAX_GetFilesService11 service, String action, String albumDirPath) {
        Receiver receiver = new Receiver();
        Intent intent = new Intent().putExtra("receiver", receiver).putExtra("action", action)
                .putExtra("albumDirPath", albumDirPath);
        service.onCreate();
        // The handler is called directly instead of starting the service, so the scan is finished
        // when scan() returns.
        service.onHandleIntent(intent);
        return receiver;
    }

    @Test
    public void albumScanFindsEveryVideoOnTheStorage() throws Exception {
        File root = TestSupport.installVideos("Movies/a.mp4", "2048", "Camera/c.MKV", "2097152");
        Receiver receiver = scan(Robolectric.setupService(MAX_GetFilesService11.class), "Album", null);
        // The scan sends code 10 and then code 11.
        assertEquals(10, (int) receiver.codes.get(0));
        assertEquals(11, (int) receiver.codes.get(1));
        assertEquals(2, receiver.files.size());
        MAX_MediaFileListModel1 a = receiver.files.get("a.mp4");
        assertEquals(new File(root, "Movies/a.mp4").getAbsolutePath(), a.filePath);
        assertEquals("Movies", a.parentDirectory);
        assertEquals(new File(root, "Movies").getPath(), a.parentDirectoryPath);
        // 2048 bytes prints as "2 KB" and 2097152, that is 2 × 1024 × 1024, as "2 MB"; the type is
        // the extension without its dot, and the upper-case MKV still counts as a video.
        assertEquals("2 KB", a.fileSize);
        assertEquals("mp4", a.fileType);
        assertEquals("2 MB", receiver.files.get("c.MKV").fileSize);
    }

    @Test
    public void scanSkipsOtherFilesAndHiddenAndSystemFolders() throws Exception {
        // Only a.mp4 and z.3gp pass: the text file, the dot folder, Android/data and
        // app/intermediates are all skipped.
        TestSupport.installVideos("Movies/a.mp4", "10", "Movies/notes.txt", "10", "Movies/.hidden/h.mp4", "10",
                "Android/data/x.mp4", "10", "app/intermediates/y.mp4", "10", "Clips/z.3gp", "10");
        Receiver receiver = scan(Robolectric.setupService(MAX_NewGetFilesService1.class), "Album", null);
        assertEquals("[a.mp4, z.3gp]", receiver.files.keySet().toString());
    }

    @Test
    public void folderActionsScanTheGivenFolder() throws Exception {
        File root = TestSupport.installVideos("Movies/a.mp4", "10", "DCIM/d.mp4", "10", "Clips/z.avi", "10");
        // "AllImages" with a folder path lists only that folder; "Camera" with an empty path finds
        // DCIM's d.mp4 but not Movies or Clips.
        assertEquals("[z.avi]", scan(Robolectric.setupService(MAX_GetFilesService11.class), "AllImages",
                new File(root, "Clips").getPath()).files.keySet().toString());
        assertEquals("[d.mp4]", scan(Robolectric.setupService(MAX_GetFilesService11.class), "Camera", "")
                .files.keySet().toString());
    }

    @Test
    public void fileListServiceAcceptsItsActions() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "10");
        // Each action, null included, is started once on its own service instance.
        for (String action : new String[]{"photo", "tools", "album", null}) {
            Robolectric.buildService(MAX_GetFileList1.class, new Intent().putExtra("action", action))
                    .create().startCommand(0, 1);
        }
        // the loaders query off the main thread
        TestSupport.waitFor(() -> TestSupport.WatchedMediaStore.queryThread != null);
        // Joining lets the loader finish before settle and the end of the test.
        Thread loader = TestSupport.WatchedMediaStore.queryThread;
        assertNotEquals(Looper.getMainLooper().getThread(), loader);
        loader.join();
        TestSupport.settle();
    }

    @Test
    public void pathListLoadersKeepToTheEnabledFoldersAndSortBigFiles() throws Exception {
        File root = TestSupport.installVideos("Movies/a.mp4", "10", "Movies/b.mp4", "20", "Camera/c.mp4", "30");
        Context app = RuntimeEnvironment.getApplication();
        String movies = new File(root, "Movies").getPath();
        String camera = new File(root, "Camera").getPath();
        // Camera is saved with "1", and both folders are in the path list.
        MAX_preferences1.save_dialog_path(app, camera, "1");
        MAX_preferences1.setPaths(app, "[\"" + camera + "\",\"" + movies + "\"]");
        // Two of the three videos come back in either path order, so Camera's c.mp4 is left out;
        // getVideoFolder likewise lists only Movies.
        assertEquals(2, new MAX_Function1(app).getAllVideoBysize().size());
        MAX_preferences1.setPaths(app, "[\"" + movies + "\",\"" + camera + "\"]");
        assertEquals(2, new MAX_Function1(app).getAllVideoBysize().size());
        ArrayList<MAX_Video_Data1> folders = new MAX_Function1(app).getVideoFolder();
        assertEquals(1, folders.size());
        assertEquals("Movies", folders.get(0).bucket_name);

        // sort by size, one file over 2 GB (sparse, nothing written)
        try (RandomAccessFile big = new RandomAccessFile(new File(root, "Movies/a.mp4"), "rw")) {
            // 3L << 30 is 3221225472 bytes, above Integer.MAX_VALUE; setLength grows the file
            // without writing data.
            big.setLength(3L << 30);
        }
        // Index 2 sorts by size, largest first, so the 3 GB a.mp4 leads.
        MAX_preferences1.saveSelectedIndex(app, "selected_index", 2);
        assertEquals("a.mp4", new MAX_Function1(app).getAllVideoBysize().get(0).title);
    }

    @Test
    public void extraPlayerSeeksAndTogglesItsControls() {
        // 12 s of media at that path with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4"),
                new ShadowMediaPlayer.MediaInfo(12_000, 0));
        ActivityController<MAX_Extra_activiry1> controller = Robolectric.buildActivity(MAX_Extra_activiry1.class).setup();
        MAX_Extra_activiry1 player = controller.get();
        // The fake surface holder's callbacks are fired by hand, since no real surface is created.
        surfaceCreated();
        // idleFor(0) runs the work posted for the current time, so preparation and start complete.
        TestSupport.idleFor(0);
        assertTrue(MAX_Extra_activiry1.mediaPlayer.isPlaying());
        // the user leaves and comes back: the surface is made again, the prepared player goes on
        surfaceCreated();
        assertFalse(player.isFinishing());
        assertTrue(MAX_Extra_activiry1.mediaPlayer.isPlaying());
        // Each forward adds 5000 ms: 5000, 10000, then 15000 held at the 12000 length; backward
        // takes 5000 off for 7000.
        player.findViewById(R.id.btn_forward).performClick();
        assertPosition(5_000);
        player.findViewById(R.id.btn_forward).performClick();
        assertPosition(10_000);
        player.findViewById(R.id.btn_forward).performClick();
        assertPosition(12_000);
        player.findViewById(R.id.btn_backword).performClick();
        assertPosition(7_000);

        View controls = player.findViewById(R.id.bottom_control);
        // A tap on the parent hides the controls; the next shows them again.
        player.findViewById(R.id.parentview).performClick();
        assertEquals(View.INVISIBLE, controls.getVisibility());
        player.findViewById(R.id.parentview).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // a tap on the surface reaches the parent too; a pinch resizes the surface
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_UP, 100, 200);
        // The clock moves 400 ms before the check; the surface tap reached the parent and hid the
        // controls the last click had shown.
        TestSupport.idleFor(400);
        assertEquals(View.INVISIBLE, controls.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 50, 200);
        // A second finger comes down at x=250, with pointer index 1 packed into the action, then
        // moves to 350 and 450, widening the gap from 200 to 400 px.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 200, 250, 200);
        touch(MotionEvent.ACTION_MOVE, 50, 200, 350, 200);
        touch(MotionEvent.ACTION_MOVE, 50, 200, 450, 200);
        assertNotEquals(RelativeLayout.LayoutParams.MATCH_PARENT, MAX_Extra_activiry1.mRootParam.width);

        ShadowMediaPlayer shadow = shadowOf(MAX_Extra_activiry1.mediaPlayer);
        controller.pause().stop().destroy();
        // Destroy shuts down the scheduled executor, releases the player to END and clears the
        // static field.
        assertTrue(player.myScheduledExecutorService.isShutdown());
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        assertNull(MAX_Extra_activiry1.mediaPlayer);
    }

    /**
     * Fires every registered surfaceCreated callback with the view's own holder.
     */
    private static void surfaceCreated() {
        for (SurfaceHolder.Callback callback : shadowOf(MAX_Extra_activiry1.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(MAX_Extra_activiry1.surfaceView.getHolder());
        }
    }

    /** A finger event on the player's surface, one x, y pair a pointer. */
    private static void touch(int action, float... xy) {
        // xy.length / 2 pointers are built; an odd trailing value is ignored.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both now; pointer ids match their index.
        long now = SystemClock.uptimeMillis();
        // Sent through dispatchTouchEvent on the surface view, so it reaches the view's listeners
        // as a touchscreen event.
        MAX_Extra_activiry1.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers.length, pointers,
                coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** Where the seek landed, give or take the few frames the clock moved on since. */
    private static void assertPosition(int millis) {
        // Idling first lets the posted seek complete; a position up to 100 ms past the target
        // still passes.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int position = MAX_Extra_activiry1.mediaPlayer.getCurrentPosition();
        assertTrue(position + " near " + millis, position >= millis && position < millis + 100);
    }

    @Test
    public void otherRegisteredScreensOpenWithTheirLayouts() {
        // Each screen builds through setup, and its layout holds the expected view.
        assertNotNull(Robolectric.buildActivity(MAX_MidAdsActivity.class).setup().get().findViewById(R.id.gvbestapps));
        MAX_MainActivity plain = Robolectric.buildActivity(MAX_MainActivity.class).setup().get();
        assertNotNull(plain.findViewById(R.id.album_recyclerview));
        assertFalse(plain.isFinishing());
    }
}
