/*
 * Screen that finds a property's tax details from a chosen municipality and a door number. On
 * start a Retrofit call loads the municipality list into two parallel lists: names for the spinner
 * and ids for the request. The spinner listener keeps the id at the selected index in masterUldId.
 * The submit handler checks the choice, the door number and the network; FetchTask then makes two
 * blocking PTINSoapService calls in the background, first door number to assessment number, then
 * assessment number to tax details. On success the details go into TaxDetailsActivity.mDetailsData
 * and that screen opens; any exception becomes a Snackbar.
 */
package vmax.com.khammam.taxactivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.classes.Utilities;
import vmax.com.khammam.pojo_classes.MasterUlb;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;
import vmax.com.khammam.webservice.PTINSoapService;

public class SearchHouseActivity extends AppCompatActivity {
    private Spinner sp_muni, spinner;
    private String masterUldId;
    private ImageView img_btn_submit;
    private String name, ulbId;
    private EditText et_hno, edit_name;
    private ArrayList<String[]> mArrMunicipality;
    private ProgressDialog mProgressDialog;
    private ApiInterface apiInterface;
    private ArrayAdapter<String> ulbAdapter;
    /**
     * Filled together in one loop with the id list, so index i names and identifies the same ULB;
     * the spinner shows the names and the listener reads the ids by position.
     */
    private ArrayList<String> masterUlbNameArray = new ArrayList<>();
    private ArrayList<String> masterUlbIdArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_house);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        name = SharePreferenceUtils.getInstance(getApplicationContext()).getPref("municipalityName");
        ulbId = SharePreferenceUtils.getInstance(getApplicationContext()).getPref("ulbId");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close it while the ULB list or a search is loading;
        // only the callbacks below dismiss it.
        mProgressDialog.setCancelable(false);


        et_hno = findViewById(R.id.et_hno);
        edit_name = findViewById(R.id.edit_name);
        sp_muni = findViewById(R.id.sp_muni);
        img_btn_submit = findViewById(R.id.img_btn_submit);


        mArrMunicipality = new ArrayList<String[]>();

        sp_muni.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // masterUldId is set only here, so it stays null until the spinner reports a
                // selection.
                masterUldId = masterUlbIdArray.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Without a network the list is not requested and no adapter is set on the spinner.
        if (Utilities.isNetworkAvailable(this)){
            getMaterUlb();
        }

        findViewById(R.id.img_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String doorNo = et_hno.getText().toString().trim();

                // Each check throws an Exception whose message the catch below toasts, so the
                // first check that fails decides the text shown.
                try
                {
                    int position = sp_muni.getSelectedItemPosition();
                    // Position 0, the first entry of the loaded list, counts as no choice and is
                    // rejected.
                    if (position == 0)
                        throw new Exception("Please select Municipality");

                    if(doorNo.length() == 0 ) {
                        throw new Exception("Door no required...");
                    }

                    if(!Utilities.isNetworkAvailable(SearchHouseActivity.this))
                        throw new Exception("Internet required...");
                    // doInBackground reads these by position: params[1] is the door number and
                    // params[2] is the ULB id as text.
                    new FetchTask().execute("", doorNo,  masterUldId);
                    Log.e("Ulb Id", ulbId);
                }
                catch (Exception e)
                {
                    Toast.makeText(SearchHouseActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //calling retrofit api to get municipality
    private void getMaterUlb() {

        mProgressDialog.show();
        // Asks for the ULB list for the ulbId stored in preferences. enqueue runs the call
        // asynchronously, and Retrofit on Android delivers the callbacks on the main thread, so
        // they can touch the spinner and the dialog.
        Call<MasterUlb> call = apiInterface.getMasterULB(ulbId);
        call.enqueue(new Callback<MasterUlb>() {
            @Override
            public void onResponse(Call<MasterUlb> call, Response<MasterUlb> response) {

                if (response.isSuccessful()) {
                    MasterUlb body = response.body();
                    if (body != null) {
                        // Only a body with status code "200" and a non-empty list replaces the
                        // lists and the adapter; any other reply leaves the spinner as it was.
                        if (body.getStatusCode().equals("200")) {
                            if (body.getFinalData().size() > 0) {
                                // Cleared first so that a repeated load does not append duplicate
                                // entries.
                                masterUlbIdArray.clear();
                                masterUlbNameArray.clear();
                                for (int i = 0; i < body.getFinalData().size(); i++) {
                                    masterUlbNameArray.add(body.getFinalData().get(i).getUlbName());
                                    masterUlbIdArray.add(body.getFinalData().get(i).getUlbId());
                                }
                                ulbAdapter = new ArrayAdapter<String>(SearchHouseActivity.this, android.R.layout.simple_dropdown_item_1line,masterUlbNameArray);
                                sp_muni.setAdapter(ulbAdapter);
                            }
                        }
                    }
                }
                // Dismissed after any response, used or not, and onFailure dismisses it too.
                mProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<MasterUlb> call, Throwable t) {
                mProgressDialog.dismiss();
            }
        });
    }

    private void hideKeyboard() {
        // toggleSoftInput flips the keyboard's state, so it hides the keyboard only when it is
        // currently shown.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }

    public class FetchTask extends AsyncTask<String, String, Object> {

        @Override
        public void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        public void onProgressUpdate(String... msgs) {
            // Runs on the UI thread for each publishProgress call and changes the open dialog's
            // text between the two steps.
            mProgressDialog.setMessage(msgs[0]);
        }

        @Override
        protected Object doInBackground(String... params) {
            try {
                publishProgress("Fetching House Owner Details");
                PTINSoapService pds = new PTINSoapService(SearchHouseActivity.this);
                // The first blocking call turns the door number and the ULB id into the assessment
                // number that the second call needs.
                long ptin = pds.getAssmntNumberByHouseNo(params[0], params[1], params[2]);

                publishProgress("Fetching Tax Details");
                // Integer.parseInt throws NumberFormatException for a non-numeric or null id; like
                // any failure here, it is returned rather than thrown and ends in a Snackbar.
                CurrentArrearDetails data =
                        pds.getTaxArrearDetails(ptin, Integer.parseInt(params[2]));

                data.setUlbId(Integer.parseInt(params[2]));
                return data;
            } catch (Exception e) {
                // Returning the exception moves the error to onPostExecute on the UI thread, where
                // it can be shown.
                return e;
            }
        }


        @Override
        public void onPostExecute(Object result) {
            // Dismissed first, so the dialog closes on every outcome.
            mProgressDialog.dismiss();
            if(result instanceof Exception) {
                Exception e = (Exception)result;

                // An exception with a null or empty message gets the fixed text "No data found"
                // instead of a blank Snackbar.
                if(e.getMessage() == null || e.getMessage().equals("")){
                    Snackbar.make(findViewById(R.id.img_btn_submit), "No data found", Snackbar.LENGTH_SHORT)
                            .show();
                }else{
                    Snackbar.make(findViewById(R.id.img_btn_submit), e.getMessage(), Snackbar.LENGTH_SHORT)
                            .show();
                }
            }
            else {
                CurrentArrearDetails d =(CurrentArrearDetails)result;
                Log.e("Result", "" + d.getOwnerName() + d.getDoorNo() + d.hasArrear());
                TaxDetailsActivity.mDetailsData = d;
                Intent i = new Intent(SearchHouseActivity.this, TaxDetailsActivity.class);
                startActivity(i);
            }
        }
    }



}
