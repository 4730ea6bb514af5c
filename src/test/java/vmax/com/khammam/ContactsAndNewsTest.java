package vmax.com.khammam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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

/** J18-J25: forms, staff, notifications, news, media, smart idea, important contacts, contact us. */
public class ContactsAndNewsTest extends AppTest {

    private static MainActivity start() throws InterruptedException {
        return MainScreenTest.startLoggedIn("9876543210", "2");
    }

    private static RecyclerView list(View screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void applicationFormsOpenTheirPdf() throws Exception {
        View forms = openDrawerEntry(start(), 8).getView();
        View revenue = row(list(forms, R.id.sub_form_layout2), 1);
        assertEquals("Vacant land tax", text(revenue, R.id.form_name));
        assertEquals(2, list(forms, R.id.sub_form_layout1).getAdapter().getItemCount());
        revenue.findViewById(R.id.download_button).performClick();
        Intent pdf = nextOutside(Intent.ACTION_VIEW);
        assertEquals("https://municipal-portal.example/forms/vlt.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void staffDirectoryShowsADepartmentsStaffToCall() throws Exception {
        MainActivity main = start();
        tapRow(list(((StaffDirectoryFragment) openDrawerEntry(main, 9)).getView(), R.id.recycler_view), 1);
        View staff = shown(main, StaffDirectoryDetailsFragment.class).getView();
        choose(staff.findViewById(R.id.sp_dept), "Engineering");
        RecyclerView people = list(staff, R.id.recycler_view);
        await(() -> laidOutRow(people, 1) != null && "N. Suresh".equals(text(laidOutRow(people, 1), R.id.tv_name_display)));
        assertEquals("9440000303", call(row(people, 0), R.id.officersCall));
    }

    @Test
    public void notificationsAreListed() throws Exception {
        RecyclerView notices = list(openDrawerEntry(start(), 10).getView(), R.id.recycler_view);
        assertEquals("Water supply shut down on Wyra Road on Sunday", text(row(notices, 1), R.id.message_tv));
        assertEquals(2, notices.getAdapter().getItemCount());
    }

    @Test
    public void urbanBytesOpenAnEditionsContent() throws Exception {
        MainActivity main = start();
        RecyclerView editions = list(openDrawerEntry(main, 11).getView(), R.id.recycler_view);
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
        await(() -> text(item, R.id.tv_desc_media).equals("Two overhead tanks were commissioned in ward 3."));
    }

    @Test
    public void smartIdeaChecksTheFormAndStoresTheIdea() throws Exception {
        MainActivity main = start();
        SmartIdeaFragment idea = (SmartIdeaFragment) openDrawerEntry(main, 13);
        View form = idea.getView();
        form.findViewById(R.id.btn_submit_idea).performClick();
        assertEquals("Name should not be empty", ((EditText) form.findViewById(R.id.et_name_idea)).getError().toString());
        ((EditText) form.findViewById(R.id.et_name_idea)).setText("Ravi");
        ((EditText) form.findViewById(R.id.et_mobileNumber_idea)).setText("12345");
        form.findViewById(R.id.btn_submit_idea).performClick();
        assertEquals("Please enter valid mobile number", ((EditText) form.findViewById(R.id.et_mobileNumber_idea)).getError().toString());
        ((EditText) form.findViewById(R.id.et_mobileNumber_idea)).setText("9876543210");
        ((EditText) form.findViewById(R.id.et_emailId_idea)).setText("ravi@mail.example");
        ((EditText) form.findViewById(R.id.et_address)).setText("Wyra Road");
        ((EditText) form.findViewById(R.id.et_write_idea)).setText("Plant trees along the lake bund");
        form.findViewById(R.id.btn_submit_idea).performClick();
        // the reply dialog follows the progress dialog
        await(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            android.widget.TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && message.getText().toString().startsWith("Thank you Ravi, your idea is registered as SI");
        });
    }

    @Test
    public void importantContactsFromTheirHomeTile() throws Exception {
        MainActivity main = start();
        tapRow(list(shown(main, HomeFragment.class).getView(), R.id.recycler_view), 16);
        tapRow(list(shown(main, ImportantContactsFragment.class).getView(), R.id.recycler_view), 1);
        RecyclerView contacts = list(shown(main, ImportContactDetailsFramnt.class).getView(), R.id.recycler_view);
        await(() -> laidOutRow(contacts, 0) != null && "District Hospital".equals(text(laidOutRow(contacts, 0), R.id.tv_name_display)));
        assertEquals("9440000404", call(row(contacts, 1), R.id.officersCall));
    }

    @Test
    public void contactUsReachesCommissionerOfficeSocialMediaAndWebsite() throws Exception {
        MainActivity main = start();
        View contact = openDrawerEntry(main, 14).getView();
        contact.findViewById(R.id.iv_comm).performClick();
        View commissioner = shown(main, CommissionerFrament.class).getView();
        await(() -> text(commissioner, R.id.tv_name).equals("A. Srinivas"));

        View contactAgain = openDrawerEntry(main, 14).getView();
        contactAgain.findViewById(R.id.iv_office).performClick();
        View office = shown(main, OfficeContactFragment.class).getView();
        await(() -> text(office, R.id.tv_comm).equals("Municipal Corporation Office, Wyra Road, Khammam"));
        office.findViewById(R.id.btn_direction).performClick();
        assertEquals("https://maps.example/?q=17.2473,80.1514", nextOutside(Intent.ACTION_VIEW).getDataString());

        openDrawerEntry(main, 14).getView().findViewById(R.id.iv_social).performClick();
        ListView social = shown(main, SocialMediaContactFragment.class).getView().findViewById(R.id.social_list);
        await(() -> social.getAdapter() != null && social.getAdapter().getCount() == 2);
        social.performItemClick(null, 1, 1);
        assertEquals("https://microblog.example/khammam", nextOutside(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void theWebsiteOpensInTheBrowser() throws Exception {
        MainActivity main = start();
        openDrawerEntry(main, 14).getView().findViewById(R.id.iv_website).performClick();
        Intent page = await(() -> {
            Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
        });
        assertEquals("https://municipal-portal.example/khammam", page.getDataString());
    }
}
