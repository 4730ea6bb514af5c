/*
 * Lists the important contacts of a chosen department. onCreateView reads ulbid and a starting
 * position from the arguments, then GetContactList loads the departments into the spinner.
 * Selecting a department, including the selection made when the new adapter is laid out, calls
 * GetContactDetails with that department's id, and its reply replaces the list adapter. deptId and
 * deptDesc are parallel lists filled in the reply's order, so one spinner position indexes both.
 * Both requests share one progress dialog, shown before each call and hidden on each callback
 * path.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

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
import vmax.com.khammam.adapters.RecyclerImprtDetailsAdapter;
import vmax.com.khammam.pojo_classes.ImportContactListPojo;
import vmax.com.khammam.pojo_classes.ImportantDetailsPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ImportContactDetailsFramnt extends Fragment {

    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private RecyclerImprtDetailsAdapter imprtDetailsAdapter;
    private String ulbid,muname;
    private List<ImportContactListPojo> contactListPojos;
    private List<ImportantDetailsPojo> detailsPojoList;
    private int pos;
    private Spinner sp_dept;
    /**
     * Kept index-aligned with deptDesc: entry i of each list comes from the same department in the
     * last reply.
     */
    private ArrayList<String> deptId=new ArrayList<>();
    private ArrayList<String> deptDesc=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_imprt_conct_details_layout,container,false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        ulbid=getArguments().getString("mulbid");
        muname=getArguments().getString("mname");
        // pos is the department index applied to the spinner once the department list has loaded.
        pos=getArguments().getInt("posss");
        apiInterface= ApiClient.getClient().create(ApiInterface.class);

        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        sp_dept=view.findViewById(R.id.sp_dept);
        // Retrofit delivers the reply later on the main thread, so the listener attached below is
        // in place before the spinner gets its adapter.
        GetContactList();

        sp_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes deptId because the spinner's adapter is built from deptDesc,
                // which is filled in the same loop.
                GetContactDetails(ulbid,deptId.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void GetContactList() {
        showpDialog();
        Call<List<ImportContactListPojo>> impCall=apiInterface.getImportContactList(ulbid);
        impCall.enqueue(new Callback<List<ImportContactListPojo>>() {
            @Override
            public void onResponse(Call<List<ImportContactListPojo>> call, Response<List<ImportContactListPojo>> response) {

                contactListPojos=response.body();
                // an error reply has no body, and a screen left meanwhile has no activity
                if (contactListPojos == null || getActivity() == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Both lists are cleared before refilling, so a repeated load neither appends
                // duplicates nor breaks the index alignment.
                deptDesc.clear();
                deptId.clear();
                for(int i=0;i<contactListPojos.size();i++){
                    deptId.add(contactListPojos.get(i).getDeptId());
                    deptDesc.add(contactListPojos.get(i).getDeptDesc());
                }
                // The adapter wraps deptDesc itself, so the spinner shows the same entries, in the
                // same order, as deptId.
                ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,deptDesc);
                sp_dept.setAdapter(adapter);
                // Selecting pos, or the spinner's first selection of a fresh adapter, fires
                // onItemSelected, which starts the details request for that department.
                sp_dept.setSelection(pos);
                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<ImportContactListPojo>> call, Throwable t) {
                hidepDialog();
            }
        });
    }

    /**
     * The ulbid parameter shadows the field of the same name; the spinner listener passes the
     * field.
     */
    private void GetContactDetails(String ulbid,String deptid) {
        showpDialog();
        Call<List<ImportantDetailsPojo>> detailsCall=apiInterface.getImportantDetails(ulbid,deptid);
        detailsCall.enqueue(new Callback<List<ImportantDetailsPojo>>() {
            @Override
            public void onResponse(Call<List<ImportantDetailsPojo>> call, Response<List<ImportantDetailsPojo>> response) {
                // body() is null on a non-2xx reply, which falls into the else branch below and
                // clears the list.
                detailsPojoList=response.body();
                // A null or empty reply clears the previous department's details.
                if ((detailsPojoList != null && detailsPojoList.size() != 0)) {
                    imprtDetailsAdapter = new RecyclerImprtDetailsAdapter(getActivity(), detailsPojoList);
                    recyclerView.setAdapter(imprtDetailsAdapter);
                } else {
                    recyclerView.setAdapter(null);
                }
                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<ImportantDetailsPojo>> call, Throwable t) {
                hidepDialog();
            }
        });
    }

    /**
     * Dismisses only while visible, so every callback path can call it whether or not the dialog
     * is still up.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
