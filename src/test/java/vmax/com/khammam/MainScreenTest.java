/*
 * Drives the app's main screen end to end under Robolectric through the AppTest helpers, with each
 * test entering through the splash screen after startLoggedIn has written the login preferences.
 * Two tests switch the municipality through SelectDistrictActivity, one against a working backend
 * and one with backend paths set to fail. The other two check that answering the permission
 * request stores the device id, and that rating dialogs for redressed grievances post their
 * ratings, which then show in the status list. Results are read back from SharePreferenceUtils and
 * from the Backend tables rather than only from the screens.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import backend.Backend;

import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.activities.SelectDistrictActivity;
import vmax.com.khammam.activities.SplashActivity;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.fragment.ComplaintsFragment;
import vmax.com.khammam.subfragments.ComplaintStatusFragment;

/** Changing the municipality, and rating a redressed grievance at the start. */
public class MainScreenTest extends AppTest {

    /** The app's start for a user who logged in before, in a municipality of that tanker type. */
    static MainActivity startLoggedIn(String userId, String tankerType) throws InterruptedException {
        // The preferences are written before SplashActivity is launched, because the splash reads
        // them to pick its next screen. StartTest shows that an OTP_STATUS of "2" sends the splash
        // to MainActivity rather than to Login.
        SharePreferenceUtils preferences = SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        preferences.setFirstInstall(true);
        preferences.setPrefernc("ulbId", "058");
        preferences.setPrefernc("municipalityName", "Khammam");
        // Callers choose the tanker type: "1" in the municipality tests and "2" everywhere else.
        preferences.setPrefernc("tanker_type", tankerType);
        preferences.setPreferLogin("OTP_STATUS", "2");
        preferences.setPreferLogin("UN_KNOWN", "2");
        preferences.setPreferLogin("USER_ID", userId);
        preferences.setPreferLogin("USER_NAME", "Ravi Kumar");
        SplashActivity splash = launch(SplashActivity.class, null);
        // Advances the main looper's clock by two seconds, so that work the splash posted with a
        // delay inside that window runs before follow looks for the started screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return follow(splash, MainActivity.class);
    }

    /**
     * Drawer row 0 opens SelectDistrictActivity. Submitting the placeholder municipality is
     * refused with a toast, while a real choice reopens MainActivity with the new ulbId and
     * municipality name stored.
     */
    @Test
    public void changeMunicipalityStoresTheChoice() throws Exception {
        MainActivity main = startLoggedIn("9876543210", "1");
        ((ListView) main.findViewById(R.id.left_drawer_list)).performItemClick(null, 0, 0);
        SelectDistrictActivity select = follow(main, SelectDistrictActivity.class);
        Spinner districts = select.findViewById(R.id.sp_dist);
        Spinner municipalities = select.findViewById(R.id.sp_municipality);
        // the district list selects its first entry by itself, and loads its (empty) municipalities
        await(() -> municipalities.getAdapter() != null && municipalities.getAdapter().getCount() == 1);
        // After this district is picked, the municipality spinner offers both the placeholder
        // entry and Kothagudem. Choosing the placeholder first exercises the submit guard.
        choose(districts, "Bhadradri Kothagudem");
        choose(municipalities, "Select Municipality");
        click(select, R.id.img_btn_submit);
        // The screen stays open after this toast, so the same two spinners are reused for the
        // valid choice.
        awaitToast("Select Municipality");

        choose(municipalities, "Kothagudem");
        click(select, R.id.img_btn_submit);
        MainActivity reopened = follow(select, MainActivity.class);
        SharePreferenceUtils preferences = SharePreferenceUtils.getInstance(reopened);
        // The choice is checked in the preferences, because that is where it persists across the
        // reopened MainActivity.
        assertEquals("060", preferences.getPref("ulbId"));
        assertEquals("Kothagudem", preferences.getPref("municipalityName"));
        // The reopened screen's drawer adapter must hold 16 + 1 rows, a total of 17.
        assertEquals(16 + 1, ((ListView) reopened.findViewById(R.id.left_drawer_list)).getAdapter().getCount());
    }

    /**
     * With ulblist.php failing, no municipality loads and an error toast appears, yet the screen
     * stays open. A second launch with disticlist.php also failing is left with no district
     * adapter at all.
     */
    @Test
    public void theDistrictScreenSurvivesServerErrors() throws Exception {
        // this screen asks for the phone state and location alone; a refused device id gives the Android id
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        refuseDeviceId("e5f6a7b8");
        // Adding a path to failing makes the backend answer that endpoint with an error for the
        // rest of this setup.
        Backend.start().failing.add("/portal/ulblist.php");
        MainActivity main = startLoggedIn("9876543210", "1");
        ((ListView) main.findViewById(R.id.left_drawer_list)).performItemClick(null, 0, 0);
        SelectDistrictActivity select = follow(main, SelectDistrictActivity.class);
        awaitToast("error user");
        assertEquals("e5f6a7b8", SharePreferenceUtils.getInstance(select).getPref("IMEI"));
        // no municipality was loaded, so none is chosen
        click(select, R.id.img_btn_submit);
        awaitToast("Select Municipality");
        // isFinishing staying false shows that the guard kept the user on this screen instead of
        // returning to MainActivity.
        assertFalse(select.isFinishing());

        Backend.start().failing.add("/portal/disticlist.php");
        // A new SelectDistrictActivity is launched directly, not through the drawer, so its
        // start-up district request meets the failing endpoint.
        SelectDistrictActivity again = launch(SelectDistrictActivity.class, null);
        settle();
        // A null adapter shows that the district spinner was never filled once its request failed.
        assertEquals(null, ((Spinner) again.findViewById(R.id.sp_dist)).getAdapter());
    }

