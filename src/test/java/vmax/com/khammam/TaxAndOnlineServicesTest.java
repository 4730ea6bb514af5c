/*
 * Follows the tax and online-service screens from a logged-in MainActivity and checks what each
 * one shows or loads. The property tax searches go by door number and by assessment number,
 * through SearchHouseActivity and SearchPTINActivity to TaxDetailsActivity, whose values come from
 * the backend. The pay-tax and online-service screens are WebView pages, checked through the last
 * URL each one loaded. Each online service is also sent failed requests, to see when its page is
 * replaced by the bundled error page.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.fragment.HomeFragment;
import vmax.com.khammam.fragment.OnlineServicesFragment;
import vmax.com.khammam.fragment.PayTaxesOnlineFragment;
import vmax.com.khammam.fragment.PropertyTaxFragment;
import vmax.com.khammam.onlineactivities.AdsPermissionActivity;
import vmax.com.khammam.onlineactivities.BuildingPermissionActivity;
import vmax.com.khammam.onlineactivities.LandTaxActivity;
import vmax.com.khammam.onlineactivities.NewWaterTapActivity;
import vmax.com.khammam.onlineactivities.PropertyTaxCalculatorActivity;
import vmax.com.khammam.onlineactivities.PropertyTaxtSelfAssesmentActivity;
import vmax.com.khammam.onlineactivities.RoadCuttingPermissionActivity;
import vmax.com.khammam.onlineactivities.TradeApplicationActivity;
import vmax.com.khammam.onlineactivities.TradeRenewalActivity;
import vmax.com.khammam.taxactivities.PayPropertyTaxActivity;
import vmax.com.khammam.taxactivities.SearchHouseActivity;
import vmax.com.khammam.taxactivities.SearchPTINActivity;
import vmax.com.khammam.taxactivities.TaxDetailsActivity;
import vmax.com.khammam.taxactivities.WaterChargesActivity;

/** Property tax by door number and by assessment number, paying taxes, online services. */
public class TaxAndOnlineServicesTest extends AppTest {

    /**
     * Reads the last URL that the shadow WebView loaded; the activity must contain a WebView with
     * the id webview.
     */
    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static PropertyTaxFragment propertyTax(MainActivity main) throws InterruptedException {
        // Drawer row 3 must hold a PropertyTaxFragment, or the cast fails.
        return (PropertyTaxFragment) openDrawerEntry(main, 3);
    }

