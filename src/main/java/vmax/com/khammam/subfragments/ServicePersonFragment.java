/*
 * Finds service staff through three chained spinners: complaint category, then ward, then street.
 * Choosing a category loads the body's wards, choosing a ward loads its streets, and choosing a
 * street with a non-zero id requests service details for the four selected ids and shows them in
 * the recycler view. Each spinner has matching id and description lists, rebuilt on every
 * response, so a selected index maps straight to an id. All four Retrofit requests share one
 * non-cancelable progress dialog that each callback hides on success or failure.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerKnownServiceAdapter;
import vmax.com.khammam.classes.Validations;
import vmax.com.khammam.pojo_classes.KnowServiceWardDetailsPojo;
import vmax.com.khammam.pojo_classes.ServiceComplaintPojo;
import vmax.com.khammam.pojo_classes.StreetPojo;
import vmax.com.khammam.pojo_classes.WardPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ServicePersonFragment extends Fragment {

    /**
     * Current selections: the spinner listeners set comp_id, ward_id and street_id, and
     * GetServiceDetails sends them together with ulbid.
     */
    private String ulbid, comp_id, ward_id, street_id;
    private String mname;

    /**
     * Category ids aligned by index with complaintdesclist, which supplies the spinner labels.
     */
    private List<String> complaintidlist = new ArrayList<>();
    private List<String> complaintdesclist = new ArrayList<>();
    /**
     * Ward labels aligned by index with wardIdList.
     */
    private List<String> wardDescList = new ArrayList<>();
    private List<String> wardIdList = new ArrayList<>();
    /**
     * Street labels aligned by index with streetIdList; the ward listener empties both when ward
     * id 0 is chosen.
     */
    private List<String> streetDescList = new ArrayList<>();
    private List<String> streetIdList = new ArrayList<>();

    private List<ServiceComplaintPojo> complaintPojoList;
    private List<WardPojo> wardPojoList;
    private List<StreetPojo> streetPojoList;
    /**
     * Rows from the last details response, handed to a new RecyclerKnownServiceAdapter.
     */
    private List<KnowServiceWardDetailsPojo.Service> serviceList;

    private Spinner sp_comp, sp_ward, sp_street;
    private RecyclerView recycler_view;

    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * Replaced by a new adapter on each successful details response that has complete data.
     */
    private RecyclerKnownServiceAdapter serviceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service_person_layout, container, false);

        ulbid = getArguments().getString("mulbid");
        mname = getArguments().getString("muyname");
        recycler_view = view.findViewById(R.id.recycler_view);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // The dialog cannot be dismissed by the user, so it stays up until a callback calls
        // hidepDialog; that is why every error path goes through onFailure.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        sp_comp = view.findViewById(R.id.sp_comp);
        sp_street = view.findViewById(R.id.sp_street);
        sp_ward = view.findViewById(R.id.sp_ward);

        // Only the category list is requested at start; the ward, street and detail requests
        // follow from spinner selections.
        GetComplaintList();


        // Each category selection, including the one reported when the adapter is first set,
        // reloads the ward list.
        sp_comp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // comp_id is only read later, when a street is chosen.
                comp_id = complaintidlist.get(i);

                // The ward request sends only ulbid, so every category gets the same ward list;
                // the new ward adapter restarts the ward and street chain.
                GetWardIdList();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ward_id = wardIdList.get(i);

                // Ward id 0 is treated as no ward chosen: the street lists are emptied and the
                // results hidden, yet the street list is still requested with id "0".
                if (Integer.valueOf(ward_id) == 0) {
                    Validations.showSnackBar(sp_ward, "Select Ward");
                    streetIdList.clear();
                    streetDescList.clear();
                    // the street spinner shows streetDescList: tell it, or its next layout reads the emptied list
                    if (sp_street.getAdapter() != null) ((ArrayAdapter<?>) sp_street.getAdapter()).notifyDataSetChanged();
                    recycler_view.setVisibility(View.GONE);

                    GetStreetList(ward_id);
                } else {
                    // For a real ward, the street response sets a new street adapter, whose
                    // selection then drives the detail request.
                    GetStreetList(ward_id);
                    recycler_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_street.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                street_id = streetIdList.get(i);

                // Street id 0 hides the results and sends no request; any other id requests
                // details for the current ulbid, ward, category and street.
                if (Integer.valueOf(street_id) == 0) {
                    Validations.showSnackBar(sp_ward, "Select Street");
                    recycler_view.setVisibility(View.GONE);

                } else {
                    recycler_view.setVisibility(View.VISIBLE);
                    GetServiceDetails(ulbid, ward_id, comp_id, street_id);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        return view;
    }

    //*Note*FetchComplaintList
    private void GetComplaintList() {
        showpDialog();
        Call<List<ServiceComplaintPojo>> call = apiInterface.getServiceComplaintList(ulbid);
        call.enqueue(new Callback<List<ServiceComplaintPojo>>() {
            @Override
            public void onResponse(@NonNull Call<List<ServiceComplaintPojo>> call, @NonNull Response<List<ServiceComplaintPojo>> response) {

                // A null body, for example from an error response, is reported as a failure, which
                // also hides the non-cancelable dialog.
                complaintPojoList = response.body();
                if (complaintPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Clearing before refilling keeps the two lists index-aligned and free of entries
                // from an earlier load.
                complaintidlist.clear();
                complaintdesclist.clear();

                for (int i = 0; i < complaintPojoList.size(); i++) {
                    complaintidlist.add(complaintPojoList.get(i).getCsId());
                    complaintdesclist.add(complaintPojoList.get(i).getCsDesc());
                }

                // Setting the adapter makes sp_comp report a selection, which starts the ward
                // request.
                sp_comp.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, complaintdesclist));

                hidepDialog();
            }

            @Override
            public void onFailure(@NonNull Call<List<ServiceComplaintPojo>> call, @NonNull Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //*Note*FetchWardList
    private void GetWardIdList() {
        showpDialog();
        // The same ward list is fetched whatever comp_id holds.
        Call<List<WardPojo>> call = apiInterface.getComplaintCategoryWardList(ulbid);
        call.enqueue(new Callback<List<WardPojo>>() {
            @Override
            public void onResponse(@NonNull Call<List<WardPojo>> call, @NonNull Response<List<WardPojo>> response) {

                wardPojoList = response.body();
                if (wardPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Both lists are rebuilt together so wardIdList.get(i) matches the label at
                // position i.
                wardDescList.clear();
                wardIdList.clear();
                for (int i = 0; i < wardPojoList.size(); i++) {
                    Log.e("msg", "" + wardPojoList.get(i).getWardDesc());
                    wardIdList.add(wardPojoList.get(i).getWardId());
                    wardDescList.add(wardPojoList.get(i).getWardDesc());
                }

                // The new adapter makes sp_ward report a selection, which starts the street
                // request.
                sp_ward.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, wardDescList));

                hidepDialog();
            }

            @Override
            public void onFailure(@NonNull Call<List<WardPojo>> call, @NonNull Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //*Note*FetchStreetList
    private void GetStreetList(String wardId) {
        showpDialog();
        // wardId is passed in rather than read from ward_id, though callers pass ward_id.
        Call<List<StreetPojo>> call = apiInterface.getComplaintCategoryStreetList(ulbid, wardId);
        call.enqueue(new Callback<List<StreetPojo>>() {
            @Override
            public void onResponse(@NonNull Call<List<StreetPojo>> call, @NonNull Response<List<StreetPojo>> response) {

                streetPojoList = response.body();
                if (streetPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Rebuilt together so streetIdList.get(i) matches the label at position i.
                streetIdList.clear();
                streetDescList.clear();
                for (int i = 0; i < streetPojoList.size(); i++) {
                    streetIdList.add(streetPojoList.get(i).getStreetId());
                    streetDescList.add(streetPojoList.get(i).getStreetDesc());
                }

                // The new adapter makes sp_street report a selection, which requests the details
                // unless the street id is 0.
                sp_street.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, streetDescList));

                hidepDialog();
            }

            @Override
            public void onFailure(@NonNull Call<List<StreetPojo>> call, @NonNull Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //Note*FetchDetailsList
    private void GetServiceDetails(String ulbId, String wardId, String compId, String streetId) {
        showpDialog();
        // All four ids are sent as strings, exactly as taken from the spinner id lists.
        Call<KnowServiceWardDetailsPojo> call = apiInterface.getComplaintServiceDetails(ulbId, wardId, compId, streetId);
        call.enqueue(new Callback<KnowServiceWardDetailsPojo>() {
            @Override
            public void onResponse(@NonNull Call<KnowServiceWardDetailsPojo> call, @NonNull Response<KnowServiceWardDetailsPojo> response) {

                KnowServiceWardDetailsPojo wardDetailsPojo = response.body();
                if (wardDetailsPojo == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                serviceList = wardDetailsPojo.getServices();

                Log.e("msg", "size: " + (serviceList != null ? serviceList.size() : 0));

                // A null or empty service list hides the previous street's rows, as no data.
                if (serviceList != null && serviceList.size() > 0
                        && serviceList.get(0).getEmpName() != null && serviceList.get(0).getDesignation() != null
                        && serviceList.get(0).getMobile() != null && serviceList.get(0).getWard() != null
                        && serviceList.get(0).getStreet() != null && serviceList.get(0).getServiceName() != null
                        && serviceList.get(0).getDevision() != null) {

                    // Only the first row is checked: a list whose first service has all seven
                    // fields is shown whole, while one whose first service has, for example, a
                    // null mobile falls to the no-data branch even when later rows are complete.
                    serviceAdapter = new RecyclerKnownServiceAdapter(getActivity(), serviceList);
                    recycler_view.setAdapter(serviceAdapter);
                    serviceAdapter.notifyDataSetChanged();
                    // Replays the recycler view's layout animation for the newly bound rows.
                    recycler_view.scheduleLayoutAnimation();
                } else {
                    // Hiding the view removes the previous street's rows so they are not taken for
                    // this street's results.
                    recycler_view.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "No Data Available ", Toast.LENGTH_SHORT).show();
                }
                // Hidden in both branches, since the dialog cannot be cancelled by the user.
                hidepDialog();
            }

            @Override
            public void onFailure(@NonNull Call<KnowServiceWardDetailsPojo> call, @NonNull Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Showing only when hidden keeps chained requests from stacking dialogs; the first callback to
     * finish hides the shared one.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Safe to call from every callback; later calls do nothing once the dialog is gone.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


}
