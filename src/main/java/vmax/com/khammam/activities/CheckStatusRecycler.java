/*
 * Shows the logged-in user's status records in a vertical list and keeps time-slot data alongside
 * them for the list's adapter. onCreate connects the adapter to the activity's own lists. Then,
 * when a network is available, it reads the stored user id and starts two asynchronous Retrofit
 * calls: one on the second API client for the status records and one on the first for the time
 * slots. Each response clears and refills those same list objects in place. When the adapter
 * reports a cancelled item, both calls run again. Back actions return to SepticTankActivity and
 * close this screen.
 */
package vmax.com.khammam.activities;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.CheckStatusAdapter;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.CheckStatusPojo;
import vmax.com.khammam.pojo_classes.TimeSlotPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;
import vmax.com.khammam.retrofit_servicetwo.ApiClientTwo;
import vmax.com.khammam.retrofit_servicetwo.ApiInterfaceTwo;

public class CheckStatusRecycler extends BaseActivity implements View.OnClickListener, CheckStatusAdapter.AdapterCallback {
    /**
     * Names and ids are filled from the same time-slot response in the same order, so index i in
     * these lists and in TimeRange_arrayList describes one slot.
     */
    private ArrayList<String> TimeRange_name_array = new ArrayList<String>();
    private ArrayList<String> TimeRange_id_array = new ArrayList<String>();
    private ArrayList<TimeSlotPojo> TimeRange_arrayList = new ArrayList<TimeSlotPojo>();
    /**
     * Backing list for the status rows. It is only cleared and refilled, never reassigned, because
     * this instance is the one passed to the adapter.
     */
    private List<CheckStatusPojo.Datum> newPojoList = new ArrayList<>();
    private CheckStatusAdapter checkStatusAdapter;
    private RecyclerView recyclerView;
    private ApiInterface apiInterfaces;
    private ApiInterfaceTwo apiInterface;
    private SharePreferenceUtils preferenceUtils;
    ImageView back_button;
    /**
     * Non-cancelable, so a tap or the back key cannot close it while a status request is running.
     * Every path of the status callbacks dismisses it.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_status_recycler);
        back_button = findViewById(R.id.backpage);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        apiInterface = ApiClientTwo.getClient().create(ApiInterfaceTwo.class);
        apiInterfaces = ApiClient.getClient().create(ApiInterface.class);
        recyclerView = findViewById(R.id.recycler_view1);
        // The adapter gets newPojoList, the slot names and the full slot objects but not the id
        // list. Later responses change these same objects instead of creating new lists.
        checkStatusAdapter = new CheckStatusAdapter(this, newPojoList,TimeRange_name_array,TimeRange_arrayList);
        recyclerView.setAdapter(checkStatusAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        back_button.setOnClickListener(this);


        // Without a network no request is made and the list stays empty.
        if (isNetworkAvailable(this)) {
            // This catch covers errors raised while reading the stored id or building the
            // requests. Callback code runs later, so errors there are not caught here.
            try {
                String user_id = getPreferLogin("USER_ID");
                getCheckStatusData(user_id);
                getTimeSlots();
            }catch (NullPointerException | NumberFormatException |
                    ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else {
            showToastMessage("Please check the internet connection!");

        }
    }


    @Override
    public void onItemCancelled() {
        // Called by the adapter after an item is cancelled. It reloads both the status records and
        // the time slots.
        refreshScreenData();

    }

    private void refreshScreenData() {
        String user_id = getPreferLogin("USER_ID");
            getCheckStatusData(user_id);
            getTimeSlots();
    }

    private void getTimeSlots() {
        progressDialog.show();
        Call<List<TimeSlotPojo>> getTimeSlotDetails = apiInterfaces.getTimeSlotList();
        getTimeSlotDetails.enqueue(new Callback<List<TimeSlotPojo>>() {
            @Override
            public void onResponse(Call<List<TimeSlotPojo>> call, Response<List<TimeSlotPojo>> response) {
                if (response.isSuccessful()) {
                    // All three lists are cleared before refilling, so repeated loads, such as
                    // after a cancellation, do not append duplicates.
                    TimeRange_name_array.clear();
                    TimeRange_id_array.clear();
                    TimeRange_arrayList.clear();
                    TimeRange_arrayList.addAll(response.body());
                    // Example: a response of two slots puts two ids and two descriptions at
                    // indices 0 and 1, matching the slot objects added just above.
                    for(int i=0;i<response.body().size();i++)
                    {
                        TimeRange_id_array.add(response.body().get(i).getTimeSlotId());
                        TimeRange_name_array.add(response.body().get(i).getDescription());

                    }

                }
            }

            @Override
            public void onFailure(Call<List<TimeSlotPojo>> call, Throwable t) {


            }
        });

    }

    private void getCheckStatusData(String user_id) {
        progressDialog.show();
        // This catch only sees errors while building or enqueuing the call. The response is
        // handled later in the callbacks, which dismiss the dialog themselves.
        try  {
            Call<CheckStatusPojo> getCheckStatusSlipDetails = apiInterface.getCheckstatusData(user_id,"true");
            getCheckStatusSlipDetails.enqueue(new Callback<CheckStatusPojo>() {
                @Override
                public void onResponse(Call<CheckStatusPojo> call, Response<CheckStatusPojo> response) {
                    if (response.isSuccessful()) {
                        try  {
                        CheckStatusPojo pojo = response.body();
                        // The old rows are dropped before any check, so a successful response with
                        // no usable data leaves the backing list empty.
                        newPojoList.clear();

                            // getSuccess() is compared with equals, so a null flag throws
                            // NullPointerException. The catch below handles that by dismissing the
                            // dialog.
                            if (pojo != null && pojo.getSuccess().equals(true)) {
                            // The count is compared as text. A count of 0 becomes "0" and shows
                            // the no-data toast; any other value, such as 3, goes on to copy the
                            // data list.
                            if (String.valueOf(pojo.getCount()).equals("0")) {
                                showToastMessage("No Data Available");

                            } else {
                                // A non-zero count with a null or empty data list adds nothing and
                                // shows no toast.
                                if (pojo.getData() != null && pojo.getData().size() > 0) {
                                    try {
                                        newPojoList.addAll(pojo.getData());
                                        Log.e(TAG, ""+checkStatusAdapter);
                                        checkStatusAdapter.notifyDataSetChanged();
                                    } catch (NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                                progressDialog.dismiss();
                        } else {
                                progressDialog.dismiss();
                        }
                    }catch (NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        e.printStackTrace();
                            progressDialog.dismiss();
                    }
                    } else {
                        // An HTTP status outside 2xx is treated as no data.
                        progressDialog.dismiss();
                        showToastMessage("No Data Available");
                    }
                }
                @Override
                public void onFailure(Call<CheckStatusPojo> call, Throwable t) {
                    // Reached when the request cannot be completed or its response cannot be
                    // processed. Only the message is logged and the dialog closed.
                    Log.e("msg","the cause of crash " + t.getMessage());

                    progressDialog.dismiss();

                }
            });
        }catch (NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            progressDialog.dismiss();
        }

    }


    protected void hidepDialog() {
        // Checking isShowing first means repeated calls neither show the dialog again nor dismiss
        // it twice.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backpage:
                // FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing
                // SepticTankActivity in the task, so repeated trips back do not keep growing the
                // back stack.
                startActivity(new Intent(CheckStatusRecycler.this, SepticTankActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The parent's back handling runs first, then SepticTankActivity is opened the same way as
        // with the back button.
        super.onBackPressed();
        startActivity(new Intent(CheckStatusRecycler.this, SepticTankActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
