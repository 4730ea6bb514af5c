/*
 * Shows the councillor contact for a ward: a spinner of the body's wards, a block with name,
 * designation, mobile, party and photo, and a call button. onCreateView starts two requests, one
 * for the ward list behind the spinner and one for the details of the ward id passed in. Each
 * spinner selection replaces ward_id and fetches the details again. The details response is kept
 * in municipalityWardDetailsPojoList, and its first entry feeds both the contact block and the
 * call button. Placing a call needs the CALL_PHONE permission, which is requested at run time and
 * completed in onRequestPermissionsResult.
 */
package vmax.com.khammam.subfragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.MunicipalityWardDetailsPojo;
import vmax.com.khammam.pojo_classes.MunicipalityWardPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class CouncilWardDetailsFragment extends Fragment {
    private ApiInterface apiInterface;
    private TextView textView1,textView2,name,desig,mobile,party;
    private ImageView image,call;
    private ProgressDialog progressDialog;
    private Spinner councilSpinner;
    /**
     * Filled by the ward request in the same order as warddesc, so a spinner index maps to the
     * ward id at the same index.
     */
    private List<MunicipalityWardPojo> wardDetailsArrayList;
    /**
     * ward_id starts from the "wardId" argument and is overwritten on every spinner selection.
     * callCouncil keeps the number confirmed in the dialog so the permission callback can dial it
     * later.
     */
    private String m_ulbid,ward_id,callCouncil;
    /**
     * Replaced by every details response. Only entry 0 is ever read, both for display and for
     * calling.
     */
    private List<MunicipalityWardDetailsPojo> municipalityWardDetailsPojoList;
    private LinearLayout councilListView;
    /**
     * Spinner index to select once the wards load. It comes from the "position" argument, and
     * Bundle.getInt gives 0 when that key is absent.
     */
    private int pos;
    /**
     * Spinner labels. Each ward response appends to this list.
     */
    private ArrayList<String> warddesc = new ArrayList<>();

    /**
     * Request code that onRequestPermissionsResult matches to recognise the call-permission
     * request.
     */
    private final int CALL_PHONE_RESULT = 101;
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View v = inflater.inflate (R.layout.fragment_council_ward_details_layout, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // The dialog can be closed with back, and the pending request still completes and updates
        // the views.
        progressDialog.setCancelable(true);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        m_ulbid = getArguments().getString("mulbid");
        ward_id = getArguments().getString("wardId");
        pos = getArguments().getInt("position");
        textView1 = v.findViewById(R.id.textView1);
        textView1.setText(""+getResources().getString(R.string.Council_Contact));
        textView2 = v.findViewById(R.id.textView2);
        textView2.setText(""+getResources().getString(R.string.Select_Wards));
        name = v.findViewById(R.id.councilName);
        desig = v.findViewById(R.id.councilDesignation);
        mobile = v.findViewById(R.id.councilMobile);
        party = v.findViewById(R.id.councilParty);
        image = v.findViewById(R.id.councilImageView);
        call =v.findViewById(R.id.callButton);
        councilListView = v.findViewById(R.id.councilListView);
        councilSpinner=v.findViewById(R.id.councilSpinner);

        // Both requests start together, so the first details fetch uses the argument ward id while
        // the ward list is still loading. After the wards load and pos is selected, onItemSelected
        // fetches details again for the ward at that index.
        wards_number_list();
        GetCouncilDetails();


        councilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener () {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                // Index i matches wardDetailsArrayList because the spinner labels were built from
                // it in loop order. For example, with wards [A, B, C], choosing index 1 reads B's
                // ward id.
                ward_id = wardDetailsArrayList.get(i).getWardId();
                GetCouncilDetails();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first entry of the details list is used. Before details load, or after
                // an empty response, there is no number to call.
                if (municipalityWardDetailsPojoList == null || municipalityWardDetailsPojoList.isEmpty()
                        || municipalityWardDetailsPojoList.get(0).getMobile() == null) {
                    Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reads the mobile from entry 0, and the same value is reused later if the
                // permission has to be requested first.
                callCouncil = municipalityWardDetailsPojoList.get(0).getMobile().toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Do You Want to Call? "+callCouncil);
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If CALL_PHONE is already granted, dialling starts at once. Otherwise a
                        // permission request is sent and the call is placed from
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.CALL_PHONE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:"+callCouncil));
                            getContext().startActivity(callIntent);
                        } else {
                            shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
                            // The Fragment's own requestPermissions sends the result to this
                            // fragment's onRequestPermissionsResult with CALL_PHONE_RESULT.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},CALL_PHONE_RESULT);
                        }
                        // The confirmation dialog closes on either branch.
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });




        return v;
    }
    private void wards_number_list() {
        showpDialog();
        // The ward list depends only on the body id.
        Call<List<MunicipalityWardPojo>> call = apiInterface.getMunicipalityWard(m_ulbid);
        call.enqueue(new Callback<List<MunicipalityWardPojo>>() {
            @Override
            public void onResponse(Call<List<MunicipalityWardPojo>> call, Response<List<MunicipalityWardPojo>> response) {
                wardDetailsArrayList = response.body();
                // A non-success response has no body, so it is treated as a failure and the
                // progress dialog is dismissed there.
                if (wardDetailsArrayList == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                Log.e("123", "List<User> userList = response.body();" + wardDetailsArrayList.size());
                Log.e("123", "List<User> userList = response.body();" + m_ulbid);
                Log.e("123", "List<User> userList = response.body();" + ward_id);
                // Copies descriptions in list order, so the label at index k belongs to
                // wardDetailsArrayList entry k.
                for (int i=0;i<wardDetailsArrayList.size();i++){
                    warddesc.add(wardDetailsArrayList.get(i).getWardDesc());
                }
                councilSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout
                        .simple_spinner_dropdown_item, warddesc));
                // Applies the initial ward from the arguments, which also drives a details fetch
                // through the selection listener.
                councilSpinner.setSelection(pos);
                hidepDialog();
            }
            @Override
            public void onFailure(Call<List<MunicipalityWardPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void GetCouncilDetails() {
        showpDialog();
        // Fetches details for whatever ward_id holds now. Several selections can leave requests
        // overlapping, and the response that arrives last decides what is shown.
        Call<List<MunicipalityWardDetailsPojo>> call = apiInterface.getMunicipalityWardDetails(m_ulbid,ward_id);

        call.enqueue(new Callback<List<MunicipalityWardDetailsPojo>>() {
            @Override
            public void onResponse(Call<List<MunicipalityWardDetailsPojo>> call, Response<List<MunicipalityWardDetailsPojo>> response) {
                municipalityWardDetailsPojoList = response.body();
                // The council block is shown only when there is an entry with name, designation,
                // party and mobile all present. Otherwise the block is hidden and a toast is shown.
                if (municipalityWardDetailsPojoList != null && !municipalityWardDetailsPojoList.isEmpty()
                        && municipalityWardDetailsPojoList.get(0).getName()!=null&&municipalityWardDetailsPojoList.get(0).
                        getDesignation()!=null&&municipalityWardDetailsPojoList.get(0).getParty()!=null&&
                        municipalityWardDetailsPojoList.get(0).getMobile()!=null){
                    // The block is made visible again here because an earlier ward with incomplete
                    // data may have hidden it.
                    councilListView.setVisibility(View.VISIBLE);
                    name.setText(""+municipalityWardDetailsPojoList.get(0).getName());
                    desig.setText(""+municipalityWardDetailsPojoList.get(0).getDesignation());
                    mobile.setText(""+municipalityWardDetailsPojoList.get(0).getMobile());
                    party.setText(""+municipalityWardDetailsPojoList.get(0).getParty());
                    // Picasso loads the photo asynchronously into the image view from entry 0's
                    // image URL.
                    Picasso.with(getActivity()).load(municipalityWardDetailsPojoList.get(0)
                            .getImgUrl()).into(image);
                }else {
                    councilListView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"No Data Available",Toast.LENGTH_SHORT).show();
                }
                hidepDialog();
            }
            @Override
            public void onFailure(Call<List<MunicipalityWardDetailsPojo>> call, Throwable t) {
                hidepDialog();
                // The body id and ward id are not logged, only the throwable's message.
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only CALL_PHONE_RESULT is handled here, and other request codes go to the superclass.
        switch (requestCode) {
            case CALL_PHONE_RESULT:
                // An empty grantResults counts as a denial. When the permission is granted, the
                // number saved in callCouncil before the request is dialled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:"+callCouncil));
                    getContext().startActivity(callIntent);
                } else {
                    // On denial the user is sent toward the app settings instead of being asked
                    // again.
                    permssiondialog();
                }
                break;
                default:
                {
                  super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
        }
    }
    /**
     * A non-cancelable dialog that either opens this app's system settings page, where permissions
     * can be changed by hand, or just closes with Exit.
     */
    private void permssiondialog() {
        android.app.AlertDialog.Builder alt_bld = new android.app.AlertDialog.Builder(getActivity());
        alt_bld.setCancelable(false);
        alt_bld.setTitle("App requires Storage permissions to work perfectly..!");
        alt_bld.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The "package" URI built from the app's package name points the settings screen
                // at this app's details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",
                        getActivity().getPackageName(), null));
                // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        alt_bld.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alt_bld.show();
    }
}
