/*
 * Fetches the municipality's application forms from a web service and lists them in four vertical
 * lists: sanitation, revenue, engineering and pension. onCreateView sets up the lists and a
 * loading dialog, reads the municipality id from preferences, and then starts the asynchronous
 * request. A response with a body builds one adapter per list. A missing body or a failed call
 * closes the dialog and shows a toast while the fragment is still attached.
 */
package vmax.com.khammam.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerEngineeringAdapter;
import vmax.com.khammam.adapters.RecyclerPensionAdapter;
import vmax.com.khammam.adapters.RecyclerRevenueAdapter;
import vmax.com.khammam.adapters.RecyclerSanitationAdapter;
import vmax.com.khammam.classes.SharePreferenceConstant;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.ApplicationFormPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ApplicationFormFragment extends Fragment {

    private RecyclerView layout_sanitation;
    private RecyclerView layout_revenue;
    private RecyclerView layout_engineering;
    private RecyclerView layout_pension;
    private String muname;

    private SharePreferenceUtils preferenceUtils;
    private ApiInterface apiInterface;
    private String ulbid;
    private ProgressDialog progressDialog;
    private List<ApplicationFormPojo.SANITATION> sanitationList;
    private List<ApplicationFormPojo.REVENUE> revenueList;
    private List<ApplicationFormPojo.ENGINEERING> engineeringList;
    private List<ApplicationFormPojo.PENSION> pensionList;

    private RecyclerSanitationAdapter sanitationAdapter;
    private RecyclerRevenueAdapter revenueAdapter;
    private RecyclerPensionAdapter pensionAdapter;
    private RecyclerEngineeringAdapter engineeringAdapter;

    public View onCreateView(final LayoutInflater inflater,  final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_application_form_layout, container, false);

        layout_sanitation = view.findViewById(R.id.sub_form_layout1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layout_sanitation.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the list that its own size does not depend on the adapter's
        // contents, so item changes need no relayout of the list itself. The same setting is made
        // for the other three lists.
        layout_sanitation.setHasFixedSize(true);

        layout_revenue = view.findViewById(R.id.sub_form_layout2);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layout_revenue.setLayoutManager(linearLayoutManager1);
        layout_revenue.setHasFixedSize(true);

        layout_engineering = view.findViewById(R.id.sub_form_layout3);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layout_engineering.setLayoutManager(linearLayoutManager2);
        layout_engineering.setHasFixedSize(true);

        layout_pension = view.findViewById(R.id.sub_form_layout4);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layout_pension.setLayoutManager(linearLayoutManager3);
        layout_pension.setHasFixedSize(true);

        // The dialog is built here because GetApplicationFroms, called below, shows it
        // immediately.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        preferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        // getPref returns the key when nothing is stored. Without a saved id, the request is
        // therefore sent with "ulbId" as its id.
        ulbid = preferenceUtils.getPref(SharePreferenceConstant.MunicipalityUlbID);
        muname = preferenceUtils.getPref(SharePreferenceConstant.MunicipalityName);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        GetApplicationFroms();
        return view;
    }

    private void GetApplicationFroms() {

        showpDialog();
        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, so views can be changed in them.
        retrofit2.Call<ApplicationFormPojo> call = apiInterface.getApplicationFormList(ulbid);
        call.enqueue(new Callback<ApplicationFormPojo>() {
            @Override
            public void onResponse(Call<ApplicationFormPojo> call, Response<ApplicationFormPojo> response) {
                // body() is null for an unsuccessful HTTP response, which is reported as a failure.
                ApplicationFormPojo forms = response.body();
                if (forms == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }

                // Each response replaces all four adapters with new ones over the lists just
                // received.
                engineeringList = forms.getENGINEERING();
                sanitationList = forms.getSANITATION();
                revenueList = forms.getREVENUE();
                pensionList = forms.getPENSION();
                revenueAdapter = new RecyclerRevenueAdapter(getActivity(), revenueList);
                layout_revenue.setAdapter(revenueAdapter);
                sanitationAdapter = new RecyclerSanitationAdapter(getActivity(), sanitationList);
                layout_sanitation.setAdapter(sanitationAdapter);
                engineeringAdapter = new RecyclerEngineeringAdapter(getActivity(), engineeringList);
                layout_engineering.setAdapter(engineeringAdapter);
                pensionAdapter = new RecyclerPensionAdapter(getActivity(), pensionList);
                layout_pension.setAdapter(pensionAdapter);
                // The dialog is hidden last, so it stays up while the adapters are attached.
                hidepDialog();
            }

            @Override
            public void onFailure(Call<ApplicationFormPojo> call, Throwable t) {
                // getActivity() is null if the fragment has been detached before the callback
                // runs; then there is no screen to tell.
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The isShowing checks make hiding and showing harmless to repeat, so a response that falls
     * through to onFailure cannot dismiss twice.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

}
