/*
 * Loads the notifications for the municipality whose ulbId is saved in shared preferences and
 * shows them in a vertical RecyclerView. onCreateView prepares the progress dialog, reads the
 * preferences, creates the Retrofit service and sets up the list, then calls GetNotificationData.
 * GetNotificationData shows the dialog and enqueues the call. The callback either toasts the "No
 * Data Available" marker from the response or binds the list to a RecyclerNotificationAdapter. A
 * null or empty body is routed into onFailure, and both callbacks hide the dialog.
 */
package vmax.com.khammam.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerNotificationAdapter;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.NotificationPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class NotificationFragment extends Fragment {
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;
    private List<NotificationPojo> notificationPojoList;
    private RecyclerNotificationAdapter notificationAdapter;
    private RecyclerView recyclerView;
    private SharePreferenceUtils preferenceUtils;
    /**
     * ulbid is the only value passed to the notification request; both strings are read again each
     * time the view is created.
     */
    private String ulbid,muname;
    public NotificationFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_notification_layout, container, false);
        preferenceUtils=SharePreferenceUtils.getInstance(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ulbid=preferenceUtils.getPref("ulbId");
        muname=preferenceUtils.getPref("municipalityName");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView =view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on its items, so changes to the adapter
        // contents need not re-measure it.
        recyclerView.setHasFixedSize(true);
        // Called last because the call uses apiInterface and ulbid and the callback uses
        // recyclerView, all of which are assigned above.
        GetNotificationData();
        return view;
    }

    private void GetNotificationData() {
        showpDialog();
        // enqueue runs the request off the main thread and delivers the callbacks back on it, so
        // views and toasts can be touched there.
        Call<List<NotificationPojo>> call =apiInterface.getNotificationList(ulbid);
        call.enqueue(new Callback<List<NotificationPojo>>() {
            @Override
            public void onResponse(Call<List<NotificationPojo>> call, Response<List<NotificationPojo>> response) {
                notificationPojoList=response.body();
                // an error status (no body) or an empty list is reported as a failure
                if (notificationPojoList == null || notificationPojoList.isEmpty()) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Only the first item is checked: a list headed by "No Data Available" is shown as
                // a toast of that text and no adapter is set, so the list stays empty.
                if (notificationPojoList.get(0).getDescription().equals("No Data Available")){
                    Toast.makeText(getActivity(),""+notificationPojoList.get(0).getDescription(),Toast.LENGTH_SHORT).show();
                }else{
                    notificationAdapter=new RecyclerNotificationAdapter(getActivity(),notificationPojoList);
                    recyclerView.setAdapter(notificationAdapter);
                }
                hidepDialog();
            }
            @Override
            public void onFailure(Call<List<NotificationPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both dialog helpers check isShowing first, so a second show or hide call does nothing.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
