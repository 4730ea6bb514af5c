/*
 * Lists the user's septic-tank cleaning requests for a CheckStatusRecycler screen and wires each
 * row's Cancel and Reschedule buttons to the booking API. Cancel asks for confirmation, then posts
 * only the request id. Reschedule asks for a date from today onward, then a time slot from the
 * parallel slotNames and slots lists, and posts the id, date and slot id. Both calls go through
 * send, which toasts the server's answer and calls the screen's onItemCancelled only when the
 * reply reports success, so the screen can reload the list.
 */
package vmax.com.khammam.adapters;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vmax.com.khammam.R;
import vmax.com.khammam.activities.CheckStatusRecycler;
import vmax.com.khammam.pojo_classes.CheckStatusPojo;
import vmax.com.khammam.pojo_classes.TimeSlotPojo;
import vmax.com.khammam.pojo_classes.reschedule_model;
import vmax.com.khammam.retrofit_service_new.ApiInterfaceNew;

/**
 * The user's septic-tank cleaning requests, each with Cancel and Reschedule; both go through the
 * booking API and then ask the screen to reload.
 */
public class CheckStatusAdapter extends RecyclerView.Adapter<CheckStatusAdapter.Holder> {

    /**
     * Single reload hook; the adapter calls onItemCancelled directly on the CheckStatusRecycler it
     * holds.
     */
    public interface AdapterCallback {
        void onItemCancelled();
    }

    private final CheckStatusRecycler activity;
    private final List<CheckStatusPojo.Datum> requests;
    /**
     * Names for the slot picker. Index i here must name the slot at index i in slots, because the
     * chosen index is looked up in slots.
     */
    private final ArrayList<String> slotNames;
    private final ArrayList<TimeSlotPojo> slots;
    /**
     * One client is built per adapter and shared by every row's calls.
     */
    private final ApiInterfaceNew apiInterface = ApiInterfaceNew.Factory.create();

    public CheckStatusAdapter(CheckStatusRecycler activity, List<CheckStatusPojo.Datum> requests,
                              ArrayList<String> slotNames, ArrayList<TimeSlotPojo> slots) {
        this.activity = activity;
        this.requests = requests;
        this.slotNames = slotNames;
        this.slots = slots;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.adapter_septic_status_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Listeners are set again on each bind, so a recycled row's buttons act on the request now
        // at this position, captured here.
        CheckStatusPojo.Datum request = requests.get(position);
        holder.reqId.setText(request.getReqId());
        holder.owner.setText(request.getOwnerName() + ", " + request.getOwnerDoorno());
        holder.date.setText(request.getScheduledDate());
        holder.status.setText(request.getServiceStatus());
        holder.cancel.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage("Cancel request " + request.getReqId() + "?")
                .setPositiveButton("Yes", (d, w) -> send(apiInterface.cancelRequest(body(request, null, null))))
                .setNegativeButton("No", null)
                .show());
        holder.reschedule.setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            // DatePicker months are zero-based and Calendar.set takes them the same way, so the
            // picked month passes through unchanged.
            DatePickerDialog picker = new DatePickerDialog(activity, (view, year, month, day) -> {
                // the pattern MunicipalForm books with, so the list shows one form of date
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, day);
                // Example: day 5 with month index 2 formats as "05 Mar" followed by the year in an
                // English locale.
                String date = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(chosen.getTime());
                new AlertDialog.Builder(activity)
                        .setTitle("Time slot")
                        .setItems(slotNames.toArray(new String[0]), (d, i) ->
                                send(apiInterface.rescheduleRequest(body(request, date, slots.get(i).getTimeSlotId()))))
                        .show();
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // Earlier days are disabled, and today stays selectable because the minimum is the
            // current moment.
            picker.getDatePicker().setMinDate(today.getTimeInMillis());
            picker.show();
        });
    }

    /**
     * Cancel passes a null date and gets a body holding only ReqId; reschedule adds ScheduledDate
     * and TimeSlotId beside it.
     */
    private static RequestBody body(CheckStatusPojo.Datum request, String date, String slotId) {
        JsonObject json = new JsonObject();
        json.addProperty("ReqId", request.getReqId());
        if (date != null) {
            json.addProperty("ScheduledDate", date);
            json.addProperty("TimeSlotId", slotId);
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /**
     * Runs the call asynchronously; Retrofit on Android delivers both callbacks on the main
     * thread, so they may show toasts and touch the screen.
     */
    private void send(Call<reschedule_model> call) {
        call.enqueue(new Callback<reschedule_model>() {
            @Override
            public void onResponse(Call<reschedule_model> call, Response<reschedule_model> response) {
                reschedule_model reply = response.body();
                // Retrofit gives a null body for non-2xx responses, so the HTTP status message is
                // shown in that case instead.
                Toast.makeText(activity, reply != null ? reply.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                // Boolean.TRUE.equals treats a missing success flag as failure, so the list
                // reloads only on an explicit true.
                if (reply != null && Boolean.TRUE.equals(reply.getSuccess())) {
                    activity.onItemCancelled();
                }
            }

            @Override
            public void onFailure(Call<reschedule_model> call, Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView reqId, owner, date, status;
        final Button cancel, reschedule;

        Holder(View view) {
            super(view);
            reqId = view.findViewById(R.id.tv_req_id);
            owner = view.findViewById(R.id.tv_owner);
            date = view.findViewById(R.id.tv_scheduled_date);
            status = view.findViewById(R.id.tv_service_status);
            cancel = view.findViewById(R.id.btn_cancel_request);
            reschedule = view.findViewById(R.id.btn_reschedule);
        }
    }
}
