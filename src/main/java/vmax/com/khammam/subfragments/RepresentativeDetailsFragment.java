/*
 * Shows the contact card of one public representative of a local body and lets the user phone that
 * person. onCreateView reads the body id, a starting mobile number and a starting spinner position
 * from the arguments, then starts two Retrofit requests: one fills the spinner with designations
 * while keeping a matching list of mobile numbers, and the other fills the card for the current
 * number. Picking a spinner entry swaps in that entry's number and reloads the card. The call
 * button dials the first designation of the last card response, asking for the CALL_PHONE
 * permission first when needed, and both requests share one progress dialog.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.PublicRepresentativeDetailsPojo;
import vmax.com.khammam.pojo_classes.PublicRepresentativesPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class RepresentativeDetailsFragment extends Fragment {
    /**
     * Spinner labels; index i here belongs to the same representative as index i of mobile_list,
     * since both are rebuilt together in representative_data.
     */
    private List<String> designationlist = new ArrayList<>();
    /**
     * Mobile numbers aligned with designationlist; the spinner listener reads the selected index
     * here to pick whose details to load.
     */
    private List<String> mobile_list = new ArrayList<>();

    private List<PublicRepresentativesPojo.Distic> publicRepresentList;
    /**
     * Designations from the most recent successful details response; only entry 0 is shown and
     * dialed, and the field stays null until the first such response arrives.
     */
    private List<PublicRepresentativeDetailsPojo.Designation> detailsPojoList;

    private String m_ulbid, m_moblie_num;
    /**
     * Number confirmed in the call dialog, kept in a field so onRequestPermissionsResult can still
     * dial it once the permission result comes back.
     */
    private String callCouncil;
    /**
     * Spinner index to select once the representative list arrives, taken from the "position"
     * argument.
     */
    private int pos;
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;

    private TextView name, desig, mobile, party, textView1, textView2;
    private ImageView image, call;
    private Spinner representSpinner;

    /**
     * Request code that routes the CALL_PHONE permission result to the dialing branch of
     * onRequestPermissionsResult.
     */
    private final int CALL_PHONE_RESULT = 101;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_council_ward_details_layout, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // The user may dismiss the dialog with back while a request runs; the callbacks still
        // update the views when the response arrives.
        progressDialog.setCancelable(true);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        name = view.findViewById(R.id.councilName);
        desig = view.findViewById(R.id.councilDesignation);
        mobile = view.findViewById(R.id.councilMobile);
        party = view.findViewById(R.id.councilParty);
        image = view.findViewById(R.id.councilImageView);
        call = view.findViewById(R.id.callButton);

        // The fragment needs arguments here; a missing key gives a null string, or 0 for
        // "position".
        m_ulbid = getArguments().getString("mulbid");
        m_moblie_num = getArguments().getString("mob_number");
        pos = getArguments().getInt("position");

        // multilingual

        textView1 = view.findViewById(R.id.textView1);
        textView1.setText("" + getResources().getString(R.string.Public_Contact));
        textView2 = view.findViewById(R.id.textView2);
        textView2.setText("" + getResources().getString(R.string.Select_Public));

        // end multilingual

        representSpinner = view.findViewById(R.id.councilSpinner);

        // Both requests run at once and may finish in either order; until a spinner entry is
        // chosen, the details call uses the number from the arguments.
        representative_data();
        GetRepresentativeDetails();


        // When representative_data sets the adapter and selection, the selection reported here
        // reloads the card for that entry, so the card follows the spinner.
        representSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // i indexes mobile_list as built in representative_data, so choosing entry 2 loads
                // the details for mobile_list.get(2).
                m_moblie_num = mobile_list.get(i);
                GetRepresentativeDetails();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first entry of the last details response is used. Before any details
                // have arrived there is no number to call.
                if (detailsPojoList == null || detailsPojoList.isEmpty() || detailsPojoList.get(0).getMobile() == null) {
                    Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored in a field because the dial may happen later, in
                // onRequestPermissionsResult.
                callCouncil = detailsPojoList.get(0).getMobile().toString();


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Do You Want to Call? " + callCouncil);
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With the permission already granted the call starts at once; otherwise
                        // the request is made and the dial is completed in
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + callCouncil));
                            getContext().startActivity(callIntent);

                        } else {

                            shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);

                            requestPermissions(
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    CALL_PHONE_RESULT);
                        }


                        // The confirm dialog closes in both branches, before any permission prompt
                        // is answered.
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

        return view;
    }

    /**
     * Loads the details for m_ulbid and m_moblie_num and fills the card from the first designation
     * returned. An empty body or an empty list is reported as a failure.
     */
    private void GetRepresentativeDetails() {
        // showpDialog and hidepDialog share one dialog, so while both requests overlap the first
        // one to finish hides it.
        showpDialog();
        Call<PublicRepresentativeDetailsPojo> call = apiInterface.getPublicRepresentativeDetails(m_ulbid, m_moblie_num);
        call.enqueue(new retrofit2.Callback<PublicRepresentativeDetailsPojo>() {
            @Override
            public void onResponse(@NonNull Call<PublicRepresentativeDetailsPojo> call, @NonNull Response<PublicRepresentativeDetailsPojo> response) {

                PublicRepresentativeDetailsPojo details = response.body();
                if (details == null || details.getDesignations() == null || details.getDesignations().isEmpty()) {
                    // Routing an empty reply through onFailure hides the dialog and shows the same
                    // error toast as a network failure; the text comes from the HTTP response
                    // message.
                    onFailure(call, new Throwable(response.message()));
                    return;
                }

                // Kept for the call button, which dials entry 0 of this list.
                detailsPojoList = details.getDesignations();


                name.setText("" + detailsPojoList.get(0).getName());
                desig.setText("" + detailsPojoList.get(0).getDesignation());
                mobile.setText("" + detailsPojoList.get(0).getMobile());

                // Picasso fetches the image in the background and sets it on the image view when
                // loaded.
                Picasso.with(getActivity()).load(detailsPojoList.get(0).getImgUrl()).into(image);

                hidepDialog();
            }

            @Override
            public void onFailure(@NonNull Call<PublicRepresentativeDetailsPojo> call, @NonNull Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads every representative of m_ulbid and rebuilds the spinner from their designations,
     * keeping their numbers in mobile_list at the same indices.
     */
    private void representative_data() {
        showpDialog();
        Call<PublicRepresentativesPojo> call = apiInterface.getPublicRepresentativeList(m_ulbid);
        call.enqueue(new retrofit2.Callback<PublicRepresentativesPojo>() {
            @Override
            public void onResponse(@NonNull Call<PublicRepresentativesPojo> call, @NonNull Response<PublicRepresentativesPojo> response) {

                PublicRepresentativesPojo representativesPojo = response.body();
                if (representativesPojo == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                publicRepresentList = representativesPojo.getDistic();


                // Clearing first keeps the two lists index-aligned and drops entries from any
                // earlier load.
                designationlist.clear();
                mobile_list.clear();

                for (int i = 0; i < publicRepresentList.size(); i++) {
                    designationlist.add(publicRepresentList.get(i).getDesignation());
                    mobile_list.add(publicRepresentList.get(i).getMobile());

                }

                representSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, designationlist));
                // Selecting pos makes the spinner listener load that entry's details into the
                // card.
                representSpinner.setSelection(pos);


                hidepDialog();
            }

            @Override
            public void onFailure(@NonNull Call<PublicRepresentativesPojo> call, @NonNull Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receives the answer to the CALL_PHONE request made from the call dialog.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            final String permissions[],
            @NonNull int[] grantResults) {

        switch (requestCode) {
            case CALL_PHONE_RESULT:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // Dials the number held in callCouncil from the confirm dialog.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + callCouncil));
                    getContext().startActivity(callIntent);


                } else {
                    // On denial the user is offered the app's settings page instead of a call.
                    permssiondialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Non-cancelable prompt: "Ok" opens this app's details page in system settings so the
     * permission can be granted there, and "Exit" only closes the prompt.
     */
    private void permssiondialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("App requires Storage permissions to work perfectly..!");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent i = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI selects this app's own settings page.
                i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Showing only when hidden keeps overlapping requests from stacking dialogs.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Safe to call from several callbacks; later calls do nothing once the dialog is gone.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


}
