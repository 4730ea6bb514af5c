/*
 * Lists the tanker booking statuses for the device number passed in the fragment's arguments.
 * Creating the view sets up a modal progress dialog and a vertical list, reads the number, and
 * sends a single status request. The response either fills the list or hides it with a notice,
 * depending on the first returned entry's request id. A failure only hides the dialog.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerTankerStatusAdapter;
import vmax.com.khammam.pojo_classes.BookingTankerStatusPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class TankerStatusFragment extends Fragment {
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * May stay null if reading the arguments fails; the request below is still sent with it.
     */
    private String imei_num;
    private RecyclerView recyclerView;
    private List<BookingTankerStatusPojo> statusPojoList;
    private RecyclerTankerStatusAdapter tankerStatusAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_tanker_status_layout,container,false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        //Creating an object of our api interface
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Catches the NullPointerException raised when the fragment has no arguments bundle, so
        // the view still opens.
        try {
            imei_num = getArguments().getString("imeinumber");
        }catch (AssertionError e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        GetStatusData();
        return view;
    }

    private void GetStatusData() {
        showpDialog();
        Call<List<BookingTankerStatusPojo>> bookingTankerStatusPojoCall = apiInterface.getBookingTankerStatusResponse(imei_num);
        bookingTankerStatusPojoCall.enqueue(new Callback<List<BookingTankerStatusPojo>>() {
            @Override
            public void onResponse(Call<List<BookingTankerStatusPojo>> call, Response<List<BookingTankerStatusPojo>> response) {
                statusPojoList = response.body();
                // A null or empty body, or a screen left meanwhile, changes nothing on screen; only
                // the dialog is hidden.
                if(statusPojoList != null && statusPojoList.size() != 0 && getActivity() != null){
                    // Only the first entry is checked. A null request id or "0" hides the list and
                    // shows a notice. Any other value shows every entry, the first included. For
                    // example, [{reqId "0"}] gives the notice, while [{reqId "12"}, {reqId "15"}]
                    // gives two rows.
                    if(statusPojoList.get(0).getReqId()!=null){
                        if(statusPojoList.get(0).getReqId().equals("0")){
                            recyclerView.setVisibility(View.GONE);
                            Toast.makeText(getActivity(),"No Data Available",Toast.LENGTH_SHORT).show();
                        }else{
                            // Visibility is set explicitly in both branches, so the list's state
                            // follows this response alone.
                            recyclerView.setVisibility(View.VISIBLE);
                            tankerStatusAdapter = new RecyclerTankerStatusAdapter(getActivity(),statusPojoList);
                            recyclerView.setAdapter(tankerStatusAdapter);
                        }
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"No Data Available",Toast.LENGTH_SHORT).show();
                    }
                }
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<BookingTankerStatusPojo>> call, Throwable t) {
                // No message is shown on failure; the list keeps no adapter and stays empty.
                hidepDialog();
            }
        });
    }

    /**
     * Guarded so that show() is called at most once while the dialog is already visible.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so calling this a second time does nothing.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