    @Test
    public void propertyTaxByDoorNumber() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "2");
        propertyTax(main).getView().findViewById(R.id.iv_searchhouse).performClick();
        SearchHouseActivity search = follow(main, SearchHouseActivity.class);
        type(search, R.id.et_hno, "4-2-11");
        await(() -> ((Spinner) search.findViewById(R.id.sp_muni)).getAdapter() != null);
        // The first submit has a door number but no chosen municipality, so the screen refuses it.
        click(search, R.id.img_btn_submit);
        awaitToast("Please select Municipality");
        choose((Spinner) search.findViewById(R.id.sp_muni), "Khammam");
        click(search, R.id.img_btn_submit);
        TaxDetailsActivity details = follow(search, TaxDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertEquals("Ravi Kumar", text(screen, R.id.val_owner_name));
        assertEquals("4-2-11", text(screen, R.id.val_door_no));
        assertEquals("Total Due - 7570.0", text(screen, R.id.val_tax_due));
        // The district text is awaited, unlike the other fields, because the test does not expect
        // it to be filled when the screen first appears.
        await(() -> text(screen, R.id.val_district).equals("Khammam"));
        RecyclerView demands = details.findViewById(R.id.list_tax_details);
        // Three demand rows are expected, with row 0 carrying the latest year, 2026-27.
        assertEquals(3, demands.getAdapter().getItemCount());
        View latest = row(demands, 0);
        assertEquals("2026-27", text(latest, R.id.val_demand_year));
        assertEquals("Current Tax", text(latest, R.id.val_taxType));
        assertEquals("2530.0", text(row(demands, 1), R.id.val_total));
    }

    @Test
    public void propertyTaxByAssessmentNumber() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "2");
        propertyTax(main).getView().findViewById(R.id.iv_searchaccess).performClick();
        SearchPTINActivity search = follow(main, SearchPTINActivity.class);
        type(search, R.id.et_ptin, "104");
        click(search, R.id.img_btn_submit);
        // The short number is refused without waiting, which shows the length is checked on the
        // device before any request is sent.
        assertEquals("Enter valid assesment number", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_ptin, "1044009999");
        click(search, R.id.img_btn_submit);
        // A ten-digit number that matches no record gets the backend's message, so the toast is
        // awaited.
        awaitToast("Invalid Assessment Number/No Data Found");
        type(search, R.id.et_ptin, "1044005678");
        click(search, R.id.img_btn_submit);
        TaxDetailsActivity details = follow(search, TaxDetailsActivity.class);
        assertEquals("Lakshmi Devi", text(details.getWindow().getDecorView(), R.id.val_owner_name));
        assertEquals("Total Due - 1800.0", text(details.getWindow().getDecorView(), R.id.val_tax_due));
    }

    /**
     * Reaches the pay-tax pages three ways: the property tax fragment, home tile 19 leading to
     * PayTaxesOnlineFragment, and drawer entry 4.
     */
    @Test
    public void payTaxesFromPropertyTaxTheHomeTileAndTheDrawer() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "2");
        propertyTax(main).getView().findViewById(R.id.iv_paytax).performClick();
        assertEquals("https://online-services.example/pay-property-tax", page(follow(main, PayPropertyTaxActivity.class)));

        openDrawerEntry(main, 0);
        tapRow(shown(main, HomeFragment.class).getView().findViewById(R.id.recycler_view), 19);
        shown(main, PayTaxesOnlineFragment.class).getView().findViewById(R.id.iv_water_charges).performClick();
        assertEquals("https://online-services.example/water-charges", page(follow(main, WaterChargesActivity.class)));

        openDrawerEntry(main, 4);
        // Drawer entry 4 opens WaterChargesActivity directly, so following it is the whole check.
        follow(main, WaterChargesActivity.class);
    }

    @Test
    public void eachOnlineServiceOpensItsPage() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "2");
        tapRow(shown(main, HomeFragment.class).getView().findViewById(R.id.recycler_view), 4);
        View cards = shown(main, OnlineServicesFragment.class).getView();
        // Each row holds a card id, the activity it must open, and the URL that activity must load
        // first.
        Object[][] services = {
                {R.id.card_view_water_tap, NewWaterTapActivity.class, "https://online-services.example/new-water-tap"},
                {R.id.card_view_trade, TradeApplicationActivity.class, "https://epaycdma.telangana.gov.in:8081/Tradeapplication/etradeApplicationMobiapp.do"},
                {R.id.card_view_water_trade_renewal, TradeRenewalActivity.class, "https://epaycdma.telangana.gov.in:8081/Tradeapplication/getrenwalmob.do"},
                {R.id.card_view_ads_permissions, AdsPermissionActivity.class, "https://online-services.example/advertisement-permissions"},
                {R.id.card_view_pt_self, PropertyTaxtSelfAssesmentActivity.class, "https://online-services.example/property-tax-self-assessment"},
                {R.id.card_view_property_tax, PropertyTaxCalculatorActivity.class, "https://online-services.example/property-tax-calculator"},
                {R.id.card_view_building_permission, BuildingPermissionActivity.class, "https://online-services.example/building-permissions"},
                {R.id.card_view_land_tax, LandTaxActivity.class, "https://online-services.example/vacant-land-tax"},
                {R.id.card_view_road_cutting_permission, RoadCuttingPermissionActivity.class, "https://ts-roadcutting.cgg.gov.in/LoginEODB.do"}};
        for (Object[] service : services) {
            cards.findViewById((Integer) service[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity screen = follow(main, (Class<? extends Activity>) service[1]);
            assertEquals(service[2], page(screen));
            // a picture of the page that fails leaves the page; the page failing shows the error page
            WebView web = screen.findViewById(R.id.webview);
            // A failed sub-resource, with isForMainFrame false, must leave the loaded URL
            // unchanged. The error argument is null because the client's decision here rests on
            // the request.
            shadowOf(web).getWebViewClient().onReceivedError(web, request(false), null);
            assertEquals(service[2], page(screen));
            // A failed main-frame request must switch the page to the bundled error.html.
            shadowOf(web).getWebViewClient().onReceivedError(web, request(true), null);
            assertEquals("file:///android_asset/error.html", page(screen));
        }
    }

    /** A request of a page, or of a picture in it, as a WebView reports a failed one. */
    static WebResourceRequest request(boolean page) {
        // Only the URL and the main-frame flag differ between the two cases; the other methods
        // give fixed values for a plain GET with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(page ? "https://online-services.example/" : "https://online-services.example/logo.png"); }
            public boolean isForMainFrame() { return page; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
