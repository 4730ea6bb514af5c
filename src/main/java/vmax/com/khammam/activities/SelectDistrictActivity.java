/*
 * Lets the user pick a district and then one of its municipalities from two spinners filled from
 * the server, and saves the chosen municipality before opening MainActivity. On create it first
 * reads a device id and GPS position, once the phone-state and location permissions are held. It
 * then builds the progress dialog and the API client and fetches the districts. Filling the
 * district spinner leads to a selection, and that selection fetches the district's municipalities.
 * A municipality selection sets the public statics that the submit button reads, and index-aligned
 * id lists turn each spinner position back into a server id.
 */
package vmax.com.khammam.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.GPSTracker;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.DistrictListPojo;
import vmax.com.khammam.pojo_classes.MunicipalityListPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class SelectDistrictActivity extends AppCompatActivity {
    private ImageView img_btn_submit;
    /**
     * Names shown in the district spinner; distid holds the matching server id at the same index,
     * so one spinner position picks both.
     */
    private ArrayList<String> distspinnerList = new ArrayList<String>();
    private ArrayList<String> distid = new ArrayList<String>();

    /**
     * These three lists are filled together from one municipality response, so index i in each
     * refers to the same municipality: its display name, its id and its tanker status.
     */
    private ArrayList<String> municipality_spinner_List = new ArrayList<String>();
    private ArrayList<String> municipalityId = new ArrayList<String>();
    private ArrayList<String> municipalitytankerid = new ArrayList<String>();
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;
    private List<DistrictListPojo.Distic> districtList;
    private List<MunicipalityListPojo.Ulblist> municipalityList;
    private ArrayAdapter<String> distAdapter;
    private String ulbId;
    private ArrayAdapter<String> muniAdapter;

    /**
     * These statics keep the latest spinner choices as ids rather than positions. They stay null
     * until a spinner fires its first selection; submit counts a null municipality as none chosen.
     */
    public static String disId_index;
    public static String muniId_index;
    /**
     * tanker_value and mName are set together with muniId_index on each municipality selection,
     * and submit saves them under tanker_type and municipalityName.
     */
    public static String tanker_value;
    public static String mName;
    private SharePreferenceUtils sharePreferenceUtils;
    private Spinner spinner_district, spinner_municipality;
    private GPSTracker gps;
    private double latitude;
    private double longitude;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts on results
     * that carry this value.
     */
    private final int Location_Phone_RESULT = 101;
    /**
     * The position strings start empty, so on a first run where GPS can't be read, empty strings
     * are what get saved as latitude and longitude.
     */
    private String imeiString = "";
    private String getlatitude = "";
    private String getlongitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_district);
        sharePreferenceUtils = SharePreferenceUtils.getInstance(this);
        // The device id and location are read straight away only when all three permissions are
        // already held; otherwise all three are requested and the reading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            select_imei_location();

        } else {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE)
                    && shouldShowRequestPermissionRationale(
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && shouldShowRequestPermissionRationale(
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

            }
            // The request does not block: onCreate carries on and loads the districts while the
            // permission prompt is showing.
            requestPermissions(
                    new String[] {
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    Location_Phone_RESULT);
        }

        // The progress dialog must exist before LoadDisticList, because showpDialog calls
        // isShowing on it.
        initpDialog();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        spinner_district = findViewById(R.id.sp_dist);
        spinner_municipality = findViewById(R.id.sp_municipality);

        LoadDisticList();

        // Setting the adapter in LoadDisticList makes the spinner report its first item as
        // selected, so the first district's municipalities load without a touch from the user.
        spinner_district.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes distid, which LoadDisticList filled in the same
                        // order as the adapter. Example: picking the third entry (position 2)
                        // sends distid.get(2) to the municipality request and stores the same id
                        // in disId_index.
                        LoadMunicipalityList(position);

                        disId_index = distid.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        spinner_municipality.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        // One position indexes all three aligned lists, so the id, the tanker
                        // status and the name all belong to the same municipality.
                        muniId_index = municipalityId.get(position);
                        tanker_value = municipalitytankerid.get(position);
                        mName =
                                spinner_municipality.getSelectedItem().toString(); // this is the
                        // city name
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        img_btn_submit = findViewById(R.id.img_btn_submit);
        img_btn_submit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a district id of exactly "0" shows this toast; the municipality
                        // check below runs either way and alone decides whether the screen moves
                        // on.
                        if ("0".equals(disId_index)) {
                            Toast.makeText(
                                            getApplicationContext(),
                                            "Select District",
                                            Toast.LENGTH_LONG)
                                    .show();
                        }
                        // An id of "0" or none counts as no municipality chosen. Any other value
                        // goes on to save the selection and leave this screen.
                        if (muniId_index == null || "0".equals(muniId_index)) {
                            Toast.makeText(
                                            getApplicationContext(),
                                            "Select Municipality",
                                            Toast.LENGTH_LONG)
                                    .show();

                        } else {
                            // Later screens read these saved values from preferences.
                            // setFirstInstall(true) is the flag SplashActivity checks to route
                            // straight to login or the main screen instead of fetching a
                            // municipality first.
                            ulbId = muniId_index;
                            sharePreferenceUtils.setPrefernc("municipalityName", mName);
                            sharePreferenceUtils.setPrefernc("ulbId", ulbId);
                            sharePreferenceUtils.setPrefernc("tanker_type", tanker_value);
                            sharePreferenceUtils.setFirstInstall(true);
                            startActivity(
                                    new Intent(SelectDistrictActivity.this, MainActivity.class));
                            // finish removes this screen, so pressing back in MainActivity does
                            // not return to the selection.
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches all districts in the background, rebuilds the name and id lists and gives the
     * district spinner a new adapter; the progress dialog stays up until a response or a failure
     * arrives.
     */
    private void LoadDisticList() {
        showpDialog();
        Call<DistrictListPojo> disticList = apiInterface.getDisticList();
        disticList.enqueue(
                new Callback<DistrictListPojo>() {
                    @Override
                    public void onResponse(
                            Call<DistrictListPojo> call, Response<DistrictListPojo> response) {
                        // body() is null for a non-2xx response: that is reported as a failure.
                        DistrictListPojo disticListPojo = response.body();
                        if (disticListPojo == null) {
                            // Routing through onFailure gives one path for hiding the dialog and
                            // telling the user.
                            onFailure(call, new Throwable(response.message()));
                            return;
                        }
                        districtList = disticListPojo.getDistic();

                        // Clearing before refilling keeps names and ids index-aligned if the
                        // districts are loaded again; an empty district list leaves the spinner
                        // with no entries.
                        distspinnerList.clear();
                        distid.clear();
                        for (int i = 0; i < districtList.size(); i++) {
                            distspinnerList.add(districtList.get(i).getDistname());
                            Log.e("nsg", "" + districtList.get(i).getDistname());
                            distid.add(districtList.get(i).getDistid());
                        }

                        // A new adapter is built on each response rather than updating the old
                        // one, and setting it causes the first selection described at the district
                        // listener.
                        distAdapter =
                                new ArrayAdapter<>(
                                        SelectDistrictActivity.this,
                                        android.R.layout.simple_spinner_dropdown_item);
                        distAdapter.addAll(distspinnerList);
                        spinner_district.setAdapter(distAdapter);
                        Log.e("count total:", String.valueOf(distAdapter.getCount()));
                        hidepDialog();
                    }

                    @Override
                    public void onFailure(Call<DistrictListPojo> call, Throwable t) {
                        hidepDialog();
                        Log.d("", "the cause of crash " + t.getMessage());
                        Toast.makeText(getApplicationContext(), "error user", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Fetches the municipalities of the district at the given spinner position and replaces the
     * municipality spinner's adapter. Until the new list's first item is reported selected,
     * muniId_index stays null and submit does not go on.
     */
    private void LoadMunicipalityList(int Position) {
        showpDialog();
        // the previous district's municipality no longer stands until this district's list selects one
        muniId_index = null;
        Call<MunicipalityListPojo> municipalitylist =
                apiInterface.getMunicipalityList(distid.get(Position));
        municipalitylist.enqueue(
                new Callback<MunicipalityListPojo>() {
                    @Override
                    public void onResponse(
                            Call<MunicipalityListPojo> call,
                            Response<MunicipalityListPojo> response) {
                        MunicipalityListPojo municipalityListPojo = response.body();
                        if (municipalityListPojo == null) {
                            onFailure(call, new Throwable(response.message()));
                            return;
                        }
                        municipalityList = municipalityListPojo.getUlblist();

                        // All three lists are cleared together before refilling, so their indexes
                        // keep matching the adapter built below.
                        municipality_spinner_List.clear();
                        municipalitytankerid.clear();
                        municipalityId.clear();
                        for (int i = 0; i < municipalityList.size(); i++) {
                            municipality_spinner_List.add(municipalityList.get(i).getUlbname());
                            municipalitytankerid.add(municipalityList.get(i).getTankerStatus());
                            municipalityId.add(municipalityList.get(i).getUlbid());
                        }
                        muniAdapter =
                                new ArrayAdapter<>(
                                        SelectDistrictActivity.this,
                                        android.R.layout.simple_spinner_dropdown_item);
                        muniAdapter.addAll(municipality_spinner_List);
                        spinner_municipality.setAdapter(muniAdapter);
                        muniAdapter.notifyDataSetChanged();

                        hidepDialog();
                    }

                    @Override
                    public void onFailure(Call<MunicipalityListPojo> call, Throwable t) {
                        hidepDialog();
                        Log.d("", "the cause of crash " + t.getMessage());
                        Toast.makeText(getApplicationContext(), "error user", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Creates the single progress dialog shared by both requests; it is cancelable, so the back
     * key can dismiss it while a request is still running.
     */
    @SuppressLint("WrongConstant")
    protected void initpDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
    }

    /**
     * The isShowing check means a second request started while the dialog is up does not open
     * another one; in hidepDialog, whichever response arrives first dismisses it.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Gets a device identifier and the current position and saves them to preferences under IMEI,
     * latitude and longitude. It runs once the permissions are held, and also after the permission
     * dialog is shown.
     */
    private void select_imei_location() {
        try {
            final TelephonyManager tm =
                    (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can throw SecurityException without READ_PHONE_STATE. The catch
                // below then falls back to ANDROID_ID as well.
                imeiString = tm.getDeviceId();
            }
            // A null or empty id from the telephony service falls back to the ANDROID_ID setting.
            if (imeiString == null || imeiString.length() == 0) {
                imeiString =
                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            Log.e("imeiString2", imeiString);

        } catch (SecurityException se) {
            imeiString = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The position is read only once here. If it can't be got, the tracker's settings alert is
        // shown and the strings keep their earlier values.
        gps = new GPSTracker(this);
        // check if GPS enabled
        if (gps.canGetLocation()) {

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            getlatitude = String.valueOf(latitude);
            getlongitude = String.valueOf(longitude);
            Log.e("getlatitude", getlatitude + " " + getlongitude);
        } else {
            gps.showSettingsAlert();
        }
        sharePreferenceUtils.setPrefernc("IMEI", imeiString);

        sharePreferenceUtils.setPrefernc("latitude", getlatitude);
        sharePreferenceUtils.setPrefernc("longitude", getlongitude);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // All three grants are checked in the order they were requested (phone state, fine
            // location, coarse location); if any of them is denied, the settings dialog is shown
            // instead.
            case Location_Phone_RESULT:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    select_imei_location();
                } else {

                    permssiondialog();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Non-cancelable dialog saying that permissions are needed. Ok opens this app's page in the
     * system settings, where the permissions can be granted, and Exit only closes the dialog.
     */
    private void permssiondialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("App requires permissions to work perfectly..!");
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent =
                                new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton(
                "Exit",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
        // show does not block, so the device id and position are read at once, while the dialog is
        // still up and before the user picks either button.
        select_imei_location();
    }
}
