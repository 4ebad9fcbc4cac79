/*
 * Robolectric tests that drive the app's first screens: the splash timer that leads to the start
 * screen, the Application's config request and how its answer fills the static ad fields, the
 * launch-count request, and the start screen's grid, buttons, permission request and native-ad
 * slots, followed by the exit, rate and thank-you screens. The app keeps its state in statics
 * (Const, AppAdDetails, VideosClient.BASE_URL), so resetAdState restores them before each test and
 * points the client at a fresh MockWebServer. Navigation is checked by taking the next started
 * intent from the activity's shadow, and that queue is consumed, so each assertion must directly
 * follow the click that queued it.
 */
package vplayer.maxapp.heerl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import vplayer.maxapp.heerl.Adloaded.AdsModel;
import vplayer.maxapp.heerl.Adloaded.AppAdDetails;
import vplayer.maxapp.heerl.Adloaded.Const;
import vplayer.maxapp.heerl.Adloaded.VideoRIngadfirst;
import vplayer.maxapp.heerl.Adloaded.VideoRateUs;
import vplayer.maxapp.heerl.Adloaded.VideoRingAdExit;
import vplayer.maxapp.heerl.Adloaded.VideoRingApp;
import vplayer.maxapp.heerl.Adloaded.VideosClient;
import vplayer.maxapp.heerl.Adloaded.VideossThankyoupg;

