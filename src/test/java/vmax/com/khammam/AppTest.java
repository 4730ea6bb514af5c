package vmax.com.khammam;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import backend.Backend;
import vmax.com.khammam.classes.SharePreferenceUtils;

/**
 * Runs the app's screens in Robolectric against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // the preferences wrapper keeps the first Context it was given; each test has a new one
        SharePreferenceUtils.sharePreferenceUtils = null;
    }

    /** Runs the main looper until the condition holds, while the stand-in answers on its threads. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The next screen that the activity started, once it has. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(next);
        return next;
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
