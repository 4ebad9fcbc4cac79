/*
 * Runs the app from its launcher entry under Robolectric with native graphics. The backend server
 * starts first and its address reaches the app through the videos.base.url property. Sample videos
 * are then installed and the splash is created. After five seconds of idle time, the activity the
 * splash started is created, and its visible text is printed and its window drawn to a PNG.
 */
package vplayer.maxapp.heerl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendServer;

/**
 * Not a test: starts the app as Android does, under Robolectric. The backend stand-in serves on
 * 127.0.0.1 before the Application (VideoRingApp) is created, the media stand-in lists a folder of
 * sample videos, the launcher activity opens, the splash delay passes, and the screen that comes up
 * is printed with its visible text and drawn to start-screen.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DredirectTestOutput=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Serves files from stubs/backend; its base URL goes into videos.base.url, which
        // VideosClient reads once, when that class is first loaded.
        backend = new BackendServer(new File("stubs/backend"));
        System.setProperty("videos.base.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "2048", "Movies/b.mp4", "4096", "Camera/c.mp4", "1024");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Creates, starts and resumes whatever activity the manifest's launch intent names,
        // without the test naming its class.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        System.out.println("launched " + splash.getClass().getSimpleName());
        TestSupport.idleFor(5_000);
        // If the splash has started nothing by now, next is null and the test ends with an
        // exception on the following line.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        TestSupport.settle();
        View root = screen.getWindow().getDecorView();
        System.out.println("screen " + screen.getClass().getSimpleName() + ":");
        print(root, "  ");
        // createBitmap rejects a zero width or height, so this step depends on setup having laid
        // out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn to start-screen.png");
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with all their children. Visible views print
        // any non-empty text at the same indent, so the output is a flat list in tree order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
