/*
 * Drives two booking flows through the app's screens, checking what the backend stores and what
 * the lists show afterwards. A water tanker is booked from a home tile, then found by its id among
 * the drawer's tanker requests, and a second test makes the backend fail one path at a time to see
 * the error toast. A septic-tank request goes from WasteFragment through SepticTankActivity,
 * MunicipalForm and SelectLocationActivity, is then found in CheckStatusRecycler, rescheduled and
 * cancelled. Backend keeps its state between these steps, so the ids read from reply dialogs are
 * what later rows and stored records are matched on.
 */
package vmax.com.khammam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import vmax.com.khammam.activities.CheckStatusRecycler;
import vmax.com.khammam.activities.MainActivity;
import vmax.com.khammam.activities.MunicipalForm;
import vmax.com.khammam.activities.SelectLocationActivity;
import vmax.com.khammam.activities.SepticTankActivity;
import vmax.com.khammam.fragment.HomeFragment;
import vmax.com.khammam.fragment.WasteFragment;
import vmax.com.khammam.subfragments.TankerStatusFragment;
import vmax.com.khammam.subfragments.WaterTankerBookingFragment;

/** Book a water tanker and see its status; book septic-tank cleaning, then cancel and reschedule. */
public class BookingTest extends AppTest {

    /** The text of the latest dialog, once it starts as expected (a progress dialog may come first). */
    private static String dialogText(int id, String start) throws InterruptedException {
        // Returns null, so that await keeps polling, while there is no dialog, the dialog lacks
        // the view, or its text does not start with the prefix yet, as when a progress dialog is
        // still the latest.
        return await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(id);
            return text == null || !text.getText().toString().startsWith(start) ? null : text.getText().toString();
        });
    }

    @Test
    public void bookAWaterTankerAndSeeItsStatus() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "1");
        // The home tile at position 7 opens the tanker booking form, as the next shown call
        // checks.
        tapRow(shown(main, HomeFragment.class).getView().findViewById(R.id.recycler_view), 7);
        View form = shown(main, WaterTankerBookingFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Ravi Kumar");
        form.findViewById(R.id.btn_booktanker).performClick();
        // With only a name entered, the form flags the missing mobile number on its field and
        // books nothing.
        assertEquals("Please Enter mobile ", ((EditText) form.findViewById(R.id.et_mobileNumber)).getError().toString());
        ((EditText) form.findViewById(R.id.et_mobileNumber)).setText("9876543210");
        choose(form.findViewById(R.id.sp_division), "Ward 2 - Wyra Road");
        choose(form.findViewById(R.id.sp_street), "NST Road");
        ((EditText) form.findViewById(R.id.et_address)).setText("4-2-11, NST Road");
        ((EditText) form.findViewById(R.id.et_date)).setText("20-12-2026");
        // The time field opens its clock on a touch that lifts, not on a click, so a bare
        // ACTION_UP is sent to it.
        form.findViewById(R.id.et_time).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 16:05 set here is shown later in twelve-hour form as "4:05 PM".
        clock.updateTime(16, 5);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.btn_booktanker).performClick();
        String reply = dialogText(android.R.id.message, "Your water tanker request is registered with id T");
        // Keeps the text after the last space, the request id; e.g. a reply ending "with id T12"
        // gives "T12".
        String id = reply.substring(reply.lastIndexOf(' ') + 1);

        // the drawer's entry of tanker type "1" lists this device's requests
        ((ListView) main.findViewById(R.id.left_drawer_list)).performItemClick(null, 9, 9);
        RecyclerView requests = shown(main, TankerStatusFragment.class).getView().findViewById(R.id.recycler_view);
        View row = row(requests, 0);
        assertEquals(id, text(row, R.id.idGrievance));
        assertEquals("Pending", text(row, R.id.statusGrievance));
        // The status row shows the booked time in its description field.
        assertEquals("4:05 PM", text(row, R.id.descriptionGrievance));
    }

    @Test
    public void tankerBookingTellsOfServerErrors() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "1");
        RecyclerView tiles = shown(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        // Making the wards path fail while the form opens must show the error toast.
        failing(main, () -> tapRow(tiles, 7), "error user", "/portal/get_wards.php");
        // Entry 1 brings the home screen back, so the tile can be tapped again under a different
        // failure.
        openDrawerEntry(main, 1);
        RecyclerView again = shown(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        View booking = failing(main, () -> tapRow(again, 7), "error user", "/portal/get_streets.php");
        // Clears the failures so that the lists below can load before the booking itself is made
        // to fail.
        Backend.start().failing.clear();
        choose(booking.findViewById(R.id.sp_division), "Ward 2 - Wyra Road");
        choose(booking.findViewById(R.id.sp_street), "NST Road");
        ((EditText) booking.findViewById(R.id.et_name)).setText("Ravi Kumar");
        ((EditText) booking.findViewById(R.id.et_mobileNumber)).setText("9876543210");
        ((EditText) booking.findViewById(R.id.et_address)).setText("4-2-11, NST Road");
        ((EditText) booking.findViewById(R.id.et_date)).setText("20-12-2026");
        ((EditText) booking.findViewById(R.id.et_time)).setText("4:05 PM");
        failing(main, () -> booking.findViewById(R.id.btn_booktanker).performClick(), "error user", "/portal/insert_tanker_req.php");
    }

    @Test
    public void bookSepticTankCleaningThenCancelAndReschedule() throws Exception {
        MainActivity main = MainScreenTest.startLoggedIn("9876543210", "2");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(17.2473);
        here.setLongitude(80.1514);
        // The last known position is set before the form opens, since the stored request is
        // checked for these coordinates.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WasteFragment waste = (WasteFragment) openDrawerEntry(main, 15);
        waste.getView().findViewById(R.id.iv_septic_tank).performClick();
        SepticTankActivity septic = follow(main, SepticTankActivity.class);
        click(septic, R.id.iv_municipal);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        MunicipalForm form = follow(septic, MunicipalForm.class);

        type(form, R.id.et_house_no, "4-2-11");
        click(form, R.id.houseno_searchview);
        // A search by house number fills in the assessment number and name; the lines below search
        // the other way round, from the assessment number.
        await(() -> text(form.getWindow().getDecorView(), R.id.et_assesement_no).equals("1044001234"));
        assertEquals("Ravi Kumar", text(form.getWindow().getDecorView(), R.id.et_citizen_name));
        // The house number is cleared first so that it can be seen being filled by the assessment
        // search.
        type(form, R.id.et_house_no, "");
        type(form, R.id.et_assesement_no, "1044005678");
        click(form, R.id.assesmrntno_searchview);
        await(() -> text(form.getWindow().getDecorView(), R.id.et_citizen_name).equals("Lakshmi Devi"));
        assertEquals("8-3-1", text(form.getWindow().getDecorView(), R.id.et_house_no));

        click(form, R.id.btn_submit);
        // Submitting before any usage is chosen stops at this toast.
        awaitToast("Please Select Usage");
        // the usage list keeps its own types, and an individual house asks its building type
        pick(form, R.id.usage_edt, "Individual House");
        pick(form, R.id.Type_building_edt, "Gated Community");
        // The location screen is started for a result, and Robolectric does not pass a result
        // between separately built activities, so the test hands the request intent, result code
        // and data back to the form itself.
        click(form, R.id.capture_location);
        SelectLocationActivity location = follow(form, SelectLocationActivity.class);
        type(location, R.id.et_address, "8-3-1, Gandhi Chowk, Khammam");
        click(location, R.id.btn_submit);
        org.robolectric.Shadows.shadowOf(form).receiveResult(org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(location).getResultCode(), org.robolectric.Shadows.shadowOf(location).getResultIntent());
        assertEquals("8-3-1, Gandhi Chowk, Khammam", text(form.getWindow().getDecorView(), R.id.et_location_capture));
        type(form, R.id.landmark, "Near the temple");
        pick(form, R.id.time_range, "11:00 - 13:00");
        click(form, R.id.btn_submit);
        // The reply dialog's id is the last word of its text, as in the tanker test.
        String reply = dialogText(R.id.textView2, "Kindly note Your Request Id : WOW");
        String id = reply.substring(reply.lastIndexOf(' ') + 1);
        // the request carries the device's position
        JsonArray stored = Backend.start().table("septic_requests");
        // The newest request is the last row of the table; its coordinates are compared as
        // strings.
        JsonObject request = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals(id, request.get("ReqId").getAsString());
        assertEquals("17.2473", request.get("Latitude").getAsString());
        assertEquals("80.1514", request.get("Longitude").getAsString());
        assertEquals("4", request.get("UsageId").getAsString());

        click(septic, R.id.iv_checkstatus);
        CheckStatusRecycler status = follow(septic, CheckStatusRecycler.class);
        RecyclerView requests = status.findViewById(R.id.recycler_view1);
        // The request list loads after the screen opens, so its row is polled for.
        View row = await(() -> find(requests, id));
        assertTrue(text(row, R.id.tv_scheduled_date).endsWith("11:00 - 13:00"));

        row.findViewById(R.id.btn_reschedule).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is the twelfth month, as the toast below reads.
        picker.updateDate(2026, 11, 28);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the date comes a second dialog listing time slots; the test waits until it is the
        // latest.
        androidx.appcompat.app.AlertDialog slots = (androidx.appcompat.app.AlertDialog) await(() ->
                ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog ? ShadowDialog.getLatestDialog() : null);
        // Choosing the third slot, index 2, must appear in the confirmation toast and change the
        // row's status.
        slots.getListView().performItemClick(null, 2, 2);
        awaitToast("Request " + id + " rescheduled to 28 Dec 2026 14:00 - 16:00");
        await(() -> find(requests, id) != null && text(find(requests, id), R.id.tv_service_status).equals("Rescheduled"));

        // Cancelling asks for confirmation; its positive button sends it.
        find(requests, id).findViewById(R.id.btn_cancel_request).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("Request " + id + " cancelled");
        await(() -> find(requests, id) != null && text(find(requests, id), R.id.tv_service_status).equals("Cancelled"));
    }

    /** Picks an entry of one of the form's searchable lists. */
    private static void pick(Activity form, int field, String entry) throws InterruptedException {
        // Clicking the field opens a dialog with a searchable list_view.
        click(form, field);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        int position = await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Compares each item with the entry by equals, so only string items can match.
                if (entry.equals(list.getAdapter().getItem(i))) {
                    return i;
                }
            }
            return null;
        });
        // Choosing the row closes the list and sets the field, as a user's tap would.
        list.performItemClick(null, position, position);
    }

    /** The row of a request, once the list shows it. */
    private static View find(RecyclerView list, String id) {
        // Lays the list out for each position and checks that row's request id, so a row that does
        // not fit the 1920-pixel height has no view holder and is not found.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = laidOutRow(list, i);
            if (row != null && id.equals(text(row, R.id.tv_req_id))) {
                return row;
            }
        }
        // Null lets await keep polling until the list has the row.
        return null;
    }
}