/** The app's start, the start, exit, rate and thank-you screens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Store page prefix; tests append a package name and compare the result with the data string
     * of the intent that a click started.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in
     * resetAdState and shut down in stopServer.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void resetAdState() throws Exception {
        server.start();
        // The root URL of this test's server, ending in a slash; tests that need another backend
        // overwrite it afterwards.
        VideosClient.BASE_URL = server.url("/").toString();
        // These defaults are what otherPackagesConfigLeavesAdDetails expects to find untouched
        // after a config answer for another package.
        Const.isadd = "admob";
        Const.isShow = false;
        AppAdDetails.ad_inter = null;
        // The chained assignment nulls both the icon URL and its package.
        AppAdDetails.banner_icon = AppAdDetails.Appbannerpackage = null;
        AppAdDetails.bannerfull_icon = AppAdDetails.Appbannerfullpackage = null;
        // The grid answers append to this shared list, so clearing it keeps each test counting
        // only its own entries.
        AppAdDetails.adsModels.clear();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a one-entry config array for the given package; the fixed values are the ones
     * matchingConfigFillsAdDetails checks (i1, i2, a1, "startapp", "TRUE").
     */
    private static String config(String packageName) {
        return "{\"array\":[{\"PackageName\":\"" + packageName + "\",\"startapp_id\":\"s1\",\"adinter\":\"i1\","
                + "\"adinter2\":\"i2\",\"adinter3\":\"i3\",\"adnative\":\"n1\",\"adbanner\":\"b1\",\"ad_appid\":\"a1\","
                + "\"isshow\":\"TRUE\",\"isadd\":\"startapp\"}]}";
    }

    /** The Application asks the backend again, as at the process's start, and the answer arrives. */
    private void appAsksForConfig(String answer) throws Exception {
        // The response is queued before onCreate so it is already waiting when the request
        // arrives.
        server.enqueue(new MockResponse().setBody(answer));
        ((VideoRingApp) RuntimeEnvironment.getApplication()).onCreate();
        // Waits up to 5 s; on timeout this returns null and the next line fails the test instead
        // of letting it hang.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/Adresponse/Heerlen/maxplayer.json", request.getPath());
        assertEquals("packageName=vplayer.maxapp.heerl", request.getBody().readUtf8());
        // Gives the answer time to be parsed and its results posted to the main looper before the
        // caller reads the statics.
        TestSupport.settle();
    }

    /**
     * Removes and returns the oldest intent the activity started, or null if there is none.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherReachesStartScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("vplayer.maxapp.heerl");
        MAX_SplashActivity splash = Robolectric.buildActivity(MAX_SplashActivity.class, launcher).setup().get();
        // Splitting 5 000 ms into 4 900 + 100 pins the splash delay: nothing has started at 4.9 s,
        // and the start screen has started by 5.0 s.
        TestSupport.idleFor(4_900);
        assertNull(nextStarted(splash));
        TestSupport.idleFor(100);
        assertEquals(VideoRIngadfirst.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void splashClosedWithinFiveSecondsOpensNothing() {
        ActivityController<MAX_SplashActivity> splash = Robolectric.buildActivity(MAX_SplashActivity.class).setup();
        // The splash is destroyed before its delay runs out; idling the full 5 s afterwards shows
        // that the queued navigation starts nothing.
        splash.pause().stop().destroy();
        TestSupport.idleFor(5_000);
        assertNull(nextStarted(splash.get()));
    }

    @Test
    public void splashOnStartAppPathAlsoReachesStartScreen() {
        // Uses the "StartApp" value of isadd instead of the default "admob"; the destination after
        // 5 s is the same.
        Const.isadd = "StartApp";
        MAX_SplashActivity splash = Robolectric.buildActivity(MAX_SplashActivity.class).setup().get();
        TestSupport.idleFor(5_000);
        assertEquals(VideoRIngadfirst.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void matchingConfigFillsAdDetails() throws Exception {
        // The package name matches the app's own, so the entry is copied; the string "TRUE"
        // becomes isShow = true.
        appAsksForConfig(config("vplayer.maxapp.heerl"));
        assertEquals("i1", AppAdDetails.ad_inter);
        assertEquals("i2", AppAdDetails.ad_inter2);
        assertEquals("a1", AppAdDetails.ad_appid);
        assertEquals("startapp", Const.isadd);
        assertTrue(Const.isShow);
    }

    @Test
    public void otherPackagesConfigLeavesAdDetails() throws Exception {
        // The package name differs, so nothing is copied and the resetAdState defaults remain.
        appAsksForConfig(config("com.example.other"));
        assertNull(AppAdDetails.ad_inter);
        assertEquals("admob", Const.isadd);
        assertFalse(Const.isShow);
    }

    @Test
    public void launchesAreCountedFromTheSecondOn() throws Exception {
        // The only queued response is for the second launch; the first launch must send nothing,
        // and takeRequest returns null after 1 s.
        server.enqueue(new MockResponse().setBody("{}"));
        Robolectric.buildActivity(MAX_SplashActivity.class).setup();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        // A second splash in the same test is counted: it posts the package name to the count
        // endpoint.
        Robolectric.buildActivity(MAX_SplashActivity.class).setup();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/hiren/SaveAppCount.php", request.getPath());
        assertEquals("packageName=vplayer.maxapp.heerl", request.getBody().readUtf8());
    }

    @Test
    public void startScreenShowsTheBackendsAppsAndButtons() throws Exception {
        // Serves the files under stubs/backend and replaces the MockWebServer base URL set in
        // resetAdState.
        BackendServer backend = new BackendServer(new File("stubs/backend"));
        VideosClient.BASE_URL = backend.baseUrl();
        try {
            VideoRIngadfirst start = Robolectric.buildActivity(VideoRIngadfirst.class).setup().get();
            RecyclerView grid = start.findViewById(R.id.recycle_view_exit);
            ImageView banner = start.findViewById(R.id.banner_icon);
            // Idles the main looper until the grid has an adapter and the banner has its image, or
            // until 10 s pass.
            TestSupport.waitFor(() -> grid.getAdapter() != null && banner.getDrawable() != null);
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(backend.baseUrl() + "banner.png", AppAdDetails.banner_icon);
            assertNotNull(banner.getDrawable());
            View cell = grid.getChildAt(0);
            assertEquals("Photo Editor", ((TextView) cell.findViewById(R.id.app_name)).getText().toString());
            // Clicking a cell opens the store page for that cell's package and stores curr_date;
            // the default "0" would mean it was never written.
            cell.performClick();
            assertEquals(STORE + "com.example.photoeditor", nextStarted(start).getDataString());
            assertNotEquals("0", start.getSharedPreferences("pref", 0).getString("curr_date", "0"));

            start.findViewById(R.id.getStrtedButton).performClick();
            assertEquals(MAX_MainActivity1.class.getName(), nextStarted(start).getComponent().getClassName());
            start.findViewById(R.id.more_apps_layout).performClick();
            assertEquals(Const.MoreApp, nextStarted(start).getDataString());
            start.findViewById(R.id.rate_layout).performClick();
            assertEquals(STORE + "vplayer.maxapp.heerl", nextStarted(start).getDataString());
            // Back on the start screen opens the exit screen instead of closing.
            start.onBackPressed();
            assertEquals(VideoRingAdExit.class.getName(), nextStarted(start).getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void startScreenAsksForTheMissingPermissions() {
        // No permissions are granted in this test, so the start screen asks for them during setup.
        VideoRIngadfirst start = Robolectric.buildActivity(VideoRIngadfirst.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(6, asked.requestCode);
        // containsAll lets the request include more permissions than these two.
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)));
    }

    @Test
    public void nativeAdSlotsEndWithoutAnAd() {
        // On the lower-case "startapp" path, the native slot's first child is a TextView carrying
        // the load-error text.
        Const.isadd = "startapp";
        VideoRIngadfirst startApp = Robolectric.buildActivity(VideoRIngadfirst.class).setup().get();
        // The AdMob failure callback is posted to the main looper by AdFailure.noFill, so the
        // looper must run before the slots are checked.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout slot = startApp.findViewById(R.id.nativeAdLayout);
        assertEquals("Error while loading Native Ad", ((TextView) slot.getChildAt(0)).getText().toString());

        // With "AdMob", the failed load leaves rel1 hidden.
        Const.isadd = "AdMob";
        VideoRIngadfirst admob = Robolectric.buildActivity(VideoRIngadfirst.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, admob.findViewById(R.id.rel1).getVisibility());
    }

    @Test
    public void gridAnswerMissingAKeyKeepsWhatWasAdded() throws Exception {
        // The second entry lacks appIcon and appPackageName; the first entry is still kept, and
        // the grid never gets an adapter.
        server.enqueue(new MockResponse().setBody("{\"appbanner\":\"b\",\"banner_PackageName\":\"p\",\"appfullbanner\":\"f\","
                + "\"bannerfull_PackageName\":\"q\",\"data\":[{\"appName\":\"One\",\"appIcon\":\"i\",\"appPackageName\":\"a.b\"},"
                + "{\"appName\":\"Two\"}]}"));
        VideoRIngadfirst start = Robolectric.buildActivity(VideoRIngadfirst.class).setup().get();
        // Waits for at least one entry, then checks that exactly one exists.
        TestSupport.waitFor(() -> AppAdDetails.adsModels.size() > 0);
        assertEquals(1, AppAdDetails.adsModels.size());
        assertEquals("One", AppAdDetails.adsModels.get(0).getAppName());
        assertNull(((RecyclerView) start.findViewById(R.id.recycle_view_exit)).getAdapter());
    }

    @Test
    public void exitScreenYesNeedsTheFullBannerThenLeadsToRating() {
        // The exit screen's grid reads the shared list directly, so one added model gives one
        // cell.
        AdsModel app = new AdsModel();
        app.setAppName("Photo Editor");
        AppAdDetails.adsModels.add(app);
        VideoRingAdExit exit = Robolectric.buildActivity(VideoRingAdExit.class).setup().get();
        assertEquals(1, ((RecyclerView) exit.findViewById(R.id.recycle_view_exit)).getAdapter().getItemCount());
        // Without a full banner, "yes" shows no dialog.
        exit.findViewById(R.id.btn_yes).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Once both full-banner fields are set, "yes" shows the dialog.
        AppAdDetails.bannerfull_icon = "http://127.0.0.1:1/full.png";
        AppAdDetails.Appbannerfullpackage = "com.example.full";
        exit.findViewById(R.id.btn_yes).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog image opens the store page for Appbannerfullpackage.
        dialog.findViewById(R.id.img_interad).performClick();
        assertEquals(STORE + "com.example.full", nextStarted(exit).getDataString());
        // Decline closes the dialog and opens the rate screen.
        dialog.findViewById(R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(VideoRateUs.class.getName(), nextStarted(exit).getComponent().getClassName());
    }

    @Test
    public void exitScreenNoAndBackReturnToStartScreen() {
        VideoRingAdExit exit = Robolectric.buildActivity(VideoRingAdExit.class).setup().get();
        // "No" finishes the exit screen and reopens the start screen; back does the same.
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(VideoRIngadfirst.class.getName(), nextStarted(exit).getComponent().getClassName());
        VideoRingAdExit exit2 = Robolectric.buildActivity(VideoRingAdExit.class).setup().get();
        exit2.onBackPressed();
        assertEquals(VideoRIngadfirst.class.getName(), nextStarted(exit2).getComponent().getClassName());
    }

    @Test
    public void rateScreenButtonsAndBanner() {
        VideoRateUs rate = Robolectric.buildActivity(VideoRateUs.class).setup().get();
        // While Appbannerpackage is null, a banner click starts nothing.
        rate.findViewById(R.id.banner_icon).performClick();
        assertNull(nextStarted(rate));
        rate.findViewById(R.id.btn_yes).performClick();
        // "Yes" on this screen builds an http link, not the STORE prefix.
        assertEquals("http://play.google.com/store/apps/details?id=vplayer.maxapp.heerl", nextStarted(rate).getDataString());
        rate.findViewById(R.id.btn_no).performClick();
        assertEquals(VideossThankyoupg.class.getName(), nextStarted(rate).getComponent().getClassName());
        // The package is read at click time, so setting it after the screen was created still
        // changes where the banner leads.
        AppAdDetails.Appbannerpackage = "com.example.banner";
        rate.findViewById(R.id.banner_icon).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.banner", nextStarted(rate).getDataString());
    }

    @Test
    public void thankYouPageClosesTheAppSixSecondsOn() {
        // Uptime is taken before setup so the delay of the scheduled close can be measured against
        // it.
        long opened = android.os.SystemClock.uptimeMillis();
        // The next scheduled time is an absolute uptime; subtracting the opening time gives the 6
        // 000 ms delay.
        Robolectric.buildActivity(VideossThankyoupg.class).setup();
        // the close (System.exit) stays queued: the looper is never advanced past it here
        assertEquals(6_000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - opened);
    }
}
