/*
 * Robolectric tests for the information screens reached from drawer entries 1, 2, 6 and 7 after
 * logging in with tanker type "2". They cover the about page, council wards and public
 * representatives with their call buttons, citizen service departments and details, application
 * status lookup, and finding service persons by ward and street or by service type. Spinners are
 * chosen in the order the screens reload them, with waits in between. The last two tests run the
 * same flows while portal paths fail, and check the message and what the screens show afterwards.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.fragment.AboutFragment;
import vmax.com.khammam.fragment.CitizenServiceFragment;
import vmax.com.khammam.fragment.KnowServicePersonFragment;
import vmax.com.khammam.fragment.RepresentativeFragment;
import vmax.com.khammam.subfragments.CitizenApplicationStatusDetailsFg;
import vmax.com.khammam.subfragments.CitizenApplicationStatusFragment;
import vmax.com.khammam.subfragments.CitizenDepartmentDetailsFragment;
import vmax.com.khammam.subfragments.CitizenServiceDetailsFragment;
import vmax.com.khammam.subfragments.CouncilWardDetailsFragment;
import vmax.com.khammam.subfragments.KnowServiceWardFragment;
import vmax.com.khammam.subfragments.MunicipalityCouncilWardListFragment;
import vmax.com.khammam.subfragments.PublicRepresentativesFragment;
import vmax.com.khammam.subfragments.RepresentativeDetailsFragment;
import vmax.com.khammam.subfragments.ServicePersonFragment;

/** About, council, representatives, citizen services, application status, service persons. */
public class InformationTest extends AppTest {

    private static MainActivity start() throws InterruptedException {
        return MainScreenTest.startLoggedIn("9876543210", "2");
    }

