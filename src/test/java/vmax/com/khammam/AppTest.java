package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.Arrays;
import java.util.function.Supplier;

import backend.Backend;
import vmax.com.khammam.activities.Login;
import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.activities.SplashActivity;
import vmax.com.khammam.classes.SharePreferenceUtils;

/**
 * Runs the app's screens in Robolectric against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        // Clears paths a previous test set to fail, so they do not carry over.
        Backend.start().failing.clear();
        // the preferences wrapper keeps the first Context it was given; each test has a new one
        SharePreferenceUtils.sharePreferenceUtils = null;
    }

    /** What a test left asked is answered within it, not in the next test. */
    @After
    public void settleBackend() throws Exception {
        // Answers still pending would otherwise reach the next test's screens.
        settle();
    }

    /** Runs the main looper until the condition holds, while the stand-in answers on its threads. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep, about 10 seconds plus idle time; the sleep gives
        // the backend's threads time to answer.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // Null and FALSE mean "not yet"; any other value, TRUE or a found object, ends the
            // wait and is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The next screen that the activity started, once it has. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // a permission request is started as an activity too: pass over it
        Intent next = await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Intents with no component, such as a permission request, are consumed and skipped.
            while (started != null && started.getComponent() == null) {
                started = shadowOf(activity).getNextStartedActivity();
            }
            return started;
        });
        assertNotNull(next);
        return next;
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        // setup() runs create, start and resume and makes the activity visible, so views exist and
        // listeners are set.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the screen that the activity started next, checking that it is of that type. */
    public static <A extends Activity> A follow(Activity from, Class<A> type) throws InterruptedException {
        Intent next = nextStarted(from);
        // The intent carries only the component's class name, so names are compared.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The app from its launcher activity on a first run, up to the Login screen it opens. */
    public static Login startAtLogin() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // Advances the main looper's clock by 2 seconds so work the splash posted with a delay of
        // up to that length runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return follow(splash, Login.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a drawer entry of MainActivity and returns the screen it shows in its frame. */
    public static Fragment openDrawerEntry(MainActivity main, int position) throws InterruptedException {
        ((ListView) main.findViewById(R.id.left_drawer_list)).performItemClick(null, position, position);
        return shownFragment(main);
    }

    public static Fragment shownFragment(FragmentActivity activity) throws InterruptedException {
        return shown(activity, Fragment.class);
    }

    /** The screen in the activity's frame, once it is of that type. */
    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) throws InterruptedException {
        return await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
            // Null while the frame holds another type, so await keeps waiting.
            return type.isInstance(fragment) ? type.cast(fragment) : null;
        });
    }

    /** Taps a row of a RecyclerView once it has that many rows, as a finger would. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP 50 ms later at the row's centre is a tap, so touch listeners on the list
        // see it, not just a click listener.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the stand-in has answered everything asked of it and the answers are handled. */
    public static void settle() throws Exception {
        Backend backend = Backend.start();
        int quiet = 0;
        // Five quiet rounds in a row, about 50 ms, are needed because an answer handled on the
        // main looper may send a new request. After 1000 rounds it returns without failing.
        for (int i = 0; i < 1000 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = backend.inFlight() == 0 ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    /** Chooses a spinner entry as a user would, once the lists have settled and it shows it. */
    public static void choose(Spinner spinner, String entry) throws Exception {
        // Settles first so the adapter holds its final list, not an earlier one.
        settle();
        int position = await(() -> {
            // The adapter is null until the first list arrives.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (entry.equals(spinner.getAdapter().getItem(i).toString())) {
                    return i;
                }
            }
            return null;
        });
        // Robolectric's spinner tells its listener at once, as a user's choice would
        spinner.setSelection(position);
        // Runs what the listener posted, such as loading a dependent list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view in a screen's view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A row of a RecyclerView, laid out, once the list has it. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        return await(() -> laidOutRow(list, position));
    }

    /** Lays the list out as on a phone's screen; the row, or null while the list lacks it. */
    public static View laidOutRow(RecyclerView list, int position) {
        // Robolectric lays nothing out on its own; without this 1080x1920 pass the list creates no
        // view holders and every row is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows that fit in the 1920-pixel layout have a holder; others give null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Answers "YES" to the call dialog and returns the number the app dials. */
    public static String call(View screen, int button) throws InterruptedException {
        // With CALL_PHONE granted, YES leads straight to the call, with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(button).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The number is the scheme-specific part, e.g. "tel:12345" gives "12345".
        return nextOutside(Intent.ACTION_CALL).getData().getSchemeSpecificPart();
    }

    /** The next screen of another app that the app asked for, such as a page to view. */
    public static Intent nextOutside(String action) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other started activities are consumed and dropped on the way.
        while (started != null && !action.equals(started.getAction())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    /** Waits for the latest toast to read as expected. */
    public static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts; an earlier one with this text does not.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A phone that refuses to give its device id, and has the given Android id. */
    public static void refuseDeviceId(String androidId) {
        Application app = RuntimeEnvironment.getApplication();
        // The telephony service refuses the device id because READ_PHONE_STATE is denied.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Takes a step with the stand-in failing the given paths, and waits for the error shown, if any. */
    public static View failing(MainActivity main, Step open, String error, String... paths) throws Exception {
        // Settling first keeps earlier requests from meeting the failing paths.
        settle();
        Backend.start().failing.clear();
        // The paths stay failing after this returns, until a test or the next @Before clears the
        // list.
        Backend.start().failing.addAll(Arrays.asList(paths));
        // Clears old toasts so one with the same text cannot end the wait.
        ShadowToast.reset();
        open.run();
        if (error != null) {
            awaitToast(error);
        }
        // Settling again lets the error handling finish before the frame is read.
        settle();
        // Throws NullPointerException if the frame holds no fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
    }
}
