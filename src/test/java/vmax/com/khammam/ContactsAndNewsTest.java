/*
 * Robolectric tests that log in with one mobile number and tanker type "2", open drawer entries or
 * home tiles by position, and check what each screen shows against the data Backend serves. The
 * screens covered are application forms, the staff directory, notifications, Urban Bytes editions,
 * media coverage, the smart idea form, important contacts and contact us. Tests drive views by id,
 * use await for values that load asynchronously, and check intents sent to other apps, toasts and
 * dialogs. Permission and activity-resolution switches on the shadow application are set only at
 * the step they affect, so earlier assertions in the same test run before them.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.fragment.HomeFragment;
import vmax.com.khammam.fragment.ImportantContactsFragment;
import vmax.com.khammam.fragment.SmartIdeaFragment;
import vmax.com.khammam.fragment.SocialMediaContactFragment;
import vmax.com.khammam.fragment.StaffDirectoryFragment;
import vmax.com.khammam.subfragments.CommissionerFrament;
import vmax.com.khammam.subfragments.ENewsContentFragment;
import vmax.com.khammam.subfragments.ImportContactDetailsFramnt;
import vmax.com.khammam.subfragments.MediaShowFragment;
import vmax.com.khammam.subfragments.OfficeContactFragment;
import vmax.com.khammam.subfragments.StaffDirectoryDetailsFragment;

/** Forms, staff, notifications, news, media, smart idea, important contacts, contact us. */
public class ContactsAndNewsTest extends AppTest {

    /**
     * Every test here starts from this login. Tanker type "2" gives the 17-entry drawer that
     * DrawerAndHomeTest expects, so the drawer positions used in this class refer to that menu.
     */
    private static MainActivity start() throws InterruptedException {
        return MainScreenTest.startLoggedIn("9876543210", "2");
    }