    @Test
    public void aboutLoadsItsPageAndFallsBackToTheErrorPage() throws Exception {
        // Drawer position 1 is the about page, whose URL carries the municipality's ulbid.
        WebView page = openDrawerEntry(start(), 1).getView().findViewById(R.id.webview);
        assertEquals("https://municipal-portal.example/about_municipality.php?ulbid=058", shadowOf(page).getLastLoadedUrl());
        // After the WebViewClient reports an error, the page must switch to the bundled
        // error.html. That asset is read back to confirm its text.
        shadowOf(page).getWebViewClient().onReceivedError(page, TaxAndOnlineServicesTest.request(true), null);
        assertEquals("file:///android_asset/error.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(new String(page.getContext().getAssets().open("error.html").readAllBytes()).contains("Page not available"));
    }

    /** The municipality's wards, from the drawer, once the list shows its second ward. */
    private static RecyclerView councilWards(MainActivity main) throws InterruptedException {
        ((RepresentativeFragment) openDrawerEntry(main, 2)).getView().findViewById(R.id.iv_municipal).performClick();
        RecyclerView wards = shown(main, MunicipalityCouncilWardListFragment.class).getView().findViewById(R.id.recycler_view_department);
        row(wards, 1);
        return wards;
    }

    @Test
    public void councilWardsShowTheWardsCouncillorToCall() throws Exception {
        MainActivity main = start();
        // The second ward row opens the ward's details, and the councillor's name loads
        // asynchronously.
        tapRow(councilWards(main), 1);
        View details = shown(main, CouncilWardDetailsFragment.class).getView();
        await(() -> text(details, R.id.councilName).equals("S. Anitha"));
        assertEquals("9440000002", text(details, R.id.councilMobile));
        Spinner wards = details.findViewById(R.id.councilSpinner);
        // Choosing another ward on the details spinner reloads the councillor, so the new name is
        // awaited before the call number is checked.
        choose(wards, "Ward 3 - Burhanpuram");
        await(() -> text(details, R.id.councilName).equals("M. Prasad"));
        assertEquals("9440000003", call(details, R.id.callButton));
    }

    @Test
    public void publicRepresentativesListAndDetails() throws Exception {
        MainActivity main = start();
        ((RepresentativeFragment) openDrawerEntry(main, 2)).getView().findViewById(R.id.iv_public).performClick();
        RecyclerView list = shown(main, PublicRepresentativesFragment.class).getView().findViewById(R.id.recycler_view_department);
        tapRow(list, 1);
        // Two representatives are listed, and row 1 opens the second one's details.
        assertEquals(2, list.getAdapter().getItemCount());
        View details = shown(main, RepresentativeDetailsFragment.class).getView();
        await(() -> text(details, R.id.councilName).equals("R. Sujatha"));
        assertEquals("Deputy Mayor", text(details, R.id.councilDesignation));
        assertEquals("9440000102", call(details, R.id.callButton));
    }

    @Test
    public void citizenServicesShowAServicesDetails() throws Exception {
        MainActivity main = start();
        ((CitizenServiceFragment) openDrawerEntry(main, 6)).getView().findViewById(R.id.iv_citizen_detailes).performClick();
        ExpandableListView departments = shown(main, CitizenDepartmentDetailsFragment.class).getView().findViewById(R.id.expandable_listview);
        // The department groups appear once their adapter is set with two groups.
        await(() -> departments.getExpandableListAdapter() != null && departments.getExpandableListAdapter().getGroupCount() == 2);
        departments.expandGroup(1);
        assertEquals("Building permission", departments.getExpandableListAdapter().getChild(1, 0));
        // After only group 1 is expanded, flat position 0 is group 0, 1 is group 1, and 2 is group
        // 1's first child, "Building permission".
        departments.performItemClick(null, 2, 0);
        View details = shown(main, CitizenServiceDetailsFragment.class).getView();
        // The name and fee texts begin with a space. The required documents are numbered, one per
        // line, each line ending in a newline.
        await(() -> text(details, R.id.tv_name_display).equals(" Building permission"));
        assertEquals(" Rs. 1000", text(details, R.id.tv_fee_display));
        assertEquals("1. Site plan\n2. Link document\n3. Tax receipt\n", text(details, R.id.text_req_docs));
        // a service that asks for no documents lists none
        choose(details.findViewById(R.id.sp_dept), "Layout regularisation");
        await(() -> text(details, R.id.tv_name_display).equals(" Layout regularisation"));
        // A service with no required documents gives an empty string.
        assertEquals("", text(details, R.id.text_req_docs));
    }

    @Test
    public void applicationStatusChecksTheFormAndFindsTheApplication() throws Exception {
        MainActivity main = start();
        ((CitizenServiceFragment) openDrawerEntry(main, 6)).getView().findViewById(R.id.iv_citizen_app_status).performClick();
        View form = shown(main, CitizenApplicationStatusFragment.class).getView();
        form.findViewById(R.id.img_btn_submit).performClick();
        // With no mobile number, the error is set on et_mNo, and the expected text ends with a
        // space.
        assertEquals("Please Enter mobile ", ((android.widget.EditText) form.findViewById(R.id.et_mNo)).getError().toString());
        ((android.widget.EditText) form.findViewById(R.id.et_mNo)).setText("9876543210");
        ((android.widget.EditText) form.findViewById(R.id.et_sno)).setText("CS2026999");
        form.findViewById(R.id.img_btn_submit).performClick();
        // An unknown reference number gives a toast and leaves the form in place. A known one
        // opens the details screen.
        awaitToast("No application found with this reference number");
        ((android.widget.EditText) form.findViewById(R.id.et_sno)).setText("CS2026001");
        form.findViewById(R.id.img_btn_submit).performClick();
        View details = shown(main, CitizenApplicationStatusDetailsFg.class).getView();
        assertEquals("Ravi Kumar", text(details, R.id.tv_name_display));
        assertEquals("Under verification", text(details, R.id.tv_cstatus_display));
    }

    @Test
    public void servicePersonsByWardAndStreet() throws Exception {
        MainActivity main = start();
        ((KnowServicePersonFragment) openDrawerEntry(main, 7)).getView().findViewById(R.id.img_ward).performClick();
        View screen = shown(main, KnowServiceWardFragment.class).getView();
        // The ward is chosen before the street because the street list depends on the ward.
        choose(screen.findViewById(R.id.sp_ward), "Ward 2 - Wyra Road");
        choose(screen.findViewById(R.id.sp_street), "Wyra Road");
        RecyclerView staff = screen.findViewById(R.id.recycler_view);
        await(() -> laidOutRow(staff, 1) != null && "T. Kiran".equals(text(laidOutRow(staff, 1), R.id.tv_name)));
        assertEquals(2, staff.getAdapter().getItemCount());

        // a street that nobody serves hides the earlier street's staff
        choose(screen.findViewById(R.id.sp_ward), "Ward 1 - Gandhi Chowk");
        choose(screen.findViewById(R.id.sp_street), "Station Road");
        // The staff list is hidden (GONE), and a toast says there is no data.
        await(() -> staff.getVisibility() == View.GONE);
        assertEquals("No Data Available ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicePersonsByServiceType() throws Exception {
        MainActivity main = start();
        ((KnowServicePersonFragment) openDrawerEntry(main, 7)).getView().findViewById(R.id.img_service).performClick();
        View screen = shown(main, ServicePersonFragment.class).getView();
        Spinner wards = screen.findViewById(R.id.sp_ward);
        Spinner streets = screen.findViewById(R.id.sp_street);
        // each choice reloads the lists after it: let them settle before the next one
        await(() -> wards.getAdapter() != null && streets.getAdapter() != null && streets.getAdapter().getCount() == 1);
        choose(screen.findViewById(R.id.sp_comp), "Street Lights");
        await(() -> wards.getAdapter() != null && streets.getAdapter() != null && streets.getAdapter().getCount() == 1);
        choose(screen.findViewById(R.id.sp_ward), "Ward 2 - Wyra Road");
        choose(streets, "Wyra Road");
        RecyclerView staff = screen.findViewById(R.id.recycler_view);
        await(() -> laidOutRow(staff, 0) != null && "T. Kiran".equals(text(laidOutRow(staff, 0), R.id.tv_name)));
        // For Street Lights on Wyra Road, only one person is listed.
        assertEquals(1, staff.getAdapter().getItemCount());

        // nobody gives this service on NST Road
        choose(streets, "NST Road");
        await(() -> staff.getVisibility() == View.GONE);
        assertEquals("No Data Available ", ShadowToast.getTextOfLatestToast());
    }

    private static void tap(View view, int id) {
        view.findViewById(id).performClick();
    }

    @Test
    public void councilAndRepresentativesTellOfServerErrors() throws Exception {
        MainActivity main = start();
        RecyclerView wards = councilWards(main);
        // When get_council_details.php fails, the message is "No Data Available". The returned
        // details view is then used to show that the call button gives the same toast.
        View details = failing(main, () -> tapRow(wards, 1), "No Data Available", "/portal/get_council_details.php");
        // Clearing the toasts means the toast read next can only come from the call tap.
        ShadowToast.reset();
        tap(details, R.id.callButton);
        assertEquals("No Data Available", ShadowToast.getTextOfLatestToast());

        // The ward list is reopened from the drawer for a second failure, this time of
        // get_wards_chairmat.php.
        RecyclerView again = councilWards(main);
        failing(main, () -> tapRow(again, 1), "error user", "/portal/get_wards_chairmat.php");

        openDrawerEntry(main, 2).getView().findViewById(R.id.iv_public).performClick();
        RecyclerView people = shown(main, PublicRepresentativesFragment.class).getView().findViewById(R.id.recycler_view_department);
        row(people, 1);
        // After public_rep_info.php fails, the details view's call button must also report "No
        // Data Available".
        View person = failing(main, () -> tapRow(people, 1), "error user", "/portal/public_rep_info.php");
        ShadowToast.reset();
        tap(person, R.id.callButton);
        assertEquals("No Data Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicesTellOfServerErrors() throws Exception {
        MainActivity main = start();
        failing(main, () -> tap(openDrawerEntry(main, 6).getView(), R.id.iv_citizen_detailes), "error user", "/portal/get_dept_service_updated.php");
        // The backend's failing collection is emptied so the same screen can be opened again and
        // load normally.
        Backend.start().failing.clear();
        tap(openDrawerEntry(main, 6).getView(), R.id.iv_citizen_detailes);
        ExpandableListView departments = shown(main, CitizenDepartmentDetailsFragment.class).getView().findViewById(R.id.expandable_listview);
        await(() -> departments.getExpandableListAdapter() != null && departments.getExpandableListAdapter().getGroupCount() == 2);
        departments.expandGroup(1);
        // The service tap reaches two paths, service_list.php and service_info2.php, both passed
        // to failing.
        failing(main, () -> departments.performItemClick(null, 2, 0), "error user", "/portal/service_list.php", "/portal/service_info2.php");

        View form = openDrawerEntry(main, 6).getView();
        tap(form, R.id.iv_citizen_app_status);
        View status = shown(main, CitizenApplicationStatusFragment.class).getView();
        ((android.widget.EditText) status.findViewById(R.id.et_mNo)).setText("9876543210");
        ((android.widget.EditText) status.findViewById(R.id.et_sno)).setText("CS2026001");
        failing(main, () -> tap(status, R.id.img_btn_submit), "error user", "/portal/get_my_services.php");

        // Each path the ward screen loads is made to fail in turn, opening the screen afresh from
        // the drawer each time.
        for (String path : new String[]{"/portal/get_wards.php", "/portal/get_streets.php"}) {
            failing(main, () -> tap(openDrawerEntry(main, 7).getView(), R.id.img_ward), "error user", path);
        }
        tap(openDrawerEntry(main, 7).getView(), R.id.img_ward);
        View ward = shown(main, KnowServiceWardFragment.class).getView();
        // Both choices run inside the step because the person search is only reached once a ward
        // and a street are chosen.
        failing(main, () -> {
            choose(ward.findViewById(R.id.sp_ward), "Ward 2 - Wyra Road");
            choose(ward.findViewById(R.id.sp_street), "Wyra Road");
        }, "error user", "/portal/know-service-person.php");

        failing(main, () -> tap(openDrawerEntry(main, 7).getView(), R.id.img_service), "error user", "/portal/comp_list.php");
        Backend.start().failing.clear();
        tap(openDrawerEntry(main, 7).getView(), R.id.img_service);
        View service = shown(main, ServicePersonFragment.class).getView();
        // The service, ward and street are all chosen inside the step so that it reaches
        // know-service-person2.php.
        failing(main, () -> {
            choose(service.findViewById(R.id.sp_comp), "Street Lights");
            choose(service.findViewById(R.id.sp_ward), "Ward 2 - Wyra Road");
            choose(service.findViewById(R.id.sp_street), "Wyra Road");
        }, "error user", "/portal/know-service-person2.php");
    }
}
