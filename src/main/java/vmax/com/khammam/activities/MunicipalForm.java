/*
 * Runs a one-screen request form that looks up a property, collects usage, date, time slot and
 * location, and posts them as a multipart request. onCreate finds the views, starts three list
 * downloads and a location-settings check, and reverse-geocodes the device position. That position
 * goes into the location field and into the LATTITUDE_REQ and LONGITUDE_REQ preferences. The
 * house-number and assessment-number searches fill the owner, locality and door fields from the
 * lookup response. Each picker dialog turns a tapped name into values such as Usage_Id and
 * TimeRange_name, which validation() and SendRequestdata() read later. A successful submit shows
 * the returned request id in a dialog that leads to SepticTankActivity.
 */
package vmax.com.khammam.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.classes.GPSTracker;
import vmax.com.khammam.classes.SharePreferenceConstant;
import vmax.com.khammam.pojo_classes.HouseNoPojo_new;
import vmax.com.khammam.pojo_classes.SepticSubmit;
import vmax.com.khammam.pojo_classes.TimeSlotPojo;
import vmax.com.khammam.pojo_classes.UsagePojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;
import vmax.com.khammam.retrofit_service_new.ApiInterfaceNew;
import vmax.com.khammam.retrofit_servicetwo.ApiClientTwo;
import vmax.com.khammam.retrofit_servicetwo.ApiInterfaceTwo;

/**
 * All network calls share the one progressDialog field. Each call shows it and its callbacks
 * dismiss it, so when onCreate starts several calls together, the first to finish hides the dialog
 * while the others may still be running. Picker selections live in plain fields rather than in the
 * views, so anything that reads a selection depends on the matching dialog's item click having run
 * first.
 */
public class MunicipalForm extends BaseActivity implements View.OnClickListener {
    private EditText et_house_no;
    private EditText et_assesement_no;
    private EditText et_citizen_name;
    private EditText et_locality;
    private EditText et_mobile;
    private EditText Other_Usage_edt;
    private TextView Other_Usage_txt;
    private TextView txt_type_building;
    private TextView date;
    private ImageView back_button;
    private ImageView houseno_searchview;
    private ImageView assesmrntno_searchview;
    private Button btn_change_date;
    private ImageView remove_citizen;
    private ImageView remove_locatility;
    private ImageView iconView;
    private LinearLayout block_type_building;
    private ImageView capture_location;
    private EditText et_location_capture;
    private EditText landmark;
    private TextView time_range, usage_edt, Type_building_edt;
    private Button submit_btn;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private Context context;
    private Marker mCurrLocationMarker;
    private LatLng center;
    /**
     * Request code passed to startActivityForResult for SelectLocationActivity. onActivityResult
     * reacts only to this code paired with RESULT_CODE, and then reads the address text from the
     * extra named by EXTRA_KEY_TEST.
     */
    public static final int REQUEST_CODE = 11;
    public static final int RESULT_CODE = 12;
    public static final String EXTRA_KEY_TEST = "testKey";
    private Button map;
    private GoogleMap mGoogleMap;
    private SupportMapFragment mapFrag;
    private double getlag, getlng;
    private LinearLayout Other_Usage_lin;
    /**
     * Three Retrofit interfaces from separate clients. apiInterface serves the usage and
     * building-type lists and the final submit, apiInterfaces serves the time slots, and
     * apiInterfaceNew serves the house and assessment lookups.
     */
    private ApiInterfaceTwo apiInterface;
    private ApiInterface apiInterfaces;
    private ApiInterfaceNew apiInterfaceNew;
    /**
     * Assessment and door numbers captured from their fields at submit time. They start empty and
     * are rewritten on every SendRequestdata call.
     */
    private String ASSESSMENT_NO = "";
    private String OWNER_DOORNO = "";
    /**
     * Records from the most recent house or assessment lookup. Each successful lookup clears the
     * list before adding the new records, so results from two searches do not mix.
     */
    private ArrayList<HouseNoPojo_new.PropertyTax> HouseNumberList = new ArrayList<>();

    /**
     * String form of the selected usage id, empty until the usage dialog sets it. The layout
     * toggles and validation() compare it against "6" and "4".
     */
    private String Usage_Id = "";
    private String Usage_name = "", Village_Id = "", Village_name = "";
    String OtherTypeData = "";
    /**
     * Usage_names_array and Usage_id_array are the reordered lists the usage dialog shows, while
     * Usage_arrayList keeps the server's order. Because the two orders can differ, a tapped
     * position is matched back to an id by name.
     */
    private ArrayList<String> Usage_names_array = new ArrayList<>();
    private ArrayList<String> Usage_id_array = new ArrayList<>();
    private ArrayList<UsagePojo.UsageType> Usage_arrayList = new ArrayList<>();
    private ArrayAdapter<String> Usagedapter;
    /**
     * Same three-list arrangement as the usage lists, filled by getTypeofBuildingdata and shown by
     * the Type_building_edt dialog.
     */
    private ArrayList<String> TypeBuilding_names_array = new ArrayList<>();
    private ArrayList<String> TypeBuilding_id_array = new ArrayList<>();
    private ArrayList<UsagePojo.UsageType> TypeBuilding_arrayList = new ArrayList<>();
    private ArrayAdapter<String> TypeBuildingdapter;
    private String TypeBuilding_Id = "";
    private String TypeBuilding_name = "";
    /**
     * Time-slot lists refilled by getTimeSlots. TimeRange_arrayList and the name array hold the
     * same entries in the same server order, because getTimeSlots adds to them one for one.
     */
    private ArrayList<String> TimeRange_name_array = new ArrayList<>();
    private ArrayList<String> TimeRange_id_array = new ArrayList<>();
    private ArrayList<TimeSlotPojo> TimeRange_arrayList = new ArrayList<>();
    private ArrayAdapter<String> TimeRangeAdapter;
    /**
     * Records returned by submissions. SendRequestdata appends each successful response's data
     * here and shows one success dialog per entry.
     */
    private ArrayList<SepticSubmit.Datum> getdata = new ArrayList<>();
    private Dialog dialog1;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    int LOCATION_REFRESH_TIME = 15000;
    int LOCATION_REFRESH_DISTANCE = 500;
    private GPSTracker gpsTracker;
    /**
     * Set by the location-settings check in getTrackLocation: true once the settings client
     * reports success, false when it reports a resolvable failure.
     */
    private boolean isGPS = false;
    private NestedScrollView scrollView;

