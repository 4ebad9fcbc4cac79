package vplayer.maxapp.heerl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vplayer.maxapp.heerl.Adloaded.VideoRIngadfirst;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void launcherReachesStartScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("vplayer.maxapp.heerl");
        MAX_SplashActivity splash = Robolectric.buildActivity(MAX_SplashActivity.class, launcher).setup().get();
        TestSupport.idleFor(5_000);
        assertEquals(VideoRIngadfirst.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
