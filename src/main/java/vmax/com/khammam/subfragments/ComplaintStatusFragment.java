/*
 * Lists the complaint status entries of the logged-in user. The request is keyed by the USER_ID
 * value from the base fragment's login preferences and by Constants.ULB_ID. The response list is
 * handed to a new adapter on the RecyclerView. The base fragment also supplies the progress dialog
 * through showDialogs and dismissDialog.
 */
package vmax.com.khammam.subfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerComplaintStatusAdapter;
import vmax.com.khammam.baseClasses.BaseFragment;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.pojo_classes.ComplaintStatusPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ComplaintStatusFragment extends BaseFragment {

    private ApiInterface apiInterface;
    private List<ComplaintStatusPojo> statusPojoList;
    private String ulbid,imeiid;
    private RecyclerView recycler_view;
    private RecyclerComplaintStatusAdapter statusAdapter;

    public ComplaintStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complaint_status_layout, container, false);
        ulbid = getArguments().getString("mulbid");
        imeiid = getArguments().getString("imeinum");

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recycler_view.setLayoutManager(layoutManager);
        // Lets the RecyclerView skip re-measuring itself when its items change.
        recycler_view.setHasFixedSize(true);

        get_complaint_status();
        return view;
    }

    /**
     * Sends one request per view creation; the dialog is dismissed on both success and failure.
     */
    private void get_complaint_status() {
        showDialogs();
        apiInterface.getComplaintResponse(getPreferLogin("USER_ID"),Constants.ULB_ID)
                .enqueue(new Callback<List<ComplaintStatusPojo>>() {
                    @Override
                    public void onResponse(Call<List<ComplaintStatusPojo>> call, Response<List<ComplaintStatusPojo>> response) {
                        statusPojoList  = response.body();
                        // Each response builds a new adapter that replaces any previous one on the
                        // list.
                        statusAdapter = new RecyclerComplaintStatusAdapter(getActivity(),statusPojoList);
                        recycler_view.setAdapter(statusAdapter);

                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<List<ComplaintStatusPojo>> call, Throwable t) {

                        // After dismissing the dialog, the failure path logs the throwable's
                        // message and shows a short toast.
                        dismissDialog();
                        Log.d("", "the cause of crash "+t.getMessage());
                        Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
