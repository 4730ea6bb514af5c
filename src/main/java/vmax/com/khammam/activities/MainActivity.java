/*
 * Runs the app's main screen: a toolbar titled with the stored municipality name, a left drawer
 * menu, and a frame that swaps in one fragment per menu choice. On start it checks runtime
 * permissions. When they are granted it records a device id and GPS coordinates in shared
 * preferences. For a user whose OTP_STATUS is "2" it then fetches grievances awaiting feedback and
 * opens one rating dialog per grievance. In each dialog, a low rating loads reason options into a
 * spinner, and the submit button sends grievance, rating, reason and description through fields
 * the dialogs share. A drawer tap empties the fragment back stack and passes the position to
 * tanker_enable or tanker_disable, which map positions to screens for the two menu layouts. An
 * in-app update check runs on create and on each resume while the network is available.
 */
package vmax.com.khammam.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.ListViewAdapter;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.classes.GPSTracker;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.fragment.AboutFragment;
import vmax.com.khammam.fragment.ApplicationFormFragment;
import vmax.com.khammam.fragment.CitizenServiceFragment;
import vmax.com.khammam.fragment.ComplaintsFragment;
import vmax.com.khammam.fragment.ContactUsFragment;
import vmax.com.khammam.fragment.ENewsFragment;
import vmax.com.khammam.fragment.HomeFragment;
import vmax.com.khammam.fragment.ImportantContactsFragment;
import vmax.com.khammam.fragment.KnowServicePersonFragment;
import vmax.com.khammam.fragment.MediaCoverageFragment;
import vmax.com.khammam.fragment.NotificationFragment;
import vmax.com.khammam.fragment.OnlineServicesFragment;
import vmax.com.khammam.fragment.PropertyTaxFragment;
import vmax.com.khammam.fragment.RepresentativeFragment;
import vmax.com.khammam.fragment.SmartIdeaFragment;
import vmax.com.khammam.fragment.StaffDirectoryFragment;
import vmax.com.khammam.fragment.WasteFragment;
import vmax.com.khammam.pojo_classes.FeedBackSubmitPojo;
import vmax.com.khammam.pojo_classes.FeedbackPendingPojo;
import vmax.com.khammam.pojo_classes.LogoutPojo;
import vmax.com.khammam.pojo_classes.RatingBarSpinnerPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;
import vmax.com.khammam.subfragments.TankerStatusFragment;
import vmax.com.khammam.taxactivities.WaterChargesActivity;

import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

/**
 * showDialog, dismissDialog, getPreferLogin, setPreferLogin, isNetworkAvailable, showToastMessage
 * and the preference-clearing calls used at logout are not defined here, so they come from
 * BaseActivity or its supertypes.
 */
public class MainActivity extends BaseActivity {
    /**
     * Both permission requests in onCreate use this code; onRequestPermissionsResult handles only
     * this value itself and passes any other code to super.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private final int Location_Phone_RESULT = 101;
    /**
     * Replaced by a new tracker on every select_imei_location call, so it always reflects the
     * latest lookup.
     */
    private GPSTracker gps;
    /**
     * Preference store built from the application context; it holds tanker_type, which picks the
     * menu, plus the IMEI, latitude and longitude written by select_imei_location.
     */
    private SharePreferenceUtils preferenceUtils;
    /**
     * The coordinate strings start empty and are only set when GPS can give a location, so with no
     * fix on the first lookup empty text is what gets stored.
     */
    private String imeiString = "", getlatitude = "", getlongitude = "", municipalityName, ulbid;
    private double latitude, longitude;
    private DrawerLayout mDrawer;
    private Toolbar toolbar;
    private TextView welcome_user_txt;
    private HomeFragment mHomeFragment;
    private ApiInterface apiInterface;
    /**
     * One adapter slot shared by every rating dialog; it ends up holding whatever the most recent
     * reason-options response built, whichever dialog asked for it.
     */
    private ArrayAdapter<String> adapter;
    private ListViewAdapter viewAdapter;
    private ListView listView;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Replaced wholesale by the response body in CheckGrievanceFeedBack, not appended to.
     */
    private List<FeedbackPendingPojo> feedbackPendingPojoList = new ArrayList<>();

    /**
     * Rating, reason and description are held in activity fields; a dialog's submit button sets
     * them from that dialog's views before submit_feedback sends them. rateReason starts as the
     * text "null", not a null reference.
     */
    private String grievanceId, rateDescription, rating_num, rateReason = "null";
    /**
     * Parallel lists: the id at index i in spinnerID belongs to the description at index i in
     * spinnerDesc. All dialogs share them, and every options lookup clears them.
     */
    ArrayList<String> spinnerID = new ArrayList<>();
    ArrayList<String> spinnerDesc = new ArrayList<>();

    /**
     * Request code for the in-app update flow; onActivityResult reacts only to this value.
     */
    private int REQUEST_CODE = 11;


