/*
 * Finds the service staff for a ward and street through two chained spinners. GetWardIdList fills
 * the ward spinner, choosing a ward runs GetStreetList to fill the street spinner, and choosing a
 * street runs GetServiceDetails to fill the list. Each spinner has parallel id and description
 * lists filled together from its reply, so one position indexes both. An id of 0 acts as the
 * unselected entry: the ward branch empties the street choices and hides the list, and the street
 * branch hides the list without a request. All requests share one progress dialog, and a reply
 * without a body goes to the same onFailure handler, which hides the dialog, logs the cause and
 * shows a toast.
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
import vmax.com.khammam.adapters.RecyclerKnownServiceAdapter;
import vmax.com.khammam.classes.Validations;
import vmax.com.khammam.pojo_classes.KnowServiceWardDetailsPojo;
import vmax.com.khammam.pojo_classes.StreetPojo;
import vmax.com.khammam.pojo_classes.WardPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class KnowServiceWardFragment extends Fragment {

    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private Spinner sp_ward,sp_street;
    /**
     * ward_id keeps the current ward selection and is read again by the street listener, so the
     * service request always pairs the street with the last chosen ward.
     */
    private String ulbid,ward_id,street_id,mname;
    private RecyclerView recycler_view;
    private List<WardPojo>wardPojoList;
    /**
     * wardDescList feeds the spinner, while wardIdList supplies the id at the same position.
     */
    private List<String>wardDescList=new ArrayList<>();
    private List<String>wardIdList=new ArrayList<>();

    /**
     * streetIdList and streetDescList are likewise filled together from each street reply and
     * cleared together.
     */
    private List<StreetPojo> streetPojoList;
    private List<String>streetDescList=new ArrayList<>();
    private List<String>streetIdList=new ArrayList<>();
    private RecyclerKnownServiceAdapter serviceAdapter;
    /**
     * Service is a nested type of KnowServiceWardDetailsPojo; the list from the last details reply
     * is kept here.
     */
    private List<KnowServiceWardDetailsPojo.Service>serviceList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_know_service_ward_layout,container,false);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        ulbid=getArguments().getString("mulbid");
        mname=getArguments().getString("muyname");
        apiInterface= ApiClient.getClient().create(ApiInterface.class);

        sp_ward=view.findViewById(R.id.sp_ward);
        sp_street=view.findViewById(R.id.sp_street);
        recycler_view=view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);

        // The listeners below are attached before the reply can arrive, because Retrofit delivers
        // callbacks later on the main thread.
        GetWardIdList();

        sp_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ward_id=wardIdList.get(position);

                // The id must be a decimal integer string; Integer.valueOf throws
                // NumberFormatException on anything else.
                int wardID=Integer.valueOf(ward_id);

                // Example: if the ward reply starts with an entry whose id is "0", position 0 is
                // that entry, and selecting it shows the snackbar and empties the street choices.
                if (wardID == 0) {

                    Validations.showSnackBar(sp_ward, "Select Ward");
                    streetIdList.clear();
                    streetDescList.clear();
                    // the street spinner shows streetDescList: tell it, or its next layout reads the emptied list
                    if (sp_street.getAdapter() != null) ((ArrayAdapter<?>) sp_street.getAdapter()).notifyDataSetChanged();
                    recycler_view.setVisibility(View.GONE);
                    // The street request still runs for ward 0, so the street spinner is refilled
                    // with whatever the server returns for that id.
                    GetStreetList(ward_id);

                } else {

                    GetStreetList(ward_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_street.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // streetIdList holds the ids from the latest street reply, which is what the
                // spinner currently shows.
                street_id=streetIdList.get(position);

                int streetID=Integer.valueOf(street_id);
                if (streetID==0){
                    // The snackbar is anchored on the ward spinner even for a street prompt.
                    Validations.showSnackBar(sp_ward, "Select Street");
                    recycler_view.setVisibility(View.GONE);
                }else {
                    // The list is made visible before the request so a good reply shows;
                    // GetServiceDetails hides it again when the reply has no usable data.
                    recycler_view.setVisibility(View.VISIBLE);
                    GetServiceDetails(ulbid, ward_id, street_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void GetWardIdList() {
        showpDialog();
        Call<List<WardPojo>> wardCall=apiInterface.getComplaintCategoryWardList(ulbid);
        wardCall.enqueue(new Callback<List<WardPojo>>() {
            @Override
            public void onResponse(Call<List<WardPojo>> call, Response<List<WardPojo>> response) {

                wardPojoList=response.body();
                // body() is null on a non-2xx reply, which is reported as a failure.
                if (wardPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Clearing first keeps both ward lists aligned with the new reply if the wards
                // load again.
                wardDescList.clear();
                wardIdList.clear();
                for(int i=0;i<wardPojoList.size();i++){
                    Log.e("msg",""+wardPojoList.get(i).getWardDesc());
                    wardIdList.add(wardPojoList.get(i).getWardId());
                    wardDescList.add(wardPojoList.get(i).getWardDesc());
                }
                // The new adapter makes the spinner select position 0 and fire onItemSelected,
                // which starts the street request for the first ward.
                ArrayAdapter<String>adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,wardDescList);
                sp_ward.setAdapter(adapter);
                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<WardPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("","the cause of crash "+t.getMessage());
                Toast toast = Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT);
                toast.show();

            }
        });
    }

    private void GetStreetList(String ward_id) {
        showpDialog();
        Call<List<StreetPojo>> streetCall=apiInterface.getComplaintCategoryStreetList(ulbid,ward_id);
        streetCall.enqueue(new Callback<List<StreetPojo>>() {
            @Override
            public void onResponse(Call<List<StreetPojo>> call, Response<List<StreetPojo>> response) {

                streetPojoList=response.body();
                if (streetPojoList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // A street reply refills both lists together, after any clearing done by the ward
                // listener for id 0.
                streetIdList.clear();
                streetDescList.clear();
                for(int i=0;i<streetPojoList.size();i++){
                    streetIdList.add(streetPojoList.get(i).getStreetId());
                    streetDescList.add(streetPojoList.get(i).getStreetDesc());
                }
                // As with wards, the fresh adapter fires onItemSelected for the first street,
                // which either hides the list for id 0 or requests the details.
                ArrayAdapter<String>adapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,streetDescList);
                sp_street.setAdapter(adapter);
                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<StreetPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("","the cause of crash "+t.getMessage());
                Toast toast = Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT);
                toast.show();

            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; the street listener passes the fields.
     */
    private void GetServiceDetails(String ulbid, String ward_id, String street_id) {
        showpDialog();

        Call<KnowServiceWardDetailsPojo> detailsCall=apiInterface.getKnowServiceWardDetails(ulbid,ward_id,street_id);
        detailsCall.enqueue(new Callback<KnowServiceWardDetailsPojo>() {
            @Override
            public void onResponse(Call<KnowServiceWardDetailsPojo> call, Response<KnowServiceWardDetailsPojo> response) {
                KnowServiceWardDetailsPojo servicePojo=response.body();
                // servicePojo is null on a non-2xx reply, which is reported as a failure.
                if (servicePojo == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                serviceList=servicePojo.getServices();
                Log.e("msg","size: "+(serviceList != null ? serviceList.size() : 0));
                // An empty or null service list hides an earlier street's staff, as no data.
                // only show the list when the first entry carries every field
                if (serviceList != null && serviceList.size() > 0
                        && (serviceList.get(0).getEmpName() != null && serviceList.get(0).getDesignation() != null && serviceList.get(0).getMobile() != null && serviceList.get(0).getWard() != null && serviceList.get(0).getStreet() != null && serviceList.get(0).getServiceName() != null && serviceList.get(0).getDevision() != null)) {
                    // Example: three services where only the second lacks a mobile number still
                    // pass, because only entry 0 is tested before the whole list goes to the
                    // adapter.
                    serviceAdapter = new RecyclerKnownServiceAdapter(getActivity(), serviceList);
                    recycler_view.setAdapter(serviceAdapter);
                } else {
                    // The list is hidden rather than cleared, so the previous adapter stays
                    // attached until the street listener makes the list visible again.
                    recycler_view.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "No Data Available ",
                            Toast.LENGTH_SHORT).show();
                }

                hidepDialog();
            }

            @Override
            public void onFailure(Call<KnowServiceWardDetailsPojo> call, Throwable t) {
                hidepDialog();
                Log.d("","the cause of crash "+t.getMessage());
                Toast toast = Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
    /**
     * The visibility checks in this method and hidepDialog let every request and callback call
     * them freely.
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
