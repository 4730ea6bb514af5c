/*
 * Shows a vertical list of wards for the municipality id passed in the fragment arguments, and
 * opens a ward detail screen when a row is tapped. onCreateView reads the "mname" and "mulbid"
 * arguments, sets up the RecyclerView, then calls wards_number_list, which shows the progress
 * dialog and enqueues an asynchronous Retrofit request. The callback stores the response in
 * wardDetailsArrayList and either installs the adapter or hides the list. The tap handler indexes
 * into that same list, so it depends on the callback having filled it.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerViewWardAdapter;
import vmax.com.khammam.pojo_classes.MunicipalityWardPojo;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class MunicipalityCouncilWardListFragment extends Fragment {

    /**
     * Read from the "mulbid" and "mname" arguments; m_ulbid keys the ward request and is forwarded
     * to the detail screen.
     */
    private String m_ulbid,m_name;
    private TextView tv_staff;
    private ApiInterface apiInterface;
    private RecyclerViewWardAdapter recyclerViewWardAdapter;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Null until the network callback assigns it; the row click handler reads entries from it by
     * position.
     */
    private List<MunicipalityWardPojo> wardDetailsArrayList;
    private RecyclerView recycler_view_department;
    public MunicipalityCouncilWardListFragment(){}
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_municipal_council_layout, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // Cancelable, so Back can close the dialog while the request is still running; the later
        // hidepDialog call then does nothing because of its isShowing check.
        progressDialog.setCancelable(true);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        context = getActivity();
        // getArguments() returns null when no bundle was set, so this fragment must be created
        // with an arguments bundle.
        m_name= this.getArguments().getString("mname");
        m_ulbid=this.getArguments().getString("mulbid");
        Log.e("msg vvv ulbid", m_ulbid + "");
        tv_staff = view.findViewById(R.id.tv_staff);
        recycler_view_department = view.findViewById(R.id.recycler_view_department);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recycler_view_department.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes will not change its own size, which lets it skip
        // a full relayout.
        recycler_view_department.setHasFixedSize(true);
        // The request only starts here; its result arrives later on the main thread, after
        // onCreateView has returned.
        wards_number_list();

        // handling onclick item
        recycler_view_department.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),recycler_view_department,new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Replaces the content of R.id.framelayout with the detail fragment and adds the
                // change to the back stack, so Back returns to this list. commitAllowingStateLoss
                // lets the commit run even after the activity saved its state, though the change
                // may then be lost on restore.
                Fragment fragment = new CouncilWardDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // Rows exist only after the adapter is built from this same list, so a tapped
                // position is a valid index into it.
                bundle.putString("wardId", wardDetailsArrayList.get(position).getWardId());
                bundle.putString("mulbid", m_ulbid);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }
    private void wards_number_list() {
        showpDialog();
        Call<List<MunicipalityWardPojo>> call = apiInterface.getMunicipalityWard(m_ulbid);
        call.enqueue(new Callback<List<MunicipalityWardPojo>>() {
            @Override
            public void onResponse(Call<List<MunicipalityWardPojo>> call, Response<List<MunicipalityWardPojo>> response) {
                wardDetailsArrayList = response.body();
                // The empty state is shown in three cases: a null body (Retrofit leaves it null
                // for non-2xx responses), an empty list, or a first entry whose description is the
                // text "No Data Available".
                if(wardDetailsArrayList != null && wardDetailsArrayList.size()!= 0 && !wardDetailsArrayList.get(0).getWardDesc().equals("No Data Available")) {
                    Log.e("123", "List<User> userList = response.body();" + wardDetailsArrayList.size());
                    recyclerViewWardAdapter = new RecyclerViewWardAdapter(getActivity(), wardDetailsArrayList);
                    recycler_view_department.setAdapter(recyclerViewWardAdapter);
                }else {
                    recycler_view_department.setVisibility(View.GONE);
                    Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                }
                hidepDialog();
            }
            @Override
            public void onFailure(Call<List<MunicipalityWardPojo>> call, Throwable t) {
                // On a network failure, the dialog is closed and a short toast is shown; the list
                // keeps no adapter.
                hidepDialog();
                Log.d("", "the cause of crash "+t.getMessage());
                Toast.makeText(context,"error user",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The isShowing checks make repeated show or hide calls harmless.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

}
