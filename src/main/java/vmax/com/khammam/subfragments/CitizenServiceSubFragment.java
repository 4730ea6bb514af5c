/*
 * Lists the citizen services of one department in a RecyclerView and opens the details screen for
 * a tapped row. The list comes from the same request the details screen repeats, keyed by the ulb
 * and department taken from the arguments. A tap builds a bundle with the ulb, name, department,
 * the row's service id and its position. It then replaces the fragment in the activity's frame
 * layout and adds the change to the back stack, so pressing back returns here.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerCitiServiceAdapter;
import vmax.com.khammam.pojo_classes.CitizenServicePojo;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class CitizenServiceSubFragment extends Fragment {
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private RecyclerCitiServiceAdapter citiServiceAdapter;
    private RecyclerView recyclerView;
    /**
     * Copied from the arguments in onCreateView; ulbid, mname and depid are forwarded unchanged to
     * the details screen.
     */
    private String ulbid,mname,depid,depdsc;
    /**
     * Null until the first successful response; tapped row positions index into it.
     */
    private List<CitizenServicePojo> servicePojoList;
    private TextView tv_staff;

    public CitizenServiceSubFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_citizen_service_details_layout, container, false);
        ulbid = getArguments().getString("mulbid");
        mname = getArguments().getString("mname");
        depid = getArguments().getString("dep_id");
        depdsc = getArguments().getString("dep_desc");
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        tv_staff = view.findViewById(R.id.tv_staff);
        tv_staff.setText(getResources().getString(R.string.Citizen_Service)+"");

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        get_citizen_service_list();

        // Taps are detected by a touch listener on the whole RecyclerView rather than in the
        // adapter. The reported position indexes servicePojoList, which is filled before any rows
        // appear.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Fragment fragment = new CitizenServiceDetailsFragment();

                Bundle bundle = new Bundle();
                bundle.putString("mulbid",ulbid);
                bundle.putString("mname",mname);
                bundle.putString("cat_id",servicePojoList.get(position).getCsId());
                bundle.putString("dep_id",depid);
                // The details screen loads the same list again and preselects this position in its
                // spinner, so both screens must receive the list in the same order.
                bundle.putInt("pos",position);

                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout,fragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss commits even after the activity has saved its state; in
                // that case the change can be lost if the activity is recreated.
                transaction.commitAllowingStateLoss();


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }

    /**
     * A null body is routed to onFailure. A successful body, even an empty one, replaces the
     * adapter.
     */
    private void get_citizen_service_list() {
        showpDialog();
        apiInterface.getCitizenService(ulbid,depid)
                .enqueue(new Callback<List<CitizenServicePojo>>() {
                    @Override
                    public void onResponse(Call<List<CitizenServicePojo>> call, Response<List<CitizenServicePojo>> response) {

                        // body() is null on a non-2xx response, which is reported as a failure.
                        servicePojoList  = response.body();
                        if (servicePojoList == null) {
                            onFailure(call, new Throwable(response.message()));
                            return;
                        }
                        // Each response gets a new adapter instead of updating the previous one.
                        citiServiceAdapter = new RecyclerCitiServiceAdapter(getActivity(),servicePojoList);
                        recyclerView.setAdapter(citiServiceAdapter);

                        Log.e("msg", ""+servicePojoList.size());

                        hidepDialog();
                    }

                    @Override
                    public void onFailure(Call<List<CitizenServicePojo>> call, Throwable t) {
                        hidepDialog();
                        Log.d("", "the cause of crash "+t.getMessage());
                        Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
