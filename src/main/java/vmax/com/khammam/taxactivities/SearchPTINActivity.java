/*
 * Screen that takes an assessment number, checks for a network and looks up the number's current
 * and arrear tax through PTINSoapService on a background thread. AsyncTaskRunner shows a progress
 * dialog and returns either the details or the caught exception to the UI thread. On success it
 * stores the details in the static TaxDetailsActivity.mDetailsData field and then opens that
 * screen. Two known service error messages are rewritten into one user-facing text before they are
 * toasted.
 */
package vmax.com.khammam.taxactivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.classes.Utilities;
import vmax.com.khammam.webservice.PTINSoapService;

public class SearchPTINActivity extends AppCompatActivity {
    private String name, ulbId;
    private ImageView img_btn_submit;
    private EditText et_ptin;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the assessment search layout, which supplies the toolbar, et_ptin and
        // img_btn_submit ids read below.
        setContentView(R.layout.activity_search_accessment);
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
        et_ptin = findViewById(R.id.et_ptin);
        img_btn_submit = findViewById(R.id.img_btn_submit);
        mProgressDialog = new ProgressDialog(this);
        img_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idTemp = et_ptin.getText().toString().trim();
                // The input must be longer than four characters because its first four are read as
                // the ULB id: "1234567" gives ptin 1234567 and ulb 1234.
                if (idTemp.length() > 4) {
                    try {
						long ptin = Long.parseLong(idTemp);
						int ulb = Integer.parseInt(idTemp.substring(0, 4));
						// The network check comes after parsing, so bad digits are reported before
						// a missing connection; the catch toasts either message.
						if(!Utilities.isNetworkAvailable(SearchPTINActivity.this))
							throw new Exception("Internet required...");
						// Boxed to Long and Integer, which matches the casts in doInBackground.
						new AsyncTaskRunner().execute(ptin, ulb);
					} catch (Exception e) {
						Toast.makeText(SearchPTINActivity.this, e.getMessage(), 
								Toast.LENGTH_SHORT).show();
					}
                } else {
                    Toast.makeText(SearchPTINActivity.this, "Enter valid assesment number", 
							Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private class AsyncTaskRunner extends AsyncTask<Object, String, Object> {
		private String resp;

        @Override
        protected Object doInBackground(Object... params) {
			Log.e("Loading contents...", "" + params[0] + params[1]);

            //Make Call to the url 
			PTINSoapService pds = new PTINSoapService(SearchPTINActivity.this);
			// The service is built with this Activity, and its call blocks, so it runs here off
			// the UI thread; any exception is returned for onPostExecute to show.
			try {
				CurrentArrearDetails data 
										= pds.getTaxArrearDetails((Long)params[0], (Integer)params[1]);
				// The ULB id stored on the result comes from the first four digits of the number.
				data.setUlbId((Integer)params[1]);
				return data;
			} catch (Exception e) {
				return e;
			}
        }


        @Override
        protected void onPostExecute(Object result) {
			// a screen closed or rotated meanwhile has no window left for the dialog or the result
			if (isDestroyed()) {
				return;
			}
			if(result instanceof Exception) {
				// A "404-No Data Found" message in any letter case and a message containing
				// "Server was unable to read request" both show the same invalid-number text; any
				// other message is shown as it is.
				Exception e = (Exception)result;
				// An exception without a message is shown and logged as "null".
				if(String.valueOf(e.getMessage()).equalsIgnoreCase("404-No Data Found")){
                    Toast.makeText(SearchPTINActivity.this,"Invalid Assessment Number/No Data Found",
                            Toast.LENGTH_LONG).show();
                } else if(String.valueOf(e.getMessage()).contains("Server was unable to read request")){
                    Toast.makeText(SearchPTINActivity.this,"Invalid Assessment Number/No Data Found",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SearchPTINActivity.this,
                            e.getMessage(), Toast.LENGTH_LONG).show();
                }
				Log.e("Soap Response", String.valueOf(e.getMessage()));
			}	
			else {
				CurrentArrearDetails d =(CurrentArrearDetails)result;
				Log.e("Result", "" + d.getOwnerName() + d.getDoorNo() + d.hasArrear());
	            // Stored before startActivity, so the field holds these details by the time the
	            // next screen starts.
	            TaxDetailsActivity.mDetailsData = d;
	            Intent i = new Intent(SearchPTINActivity.this, TaxDetailsActivity.class);
	            startActivity(i);
			}
            // Closes the dialog after either outcome; the destroyed case returns above without
            // reaching it.
            mProgressDialog.dismiss();
        }


        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("please wait...fetching tax info..");
            mProgressDialog.show();
        }


    }
}
