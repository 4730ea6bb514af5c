/*
 * Shows the staff of one department, picked from a spinner, for the municipality id passed in the
 * fragment's arguments. Creating the view reads the arguments, sets up a vertical list and starts
 * the department request. That request's response fills two parallel lists of ids and names, gives
 * the names to the spinner and selects the position from the arguments. Each spinner selection
 * looks up the id at the same index and requests that department's staff, whose response replaces
 * the list's adapter. Both requests share one progress dialog through the show and hide guards at
 * the end.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerStaffDetailsAdapter;
import vmax.com.khammam.pojo_classes.StaffDirectoryDetailsPojo;
import vmax.com.khammam.pojo_classes.StaffDirectoryPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class StaffDirectoryDetailsFragment extends Fragment {
    private ApiInterface apiInterface;
    /**
     * ulbid is sent with both requests; dept_id holds the id of the last department picked.
     */
    private String ulbid,muname,dept_id;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private List<StaffDirectoryDetailsPojo> directoryDetailsPojos;
    /**
     * Parallel to deptDesList: spinner position i shows deptDesList[i] and stands for
     * deptIdList[i].
     */
    private ArrayList<String> deptIdList = new ArrayList<>();
    private ArrayList<String> deptDesList = new ArrayList<>();
    private List<StaffDirectoryPojo> staffDirectoryPojoList;
    private Spinner sp_dept;
    /**
     * Spinner position to select once departments arrive; getInt gives 0 if the key is absent.
     */
    private int poss;
    private RecyclerStaffDetailsAdapter staffDetailsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff_details_layout,container,false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        //Creating an object of our api interface
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Needs an arguments bundle; without one getArguments() returns null and this line throws.
        ulbid = getArguments().getString("mulbid");
        muname = getArguments().getString("mname");
        poss = getArguments().getInt("pos");
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        sp_dept = view.findViewById(R.id.sp_dept);
        // Retrofit delivers the response on the main thread after this method returns, so the
        // listener below is already attached when the spinner gets its adapter.
        GetStaffDirectoryList();
        sp_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index maps straight into deptIdList because the spinner adapter is built
                // from deptDesList in the same order. For example, a body of ("5", "Health") and
                // ("7", "Revenue") gives ids ["5","7"], and picking "Revenue" at index 1 requests
                // staff for "7".
                dept_id = deptIdList.get(i);
                GetStaffDetails(dept_id,ulbid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }

    private void GetStaffDirectoryList() {
        showpDialog();
        Call<List<StaffDirectoryPojo>> directoryPojoCall = apiInterface.getStaffDirectoryList(ulbid);
        directoryPojoCall.enqueue(new Callback<List<StaffDirectoryPojo>>() {
            @Override
            public void onResponse(Call<List<StaffDirectoryPojo>> call, Response<List<StaffDirectoryPojo>> response) {
                staffDirectoryPojoList = response.body();
                if (staffDirectoryPojoList != null) {
                    // Entries replace those of an earlier run, as when the view is made again on
                    // coming back to this screen.
                    deptIdList.clear();
                    deptDesList.clear();
                    for(int i=0;i<staffDirectoryPojoList.size();i++){
                        deptIdList.add(staffDirectoryPojoList.get(i).getDeptId());
                        deptDesList.add(staffDirectoryPojoList.get(i).getDeptDesc());
                    }
                }
                // When the body is null the lists are not cleared, so the spinner shows whatever
                // they already held, which is empty on a first load.
                ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_dropdown_item,deptDesList);
                sp_dept.setAdapter(arrayAdapter);
                sp_dept.setSelection(poss);
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<StaffDirectoryPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("","the cause of crash "+t.getMessage());
                Toast.makeText(getActivity(),"error user",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; callers pass the field values.
     */
    private void GetStaffDetails(String dept_id, String ulbid) {
        showpDialog();
        Call<List<StaffDirectoryDetailsPojo>> directoryDetailsPojoCall = apiInterface.getStaffDirectoryDetails(dept_id,ulbid);
        directoryDetailsPojoCall.enqueue(new Callback<List<StaffDirectoryDetailsPojo>>() {
            @Override
            public void onResponse(Call<List<StaffDirectoryDetailsPojo>> call, Response<List<StaffDirectoryDetailsPojo>> response) {
                directoryDetailsPojos = response.body();
                // An empty or null result clears the previous department's staff.
                if (directoryDetailsPojos != null && directoryDetailsPojos.size() != 0) {
                    staffDetailsAdapter = new RecyclerStaffDetailsAdapter(getActivity(), directoryDetailsPojos);
                    recyclerView.setAdapter(staffDetailsAdapter);
                } else {
                    recyclerView.setAdapter(null);
                }
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<StaffDirectoryDetailsPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("","the cause of crash "+t.getMessage());
                Toast.makeText(getActivity(),"error user",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog is shared by both requests, so whichever response arrives first dismisses it,
     * even if the other request is still pending.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Skips show() when the dialog is already up, as when a staff request starts while the
     * department request is still loading.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