    /**
     * Selected time-slot id and its description text. SendRequestdata splits the description into
     * start and end times, so it must contain a " - " separator.
     */
    private String TimeRange_Id = "";
    private String TimeRange_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. The API clients and the progress dialog must exist before the
        // network calls below run, and the views must be found before the listeners that use them
        // are attached.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_municipal_form);
        apiInterface = ApiClientTwo.getClient().create(ApiInterfaceTwo.class);
        apiInterfaces = ApiClient.getClient().create(ApiInterface.class);
        apiInterfaceNew = ApiInterfaceNew.Factory.create();
        // The user cannot cancel this dialog, so input stays blocked while it shows, until some
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);



        et_house_no = findViewById(R.id.et_house_no);
        et_assesement_no = findViewById(R.id.et_assesement_no);
        et_citizen_name = findViewById(R.id.et_citizen_name);
        et_locality = findViewById(R.id.et_locality);
        date = findViewById(R.id.date);
        et_mobile = findViewById(R.id.et_mobile);
        landmark = findViewById(R.id.landmark);
        time_range = findViewById(R.id.time_range);
        usage_edt = findViewById(R.id.usage_edt);


        block_type_building = findViewById(R.id.block_type_building);

        btn_change_date = findViewById(R.id.btn_change);

        back_button = findViewById(R.id.back_button);

        remove_citizen = findViewById(R.id.remove_citizen);
        remove_locatility = findViewById(R.id.remove_locatility);

        et_location_capture = findViewById(R.id.et_location_capture);
        capture_location = findViewById(R.id.capture_location);

        Other_Usage_lin = findViewById(R.id.Other_Usage_lin);
        Other_Usage_txt = findViewById(R.id.Other_Usage_txt);
        Other_Usage_edt = findViewById(R.id.Other_Usage_edt);

        txt_type_building = findViewById(R.id.txt_type_building);
        Type_building_edt = findViewById(R.id.Type_building_edt);

        scrollView = findViewById(R.id.scrollView);

        houseno_searchview = findViewById(R.id.houseno_searchview);
        assesmrntno_searchview = findViewById(R.id.assesmrntno_searchview);




        submit_btn = findViewById(R.id.btn_submit);

        // The two remove icons go through the activity's own onClick switch; every other control
        // gets an anonymous listener below.
        remove_citizen.setOnClickListener(this);
        remove_locatility.setOnClickListener(this);


        // Offline, only the toast is shown. The lists stay empty, so the picker dialogs open with
        // nothing in them, and the mobile and location fields stay unfilled, which validation()
        // then reports.
        if (isNetworkAvailable()) {

            // These three downloads run at the same time and can finish in any order. Each fills
            // its own lists, so their order matters only for the shared progress dialog.
            getUsage();
            getTypeofBuildingdata();
            getTimeSlots();
            getTrackLocation();
            // the device's position is the request's location until one is picked on the map
            gpsTracker = new GPSTracker(this);
            // getAddress runs the Geocoder lookup synchronously on the UI thread, so onCreate
            // waits for it. When canGetLocation() is false, no coordinates are stored on this path
            // and the location field stays empty until the map picker fills it.
            if (gpsTracker.canGetLocation()) {
                getAddress(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            }
            // The mobile field is filled from the USER_ID login preference and locked. The mobile
            // check in validation() therefore passes only when that preference holds a value.
            String userId=getPreferLogin("USER_ID");
            et_mobile.setText(userId);
            et_mobile.setEnabled(false);
        } else {
            showToastMessage("Please check the internet connection!");
        }




        // Add one day to the current Date
        Calendar ct = Calendar.getInstance();
        ct.add(Calendar.DAY_OF_MONTH, 1);
        // Formats tomorrow as day, abbreviated month name in the device locale, and four-digit
        // year. This text is sent unchanged as the selected date unless the date picker replaces
        // it, and the picker writes the same pattern.
        String sct= new SimpleDateFormat("dd MMM yyyy",Locale.getDefault()).format(ct.getTime());
        date.setText(sct);



        capture_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Reads the coordinates that getAddress stored as strings and hands them to
                    // the map picker as the "lats" and "lngs" extras. The picked address comes
                    // back through onActivityResult under REQUEST_CODE.
                    String Latitude = getPreferLogin("LATTITUDE_REQ");
                    String Longitude = getPreferLogin("LONGITUDE_REQ");


                    Intent intent = new Intent(MunicipalForm.this, SelectLocationActivity.class);

                    intent.putExtra("lats", Latitude);
                    intent.putExtra("lngs", Longitude);
                    startActivityForResult(intent, REQUEST_CODE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });


        houseno_searchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // The house number is trimmed before the empty check and before the request, so a
                // value made only of spaces counts as empty.
                final String houseno = et_house_no.getText().toString().trim();
                if (houseno.equals("")) {
                    showToastMessage("Please Enter HouseNumber ...");
                } else {
                    progressDialog.show();
                    try {
                        // The lookup sends Constants.ULB_ID_NAME with the trimmed number through
                        // apiInterfaceNew. Retrofit delivers the callback on the main thread on
                        // Android, which is why it can write to the views directly.
                        final Call<HouseNoPojo_new> newcall = apiInterfaceNew.getHouseNumber_new(Constants.ULB_ID_NAME,houseno);
                        newcall.enqueue(new Callback<HouseNoPojo_new>() {
                            @Override
                            public void onResponse(Call<HouseNoPojo_new> call, Response<HouseNoPojo_new> response) {
                                if (response.isSuccessful()) {
                                    try {
                                        HouseNoPojo_new houseNoPojo = response.body();
                                        if (houseNoPojo != null) {
                                            if (houseNoPojo.getSuccess().equals(true)) {

                                                // The new records replace the previous lookup's
                                                // records. The fields are cleared first so an empty
                                                // result leaves them blank.
                                                HouseNumberList.clear();
                                                HouseNumberList.addAll(houseNoPojo.getData().getPropertyTax());

                                                et_assesement_no.setText("");
                                                et_citizen_name.setText("");
                                                et_locality.setText("");
                                                try {
                                                    // Each record is written into the same four fields,
                                                    // so after the loop they hold the last record. With
                                                    // two records returned, the screen shows the second
                                                    // one's assessment number, owner, locality and door
                                                    // number.
                                                    for (int i = 0; i < HouseNumberList.size(); i++) {

                                                        et_assesement_no.setText(houseNoPojo.getData().getPropertyTax().get(i).getAssesmentNo());
                                                        et_citizen_name.setText(houseNoPojo.getData().getPropertyTax().get(i).getOwnerName());
                                                        et_locality.setText(houseNoPojo.getData().getPropertyTax().get(i).getLocality());
                                                        // The typed house number is replaced by the record's
                                                        // door number, which SendRequestdata later sends as
                                                        // the house number.
                                                        et_house_no.setText(houseNoPojo.getData().getPropertyTax().get(i).getOwnerDoorNo());

                                                        String Assessmentno = et_assesement_no.getText().toString();
                                                        String Ownername = et_citizen_name.getText().toString();
                                                        String LocalityName = et_locality.getText().toString();
                                                        String HouseNo = et_house_no.getText().toString();

                                                        if (Assessmentno.equals("")) {
                                                            et_assesement_no.setEnabled(true);
                                                        } else {
                                                            et_assesement_no.setEnabled(true);
                                                        }
                                                        if (Ownername.equals("")) {
                                                            et_citizen_name.setEnabled(true);
                                                        } else {
                                                            et_citizen_name.setEnabled(true);

                                                            // When a name arrives, its remove icon is hidden;
                                                            // the locality branch below does the same for its
                                                            // own icon.
                                                            remove_citizen.setVisibility(View.GONE);
                                                        }
                                                        if (LocalityName.equals("")) {
                                                            et_locality.setEnabled(true);
                                                        } else {
                                                            et_locality.setEnabled(true);

                                                            remove_locatility.setVisibility(View.GONE);
                                                        }
                                                        if (HouseNo.equals("")) {
                                                            et_house_no.setEnabled(true);
                                                        } else {
                                                            et_house_no.setEnabled(true);
                                                        }

                                                        // Saves the record's owner, assessment and door
                                                        // numbers, coordinates, zone and ward under the
                                                        // Septic_ preference keys. These coordinates are
                                                        // separate from LATTITUDE_REQ and LONGITUDE_REQ,
                                                        // which are what the submit sends.
                                                        setPreferLogin(SharePreferenceConstant.Septic_Owner_Name, houseNoPojo.getData().getPropertyTax().get(i).getOwnerName());
                                                        setPreferLogin(SharePreferenceConstant.Septic_assesment_number, houseNoPojo.getData().getPropertyTax().get(i).getAssesmentNo());
                                                        setPreferLogin(SharePreferenceConstant.Septic_OwnerDoor_number, houseNoPojo.getData().getPropertyTax().get(i).getOwnerDoorNo());
                                                        setPreferLogin(SharePreferenceConstant.Septic_Latitude, houseNoPojo.getData().getPropertyTax().get(i).getLattitude());
                                                        setPreferLogin(SharePreferenceConstant.Septic_Longitude, houseNoPojo.getData().getPropertyTax().get(i).getLongitude());
                                                        setPreferLogin(SharePreferenceConstant.Septic_Zone_Number, houseNoPojo.getData().getPropertyTax().get(i).getZoneNo());
                                                        setPreferLogin(SharePreferenceConstant.Septic_Ward_Number, houseNoPojo.getData().getPropertyTax().get(i).getWardNo());

                                                        try {
                                                            double getlat = Double.parseDouble(houseNoPojo.getData().getPropertyTax().get(i).getLattitude());
                                                            double getlong = Double.parseDouble(houseNoPojo.getData().getPropertyTax().get(i).getLongitude());

                                                        } catch (NumberFormatException e) {
                                                            e.printStackTrace();

                                                        } catch (NullPointerException ez) {
                                                            ez.printStackTrace();
                                                        } catch (ArrayIndexOutOfBoundsException ez) {
                                                            ez.printStackTrace();
                                                        }

                                                    }

                                                } catch (IndexOutOfBoundsException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException nu) {
                                                    nu.printStackTrace();
                                                } catch (NumberFormatException nf) {
                                                    nf.printStackTrace();
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                progressDialog.dismiss();
                                            } else if (houseNoPojo != null) {
                                                if (houseNoPojo.getSuccess().equals(false)) {

                                                    showToastMessage(houseNoPojo.getMessage());

                                                    et_assesement_no.setText("");
                                                    et_citizen_name.setText("");
                                                    et_locality.setText("");
                                                    et_house_no.setText("");
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                    } catch (ArrayIndexOutOfBoundsException ez) {
                                        ez.printStackTrace();
                                        progressDialog.dismiss();
                                    } catch (NumberFormatException er) {
                                        er.printStackTrace();
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    et_assesement_no.setText("");
                                    et_citizen_name.setText("");
                                    et_locality.setText("");
                                    et_house_no.setText("");

                                    showAlert(response.message());

                                }

                            }

                            @Override
                            public void onFailure(Call<HouseNoPojo_new> call, Throwable t) {
                                Log.e("msg", "the cause of crash " + t.getMessage());
                                progressDialog.dismiss();
                            }
                        });

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    } catch (NumberFormatException et) {
                        et.printStackTrace();
                        progressDialog.dismiss();
                    } catch (ArrayIndexOutOfBoundsException ez) {
                        ez.printStackTrace();
                        progressDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.d("error-sree",String.valueOf(e));

                        progressDialog.dismiss();
                    }

                }
            }
        });


        assesmrntno_searchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // The assessment number is used as typed, without the trim the house search
                // applies, so surrounding spaces reach the server.
                String Assemnt_no = et_assesement_no.getText().toString();
                if (Assemnt_no.equals("")) {
                    showToastMessage("Please Enter Assesement Number ...");
                } else {
                    progressDialog.show();
                    try {
                        Call<HouseNoPojo_new> newcall = apiInterfaceNew.getAssessmentNumber_new(Constants.ULB_ID_NAME,Assemnt_no);
                        newcall.enqueue(new Callback<HouseNoPojo_new>() {
                            @Override
                            public void onResponse(Call<HouseNoPojo_new> call, Response<HouseNoPojo_new> response) {
                                if (response.isSuccessful()) {
                                    try {
                                        HouseNoPojo_new houseNoPojo = response.body();
                                        if (houseNoPojo != null) {
                                            if (houseNoPojo.getSuccess().equals(true)) {
                                                // Unlike the house search, this path keeps the typed
                                                // assessment number, clears the other three fields,
                                                // and writes no Septic_ preferences.
                                                HouseNumberList.clear();
                                                HouseNumberList.addAll(houseNoPojo.getData().getPropertyTax());

                                                et_house_no.setText("");
                                                et_citizen_name.setText("");
                                                et_locality.setText("");
                                                try {
                                                    // As in the house search, later records overwrite
                                                    // earlier ones, so the fields end with the last
                                                    // record's door number, owner and locality.
                                                    for (int i = 0; i < HouseNumberList.size(); i++) {

                                                        et_house_no.setText(houseNoPojo.getData().getPropertyTax().get(i).getOwnerDoorNo());
                                                        et_citizen_name.setText(houseNoPojo.getData().getPropertyTax().get(i).getOwnerName());
                                                        et_locality.setText(houseNoPojo.getData().getPropertyTax().get(i).getLocality());


                                                        String Assessmentno = et_assesement_no.getText().toString();
                                                        String Ownername = et_citizen_name.getText().toString();
                                                        String LocalityName = et_locality.getText().toString();
                                                        String HouseNo = et_house_no.getText().toString();

                                                        if (Assessmentno.equals("")) {
                                                            et_assesement_no.setEnabled(true);
                                                        } else {
                                                            et_assesement_no.setEnabled(true);
                                                        }
                                                        if (Ownername.equals("")) {
                                                            et_citizen_name.setEnabled(true);
                                                        } else {
                                                            et_citizen_name.setEnabled(true);

                                                            remove_citizen.setVisibility(View.GONE);
                                                        }
                                                        if (LocalityName.equals("")) {
                                                            et_locality.setEnabled(true);
                                                        } else {
                                                            et_locality.setEnabled(true);

                                                            remove_locatility.setVisibility(View.GONE);
                                                        }
                                                        if (HouseNo.equals("")) {
                                                            et_house_no.setEnabled(true);
                                                        } else {
                                                            et_house_no.setEnabled(true);
                                                        }

                                                        try {
                                                            double getlat = Double.parseDouble(houseNoPojo.getData().getPropertyTax().get(i).getLattitude());
                                                            double getlong = Double.parseDouble(houseNoPojo.getData().getPropertyTax().get(i).getLongitude());

                                                        } catch (NumberFormatException e) {
                                                            e.printStackTrace();

                                                        } catch (NullPointerException ez) {
                                                            ez.printStackTrace();
                                                        } catch (ArrayIndexOutOfBoundsException ez) {
                                                            ez.printStackTrace();
                                                        }

                                                    }
                                                } catch (IndexOutOfBoundsException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException nu) {
                                                    nu.printStackTrace();
                                                } catch (NumberFormatException nf) {
                                                    nf.printStackTrace();
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                progressDialog.dismiss();
                                            } else if (houseNoPojo != null) {
                                                if (houseNoPojo.getSuccess().equals(false)) {
                                                    showToastMessage(houseNoPojo.getMessage());


                                                    et_assesement_no.setText("");
                                                    et_citizen_name.setText("");
                                                    et_locality.setText("");
                                                    et_house_no.setText("");
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                    } catch (ArrayIndexOutOfBoundsException ez) {
                                        ez.printStackTrace();
                                        progressDialog.dismiss();
                                    } catch (NumberFormatException er) {
                                        er.printStackTrace();
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    et_assesement_no.setText("");
                                    et_citizen_name.setText("");
                                    et_locality.setText("");
                                    et_house_no.setText("");

                                    showAlert(response.message());
                                }

                            }

                            @Override
                            public void onFailure(Call<HouseNoPojo_new> call, Throwable t) {
                                Log.e("msg", "the cause of crash " + t.getMessage());
                                progressDialog.dismiss();
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    } catch (NumberFormatException et) {
                        et.printStackTrace();
                        progressDialog.dismiss();
                    } catch (ArrayIndexOutOfBoundsException ez) {
                        ez.printStackTrace();
                        progressDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.d("error-sree",String.valueOf(e));

                        progressDialog.dismiss();
                    }
                }
            }
        });




        btn_change_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ct is one day ahead of now and calendar is now, so the before() test holds and
                // the picker opens on tomorrow's date.
                Calendar ct = Calendar.getInstance();
                ct.add(Calendar.DAY_OF_MONTH, 1);

                // date picker dialog
                Calendar calendar = Calendar.getInstance();
                int YEAR = calendar.get(Calendar.YEAR);
                int MONTH = calendar.get(Calendar.MONTH);
                int DATE = calendar.get(Calendar.DATE);

                if (calendar.before(ct)) {
                    YEAR = ct.get(Calendar.YEAR);
                    MONTH = ct.get(Calendar.MONTH);
                    DATE = ct.get(Calendar.DATE);
                }

                DatePickerDialog mDatePicker = new DatePickerDialog(MunicipalForm.this, new DatePickerDialog.OnDateSetListener() {
                    // The picked year, month and day are formatted with the same pattern as the
                    // default date set in onCreate, so both paths give SendRequestdata text in one
                    // format.
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        SimpleDateFormat mf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                        Calendar c = Calendar.getInstance();
                        c.set(selectedyear, selectedmonth, selectedday);
                        String selectedDate = mf.format(c.getTime());

                        date.setText("");
                        date.setText(selectedDate);
                    }
                }, YEAR, MONTH, DATE);
                // The minimum date is tomorrow at the current time of day, so today and earlier
                // days are disabled in the picker.
                mDatePicker.getDatePicker().setMinDate(ct.getTimeInMillis());
                mDatePicker.show();

            }
        });

        usage_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh dialog is built on each tap and stored in the shared dialog field, which
                // the close icon and the item click use to dismiss it. The building-type and
                // time-range dialogs reuse that same field.
                dialog = new Dialog(MunicipalForm.this);
                dialog.setContentView(R.layout.activity_dialog_searchable_spinner);
                // The window is sized from the screen's pixel size with integer math that
                // multiplies before dividing. A 1080 by 2340 screen gives 10 * 1080 / 12 = 900
                // wide and 5 * 2340 / 10 = 1170 high.
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // calculate weidth & height
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                // setwindow layout
                dialog.getWindow().setLayout(10 * width / 12, 5 * height / 10);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // show dialog
                dialog.show();

                // initialize layout too
                final EditText editText = dialog.findViewById(R.id.edit_text);
                final ListView listView = dialog.findViewById(R.id.list_view);
                final ImageView iconView = dialog.findViewById(R.id.close_id);
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The adapter wraps Usage_names_array, so it shows only the entries getUsage kept,
                // in their reordered sequence.
                Usagedapter = new ArrayAdapter<>(MunicipalForm.this, android.R.layout.simple_list_item_1, Usage_names_array);
                listView.setAdapter(Usagedapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // ArrayAdapter's filter narrows the list to names that start with the
                        // typed prefix, or that have a word starting with it. Item positions then
                        // refer to the filtered list.
                        Usagedapter.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Both selection fields are reset first, so an exception below leaves no
                        // selection from the previous pick.
                        Usage_Id = "";
                        Usage_name = "";

                        usage_edt.setText(Usagedapter.getItem(position));
                        try {
                            if (Usage_arrayList.size() > 0) {
                                // The tapped position indexes the filtered, reordered name list,
                                // but Usage_arrayList is in server order, so this positional id
                                // can belong to another entry. The name match below then sets
                                // Usage_Id to the entry whose name equals the shown text. Example:
                                // server order 6, 5, 4 is shown as 4, 5, 6, so tapping position 0
                                // first reads id 6, and the loop corrects it to 4.
                                Usage_Id = String.valueOf(Usage_arrayList.get(position).getId());
                                Usage_name = Usage_arrayList.get(position).getName();

                                String selectedFromList = usage_edt.getText().toString();
                                for (int i = 0; i < Usage_arrayList.size(); i++) {
                                    if (selectedFromList.equals(Usage_arrayList.get(i).getName())) {
                                        Usage_Id = String.valueOf(Usage_arrayList.get(i).getId());

                                        // Id 6 shows the free-text usage row and hides the
                                        // building-type block, id 4 does the reverse, and any
                                        // other id hides both; validation() applies the matching
                                        // rule. Hidden fields keep their text, and SendRequestdata
                                        // sends Other_Usage_edt's text whatever usage is chosen.
                                        if (Usage_Id.equals("6")) {
                                            Other_Usage_lin.setVisibility(View.VISIBLE);
                                            Other_Usage_txt.setVisibility(View.VISIBLE);
                                            txt_type_building.setVisibility(View.GONE);
                                            block_type_building.setVisibility(View.GONE);


                                        } else if (Usage_Id.equals("4")) {
                                            txt_type_building.setVisibility(View.VISIBLE);

                                            block_type_building.setVisibility(View.VISIBLE);
                                            Other_Usage_lin.setVisibility(View.GONE);
                                            Other_Usage_txt.setVisibility(View.GONE);


                                        } else {
                                            Other_Usage_lin.setVisibility(View.GONE);
                                            Other_Usage_txt.setVisibility(View.GONE);
                                            txt_type_building.setVisibility(View.GONE);

                                            block_type_building.setVisibility(View.GONE);

                                        }
                                    }
                                }
                                // Each usage pick refetches the whole time-slot list, which
                                // replaces the three time-range lists. A time range already chosen
                                // keeps its text and its id.
                                getTimeSlots();
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (NullPointerException en) {
                            en.printStackTrace();
                        } catch (NumberFormatException et) {
                            et.printStackTrace();
                        }
                        // The dialog is dismissed even when the lookup above throws, so a failed
                        // pick still closes it.
                        dialog.dismiss();

                    }
                });

            }
        });


        Type_building_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built the same way as the usage dialog, with the same sizing and the shared
                // dialog field.
                dialog = new Dialog(MunicipalForm.this);
                dialog.setContentView(R.layout.activity_dialog_searchable_spinner);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // calculate weidth & height
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                // setwindow layout
                dialog.getWindow().setLayout(10 * width / 12, 5 * height / 10);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // show dialog
                dialog.show();

                // initialize layout too
                final EditText editText = dialog.findViewById(R.id.edit_text);
                final ListView listView = dialog.findViewById(R.id.list_view);
                final ImageView iconView = dialog.findViewById(R.id.close_id);
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The adapter wraps TypeBuilding_names_array, which holds only the entries
                // getTypeofBuildingdata kept, in their reordered sequence.
                TypeBuildingdapter = new ArrayAdapter<>(MunicipalForm.this, android.R.layout.simple_list_item_1, TypeBuilding_names_array);
                listView.setAdapter(TypeBuildingdapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        TypeBuildingdapter.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // As with usage, the position comes from the filtered, reordered names but
                        // indexes the server-ordered list, so the name match below is what settles
                        // TypeBuilding_Id.
                        TypeBuilding_Id = "";
                        TypeBuilding_name = "";
                        Type_building_edt.setText(TypeBuildingdapter.getItem(position));
                        try {
                            if (TypeBuilding_arrayList.size() > 0) {
                                TypeBuilding_Id = String.valueOf(TypeBuilding_arrayList.get(position).getId());
                                TypeBuilding_name = TypeBuilding_arrayList.get(position).getName();

                                String selectedFromList = Type_building_edt.getText().toString();
                                for (int i = 0; i < TypeBuilding_arrayList.size(); i++) {
                                    if (selectedFromList.equals(TypeBuilding_arrayList.get(i).getName())) {
                                        TypeBuilding_Id = String.valueOf(TypeBuilding_arrayList.get(i).getId());
                                    }
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (NullPointerException eresult) {
                            eresult.printStackTrace();
                        } catch (NumberFormatException et) {
                            et.printStackTrace();
                        }
                        dialog.dismiss();

                    }
                });

            }
        });


        time_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(MunicipalForm.this);
                dialog.setContentView(R.layout.activity_dialog_searchable_spinner);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // calculate weidth & height
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                // setwindow layout
                dialog.getWindow().setLayout(10 * width / 12, 5 * height / 10);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // show dialog
                dialog.show();

                // initialize layout too
                final EditText editText = dialog.findViewById(R.id.edit_text);
                final ListView listView = dialog.findViewById(R.id.list_view);
                final ImageView iconView = dialog.findViewById(R.id.close_id);
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The adapter wraps TimeRange_name_array directly, which getTimeSlots fills in
                // server order.
                TimeRangeAdapter = new ArrayAdapter<>(MunicipalForm.this, android.R.layout.simple_list_item_1, TimeRange_name_array);
                listView.setAdapter(TimeRangeAdapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        TimeRangeAdapter.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        TimeRange_Id = "";
                        TimeRange_name = "";
                        time_range.setText(TimeRangeAdapter.getItem(position));
                        try {
                            if (TimeRange_arrayList.size() > 0) {

                                TimeRange_Id = String.valueOf(TimeRange_arrayList.get(position).getTimeSlotId());
                                // Filtering can shift positions, so the description match below
                                // resets both the id and TimeRange_name to the entry whose
                                // description equals the shown text. SendRequestdata splits that
                                // text on " - ": a description such as "9 AM - 11 AM" gives start
                                // "9 AM" and end "11 AM".
                                TimeRange_name = TimeRange_arrayList.get(position).getDescription();

                                String selectedFromList = time_range.getText().toString();
                                for (int i = 0; i < TimeRange_arrayList.size(); i++) {
                                    if (selectedFromList.equals(TimeRange_arrayList.get(i).getDescription())) {
                                        TimeRange_Id = String.valueOf(TimeRange_arrayList.get(i).getTimeSlotId());
                                        TimeRange_name = TimeRange_arrayList.get(i).getDescription();

                                    }
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (NullPointerException eEff) {
                            eEff.printStackTrace();
                        } catch (NumberFormatException en) {
                            en.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });


        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The submit goes ahead only with a connection and a passing validation();
                // otherwise a toast is shown and nothing is sent.
                if (isNetworkAvailable()) {

                    if (validation()) {
                        SendRequestdata();


                    }
                } else {
                    showToastMessage("Please check the internet connection!");
                }


            }
        });


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes the form without sending anything; the picker selections exist
                // only in this activity's fields.
                finish();
            }
        });


    }

    /**
     * Downloads the time-slot list and refills the three time-range lists in server order. It is
     * called from onCreate and again after each usage pick, and each call shows the shared
     * progress dialog.
     */
    private void getTimeSlots() {
        progressDialog.show();
        Call<List<TimeSlotPojo>> call = apiInterfaces.getTimeSlotList();
        call.enqueue(new Callback<List<TimeSlotPojo>>() {
            @Override
            public void onResponse(Call<List<TimeSlotPojo>> call, Response<List<TimeSlotPojo>> response) {

                if (response.isSuccessful()) {


                    // All three lists are cleared before refilling, so repeated calls do not stack
                    // duplicate slots.
                    TimeRange_name_array.clear();
                    TimeRange_id_array.clear();
                    TimeRange_arrayList.clear();

                    TimeRange_arrayList.addAll(response.body());

                    for (int i = 0; i < response.body().size(); i++) {
                        TimeRange_id_array.add(response.body().get(i).getTimeSlotId());
                        TimeRange_name_array.add(response.body().get(i).getDescription());

                        // This adapter is rebuilt for each slot with spinner layouts. The
                        // time_range dialog creates its own list adapter over the same name array
                        // when it opens, so that dialog's contents come from the array, not from
                        // this adapter.
                        TimeRangeAdapter = new ArrayAdapter<>(MunicipalForm.this, android.R.layout.simple_spinner_item, TimeRange_name_array);
                        TimeRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    }
                    if (TimeRangeAdapter != null) {
                        TimeRangeAdapter.notifyDataSetChanged();
                    }
                    progressDialog.dismiss();

                } else {
                    progressDialog.dismiss();
                }
            }

            // A failed download only dismisses the progress dialog; the time-range lists keep
            // their previous contents, which are empty on first launch.
            @Override
            public void onFailure(Call<List<TimeSlotPojo>> call, Throwable t) {
                progressDialog.dismiss();

            }
        });

    }

    /**
     * Shows a titled alert with a single OK button that dismisses it. The two lookup searches use
     * it for non-2xx replies.
     */
    private void showAlert(String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Alert ...! ");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    /**
     * Fetches the usage list and rebuilds the usage picker lists. Only a 2xx reply with success
     * true and a non-empty list changes them; other replies leave the previous lists as they were.
     */
    private void getUsage() {
        progressDialog.show();

        try {
            Call<UsagePojo> call = apiInterface.getMunicipalUsageList();

            call.enqueue(new Callback<UsagePojo>() {
                @Override
                public void onResponse(Call<UsagePojo> call, Response<UsagePojo> response) {
                    if (response.isSuccessful()) {
                        try {
                            UsagePojo usagePojo = response.body();
                            if (usagePojo != null) {
                                if (usagePojo.getSuccess().equals(true)) {
                                    // A null data object or an empty list skips the rebuild, so
                                    // the previous entries stay.
                                    if (usagePojo.getData() != null && usagePojo.getData().getUsageType().size() > 0) {
                                        Usage_names_array.clear();
                                        Usage_id_array.clear();
                                        Usage_arrayList.clear();
                                        Usage_arrayList.addAll(usagePojo.getData().getUsageType());
                                        for (int i = 0; i < Usage_arrayList.size(); i++) {
                                            try {
                                                // Only ids 4, 5 and 6 reach the picker; entries with
                                                // other ids stay in Usage_arrayList but get no name
                                                // or id slot. For server order 6, 5, 4: 6 is
                                                // appended to give [6], 5 finds no "4" yet and goes
                                                // to index 0 for [5, 6], then 4 goes to index 0 for
                                                // [4, 5, 6]. Order 5, 4, 6 gives [5], then [4, 5],
                                                // then [4, 5, 6].
                                                int TempUsageId = Usage_arrayList.get(i).getId();

                                                // 4 comes first, 5 after it and 6 last, in whatever order they arrive
                                                if (TempUsageId == 4) {
                                                    Usage_names_array.add(0, Usage_arrayList.get(i).getName());
                                                    Usage_id_array.add(0, String.valueOf(Usage_arrayList.get(i).getId()));
                                                } else if (TempUsageId == 5) {
                                                    // 5 goes right after 4 when 4 is already placed.
                                                    // Otherwise it goes to the front, and a later 4 is
                                                    // inserted ahead of it.
                                                    int slot = Usage_id_array.contains("4") ? 1 : 0;
                                                    Usage_names_array.add(slot, Usage_arrayList.get(i).getName());
                                                    Usage_id_array.add(slot, String.valueOf(Usage_arrayList.get(i).getId()));
                                                }
                                                if (TempUsageId == 6) {
                                                    Usage_names_array.add(Usage_arrayList.get(i).getName());
                                                    Usage_id_array.add(String.valueOf(Usage_arrayList.get(i).getId()));
                                                }
                                            } catch (NullPointerException eResult) {
                                                eResult.printStackTrace();
                                            } catch (ArrayIndexOutOfBoundsException ez) {
                                                ez.printStackTrace();
                                            } catch (NumberFormatException et) {
                                                et.printStackTrace();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (NullPointerException eResult) {
                            eResult.printStackTrace();
                            progressDialog.dismiss();
                        } catch (ArrayIndexOutOfBoundsException ez) {
                            ez.printStackTrace();
                            progressDialog.dismiss();
                        } catch (NumberFormatException et) {
                            et.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();

                    }
                }

                @Override
                public void onFailure(Call<UsagePojo> call, Throwable t) {
                    Log.e("msg", "the cause of crash " + t.getMessage());
                    progressDialog.dismiss();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        } catch (NumberFormatException et) {
            et.printStackTrace();
            progressDialog.dismiss();
        } catch (ArrayIndexOutOfBoundsException ez) {
            ez.printStackTrace();
            progressDialog.dismiss();
        }

        }



    /**
     * Fetches the building-type list through the second usage endpoint and rebuilds the
     * building-type picker lists. It follows the same rules as getUsage, but with ids 7, 8 and 6.
     */
    private void getTypeofBuildingdata() {
        progressDialog.show();
        try {
            Call<UsagePojo> call = apiInterface.getMunicipalUsageListTwo();

            call.enqueue(new Callback<UsagePojo>() {
                @Override
                public void onResponse(Call<UsagePojo> call, Response<UsagePojo> response) {
                    if (response.isSuccessful()) {
                        try {
                            UsagePojo usagePojo = response.body();
                            if (usagePojo != null) {
                                if (usagePojo.getSuccess().equals(true)) {
                                    if (usagePojo.getData() != null && usagePojo.getData().getUsageType().size() > 0) {
                                        TypeBuilding_names_array.clear();
                                        TypeBuilding_id_array.clear();
                                        TypeBuilding_arrayList.clear();
                                        TypeBuilding_arrayList.addAll(usagePojo.getData().getUsageType());
                                        for (int i = 0; i < TypeBuilding_arrayList.size(); i++) {
                                            try {
                                                // Only ids 7, 8 and 6 are kept. For server order 8,
                                                // 7, 6: 8 finds no "7" and goes to index 0 for [8],
                                                // 7 goes to index 0 for [7, 8], and 6 is appended
                                                // for [7, 8, 6].
                                                int TempUsageId = TypeBuilding_arrayList.get(i).getId();

                                                // 7 comes first, 8 after it and 6 last, in whatever order they arrive
                                                if (TempUsageId == 7) {
                                                    TypeBuilding_names_array.add(0, TypeBuilding_arrayList.get(i).getName());
                                                    TypeBuilding_id_array.add(0, String.valueOf(TypeBuilding_arrayList.get(i).getId()));
                                                } else if (TempUsageId == 8) {
                                                    int slot = TypeBuilding_id_array.contains("7") ? 1 : 0;
                                                    TypeBuilding_names_array.add(slot, TypeBuilding_arrayList.get(i).getName());
                                                    TypeBuilding_id_array.add(slot, String.valueOf(TypeBuilding_arrayList.get(i).getId()));
                                                }
                                                if (TempUsageId == 6) {
                                                    TypeBuilding_names_array.add(TypeBuilding_arrayList.get(i).getName());
                                                    TypeBuilding_id_array.add(String.valueOf(TypeBuilding_arrayList.get(i).getId()));
                                                }
                                            } catch (NullPointerException eResult) {
                                                eResult.printStackTrace();
                                            } catch (ArrayIndexOutOfBoundsException ez) {
                                                ez.printStackTrace();
                                            } catch (NumberFormatException et) {
                                                et.printStackTrace();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (NullPointerException eResult) {
                            eResult.printStackTrace();
                            progressDialog.dismiss();
                        } catch (ArrayIndexOutOfBoundsException ez) {
                            ez.printStackTrace();
                            progressDialog.dismiss();
                        } catch (NumberFormatException et) {
                            et.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();

                    }
                }

                @Override
                public void onFailure(Call<UsagePojo> call, Throwable t) {
                    Log.e("msg", "the cause of crash " + t.getMessage());
                    progressDialog.dismiss();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        } catch (NumberFormatException et) {
            et.printStackTrace();
            progressDialog.dismiss();
        } catch (ArrayIndexOutOfBoundsException ez) {
            ez.printStackTrace();
            progressDialog.dismiss();
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first problem, showing its toast and
     * focusing that field. It returns true only when every check passes. Example: with usage id 6
     * and an empty other-usage field, it reports "Please Enter Usage" even if the landmark is also
     * empty.
     */
    private boolean validation() {
        if (TextUtils.isEmpty(et_citizen_name.getText().toString())) {
            showToastMessage("Please Enter Citizen Name");
            et_citizen_name.requestFocus();
        } else if (TextUtils.isEmpty(et_locality.getText().toString())) {
            showToastMessage("Please Enter Your Locality");
            et_locality.requestFocus();
        } else if (TextUtils.isEmpty(usage_edt.getText().toString())) {
            showToastMessage("Please Select Usage");
            usage_edt.requestFocus();
        } else if (Usage_Id.equals("6") && TextUtils.isEmpty(Other_Usage_edt.getText().toString())) {
            showToastMessage("Please Enter Usage");
            Other_Usage_edt.requestFocus();
        } else if (Usage_Id.equals("4") && TextUtils.isEmpty(Type_building_edt.getText().toString())) {
            showToastMessage("Please Select Type of Building");
            Type_building_edt.requestFocus();
        }  else if (TextUtils.isEmpty(et_location_capture.getText().toString())) {
            showToastMessage("Please Capture Location");
            et_location_capture.requestFocus();
        } else if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            showToastMessage("Please Enter Your Mobile Number");
            et_mobile.requestFocus();
        } else if (TextUtils.isEmpty(landmark.getText().toString())) {
            showToastMessage("Please Enter Your Landmark");
            landmark.requestFocus();
        } else if (TextUtils.isEmpty(btn_change_date.getText().toString())) {
            showToastMessage("Please Select Change Date");
            btn_change_date.requestFocus();
        } else if (TextUtils.isEmpty(time_range.getText().toString())) {
            showToastMessage("Please Select Time Range");
            time_range.requestFocus();
        }else {
            return true;
        }


        return false;
    }


    /**
     * Asks the settings client whether high-accuracy location with a 10 second interval and a 3
     * second fastest interval can be met right now. It only checks the settings and does not start
     * location updates. The listeners are scoped to the activity, so they are removed when it
     * stops.
     */
    private void getTrackLocation() {

        try {
            final LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    // All location settings are satisfied.
                    isGPS = true; // flag maintain before get location
                }
            });

            task.addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    try {
                        // Only a resolvable failure prompts the user; any other failure leaves
                        // isGPS unchanged and shows nothing.
                        if (e instanceof ResolvableApiException) {
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            isGPS = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MunicipalForm.this);

                            //set icon
                            builder.setIcon(R.mipmap.ic_launcher);
                            //set title
                            builder.setTitle("Gps Permission");
                            //set message
                            builder.setMessage(" Required to access this device's location");
                            //set positive button
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // Show the dialog by calling startResolutionForResult(),
                                        // and check the result in onActivityResult().
                                        ResolvableApiException resolvable = (ResolvableApiException) e;
                                        // Starts the system dialog to turn on location, with
                                        // request code 1000. onActivityResult handles only
                                        // REQUEST_CODE, so the outcome of this dialog is not acted
                                        // on here.
                                        resolvable.startResolutionForResult(MunicipalForm.this, 1000);
                                    } catch (IntentSender.SendIntentException sendEx) {
                                        sendEx.printStackTrace();
                                    }
                                }
                            });
                            //set negative button
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Declining just closes the prompt. The form stays usable, and
                                    // the location can still come from the map picker.
                                    dialogInterface.dismiss();
                                }
                            });

                            //show alert
                            builder.create().show();

                        }
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (IndexOutOfBoundsException a) {
                        a.printStackTrace();
                    }
                }
            });
        } catch (ArrayIndexOutOfBoundsException ez) {
            ez.printStackTrace();
        } catch (IndexOutOfBoundsException a) {
            a.printStackTrace();
        } catch (NumberFormatException et) {
            et.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns coordinates into an address string for the location field and stores the coordinates
     * under LATTITUDE_REQ and LONGITUDE_REQ, which SendRequestdata and the map picker read. The
     * Geocoder call comes first, so if it throws an IOException nothing is stored and its message
     * is shown in a toast.
     */
    public void getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            /* getfromlocation(lat,lng,1) i 1 stands as max results to list  */
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // The coordinates are written as String.valueOf of the doubles before the address is
            // read, so an empty result list still leaves them stored.
            String getlat = String.valueOf(latitude);
            String getlon = String.valueOf(longitude);

            if (getlat.isEmpty()) {
                setPreferLogin("LONGITUDE_REQ", "");
            } else {
                setPreferLogin("LONGITUDE_REQ", String.valueOf(longitude));
            }
            if (getlon.isEmpty()) {
                setPreferLogin("LATTITUDE_REQ", "");
            } else {
                setPreferLogin("LATTITUDE_REQ", String.valueOf(latitude));
            }

//set address to text view from here

            Address obj = addresses.get(0);
            // Joins the parts with underscores in a fixed order: address line, country name,
            // country code, admin area, postal code, sub-admin area, locality. A missing part is
            // concatenated as the text "null", so an address without a postal code reads
            // "...AdminArea_null_SubAdminArea...".
            String add = obj.getAddressLine(0);
            add = add + "_" + obj.getCountryName();
            add = add + "_" + obj.getCountryCode();
            add = add + "_" + obj.getAdminArea();
            add = add + "_" + obj.getPostalCode();
            add = add + "_" + obj.getSubAdminArea();
            add = add + "_" + obj.getLocality();

            Log.i("_CameraLocation", add);
            et_location_capture.setText(add);

            // A filled field is locked so the geocoded address cannot be edited by hand; the field
            // stays editable only when empty.
            if (et_location_capture.getText().toString().equals("")) {
                et_location_capture.setEnabled(true);
            } else {
                et_location_capture.setEnabled(false);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (ArrayIndexOutOfBoundsException a) {
            a.printStackTrace();
        } catch (IndexOutOfBoundsException az) {
            az.printStackTrace();
        } catch (NumberFormatException et) {
            et.printStackTrace();
        } catch (NullPointerException eE) {
            eE.printStackTrace();
        }


    }


    /**
     * Builds the submit request from the form fields, the stored coordinates and fixed values, and
     * sends it through apiInterface.submitsepticdata. An exception while building it, such as a
     * time range without a " - " separator, reaches the outer catches, which dismiss the progress
     * dialog without sending anything.
     */
    private void SendRequestdata() {
        progressDialog.show();

        try {
            String citizenName = et_citizen_name.getText().toString();
            String ZONE_NO = getPreferLogin(SharePreferenceConstant.Septic_Zone_Number);
            String mobilenumber = et_mobile.getText().toString();
            String MunicipalUsage = Usage_Id;





            ASSESSMENT_NO = et_assesement_no.getText().toString();
            if (ASSESSMENT_NO.equals("")) {
                ASSESSMENT_NO = "";
            } else {
                ASSESSMENT_NO = et_assesement_no.getText().toString();
            }

            OWNER_DOORNO = et_house_no.getText().toString();
            if (OWNER_DOORNO.equals("")) {
                OWNER_DOORNO = "";
            } else {
                OWNER_DOORNO = et_house_no.getText().toString();
            }





            // Coordinates come from the LATTITUDE_REQ and LONGITUDE_REQ preferences.
            // onActivityResult in this class sets only the location text, so a map pick does not
            // change these values here.
            String Lattitude = getPreferLogin("LATTITUDE_REQ");
            String Longitude = getPreferLogin("LONGITUDE_REQ");
            String locality = et_locality.getText().toString();

            OtherTypeData = Other_Usage_edt.getText().toString();

            if (OtherTypeData.equals("")) {
                OtherTypeData = "";
            } else {
                OtherTypeData = Other_Usage_edt.getText().toString();
            }

            String selcetedDate = date.getText().toString();

            // With TimeRange_name "9 AM - 11 AM" the split gives ["9 AM", "11 AM"]. An empty name,
            // when no slot has been picked, gives a one-element array, and the [1] read throws
            // ArrayIndexOutOfBoundsException.
            String[] startTime_endTime = TimeRange_name.split(" - ");
            String startTime = startTime_endTime[0];
            String endTime = startTime_endTime[1];


            // okhttp's RequestBody.create(MediaType, String) encodes each value as UTF-8 text.
            // Zone, number and pin code are sent as the fixed text "NA", and the owner name
            // repeats the citizen name.
            RequestBody rb_name = RequestBody.create(MediaType.parse("multipart/form-data"), citizenName);
            RequestBody rb_ownerName = RequestBody.create(MediaType.parse("multipart/form-data"),citizenName);
            RequestBody rb_zone = RequestBody.create(MediaType.parse("multipart/form-data"), "NA");
            RequestBody rb_number = RequestBody.create(MediaType.parse("multipart/form-data"), "NA");
            RequestBody rb_mobileNumber = RequestBody.create(MediaType.parse("multipart/form-data"), mobilenumber);
            RequestBody rb_ulbId = RequestBody.create(MediaType.parse("multipart/form-data"), Constants.ULB_ID_NUMBER);
            RequestBody rb_pinCode = RequestBody.create(MediaType.parse("multipart/form-data"), "NA");
            RequestBody rb_usage = RequestBody.create(MediaType.parse("multipart/form-data"), MunicipalUsage);


            RequestBody rb_assessmentNo = RequestBody.create(MediaType.parse("multipart/form-data"), ASSESSMENT_NO);
            RequestBody rb_houseNo = RequestBody.create(MediaType.parse("multipart/form-data"), OWNER_DOORNO);

            RequestBody rb_Latitude = RequestBody.create(MediaType.parse("multipart/form-data"),Lattitude);
            RequestBody rb_Longitude = RequestBody.create(MediaType.parse("multipart/form-data"), Longitude);
            RequestBody rb_locality = RequestBody.create(MediaType.parse("multipart/form-data"),locality);
            RequestBody rb_otherType = RequestBody.create(MediaType.parse("multipart/form-data"), OtherTypeData);
            RequestBody rb_selcetedDate = RequestBody.create(MediaType.parse("multipart/form-data"), selcetedDate);
            RequestBody rb_startTime = RequestBody.create(MediaType.parse("multipart/form-data"), startTime);
            RequestBody rb_endTime = RequestBody.create(MediaType.parse("multipart/form-data"), endTime);





            // The parts are passed by position, so their order must match the parameter order of
            // submitsepticdata in ApiInterfaceTwo.
            Call<SepticSubmit> newcall = apiInterface.submitsepticdata(rb_name,rb_ownerName,rb_zone,rb_number,rb_mobileNumber,rb_ulbId,rb_pinCode,
                            rb_usage,rb_assessmentNo,rb_houseNo,rb_Latitude,rb_Longitude,rb_locality,rb_otherType,rb_selcetedDate,
                            rb_startTime, rb_endTime);


            // Retrofit delivers this callback on the main thread on Android, so it can show toasts
            // and dialogs directly.
            newcall.enqueue(new Callback<SepticSubmit>() {
                @Override
                public void onResponse(Call<SepticSubmit> call, Response<SepticSubmit> response) {
                    if (response.isSuccessful()) {
                        try {
                            SepticSubmit septicSubmit = response.body();
                            if (septicSubmit != null) {
                                if (septicSubmit.getSuccess().equals(true)) {

                                    // A count of 0 means nothing was recorded, and only a toast
                                    // appears. Any other count shows one success dialog for each
                                    // entry in getdata, each with that entry's request id prefix.
                                    String Count = String.valueOf(septicSubmit.getCount());
                                    getdata.addAll(septicSubmit.getData());
                                    if(Count.equals("0")){
                                        showToastMessage("Record Not Submited ...");
                                    }else {
                                        for (int j=0;j<getdata.size();j++){
                                            String requestId=getdata.get(j).getRequestIdPrefix();
                                            showSuccess(requestId);
                                        }
                                    }

                                }
                            }
                            progressDialog.dismiss();
                        } catch (NullPointerException e) {
                            e.printStackTrace();

                        } catch (ArrayIndexOutOfBoundsException ez) {
                            ez.printStackTrace();
                        } catch (NumberFormatException er) {
                            er.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        // A non-2xx reply shows only the HTTP reason phrase. The form keeps its
                        // values, so the user can submit again.
                        showToastMessage(response.message());

                    }
                    // This dismiss runs after every response, including the non-2xx and exception
                    // paths; dismissing an already hidden dialog has no effect.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<SepticSubmit> call, Throwable t) {
                    // A transport failure shows the exception message, and nothing on the form is
                    // reset.
                    showToastMessage(t.getMessage());
                    progressDialog.dismiss();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        } catch (ArrayIndexOutOfBoundsException ez) {
            ez.printStackTrace();
            progressDialog.dismiss();
        } catch (NumberFormatException er) {
            er.printStackTrace();
            progressDialog.dismiss();
        }

    }

    /**
     * Accepts only the map picker's reply, identified by REQUEST_CODE together with RESULT_CODE.
     * Other request codes, including 1000 from the location-settings prompt, get only the
     * superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_CODE) {
                String returnString = data.getStringExtra(EXTRA_KEY_TEST);
                // Single-line mode with horizontal scrolling keeps a long address on one row, and
                // a repeat limit of -1 makes marquee scrolling repeat without end once the view is
                // selected.
                et_location_capture.setLines(1);
                et_location_capture.setHorizontallyScrolling(true);
                et_location_capture.setMarqueeRepeatLimit(-1);
                et_location_capture.setSelected(true);

                // Prefixing with an empty string turns a missing extra into the text "null", which
                // is non-empty and so passes validation().
                et_location_capture.setText("" + returnString);
            }
        }
    }

    /**
     * Handles the two remove icons registered in onCreate. Each only re-enables its field and
     * leaves the text in place; other ids match no case and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remove_citizen:
                et_citizen_name.setEnabled(true);
                break;

            case R.id.remove_locatility:
                et_locality.setEnabled(true);
                break;
        }
    }

    /**
     * Shows a dialog with the request id that the back button cannot close; the user leaves it
     * only through its OK or Cancel button.
     */
    public void showSuccess(String requestId) {
        dialog1 = new Dialog(this);
        dialog1.setContentView(R.layout.custom_dialog_layout);
        dialog1.getWindow().setBackgroundDrawable(getDrawable(R.drawable.custom_dialog_background));
        // This MATCH_PARENT by WRAP_CONTENT size is replaced a few lines down by a fixed pixel
        // size.
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog1.setCancelable(false);

        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // Set the width and height of the dialog as a percentage of the screen size
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9); // 90% of the screen width
        // The sizes are truncated to whole pixels: a 1080 by 2340 screen gives 972 by 702.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3); // 30% of the screen height
        dialog1.getWindow().setLayout(width, height);

        // OK button
        Button okButton = dialog1.findViewById(R.id.btn_okay);

        // Cancel button
        Button cancelButton = dialog1.findViewById(R.id.btn_cancel);

        // The message shows the request id that the submit callback passed in.
        TextView submissionText = dialog1.findViewById(R.id.textView2);
        submissionText.setText("Kindly note Your Request Id : " + requestId);


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle OK button click event

                Intent intent = new Intent(MunicipalForm.this, SepticTankActivity.class);
                // With NEW_TASK and CLEAR_TOP, if a SepticTankActivity is already in the task, the
                // activities above it are closed and that instance is brought forward; otherwise a
                // new one is started.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                dialog1.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle Cancel button click event
                Toast.makeText(MunicipalForm.this, "Cancel", Toast.LENGTH_SHORT).show();
                // Cancel only closes the dialog and shows a toast. The form stays open with its
                // values, so it can be submitted again.
                dialog1.dismiss();
            }
        });

        // Show the dialog
        dialog1.show();
    }

}
