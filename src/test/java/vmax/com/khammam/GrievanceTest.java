/*
 * Robolectric tests for the grievance flow. openForm goes from drawer entry 5 through category row
 * 2 and sub-category row 1 to the RegisterComplaintActivity form, which the tests fill, validate
 * and submit. The main test attaches a photo through a simulated picker result and reads the new
 * grievance id from the confirmation screen. It then downloads the photo from the portal's uploads
 * path to show it was sent, and finds the same id in the last row of the user's grievance list.
 * The last test checks the error shown when the sub-category request fails.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import vmax.com.khammam.activities.ComplaintStatusShowActivity;
import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.fragment.ComplaintsFragment;
import vmax.com.khammam.retrofit_service.Api_Constants;
import vmax.com.khammam.subfragments.ComplaintStatusFragment;
import vmax.com.khammam.subfragments.ComplaintsCategoryFragment;
import vmax.com.khammam.subfragments.ComplaintsSubCategoryFragment;
import vmax.com.khammam.subfragments.RegisterComplaintActivity;

/** Register a grievance through its category, then find it among the user's grievances. */
public class GrievanceTest extends AppTest {

    /**
     * Category row 2 and sub-category row 1 lead to the "Pipeline leakage" form that the main test
     * checks. follow returns the RegisterComplaintActivity started from main.
     */
    private static RegisterComplaintActivity openForm(MainActivity main) throws InterruptedException {
        ComplaintsFragment grievances = (ComplaintsFragment) openDrawerEntry(main, 5);
        grievances.getView().findViewById(R.id.registerImageView).performClick();
        ComplaintsCategoryFragment categories = shown(main, ComplaintsCategoryFragment.class);
        tapRow(categories.getView().findViewById(R.id.recycler_view), 2);
        ComplaintsSubCategoryFragment subCategories = shown(main, ComplaintsSubCategoryFragment.class);
        tapRow(subCategories.getView().findViewById(R.id.recycler_view), 1);
        return follow(main, RegisterComplaintActivity.class);
    }

    @Test
    public void registerAGrievanceAndSeeItInMyGrievances() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "2");
        RegisterComplaintActivity form = openForm(main);
        assertEquals("Pipeline leakage", ((TextView) form.findViewById(R.id.tv_sub_cat_desc)).getText().toString());
        type(form, R.id.et_person_name, "Ravi Kumar");
        type(form, R.id.et_hno, "4-2-11");
        type(form, R.id.et_address, "Near the clock tower");
        type(form, R.id.et_mobile, "9876543210");
        type(form, R.id.et_comp_desc, "Water leaking from the main line");
        // Only the ward is chosen before this submit, and it must stop with the ward-and-street
        // toast. This shows that the street is checked on its own.
        choose(form.findViewById(R.id.sp_ward), "Ward 2 - Wyra Road");
        click(form, R.id.btn_submit);
        awaitToast("Please select ward and street");
        choose(form.findViewById(R.id.sp_street), "NST Road");
        Uri photo = Uri.parse("content://media/external/images/1");
        // The photo URI is made to yield exactly these three bytes, so the file the portal serves
        // can be compared with them byte for byte.
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{7, 8, 9}));
        click(form, R.id.btn_photo);
        // The photo button starts an activity for result. Answering that same intent with
        // RESULT_OK and the photo URI stands in for the user picking the picture.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        click(form, R.id.btn_submit);

        ComplaintStatusShowActivity done = follow(form, ComplaintStatusShowActivity.class);
        String reply = ((TextView) done.findViewById(R.id.tv_status_desc)).getText().toString();
        assertTrue(reply, reply.startsWith("Your grievance is registered with id G"));
        // The id is the reply's last space-separated word; for example, "... registered with id
        // G12" gives "G12".
        String id = reply.substring(reply.lastIndexOf(' ') + 1);
        // the photo went with the grievance: the portal serves it under the grievance's id
        try (InputStream served = new URL(Api_Constants.Base_URL + "uploads/" + id + ".jpg").openStream()) {
            assertArrayEquals(new byte[]{7, 8, 9}, served.readAllBytes());
        }

        ComplaintsFragment grievances = (ComplaintsFragment) openDrawerEntry(main, 5);
        grievances.getView().findViewById(R.id.chkStatusImageView).performClick();
        ComplaintStatusFragment mine = shown(main, ComplaintStatusFragment.class);
        RecyclerView list = mine.getView().findViewById(R.id.recycler_view);
        // The list must hold at least three rows. The new grievance is expected last.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        View row = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(id, ((TextView) row.findViewById(R.id.idGrievance)).getText().toString());
        assertEquals("Registered", ((TextView) row.findViewById(R.id.statusGrievance)).getText().toString());
        // The address shown joins the house number, address and street with ", " in that order.
        assertEquals("4-2-11, Near the clock tower, NST Road", ((TextView) row.findViewById(R.id.addressGrievance)).getText().toString());
    }

    @Test
    public void theFormAsksForTheMissingFields() throws Exception {
        RegisterComplaintActivity form = openForm(MainScreenTest.startLoggedIn("9876543210", "2"));
        // An untouched form fails first on the name.
        click(form, R.id.btn_submit);
        awaitToast("Please enter your name");
        type(form, R.id.et_person_name, "Ravi Kumar");
        // A five-digit mobile number fails after the name passes, so the checks run in field
        // order.
        type(form, R.id.et_mobile, "98765");
        click(form, R.id.btn_submit);
        awaitToast("Please enter a valid mobile number");
    }

    @Test
    public void subCategoriesTellOfAServerError() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "2");
        ((ComplaintsFragment) openDrawerEntry(main, 5)).getView().findViewById(R.id.registerImageView).performClick();
        RecyclerView categories = shown(main, ComplaintsCategoryFragment.class).getView().findViewById(R.id.recycler_view);
        // row waits for the third category row before the failing tap on it. The failure comes
        // from sub_category.php.
        row(categories, 2);
        failing(main, () -> tapRow(categories, 2), "error user", "/portal/sub_category.php");
    }
}
