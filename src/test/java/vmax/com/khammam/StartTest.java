/*
 * Launches SplashActivity from the package's launcher intent and checks which activity it starts
 * next, based on the stored login state. A fresh install must store Khammam's ulbId, name and
 * tanker type, set the first-install flag, and open Login. With OTP_STATUS set to "2", the same
 * launch opens MainActivity instead.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import java.time.Duration;

import vmax.com.khammam.activities.Login;
import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.activities.SplashActivity;
import vmax.com.khammam.classes.SharePreferenceUtils;

/** The launcher's first run stores the municipality and opens Login; a logged-in user gets MainActivity. */
public class StartTest extends AppTest {

    private SplashActivity launchSplash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Asserting the launcher component first makes the test fail if the package's launch
        // intent no longer names SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // The two-second idle lets delayed work posted by the splash run, so nextStarted can see
        // the intent that work started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void firstRunStoresTheMunicipalityAndOpensLogin() throws Exception {
        Intent next = nextStarted(launchSplash());
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        SharePreferenceUtils preferences = SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("Khammam", preferences.getPref("municipalityName"));
        assertEquals("058", preferences.getPref("ulbId"));
        assertEquals("2", preferences.getPref("tanker_type"));
        assertTrue(preferences.getFirstInstall());
    }

    @Test
    public void loggedInUserGoesToMainActivity() throws Exception {
        SharePreferenceUtils preferences = SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        // Only these two preferences are set; no municipality is stored, yet the splash is
        // expected to choose MainActivity.
        preferences.setFirstInstall(true);
        preferences.setPreferLogin("OTP_STATUS", "2");
        Intent next = nextStarted(launchSplash());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