    /**
     * findViewById's generic return type lets the caller's RecyclerView type be inferred without a
     * cast. An id that is not in the screen gives null, which fails later at the caller.
     */
    private static RecyclerView list(View screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void applicationFormsOpenTheirPdf() throws Exception {
        // Under this menu, drawer position 8 opens the forms screen, which has four lists,
        // sub_form_layout1 to sub_form_layout4. All four are used below.
        View forms = openDrawerEntry(start(), 8).getView();
        View revenue = row(list(forms, R.id.sub_form_layout2), 1);
        assertEquals("Vacant land tax", text(revenue, R.id.form_name));
        assertEquals(2, list(forms, R.id.sub_form_layout1).getAdapter().getItemCount());
        // The download button is expected to pass the PDF's URL, with type application/pdf, to
        // another app through an ACTION_VIEW intent.
        revenue.findViewById(R.id.download_button).performClick();
        Intent pdf = nextOutside(Intent.ACTION_VIEW);
        assertEquals("https://municipal-portal.example/forms/vlt.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());

        // with no app for PDF files, each list's download says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes unresolvable intents fail. ShadowToast.reset before each
        // click shows that each list's own first row produced the toast.
        for (int id : new int[]{R.id.sub_form_layout1, R.id.sub_form_layout2, R.id.sub_form_layout3, R.id.sub_form_layout4}) {
            ShadowToast.reset();
            row(list(forms, id), 0).findViewById(R.id.download_button).performClick();
            assertEquals("No application found to open this file", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void staffDirectoryShowsADepartmentsStaffToCall() throws Exception {
        MainActivity main = start();
        // Drawer position 9 is the staff directory, and its second row opens the details screen
        // that has the department spinner.
        tapRow(list(((StaffDirectoryFragment) openDrawerEntry(main, 9)).getView(), R.id.recycler_view), 1);
        View staff = shown(main, StaffDirectoryDetailsFragment.class).getView();
        choose(staff.findViewById(R.id.sp_dept), "Engineering");
        RecyclerView people = list(staff, R.id.recycler_view);
        // The staff list fills asynchronously after a department is chosen. laidOutRow can be null
        // until the row is laid out, so the null check comes before the name check.
        await(() -> laidOutRow(people, 1) != null && "N. Suresh".equals(text(laidOutRow(people, 1), R.id.tv_name_display)));
        // The first staff row's call button is expected to dial this number.
        assertEquals("9440000303", call(row(people, 0), R.id.officersCall));

        // without the call permission no call is placed (the permission is asked for instead)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE denied, the call click and the positive button of the dialog that
        // follows are performed. The loop then drains every intent started so far and checks that
        // none is ACTION_CALL.
        row(people, 0).findViewById(R.id.officersCall).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }

        // a department without staff shows nobody
        choose(staff.findViewById(R.id.sp_dept), "Town Planning");
        // For an empty department, the list's adapter is removed rather than left as an empty
        // adapter.
        await(() -> people.getAdapter() == null);

        // coming back to the directory lists each department once
        main.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, new SmartIdeaFragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().popBackStack();
        // The await returns the first view in the frame that is a fresh view (not the old staff
        // view) and has the department spinner.
        View back = await(() -> {
            View view = main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
            return view != null && view != staff && view.findViewById(R.id.sp_dept) != null ? view : null;
        });
        settle();
        Spinner departments = back.findViewById(R.id.sp_dept);
        // Three departments must still be listed after the return. A spinner that gained entries
        // on every return would fail this count.
        assertEquals(3, departments.getAdapter().getCount());
    }

    @Test
    public void notificationsAreListed() throws Exception {
        // Drawer position 10 lists notifications, two of them from the backend.
        RecyclerView notices = list(openDrawerEntry(start(), 10).getView(), R.id.recycler_view);
        assertEquals("Water supply shut down on Wyra Road on Sunday", text(row(notices, 1), R.id.message_tv));
        assertEquals(2, notices.getAdapter().getItemCount());
    }

    @Test
    public void urbanBytesOpenAnEditionsContent() throws Exception {
        MainActivity main = start();
        RecyclerView editions = list(openDrawerEntry(main, 11).getView(), R.id.recycler_view);
        // Position 11 lists Urban Bytes editions. Tapping the first edition's image opens its
        // items, and row 1 is checked there.
        assertEquals("Urban Bytes December 2026", text(row(editions, 0), R.id.text_edition_display));
        row(editions, 0).findViewById(R.id.imag_view_news).performClick();
        RecyclerView items = list(shown(main, ENewsContentFragment.class).getView(), R.id.recycler_view);
        assertEquals("Swachh survey results", text(row(items, 1), R.id.text_diaplsy));
    }

    @Test
    public void mediaCoverageOpensAnItem() throws Exception {
        MainActivity main = start();
        RecyclerView media = list(openDrawerEntry(main, 12).getView(), R.id.recycler_view);
        assertEquals("New water tanks commissioned", text(row(media, 1), R.id.service_text));
        row(media, 1).findViewById(R.id.imag_view_media).performClick();
        View item = shown(main, MediaShowFragment.class).getView();
        // The description loads after the media item screen opens, so it is awaited rather than
        // asserted at once.
        await(() -> text(item, R.id.tv_desc_media).equals("Two overhead tanks were commissioned in ward 3."));
    }

    /** The smart idea form's fields after the name, filled as a valid idea. */
    private static void fillIdea(View form) {
        ((EditText) form.findViewById(R.id.et_mobileNumber_idea)).setText("9876543210");
        ((EditText) form.findViewById(R.id.et_emailId_idea)).setText("ravi@mail.example");
        ((EditText) form.findViewById(R.id.et_address)).setText("Wyra Road");
        ((EditText) form.findViewById(R.id.et_write_idea)).setText("Plant trees along the lake bund");
    }

    @Test
    public void smartIdeaChecksTheFormAndStoresTheIdea() throws Exception {
        // a phone that refuses its device id sends its Android id with the idea
        refuseDeviceId("a1b2c3d4");
        MainActivity main = start();
        SmartIdeaFragment idea = (SmartIdeaFragment) openDrawerEntry(main, 13);
        View form = idea.getView();
        // An empty form stops at the name check, and the error is set on the name field.
        form.findViewById(R.id.btn_submit_idea).performClick();
        assertEquals("Name should not be empty", ((EditText) form.findViewById(R.id.et_name_idea)).getError().toString());
        ((EditText) form.findViewById(R.id.et_name_idea)).setText("Ravi");
        ((EditText) form.findViewById(R.id.et_mobileNumber_idea)).setText("12345");
        // With a name present, a five-digit mobile number fails the next check, so the checks run
        // in field order.
        form.findViewById(R.id.btn_submit_idea).performClick();
        assertEquals("Please enter valid mobile number", ((EditText) form.findViewById(R.id.et_mobileNumber_idea)).getError().toString());
        // fillIdea overwrites the five-digit number with a ten-digit one, so this submit passes
        // the form checks.
        fillIdea(form);
        form.findViewById(R.id.btn_submit_idea).performClick();
        // the reply dialog follows the progress dialog
        await(() -> {
            // Until the reply arrives, the latest dialog is the progress dialog, and its message
            // does not match the expected text.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            android.widget.TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && message.getText().toString().startsWith("Thank you Ravi, your idea is registered as SI");
        });
        // The last row of the backend's smart_ideas table is the idea just stored. Its imei column
        // must hold the id passed to refuseDeviceId.
        JsonArray ideas = Backend.start().table("smart_ideas");
        assertEquals("a1b2c3d4", ideas.get(ideas.size() - 1).getAsJsonObject().get("imei").getAsString());
    }

    @Test
    public void importantContactsFromTheirHomeTile() throws Exception {
        MainActivity main = start();
        // Home tile 16 opens important contacts, the same index DrawerAndHomeTest's tile array
        // uses. Row 1 there opens the contact details.
        tapRow(list(shown(main, HomeFragment.class).getView(), R.id.recycler_view), 16);
        tapRow(list(shown(main, ImportantContactsFragment.class).getView(), R.id.recycler_view), 1);
        RecyclerView contacts = list(shown(main, ImportContactDetailsFramnt.class).getView(), R.id.recycler_view);
        await(() -> laidOutRow(contacts, 0) != null && "District Hospital".equals(text(laidOutRow(contacts, 0), R.id.tv_name_display)));
        // The second contact's call button is expected to dial this number.
        assertEquals("9440000404", call(row(contacts, 1), R.id.officersCall));

        // a department without contacts shows nobody
        choose(shown(main, ImportContactDetailsFramnt.class).getView().findViewById(R.id.sp_dept), "Fire Services");
        // As in the staff directory, a department without contacts leaves the list with no
        // adapter.
        await(() -> contacts.getAdapter() == null);
    }

    @Test
    public void contactUsReachesCommissionerOfficeSocialMediaAndWebsite() throws Exception {
        MainActivity main = start();
        // Drawer position 14 is contact us. Each of its icons replaces it in the frame, so it is
        // opened again from the drawer before each option.
        View contact = openDrawerEntry(main, 14).getView();
        contact.findViewById(R.id.iv_comm).performClick();
        View commissioner = shown(main, CommissionerFrament.class).getView();
        await(() -> text(commissioner, R.id.tv_name).equals("A. Srinivas"));

        View contactAgain = openDrawerEntry(main, 14).getView();
        contactAgain.findViewById(R.id.iv_office).performClick();
        View office = shown(main, OfficeContactFragment.class).getView();
        await(() -> text(office, R.id.tv_comm).equals("Municipal Corporation Office, Wyra Road, Khammam"));
        // The direction button is expected to open a maps URL built from the office's latitude and
        // longitude.
        office.findViewById(R.id.btn_direction).performClick();
        assertEquals("https://maps.example/?q=17.2473,80.1514", nextOutside(Intent.ACTION_VIEW).getDataString());

        openDrawerEntry(main, 14).getView().findViewById(R.id.iv_social).performClick();
        ListView social = shown(main, SocialMediaContactFragment.class).getView().findViewById(R.id.social_list);
        // The social list loads asynchronously, so the test waits for an adapter holding two
        // entries. Position 1 below is the second entry.
        await(() -> social.getAdapter() != null && social.getAdapter().getCount() == 2);
        social.performItemClick(null, 1, 1);
        assertEquals("https://microblog.example/khammam", nextOutside(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void theWebsiteOpensInTheBrowser() throws Exception {
        MainActivity main = start();
        openDrawerEntry(main, 14).getView().findViewById(R.id.iv_website).performClick();
        Intent page = await(() -> {
            // Polls the intents that main has started, skipping any that are not ACTION_VIEW.
            // await returns the first browser intent found.
            Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
        });
        assertEquals("https://municipal-portal.example/khammam", page.getDataString());

        // with no browser the user is told so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openDrawerEntry(main, 14).getView().findViewById(R.id.iv_website).performClick();
        // The toast comes asynchronously, so awaitToast is used instead of reading the latest
        // toast at once.
        awaitToast("Website not available");
    }

    @Test
    public void screensTellOfServerErrors() throws Exception {
        MainActivity main = start();
        // Each failing call gets the step to run, the message expected on failure, and the portal
        // path the step reaches. For forms and notifications that message is "error user".
        failing(main, () -> openDrawerEntry(main, 8), "error user", "/portal/forms.php");
        failing(main, () -> openDrawerEntry(main, 10), "error user", "/portal/notifications.php");
        View form = openDrawerEntry(main, 13).getView();
        ((EditText) form.findViewById(R.id.et_name_idea)).setText("Ravi");
        fillIdea(form);
        failing(main, () -> form.findViewById(R.id.btn_submit_idea).performClick(), "error user", "/portal/insert_smart_idea.php");

        // Position 0 returns to the home screen so that tile 16 can be tapped again.
        openDrawerEntry(main, 0);
        tapRow(list(shown(main, HomeFragment.class).getView(), R.id.recycler_view), 16);
        RecyclerView departments = list(shown(main, ImportantContactsFragment.class).getView(), R.id.recycler_view);
        // row is called for its wait on the second department row, so the failing step taps a row
        // that exists.
        row(departments, 1);
        // For get_imp_dept.php no message is given (null). The returned details view's department
        // spinner must then be left without an adapter.
        View contacts = failing(main, () -> tapRow(departments, 1), null, "/portal/get_imp_dept.php");
        assertEquals(null, ((Spinner) contacts.findViewById(R.id.sp_dept)).getAdapter());
    }
}
