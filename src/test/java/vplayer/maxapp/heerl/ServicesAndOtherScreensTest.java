package vplayer.maxapp.heerl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J16-J17: the file-scan services and the registered screens the app's flow never opens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesAndOtherScreensTest {

    /** Keeps the result codes and the files of the last "FilesList", by name. */
    static class Receiver extends ResultReceiver {
        final ArrayList<Integer> codes = new ArrayList<>();
        final Map<String, MAX_MediaFileListModel1> files = new TreeMap<>();

        Receiver() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
            ArrayList<MAX_MediaFileListModel1> list = resultData.getParcelableArrayList("FilesList");
            for (int i = 0; list != null && i < list.size(); i++) {
                files.put(list.get(i).fileName, list.get(i));
            }
        }
    }

    private static Receiver scan(MAX_GetFilesService11 service, String action, String albumDirPath) {
        Receiver receiver = new Receiver();
        Intent intent = new Intent().putExtra("receiver", receiver).putExtra("action", action)
                .putExtra("albumDirPath", albumDirPath);
        service.onCreate();
        service.onHandleIntent(intent);
        return receiver;
    }

    @Test
    public void albumScanFindsEveryVideoOnTheStorage() throws Exception {
        File root = TestSupport.installVideos("Movies/a.mp4", "2048", "Camera/c.MKV", "2097152");
        Receiver receiver = scan(Robolectric.setupService(MAX_GetFilesService11.class), "Album", null);
        assertEquals(10, (int) receiver.codes.get(0));
        assertEquals(11, (int) receiver.codes.get(1));
        assertEquals(2, receiver.files.size());
        MAX_MediaFileListModel1 a = receiver.files.get("a.mp4");
        assertEquals(new File(root, "Movies/a.mp4").getAbsolutePath(), a.filePath);
        assertEquals("Movies", a.parentDirectory);
        assertEquals(new File(root, "Movies").getPath(), a.parentDirectoryPath);
        assertEquals("2 KB", a.fileSize);
        assertEquals("mp4", a.fileType);
        assertEquals("2 MB", receiver.files.get("c.MKV").fileSize);
    }

    @Test
    public void scanSkipsOtherFilesAndHiddenAndSystemFolders() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "10", "Movies/notes.txt", "10", "Movies/.hidden/h.mp4", "10",
                "Android/data/x.mp4", "10", "app/intermediates/y.mp4", "10", "Clips/z.3gp", "10");
        Receiver receiver = scan(Robolectric.setupService(MAX_NewGetFilesService1.class), "Album", null);
        assertEquals("[a.mp4, z.3gp]", receiver.files.keySet().toString());
    }

    @Test
    public void folderActionsScanTheGivenFolder() throws Exception {
        File root = TestSupport.installVideos("Movies/a.mp4", "10", "DCIM/d.mp4", "10", "Clips/z.avi", "10");
        assertEquals("[z.avi]", scan(Robolectric.setupService(MAX_GetFilesService11.class), "AllImages",
                new File(root, "Clips").getPath()).files.keySet().toString());
        assertEquals("[d.mp4]", scan(Robolectric.setupService(MAX_GetFilesService11.class), "Camera", "")
                .files.keySet().toString());
    }

    @Test
    public void fileListServiceAcceptsItsActions() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "10");
        for (String action : new String[]{"photo", "tools", "album", null}) {
            Robolectric.buildService(MAX_GetFileList1.class, new Intent().putExtra("action", action))
                    .create().startCommand(0, 1);
        }
    }

    @Test
    public void extraPlayerSeeksAndTogglesItsControls() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4"),
                new ShadowMediaPlayer.MediaInfo(12_000, 0));
        MAX_Extra_activiry1 player = Robolectric.buildActivity(MAX_Extra_activiry1.class).setup().get();
        for (SurfaceHolder.Callback callback : shadowOf(MAX_Extra_activiry1.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(MAX_Extra_activiry1.surfaceView.getHolder());
        }
        TestSupport.idleFor(0);
        assertTrue(MAX_Extra_activiry1.mediaPlayer.isPlaying());
        player.findViewById(R.id.btn_forward).performClick();
        assertPosition(5_000);
        player.findViewById(R.id.btn_forward).performClick();
        assertPosition(10_000);
        player.findViewById(R.id.btn_forward).performClick();
        assertPosition(12_000);
        player.findViewById(R.id.btn_backword).performClick();
        assertPosition(7_000);

        View controls = player.findViewById(R.id.bottom_control);
        player.findViewById(R.id.parentview).performClick();
        assertEquals(View.INVISIBLE, controls.getVisibility());
        player.findViewById(R.id.parentview).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        MAX_Extra_activiry1.mediaPlayer.release();
        MAX_Extra_activiry1.mediaPlayer = null;
    }

    /** Where the seek landed, give or take the few frames the clock moved on since. */
    private static void assertPosition(int millis) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int position = MAX_Extra_activiry1.mediaPlayer.getCurrentPosition();
        assertTrue(position + " near " + millis, position >= millis && position < millis + 100);
    }

    @Test
    public void otherRegisteredScreensOpenWithTheirLayouts() {
        assertNotNull(Robolectric.buildActivity(MAX_MidAdsActivity.class).setup().get().findViewById(R.id.gvbestapps));
        MAX_MainActivity plain = Robolectric.buildActivity(MAX_MainActivity.class).setup().get();
        assertNotNull(plain.findViewById(R.id.album_recyclerview));
        assertFalse(plain.isFinishing());
    }
}