    /**
     * The order matters: window features are set before setContentView, then services,
     * permissions, toolbar, drawer, menu, the first fragment and finally the menu click handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView; once content is set, the
        // framework throws instead of applying the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //hides the title bar

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // The Retrofit service is built once and reused by the feedback, reason-option, submit and
        // logout calls.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        preferenceUtils = SharePreferenceUtils.getInstance(this.getApplicationContext());
        // Only when all six permissions are already held does it read the device id and location
        // at once and, for OTP_STATUS "2", check pending feedback. Otherwise it requests them, and
        // the same work runs from onRequestPermissionsResult once every one is granted.
        if ((ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
            try {
                select_imei_location();
                // Only OTP_STATUS "2" leads to the feedback check; any other stored value skips
                // it.
                if (getPreferLogin("OTP_STATUS").equals("2")) {
                    CheckGrievanceFeedBack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {


            if ((shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) && (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) && (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) && (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) && (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) && (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE))) {

            }
            String[] permission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

            // The answer arrives later in onRequestPermissionsResult under
            // PERMISSION_REQUEST_CODE; the code below keeps running without waiting for it.
            requestPermissions(permission, PERMISSION_REQUEST_CODE);
        }

        // The update check is skipped offline; onResume repeats the same guarded check.
        if (isNetworkAvailable()) {
            callUpdateApp();
        }
        // A builder with no detections enabled replaces the VM policy with one that checks
        // nothing, so, for example, passing a file Uri in an intent no longer raises
        // FileUriExposedException.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.
                Builder();
        StrictMode.setVmPolicy(builder.build());

        ulbid = SharePreferenceUtils.getInstance(this).getPref("ulbId");
        municipalityName = SharePreferenceUtils.getInstance(this).getPref("municipalityName");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title comes from the municipalityName preference as stored.
        getSupportActionBar().setTitle(municipalityName);

        mDrawer = findViewById(R.id.drawer_layout);


        // A second check over five of the six permissions, leaving out CALL_PHONE. When all six
        // were already granted above, select_imei_location runs a second time here; when not,
        // another request with the same code is sent.
        if ((ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            try {
                select_imei_location();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {


            if ((shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) && (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) && (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) && (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) && (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

            }
            String[] permission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            requestPermissions(permission, PERMISSION_REQUEST_CODE);
        }


        // The toggle links the toolbar's navigation icon to the drawer; the two overrides only
        // call super, so opening and closing behave as the library default.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {

                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
            }


        };

        // The toggle must be registered as a drawer listener so its icon follows drawer slides.
        mDrawer.addDrawerListener(mDrawerToggle);
        // syncState sets the icon to match whether the drawer is currently open or closed.
        mDrawerToggle.syncState();

        welcome_user_txt = findViewById(R.id.welcome_user_txt);

        // USER_NAME that is null or empty gives the guest greeting; any other value is shown after
        // "Welcome".
        if (getPreferLogin("USER_NAME") == null || getPreferLogin("USER_NAME").isEmpty()) {
            welcome_user_txt.setText("Welcome Guest");
        } else {
            welcome_user_txt.setText("Welcome" + " " + getPreferLogin("USER_NAME"));

        }

        listView = findViewById(R.id.left_drawer_list);


        // tanker_type "1", and any value other than "2", gives the full menu that starts with
        // Change Municipality and includes Book Water Tanker. "2" gives a shorter menu without
        // Change Municipality, Online Services, Book Water Tanker or Important Contacts. In each
        // case UN_KNOWN "2" adds a final Logout entry.
        if (preferenceUtils.getPref("tanker_type").equals("1")) {
            if (getPreferLogin("UN_KNOWN").equals("2")) {
                String[] items = {"Change Municipality", "Home", "About Us", "Public Representatives", "Know / Pay Your Property Tax",
                        "Know / Pay Your Water Charges", "Online Services", "Grievances", "Citizen Services", "Book Water Tanker", "Know your Service Person", "Application Forms", "Staff Directory", "Notification", "Urban bytes", "Media Coverage", "Smart Idea", "Important Contacts", "Contact Us", "Waste On Wheels", "Logout"};
                // Labels and icons are parallel arrays, and their indexes must match the positions
                // tanker_enable handles. For example, index 9 is "Book Water Tanker" with
                // left_water_tanker, and tanker_enable(9) opens TankerStatusFragment.
                viewAdapter = new ListViewAdapter(this, items, new int[]{R.drawable.left_changemun, R.drawable.left_home, R.drawable.left_about, R.drawable.left_council, R.drawable.left_tax, R.drawable.left_water_tax, R.drawable.left_online_services, R.drawable.left_grivence, R.drawable.left_citizen, R.drawable.left_water_tanker, R.drawable.left_service, R.drawable.form_lefticon, R.drawable.left_staff, R.drawable.left_notificaton, R.drawable.left_urbun, R.drawable.left_media, R.drawable.left_smartidea, R.drawable.left_import_cont, R.drawable.left_contact, R.drawable.ic_left_waste, R.drawable.ic_exit});
                listView.setAdapter(viewAdapter);
            } else {
                String[] items = {"Change Municipality", "Home", "About Us", "Public Representatives", "Know / Pay Your Property Tax",
                        "Know / Pay Your Water Charges", "Online Services", "Grievances", "Citizen Services", "Book Water Tanker", "Know your Service Person", "Application Forms", "Staff Directory", "Notification", "Urban bytes", "Media Coverage", "Smart Idea", "Important Contacts", "Contact Us", "Waste On Wheels"};
                viewAdapter = new ListViewAdapter(this, items, new int[]{R.drawable.left_changemun, R.drawable.left_home, R.drawable.left_about, R.drawable.left_council, R.drawable.left_tax, R.drawable.left_water_tax, R.drawable.left_online_services, R.drawable.left_grivence, R.drawable.left_citizen, R.drawable.left_water_tanker, R.drawable.left_service, R.drawable.form_lefticon, R.drawable.left_staff, R.drawable.left_notificaton, R.drawable.left_urbun, R.drawable.left_media, R.drawable.left_smartidea, R.drawable.left_import_cont, R.drawable.left_contact, R.drawable.ic_left_waste});
                listView.setAdapter(viewAdapter);
            }

        } else if (preferenceUtils.getPref("tanker_type").equals("2")) {
            if (getPreferLogin("UN_KNOWN").equals("2")) {
                String items[] = {"Home", "About Us", "Public Representatives", "Know / Pay Your Property Tax",
                        "Know / Pay Your Water Charges", "Grievances", "Citizen Services", "Know your Service Person", "Application Forms",
                        "Staff Directory", "Notifications", "Urban Bytes", "Media Coverage", "Smart Idea Box", "Contact Us", "Waste On Wheels", "Logout"};
                // In this menu the positions follow tanker_disable: index 5 is "Grievances", which
                // opens ComplaintsFragment, and index 16 is "Logout", which calls logOut.
                viewAdapter = new ListViewAdapter(this, items, new int[]{R.drawable.left_home, R.drawable.left_about, R.drawable.left_council, R.drawable.left_tax, R.drawable.left_water_tax, R.drawable.left_grivence, R.drawable.left_citizen, R.drawable.left_service, R.drawable.form_lefticon, R.drawable.left_staff, R.drawable.left_notificaton, R.drawable.left_urbun, R.drawable.left_media, R.drawable.left_smartidea, R.drawable.left_contact, R.drawable.ic_left_waste,R.drawable.ic_exit});
                listView.setAdapter(viewAdapter);
                Log.e("", "length: " + 17);
            } else {
                String items[] = {"Home", "About Us", "Public Representatives", "Know / Pay Your Property Tax",
                        "Know / Pay Your Water Charges", "Grievances", "Citizen Services", "Know your Service Person", "Application Forms",
                        "Staff Directory", "Notifications", "Urban Bytes", "Media Coverage", "Smart Idea Box", "Contact Us", "Waste On Wheels"};
                viewAdapter = new ListViewAdapter(this, items, new int[]{R.drawable.left_home, R.drawable.left_about, R.drawable.left_council, R.drawable.left_tax, R.drawable.left_water_tax, R.drawable.left_grivence, R.drawable.left_citizen, R.drawable.left_service, R.drawable.form_lefticon, R.drawable.left_staff, R.drawable.left_notificaton, R.drawable.left_urbun, R.drawable.left_media, R.drawable.left_smartidea, R.drawable.left_contact, R.drawable.ic_left_waste});
                listView.setAdapter(viewAdapter);
                Log.e("", "length: " + 16);
            }

        } else {
            // Same positions as the tanker_type "1" menu, handled by tanker_enable; only some
            // labels differ, such as "Complaints" at index 7.
            if (getPreferLogin("UN_KNOWN").equals("2")) {
                String[] items = {"Change Municipality", "Home", "About Us", "Public Representatives", "Know / Pay Your Property Tax",
                        "Know / Pay Your Water Charges", "Online Services", "Complaints", "Citizen Services", "Book Water Tanker", "Know your Service Person", "Application Forms", "Staff Directory", "Notificatons", "Urban Bytes", "Media Coverage", "Smart idea box",
                        "Important Contacts", "Contact Us", "Waste On Wheels", "Logout"};
                viewAdapter = new ListViewAdapter(this, items, new int[]{R.drawable.left_changemun, R.drawable.left_home, R.drawable.left_about, R.drawable.left_council, R.drawable.left_tax,
                        R.drawable.left_water_tax, R.drawable.left_online_services, R.drawable.left_complaint, R.drawable.left_citizen, R.drawable.left_water_tanker,
                        R.drawable.left_service, R.drawable.form_lefticon, R.drawable.left_staff, R.drawable.left_notificaton, R.drawable.left_urbun, R.drawable.left_media,
                        R.drawable.left_smartidea, R.drawable.left_import_cont, R.drawable.left_contact, R.drawable.ic_left_waste, R.drawable.ic_exit});
                listView.setAdapter(viewAdapter);
                Log.e("", "length: " + 21);
            } else {
                String[] items = {"Change Municipality", "Home", "About Us", "Public Representatives", "Know / Pay Your Property Tax",
                        "Know / Pay Your Water Charges", "Online Services", "Complaints", "Citizen Services", "Book Water Tanker", "Know your Service Person", "Application Forms", "Staff Directory", "Notificatons", "Urban Bytes", "Media Coverage", "Smart idea box",
                        "Important Contacts", "Contact Us", "Waste On Wheels"};
                viewAdapter = new ListViewAdapter(this, items, new int[]{R.drawable.left_changemun, R.drawable.left_home, R.drawable.left_about, R.drawable.left_council, R.drawable.left_tax,
                        R.drawable.left_water_tax, R.drawable.left_online_services, R.drawable.left_complaint, R.drawable.left_citizen, R.drawable.left_water_tanker,
                        R.drawable.left_service, R.drawable.form_lefticon, R.drawable.left_staff, R.drawable.left_notificaton, R.drawable.left_urbun, R.drawable.left_media,
                        R.drawable.left_smartidea, R.drawable.left_import_cont, R.drawable.left_contact, R.drawable.ic_left_waste});
                listView.setAdapter(viewAdapter);
                Log.e("", "length: " + 20);
            }

        }

        // The home screen is committed without being added to the back stack, so it stays at the
        // root, and back with an empty stack brings up the exit dialog.
        HomeFragment fragment = new HomeFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.framelayout, fragment)
                .commit();


        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Closes the drawer first so the chosen screen is visible once the transaction
                // runs.
                mDrawer.closeDrawer(Gravity.START);
                FragmentManager fm = getSupportFragmentManager();
                // popBackStack only schedules a pop, so the count read on each pass does not
                // change inside the loop and one pop is queued per entry. With three entries,
                // three pops are queued, and the stack is empty before the chosen screen is added.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                // The dispatch matches the menu choice made in onCreate: "2" uses the short-menu
                // positions, and "1" or any other value uses the full-menu positions.
                if (preferenceUtils.getPref("tanker_type").equals("1")) {
                    tanker_enable(position);
                } else if (preferenceUtils.getPref("tanker_type").equals("2")) {
                    tanker_disable(position);
                } else {
                    tanker_enable(position);
                }

            }
        });

    }

    /**
     * Shows progress and asks the server for this USER_ID's grievances under Constants.ULB_ID that
     * still need feedback. Only a successful response opens dialogs; an error response or a
     * network failure just hides the progress.
     */
    private void CheckGrievanceFeedBack() {
        showDialog();
        feedbackPendingPojoList.clear();
        apiInterface.getFeedbackPending(getPreferLogin("USER_ID"), Constants.ULB_ID).enqueue(new Callback<List<FeedbackPendingPojo>>() {
            @Override
            public void onResponse(Call<List<FeedbackPendingPojo>> call, Response<List<FeedbackPendingPojo>> response) {
                if (response.isSuccessful()) {
                    dismissDialog();
                    // The list becomes the response body itself, and one dialog is opened for each
                    // of its entries.
                    feedbackPendingPojoList = response.body();
                    openRatingDialogs(feedbackPendingPojoList);
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<List<FeedbackPendingPojo>> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * All dialogs are built and shown in one pass, so they stack on top of each other. Each one
     * has its own inflated views but writes into the activity-wide rating fields.
     */
    private void openRatingDialogs(List<FeedbackPendingPojo> feedbackPendingPojoList) {

        for (int x = 0; x < feedbackPendingPojoList.size(); x++) {

            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            View subView = inflater.inflate(R.layout.rating_dialog, null);


            final TextView complaintNumber = subView.findViewById(R.id.complaintNumber);

            final TextView complaintNAme = subView.findViewById(R.id.complaintName);

            final RatingBar ratingBar = subView.findViewById(R.id.ratingBar);

            final Spinner sp_rating = subView.findViewById(R.id.sp_rating);
            final EditText rateDesc = subView.findViewById(R.id.rateDesc);

            final Button submit_btn = subView.findViewById(R.id.submit_btn);

            LinearLayout rating_layout = subView.findViewById(R.id.rating_layout);

            // Adding to "" turns the id into text, giving "null" when it is absent; submit reads
            // this same text back as grievanceId.
            complaintNumber.setText("" + feedbackPendingPojoList.get(x).getGrievanceId());
            complaintNAme.setText("" + feedbackPendingPojoList.get(x).getCompDesc());


            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            AlertDialog alertDialog = builder.create();


            alertDialog.setView(subView);
            // Not cancelable, so back presses and outside touches leave the dialog open; it closes
            // only through a submit that passes the checks below.
            alertDialog.setCancelable(false);
            // Ratings 1 to 3 show the reason spinner and start an options lookup for that rating.
            // Ratings 4 and 5 hide it and set the reason to "0". Any other value, such as 0, just
            // hides it.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // String.valueOf on a float gives text like "3.0", which is the form the
                    // submit check compares against and the form sent to the options lookup.
                    rating_num = String.valueOf(rating);

                    if (rating == 3 || rating == 2 || rating == 1) {
                        spinnerDesc.clear();
                        sp_rating.setVisibility(View.VISIBLE);
                        rating_layout.setVisibility(View.VISIBLE);
                        spinnerDesc.clear();
                        spinnerID.clear();
                        // Dropping the old adapter and tag before the new lookup means a reason
                        // picked for an earlier low rating cannot be sent with the new one,
                        // because submit reads the reason from this tag.
                        sp_rating.setAdapter(null);
                        sp_rating.setTag(null);

                        // The lookup is asynchronous, so the spinner stays empty with a null tag
                        // until its response arrives.
                        RatingOption(MainActivity.this, sp_rating, rating_num);

                        Log.e("Rating selected", "" + rating);

                    } else if (rating == 4 || rating == 5) {


                        sp_rating.setVisibility(View.GONE);
                        rating_layout.setVisibility(View.GONE);
                        rateReason = "0";

                        Log.e("Rating Selected", "" + rating);
                    } else {
                        sp_rating.setVisibility(View.GONE);
                        rating_layout.setVisibility(View.GONE);

                    }

                }
            });
            rateDescription = rateDesc.getText().toString();
            submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rateDescription = rateDesc.getText().toString();
                    // The grievance id, rating and reason are taken from this dialog's own views,
                    // so every dialog submits its own grievance as it was rated there.
                    grievanceId = complaintNumber.getText().toString();
                    // A rating of 0 becomes null here, which fails the check below and shows
                    // "please enter all details".
                    rating_num = ratingBar.getRating() > 0 ? String.valueOf(ratingBar.getRating()) : null;
                    // The reason comes from the tag only while the spinner is visible; after a 4
                    // or 5 rating the spinner is hidden, so "0" is used.
                    rateReason = sp_rating.getVisibility() == View.VISIBLE && sp_rating.getTag() != null ? (String) sp_rating.getTag() : "0";

                    // Submitting needs a rating above 0 and a non-empty description; anything else
                    // only shows a toast and keeps the dialog open.
                    if (rating_num != null && rateDescription != null && !rateDescription.equals("")) {
                        // Ratings 1.0, 2.0 and 3.0 also need a reason other than "0". For example,
                        // a 2.0 rating whose options have not loaded has a null tag, which gives
                        // "0" and the "Select reason" toast.
                        if (rating_num.equals("1.0") || rating_num.equals("2.0") || rating_num.equals("3.0")) {
                            if (rateReason.equals("0") || rateReason.equals(null)) {
                                Toast.makeText(MainActivity.this, "Select reason", Toast.LENGTH_SHORT).show();
                            } else {
                                // submit_feedback reads the shared fields while building its
                                // request right away, so a later click in another dialog cannot
                                // change what this request sends.
                                submit_feedback();
                                // Only this dialog closes; the others stay open until they are
                                // submitted.
                                alertDialog.dismiss();
                            }
                        } else {
                            submit_feedback();
                            alertDialog.dismiss();
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "please enter all details", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            alertDialog.show();

        }
    }

    /**
     * Sends ULB id, USER_ID and the grievance, rating, reason and description fields as they stand
     * at call time. The server's message or the HTTP status message is shown as a toast, and the
     * progress dialog is hidden in every outcome.
     */
    private void submit_feedback() {
        showDialog();
        apiInterface.getFeedbackSubmit(Constants.ULB_ID, getPreferLogin("USER_ID"), grievanceId, rating_num, rateReason, rateDescription).enqueue(new Callback<FeedBackSubmitPojo>() {
            @Override
            public void onResponse(Call<FeedBackSubmitPojo> call, Response<FeedBackSubmitPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    FeedBackSubmitPojo feedBackSubmitPojo = response.body();
                    // statusCode is compared as the text "200"; both branches show the server's
                    // message, so the result only affects which branch runs.
                    if (feedBackSubmitPojo != null && feedBackSubmitPojo.getStatusCode().equals("200")) {
                        showToastMessage(feedBackSubmitPojo.getMessage());
                    } else {
                        showToastMessage(feedBackSubmitPojo.getMessage());
                    }
                } else {
                    showToastMessage(response.message());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<FeedBackSubmitPojo> call, Throwable t) {
                // A network failure hides the progress without any message; the dialog has already
                // been dismissed by then.
                dismissDialog();
            }
        });
    }

    /**
     * Fetches reason options for a rating given as text such as "2.0". It fills spinnerID and
     * spinnerDesc at the same indexes and attaches the result to the spinner of the dialog that
     * asked.
     */
    private void RatingOption(MainActivity mainActivity, final Spinner sp_rating, String rating_num) {
        // The lists are emptied as soon as the request is sent, so they hold no stale options
        // while it is in flight.
        spinnerDesc.clear();
        spinnerID.clear();
        apiInterface.getRatingBarPojo(rating_num).enqueue(new Callback<List<RatingBarSpinnerPojo>>() {
            @Override
            public void onResponse(Call<List<RatingBarSpinnerPojo>> call, Response<List<RatingBarSpinnerPojo>> response) {

                if (response.isSuccessful()) {
                    // The lists are cleared again when the response arrives, because another
                    // dialog's lookup may have filled them in the meantime.
                    spinnerDesc.clear();
                    spinnerID.clear();
                    // A new adapter is built and attached on every pass of the loop, so the
                    // adapter left in place is the one made on the last pass, holding the full
                    // list. It holds its own copy, as other dialogs refill the shared lists.
                    for (int i = 0; i < response.body().size(); i++) {

                        // Id and description are appended together, keeping index i of both lists
                        // on the same option.
                        spinnerID.add(response.body().get(i).getSubOptionId());
                        spinnerDesc.add(response.body().get(i).getDescription());

                        adapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_item, new ArrayList<>(spinnerDesc));

                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // With three options, three adapters are attached in turn, holding one,
                        // two and three entries; the spinner keeps the last.
                        sp_rating.setAdapter(adapter);
                    }

                    // With an empty body no adapter is built in this call; one left by an earlier
                    // rating is told of the cleared list, and on a first rating there is none.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // Picking a reason stores its id in rateReason and on the spinner, using the
                    // same index as the text that was picked.
                    final ArrayList<String> optionIds = new ArrayList<>(spinnerID);
                    // The copy in optionIds fixes this spinner's ids, so later clearing or
                    // refilling of spinnerID by another dialog does not change which id a position
                    // selects. A Spinner normally reports its first item as selected once an
                    // adapter is laid out, so the tag can hold the first option's id before the
                    // user picks anything.
                    sp_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // When the option list is empty, no id is stored and the tag stays as
                            // it was.
                            if (optionIds.size() > 0) {
                                rateReason = optionIds.get(position);
                                sp_rating.setTag(rateReason);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // The empty reason goes on the tag as well, so submit reads the same
                            // value that is held here.
                            rateReason = "";
                            sp_rating.setTag(rateReason);
                            Log.e("reason sub opt", "nothing selected");
                        }
                    });
                }

            }

            // On failure the spinner keeps no adapter and a null tag, so a 1 to 3 rating keeps
            // failing the reason check until a new rating starts another lookup.
            @Override
            public void onFailure(Call<List<RatingBarSpinnerPojo>> call, Throwable t) {

            }
        });
    }

    /**
     * Picks a device id and the current coordinates and stores them under IMEI, latitude and
     * longitude. The tanker status screen later reads IMEI back from those preferences.
     */
    private void select_imei_location() {

        try {

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getDeviceId needs READ_PHONE_STATE and throws SecurityException without it, and
                // then ANDROID_ID is taken in the catch. It can also return null, handled below.
                imeiString = telephonyManager.getDeviceId();

            }

            // if imei string is null use the ssaid.
            if (imeiString == null || imeiString.length() == 0) {
                // When the telephony id is null or empty, the secure ANDROID_ID setting is used
                // instead.
                imeiString = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


            }

            Log.e("imeiString2", imeiString);
        } catch (SecurityException s) {
            // Without phone-state permission the telephony call throws a SecurityException, and
            // ANDROID_ID is stored instead.
            imeiString = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        }


        gps = new GPSTracker(MainActivity.this);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            // The coordinates are read once, when this method runs; they do not update later.
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            getlatitude = String.valueOf(latitude);
            getlongitude = String.valueOf(longitude);

            Log.e("getlatitude", getlatitude + " " + getlongitude);
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }


