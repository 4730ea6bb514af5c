/*
 * Lists a ULB's departments and their citizen services in an expandable list, and opens service
 * details when a child is clicked. onCreateView reads mulbid and mname, starts
 * get_citizen_details_list and installs the click listener. The reply is stored in
 * serviceDetailsPojoList and turned into a title list and a title-to-children map for
 * ExpandableListAdapter. The click handler indexes serviceDetailsPojoList by group and child
 * position, which matches the display because the titles are built in list order.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.ExpandableListAdapter;
import vmax.com.khammam.adapters.RecyclerCitiZServAdapter;
import vmax.com.khammam.pojo_classes.CitizenServiceDetailsPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class CitizenDepartmentDetailsFragment extends Fragment {
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;
    private List<CitizenServiceDetailsPojo> serviceDetailsPojoList;
    private ExpandableListAdapter expandableListAdapter;
    private ExpandableListView expandable_listview;
    private RecyclerCitiZServAdapter citiZServAdapter;
    private TextView tv_staff;
    private String ulbids, m_name;

    private RecyclerView recyclerView;

    /**
     * Titles hold each department's DeptDesc in reply order, and the map keys each children list
     * by that same text. Two departments with an equal DeptDesc therefore share one entry, and the
     * later one's children replace the earlier's.
     */
    List<String> expandableListTitle = new ArrayList<>();
    HashMap<String, List<String>> expandableListDetail = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citizen_service_details_layout, container, false);

        ulbids = getArguments().getString("mulbid");
        m_name = getArguments().getString("mname");


        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        tv_staff = view.findViewById(R.id.tv_staff);
        tv_staff.setText("" + getResources().getString(R.string.citi_details));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        expandable_listview = view.findViewById(R.id.expandable_listview);
        get_citizen_details_list();

        // Rows to click exist only after the adapter is set, which happens after
        // serviceDetailsPojoList is filled, so the lookups below have data to index.
        expandable_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Fragment fragment = new CitizenServiceDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mulbid", ulbids);
                bundle.putString("mname", m_name);
                // cat_id is the clicked service's cs_id, dep_id is its department's id, and pos is
                // the child's index within its group.
                bundle.putString("cat_id", serviceDetailsPojoList.get(groupPosition).subDataArrayList.get(childPosition).cs_id);
                bundle.putString("dep_id", serviceDetailsPojoList.get(groupPosition).getDeptId());
                bundle.putInt("pos", childPosition);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();


                // Returning false reports the click as not handled, so the list's default
                // child-click handling still runs.
                return false;
            }
        });

        return view;
    }

    private void get_citizen_details_list() {
        showpDialog();
        apiInterface.getCitizenDetails(ulbids).enqueue(new Callback<List<CitizenServiceDetailsPojo>>() {
            @Override
            public void onResponse(Call<List<CitizenServiceDetailsPojo>> call, Response<List<CitizenServiceDetailsPojo>> response) {

                // The previous list is emptied before the field is replaced with the new reply.
                if (serviceDetailsPojoList != null) {
                    serviceDetailsPojoList.clear();
                }
                serviceDetailsPojoList = response.body();
                // a non-2xx response has no body, which is reported as a failure
                if (serviceDetailsPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                Log.e("msg", "" + serviceDetailsPojoList.size());
                // Any exception while building the lists or the adapter is caught and dropped,
                // leaving the previous adapter in place; the dialog is still hidden below.
                try {

                    // Clearing first keeps a repeated fetch from appending a second copy of every
                    // department.
                    expandableListTitle.clear();
                    expandableListDetail.clear();

                    for (int i = 0; i < serviceDetailsPojoList.size(); i++) {

                        expandableListTitle.add(serviceDetailsPojoList.get(i).getDeptDesc());
                        List<String> subItemName = new ArrayList<>();

                        // Each child label is the service's cs_desc, in the order the reply lists
                        // the services.
                        for (int j = 0; j < serviceDetailsPojoList.get(i).subDataArrayList.size(); j++) {

                            subItemName.add(serviceDetailsPojoList.get(i).subDataArrayList.get(j).cs_desc);
                        }
                        expandableListDetail.put(serviceDetailsPojoList.get(i).getDeptDesc(), subItemName);


                    }

                    expandableListAdapter = new ExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail);
                    expandable_listview.setAdapter(expandableListAdapter);


                } catch (Exception ex) {

                }


                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<CitizenServiceDetailsPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sends the same request but only stores and logs the reply, without rebuilding the list.
     * Because the click handler reads serviceDetailsPojoList, a reply stored here changes which
     * ids a click forwards while the shown rows stay the same.
     */
    private void get_citizen_Deptdetails_list() {
        showpDialog();
        apiInterface.getCitizenDetails(ulbids).enqueue(new Callback<List<CitizenServiceDetailsPojo>>() {
            @Override
            public void onResponse(Call<List<CitizenServiceDetailsPojo>> call, Response<List<CitizenServiceDetailsPojo>> response) {

                serviceDetailsPojoList = response.body();
                if (serviceDetailsPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                Log.e("msg", "" + serviceDetailsPojoList.size());

                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<CitizenServiceDetailsPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Both helpers check isShowing first, so a second show or hide has no effect.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
