/*
 * Screen that takes an assessment number, looks up its current and arrear tax through SoapService
 * in the background, and opens TaxDetailsActivity with the result. The click handler checks the
 * number and splits it. AsyncTaskRunner then shows a progress dialog, makes the blocking call off
 * the UI thread, and hands either the details or the caught exception back to the UI thread. The
 * result reaches the next screen through the static TaxDetailsActivity.mDetailsData field, not
 * through the Intent.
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
import vmax.com.khammam.webservice.SoapService;

public class SearchAccessmentActivity extends AppCompatActivity {
    private String name, ulbId;
    private ImageView img_btn_submit;
    private EditText et_ptin;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // Only input longer than four characters goes on, because its first four
                // characters are read as the ULB id.
                if (idTemp.length() > 4) {
                    try {
						long ptin = Long.parseLong(idTemp);
						// The ULB id is the number's first four digits: "1234567" gives ptin
						// 1234567 and ulb 1234. Letters or spaces in the input make either parse
						// throw NumberFormatException, whose message the catch below toasts.
						int ulb = Integer.parseInt(idTemp.substring(0, 4));
						// The long and the int are boxed to Long and Integer, which is what the
						// casts in doInBackground expect.
						new AsyncTaskRunner().execute(ptin, ulb);
					} catch (Exception e) {
						Toast.makeText(SearchAccessmentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
                } else {
                    Toast.makeText(SearchAccessmentActivity.this, "Enter valid assesment number", Toast.LENGTH_SHORT).show();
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
			SoapService service = new SoapService();
			try {
				CurrentArrearDetails data 
										= service.getTaxArrearDetails((Long)params[0], (Integer)params[1]);
				// The returned details get the ULB id taken from the number's prefix, replacing
				// any id the service call set.
				data.setUlbId((Integer)params[1]);
				return data;
			} catch (Exception e) {
				// the error is shown on the UI thread in onPostExecute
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
				Exception e = (Exception)result;
				Toast.makeText(SearchAccessmentActivity.this, 
						e.getMessage(), Toast.LENGTH_LONG).show();
				Log.e("Soap Response", String.valueOf(e.getMessage()));
			}	
			else {
				CurrentArrearDetails d =(CurrentArrearDetails)result;
				Log.e("Result", "" + d.getOwnerName() + d.getDoorNo() + d.hasArrear());
	            // Set before startActivity, so the field already holds these details when the next
	            // screen starts.
	            TaxDetailsActivity.mDetailsData = d;
	            Intent i = new Intent(SearchAccessmentActivity.this, TaxDetailsActivity.class);
	            startActivity(i);
			}
            // Reached after both success and failure, so the dialog closes either way; the
            // destroyed case returns above without reaching it.
            mProgressDialog.dismiss();
        }


        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is showing
            // before the network call starts.
            mProgressDialog.setMessage("please wait...fetching tax info..");
            mProgressDialog.show();
        }


    }
}
