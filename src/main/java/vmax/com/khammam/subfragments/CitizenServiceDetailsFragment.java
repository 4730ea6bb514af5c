/*
 * Shows the details of one citizen service and lets the user switch among the services of the same
 * department. On creation it reads the ulb, department, service id and list position from the
 * arguments, then loads the department's service list. When that list arrives, the service names
 * fill a spinner and the spinner jumps to the passed position. Each spinner selection requests
 * that service's details, which fill the text views from the first info entry and build a numbered
 * document list. Both requests share one progress dialog, so whichever response arrives first
 * dismisses it.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.CitizenServicePojo;
import vmax.com.khammam.pojo_classes.CitizenServiceViewDetailsPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class CitizenServiceDetailsFragment extends Fragment {

    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private String ulbid,mname,catid,depid;
    /**
     * Replaced on each successful details response and read only while filling the views.
     */
    private List<CitizenServiceViewDetailsPojo.Doc> docList;
    private List<CitizenServiceViewDetailsPojo.Info> infoList;
    /**
     * Set from the last list response. Its indexes match catdesc and the spinner rows, so a
     * spinner position maps directly to a service id.
     */
    private List<CitizenServicePojo> servicePojoList;
    private Spinner sp_dept;
    /**
     * Spinner labels, one per service in servicePojoList, kept in the same order.
     */
    private ArrayList<String> catdesc = new ArrayList<String>();
    /**
     * Row of the service tapped on the list screen. It is used only to preselect the spinner,
     * which relies on the list coming back in the same order.
     */
    private int poss;
    private TextView tv_name,tv_dept,tv_time,tv_fee,tv_fine,textMode,text_req_docs;

    public CitizenServiceDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_citizen_details_layout, container, false);
        // The dialog is built before any request starts because showpDialog and hidepDialog use it
        // without a null check.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        tv_name = view.findViewById(R.id.tv_name_display);
        tv_dept = view.findViewById(R.id.tv_dept_display);
        tv_time = view.findViewById(R.id.tv_time_display);
        tv_fee = view.findViewById(R.id.tv_fee_display);
        tv_fine = view.findViewById(R.id.tv_fine_display);
        textMode = view.findViewById(R.id.text_mode_app);

        sp_dept = view.findViewById(R.id.sp_dept);
        text_req_docs = view.findViewById(R.id.text_req_docs);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // getArguments() must be non-null, so the fragment has to be created with a bundle; a
        // missing string key simply yields null here.
        ulbid = getArguments().getString("mulbid");
        mname = getArguments().getString("mname");
        catid = getArguments().getString("cat_id");
        depid = getArguments().getString("dep_id");
        poss = getArguments().getInt("pos");

        String url = "http://backend.example/api/ulbid="+ulbid+"&dept_id="+depid+"&cs_id="+catid;

        // The list request is asynchronous, so the listener below is registered before any result
        // arrives; the spinner has no adapter until then, so no selection can read servicePojoList
        // while it is null.
        get_citizen_service_list();

        sp_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the spinner row and equals the index in servicePojoList, because catdesc
                // was built in the same loop order. For example, picking the third row requests
                // servicePojoList.get(2).getCsId().
                get_service_details(servicePojoList.get(i).getCsId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Fetches one service's details for the current ulb and department. A response without info
     * entries is routed to onFailure, which hides the dialog and shows a toast.
     */
    private void get_service_details(String csId) {
        showpDialog();
        apiInterface.getCitizenServiceDetails(ulbid,depid,csId)
                .enqueue(new Callback<CitizenServiceViewDetailsPojo>() {
                    @Override
                    public void onResponse(Call<CitizenServiceViewDetailsPojo> call, Response<CitizenServiceViewDetailsPojo> response) {
                        // body() is null on a non-2xx response, and info must hold at least one
                        // entry; else it is reported as a failure.
                        CitizenServiceViewDetailsPojo details = response.body();
                        if (details == null || details.getInfo() == null || details.getInfo().isEmpty()) {
                            onFailure(call, new Throwable(response.message()));
                            return;
                        }

                        infoList = details.getInfo();
                        docList = details.getDocs();

                        // Only the first info entry is displayed, and each value gets a leading
                        // space.
                        tv_name.setText(" "+infoList.get(0).getCompDesc());
                        tv_dept.setText(" "+infoList.get(0).getDepartmentName());
                        tv_time.setText(" "+infoList.get(0).getCuttOfTime());
                        tv_fee.setText(" "+infoList.get(0).getAppFee());
                        tv_fine.setText(" "+infoList.get(0).getFinePerDay());
                        textMode.setText(" "+infoList.get(0).getMod());

                        // With no documents the list is emptied, so the previous service's
                        // documents do not stay.
                        if(docList == null || docList.size() == 0){
                            text_req_docs.setText("");
                        }else{
                            String value = "";
                            // Numbers the documents from 1, one per line. For two documents A and
                            // B the text becomes "1. A\n2. B\n", trailing newline included.
                            for(int i=0;i<docList.size();i++){
                                value = value + ((i+1)+". "+docList.get(i).getDocDesc())+ "\n";
                            }
                            text_req_docs.setText(""+value);
                        }

                        hidepDialog();
                    }

                    @Override
                    public void onFailure(Call<CitizenServiceViewDetailsPojo> call, Throwable t) {
                        hidepDialog();
                        Log.d("", "the cause of crash "+t.getMessage());
                        Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Repeats the list request of the list screen. catdesc is cleared first so a repeated load
     * does not append the labels twice.
     */
    private void get_citizen_service_list() {
        showpDialog();
        apiInterface.getCitizenService(ulbid,depid)
                .enqueue(new Callback<List<CitizenServicePojo>>() {
                    @Override
                    public void onResponse(Call<List<CitizenServicePojo>> call, Response<List<CitizenServicePojo>> response) {

                        servicePojoList  = response.body();
                        if (servicePojoList == null) {
                            onFailure(call, new Throwable(response.message()));
                            return;
                        }
                        catdesc.clear();
                        for(int i=0;i<servicePojoList.size();i++){

                            catdesc.add(servicePojoList.get(i).getCsDesc());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,catdesc);
                        sp_dept.setAdapter(adapter);
                        // Setting the adapter and the selection makes the spinner report a
                        // selection, which starts the first details request; poss is expected to
                        // be a valid row of the new list.
                        sp_dept.setSelection(poss);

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

    /**
     * Both helpers check isShowing, so repeated show or hide calls do nothing.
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