    /**
     * The Android id is set before start, and the screen's permission request is then answered as
     * granted. The screen stores that id as IMEI and shows a rating dialog for grievance G1001.
     */
    @Test
    public void grantingThePermissionsReadsTheDeviceAndAsksForFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ANDROID_ID is written into the secure settings before the app starts, so the value is in
        // place when the screen reads it after the permission answer.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "c9d0e1f2");
        MainActivity main = startLoggedIn("9876543210", "2");
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
        // Granting through the shadow application means permission checks made inside the callback
        // also see the permissions as held.
        shadowOf(app).grantPermissions(asked);
        // the user answers the request that the screen made at its start
        main.onRequestPermissionsResult(200, asked, new int[asked.length]);
        assertEquals("c9d0e1f2", SharePreferenceUtils.getInstance(main).getPref("IMEI"));
        // The dialog is polled for with await rather than checked at once, until the latest dialog
        // carries a complaintNumber view reading G1001.
        await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.findViewById(R.id.complaintNumber) != null
                    && "G1001".equals(((TextView) latest.findViewById(R.id.complaintNumber)).getText().toString());
        });
    }

    /**
     * A user logged in with an e-mail id gets two rating dialogs. The first is rated two stars
     * with a reason and a text, the second five stars, and both are submitted and checked against
     * the backend table and the status list.
     */
    @Test
    public void aRedressedGrievanceIsRatedWithAReason() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        // a phone that refuses its device id is known by its Android id
        refuseDeviceId("a1b2c3d4");
        MainActivity main = startLoggedIn("lakshmi@mail.example", "2");
        assertEquals("a1b2c3d4", SharePreferenceUtils.getInstance(main).getPref("IMEI"));

        // one dialog for each redressed grievance not rated yet; each sends its own rating
        List<Dialog> dialogs = await(() -> {
            List<Dialog> rating = new ArrayList<>();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // A dialog counts only if it is still showing and has a complaintNumber view,
                // which leaves out dismissed dialogs and any other kind.
                if (shown.isShowing() && shown.findViewById(R.id.complaintNumber) != null) {
                    rating.add(shown);
                }
            }
            // Returning null keeps await polling until both dialogs are up; the list of two then
            // becomes await's result.
            return rating.size() == 2 ? rating : null;
        });
        // The dialogs are taken in the order they were shown; the first must be the one for G1003.
        Dialog dialog = dialogs.get(0);
        Dialog other = dialogs.get(1);
        assertEquals("G1003", ((TextView) dialog.findViewById(R.id.complaintNumber)).getText().toString());

        // three stars have no reasons to offer; two stars have
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        // settle runs whatever the three-star change started before the rating drops, so the
        // spinner count awaited below belongs to the two-star rating.
        settle();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        Spinner reasons = dialog.findViewById(R.id.sp_rating);
        // Two reasons are expected for two stars, and the await waits until the spinner's adapter
        // holds both.
        await(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2);
        choose(reasons, "It took too long");
        ((TextView) dialog.findViewById(R.id.rateDesc)).setText("Fixed after ten days");
        ((RatingBar) other.findViewById(R.id.ratingBar)).setRating(5);
        ((TextView) other.findViewById(R.id.rateDesc)).setText("Quick work");
        dialog.findViewById(R.id.submit_btn).performClick();
        awaitToast("Thank you for your feedback");
        // The first dialog must close once its feedback is accepted, while the second is still
        // open and unsent.
        assertTrue(!dialog.isShowing());
        other.findViewById(R.id.submit_btn).performClick();
        settle();
        // get(3) reads the fourth stored grievance. The assertion expects it to be G1004 carrying
        // the 5.0 rating sent by the second dialog.
        JsonObject drain = Backend.start().table("grievances").get(3).getAsJsonObject();
        // The id and the rating are joined into one string, so a single assertion checks that both
        // belong to the same row.
        assertEquals("G1004 5.0", drain.get("grievance_id").getAsString() + " " + drain.get("rating_no").getAsString());

        // the grievance status list shows the rating given
        ((ComplaintsFragment) openDrawerEntry(main, 5)).getView().findViewById(R.id.chkStatusImageView).performClick();
        RecyclerView list = shown(main, ComplaintStatusFragment.class).getView().findViewById(R.id.recycler_view);
        // Row 0 is expected to be the grievance rated two stars in the first dialog, with its star
        // count and its text both shown.
        View row = row(list, 0);
        assertEquals(2f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("Fixed after ten days", ((TextView) row.findViewById(R.id.rateDesc)).getText().toString());
    }
}