        // These writes happen whether or not a location was found. With no fix on the first call,
        // latitude and longitude are stored as empty text; on later calls the previous values are
        // written again.
        preferenceUtils.setPrefernc("IMEI", imeiString);
        preferenceUtils.setPrefernc("latitude", getlatitude);
        preferenceUtils.setPrefernc("longitude", getlongitude);

    }


    /**
     * Maps a position in the full menu to an action; the positions must stay in step with the item
     * arrays built in onCreate. Every branch is a separate if on the single position value, so at
     * most one of them runs.
     */
    private void tanker_enable(int position) {
        if (position == 0) {
            // Finishing here removes the main screen, so back from the district selection does not
            // return to it.
            Intent intent = new Intent(MainActivity.this, SelectDistrictActivity.class);
            startActivity(intent);
            finish();
        }
        // Home is committed without addToBackStack; since the click handler has already queued
        // pops for every entry, home ends up as the only screen, and back then brings up the exit
        // dialog.
        if (position == 1) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            HomeFragment fragment = new HomeFragment();
            transaction.replace(R.id.framelayout, fragment);
            transaction.commit();
        }

        if (position == 2) {

            AboutFragment fragment = new AboutFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            // Being on the back stack lets back return to home. commitAllowingStateLoss lets the
            // change go through even after the activity has saved its state, and that change is
            // then missing from the saved state.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 3) {
            RepresentativeFragment fragment = new RepresentativeFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();

        }

        if (position == 4) {
            PropertyTaxFragment fragment = new PropertyTaxFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 5) {
            // Water charges open as their own activity rather than a fragment, so back in that
            // screen returns here with the current fragment unchanged.
            Intent intent = new Intent(MainActivity.this, WaterChargesActivity.class);
            startActivity(intent);
        }
        if (position == 6) {
            OnlineServicesFragment fragment = new OnlineServicesFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 7) {


            // Grievances need OTP_STATUS "2". Otherwise the HEADING login preference is set and
            // Login is started, and this activity stays underneath.
            if (getPreferLogin("OTP_STATUS").equals("2")) {
                ComplaintsFragment fragment = new ComplaintsFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else {

                Intent i = new Intent(MainActivity.this, Login.class);
                setPreferLogin("HEADING", "Registration is required to access Grievances");
                startActivity(i);
            }

        }
        if (position == 8) {
            CitizenServiceFragment fragment = new CitizenServiceFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }


        if (position == 9) {
            TankerStatusFragment fragment = new TankerStatusFragment();
            // the status screen lists the requests of this device, by the id select_imei_location stored
            Bundle args = new Bundle();
            args.putString("imeinumber", preferenceUtils.getPref("IMEI"));
            fragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }


        if (position == 10) {
            KnowServicePersonFragment fragment = new KnowServicePersonFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 11) {
            ApplicationFormFragment fragment = new ApplicationFormFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 12) {

            StaffDirectoryFragment fragment = new StaffDirectoryFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 13) {

            NotificationFragment fragment = new NotificationFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 14) {
            ENewsFragment fragment = new ENewsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        if (position == 15) {
            MediaCoverageFragment fragment = new MediaCoverageFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }


        if (position == 16) {
            SmartIdeaFragment fragment = new SmartIdeaFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        if (position == 17) {
            ImportantContactsFragment fragment = new ImportantContactsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        if (position == 18) {
            ContactUsFragment fragment = new ContactUsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 19) {
            WasteFragment fragment = new WasteFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        // Position 20 exists only in the menu with a Logout entry; offline, the tap does nothing
        // beyond closing the drawer and emptying the back stack.
        if (position == 20) {
            if (isNetworkAvailable()) {
                logOut();
            }
        }


    }

    /**
     * Logs out USER_ID under Constants.ULB_ID. Only statusCode 200, compared here as a number,
     * clears both preference stores and opens Login; any other status or HTTP error only shows a
     * toast.
     */
    private void logOut() {
        showDialog();
        apiInterface.getLogoutUser(Constants.ULB_ID, getPreferLogin("USER_ID")).enqueue(new Callback<LogoutPojo>() {
            @Override
            public void onResponse(Call<LogoutPojo> call, Response<LogoutPojo> response) {
                if (response.isSuccessful()) {
                    LogoutPojo logoutPojo = response.body();
                    if (logoutPojo != null && logoutPojo.getStatusCode() == 200) {
                        clearAllPreference();
                        clearLoginPreference();
                        Intent intent = new Intent(MainActivity.this, Login.class);
                        // CLEAR_TOP removes any activities above an existing Login in this task,
                        // and finish removes this screen as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        showToastMessage(logoutPojo.getMessage());
                    } else {
                        showToastMessage(logoutPojo.getMessage());
                    }
                } else {
                    showToastMessage(response.message());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<LogoutPojo> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Maps a position in the short menu used when tanker_type is "2". The same screens sit at
     * lower positions than in tanker_enable because four entries are missing; for example, water
     * charges is 4 here and 5 there.
     */
    private void tanker_disable(int position) {
        if (position == 0) {
            // As in the full menu, home is committed without the back stack and so becomes the
            // root after the pops queued by the click handler.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            HomeFragment fragment = new HomeFragment();
            transaction.replace(R.id.framelayout, fragment);
            transaction.commit();
        }
        if (position == 1) {

            AboutFragment fragment = new AboutFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        if (position == 2) {
            RepresentativeFragment fragment = new RepresentativeFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();

        }
        if (position == 3) {
            PropertyTaxFragment fragment = new PropertyTaxFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 4) {
            Intent intent = new Intent(MainActivity.this, WaterChargesActivity.class);
            startActivity(intent);
        }

        if (position == 5) {

            // The same OTP_STATUS gate as position 7 of the full menu.
            if (getPreferLogin("OTP_STATUS").equals("2")) {
                ComplaintsFragment fragment = new ComplaintsFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else {
                Intent i = new Intent(MainActivity.this, Login.class);
                setPreferLogin("HEADING", "Registration is required to access Grievances");
                startActivity(i);
            }


        }
        if (position == 6) {
            CitizenServiceFragment fragment = new CitizenServiceFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        if (position == 7) {
            KnowServicePersonFragment fragment = new KnowServicePersonFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 8) {
            ApplicationFormFragment fragment = new ApplicationFormFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 9) {

            StaffDirectoryFragment fragment = new StaffDirectoryFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 10) {

            NotificationFragment fragment = new NotificationFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 11) {
            ENewsFragment fragment = new ENewsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 12) {
            MediaCoverageFragment fragment = new MediaCoverageFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 13) {
            SmartIdeaFragment fragment = new SmartIdeaFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 14) {
            ContactUsFragment fragment = new ContactUsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        if (position == 15) {
            WasteFragment fragment = new WasteFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        // Position 16 exists only when UN_KNOWN is "2", the case where the short menu ends with
        // Logout.
        if (position == 16) {
            if (isNetworkAvailable()) {
                logOut();
            }
        }


    }

    /**
     * Every back press goes through handleBackPress, so the default activity back handling is
     * never used.
     */
    @Override
    public void onBackPressed() {

        handleBackPress();
    }

    /**
     * One press both closes the drawer and either pops one fragment or, with an empty stack, asks
     * to exit; an open drawer does not absorb the press by itself.
     */
    private void handleBackPress() {
        mDrawer.closeDrawer(Gravity.START);

        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            Log.e("DashBoard", "popping backstack");
            manager.popBackStack();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("Confirm");
            builder.setMessage("Are you sure you want to exit from the application?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On Yes the task moves to the background and the app's own process is killed,
                    // so this activity's later lifecycle callbacks are not relied on.
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                    finish();


                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }

    /**
     * Matches each result to the permission at the same index. Only when every requested
     * permission is granted does it repeat onCreate's startup work: device id, location and the
     * feedback check for OTP_STATUS "2". An empty grantResults, which Android returns when a
     * request is interrupted, leaves allPermissionsGranted true, so that work runs too.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                List<String> permissionsGranted = new ArrayList<>();
                List<String> permissionsDenied = new ArrayList<>();
                boolean allPermissionsGranted = true;

                // A permission counts as denied for any result other than PERMISSION_GRANTED.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionsDenied.add(permissions[i]);
                        allPermissionsGranted = false;
                    } else {
                        permissionsGranted.add(permissions[i]);
                    }
                }

                if (allPermissionsGranted) {
                    // All permissions are granted


                    try {
                        // as in onCreate when the permissions were already granted
                        select_imei_location();
                        // Runs the feedback check only for OTP_STATUS "2", the same rule onCreate
                        // uses.
                        if (getPreferLogin("OTP_STATUS").equals("2")) {
                            CheckGrievanceFeedBack();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Some permissions are denied, build their status

                    StringBuilder permissionsStatus = new StringBuilder();
                    permissionsStatus.append("Permissions granted: ");
                    for (String permission : permissionsGranted) {
                        permissionsStatus.append(permission).append(", ");
                    }
                    permissionsStatus.append("\nPermissions denied: ");
                    // This branch runs only when at least one permission was denied, so the text
                    // always ends in ", ", and deleting the last two characters removes exactly
                    // that.
                    for (String permission : permissionsDenied) {
                        permissionsStatus.append(permission).append(", ");
                    }
                    // Remove the trailing comma and space
                    permissionsStatus.delete(permissionsStatus.length() - 2, permissionsStatus.length());
                }
                break;
            default:
                // Request codes other than PERMISSION_REQUEST_CODE get the superclass handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog. Ok opens this app's system settings page and Exit only closes
     * the dialog. select_imei_location runs right after show without waiting for either button,
     * since show does not block.
     */
    private void permssiondialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(false);
        builder.setTitle("App requires permissions to work perfectly..!");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The package Uri built with fromParts points the settings screen at this app's
                // details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();


        select_imei_location();


    }


    /**
     * Any result for REQUEST_CODE shows the download toast, a canceled update included; results
     * other than RESULT_OK are also logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            showToastMessage("Start Download...");
            if (resultCode != RESULT_OK) {
                Log.d("msg", "Update flow failed! Result code: " + resultCode);

            }
        }
    }

    /**
     * Asks Play Core for update info. Only when an update is available and the immediate type is
     * allowed does it start the immediate flow under REQUEST_CODE, whose outcome arrives in
     * onActivityResult. No failure listener is attached, so a failed lookup does nothing.
     */
    private void callUpdateApp() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        final AppUpdateManager finalAppUpdateManager = appUpdateManager;

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {
                    try {
                        // The immediate flow takes over the screen until the update finishes or
                        // the user leaves it. A SendIntentException when starting it is only
                        // printed.
                        finalAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, MainActivity.this, REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * onResume also runs right after onCreate, so on a fresh start with network the update check
     * is made twice; after that it runs each time the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            callUpdateApp();
        }
    }
}
