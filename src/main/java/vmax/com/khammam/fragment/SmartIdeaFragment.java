/*
 * Collects a citizen's idea (name, mobile, email, address and idea text) and posts it with the
 * municipality's ulbId and a device identifier. onCreateView prepares the progress dialog, the
 * preference values, the Retrofit service and the form fields, and resolves the identifier once. A
 * submit click runs submit_data, which copies the trimmed field texts and validates them in a
 * fixed order. If every check passes, it calls upload_suggestion. The response's status
 * description is shown in a non-cancelable alert whose OK button pops the activity's fragment back
 * stack.
 */
package vmax.com.khammam.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.SmartIdeaResponsPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class SmartIdeaFragment extends Fragment {

    private EditText et_name_idea,et_mobileNumber_idea,et_emailId_idea,et_address,et_write_idea;
    private Button btn_submit_idea;
    /**
     * Copies written by submit_data on each click; validateForm reads mostly these and
     * upload_suggestion sends them, so they must be assigned first.
     */
    private String etname,etmobile,etemail,etaddress,etsuggetion;
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;
    private SharePreferenceUtils preferenceUtils;
    private String ulbid,muname;

    /**
     * Sent as the last request parameter; holds the device id when it can be read, otherwise the
     * Android ID.
     */
    private String imeiString;

    public SmartIdeaFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_smart_idea_layout, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        preferenceUtils=SharePreferenceUtils.getInstance(getActivity());
        ulbid=preferenceUtils.getPref("ulbId");
        muname=preferenceUtils.getPref("municipalityName");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        et_name_idea=view.findViewById(R.id.et_name_idea);
        et_mobileNumber_idea=view.findViewById(R.id.et_mobileNumber_idea);
        et_emailId_idea=view.findViewById(R.id.et_emailId_idea);
        et_address=view.findViewById(R.id.et_address);
        et_write_idea=view.findViewById(R.id.et_write_idea);
        btn_submit_idea=view.findViewById(R.id.btn_submit_idea);
        // Reading the device id can throw SecurityException without phone permission; the
        // catch then takes the Android ID as well.
        try {
            // If the TelephonyManager is null, imeiString stays null, and the empty check below
            // then replaces it with the Android ID.
            TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                imeiString =telephonyManager.getDeviceId();
            }
            Log.e("imeiString",""+imeiString);
            // fall back to the Android ID when no device id is available
            if (imeiString == null || imeiString.length() == 0) {
                imeiString = Settings.Secure.getString(getActivity().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            Log.e("imeiString2",imeiString);
        }catch (SecurityException e){
            imeiString = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        btn_submit_idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_data();
            }
        });
        return view;

    }


    private void submit_data() {
        etname = et_name_idea.getText().toString().trim();
        etmobile = et_mobileNumber_idea.getText().toString().trim();
        etemail = et_emailId_idea.getText().toString().trim();
        etaddress = et_address.getText().toString().trim();
        etsuggetion = et_write_idea.getText().toString().trim();
        // validateForm runs again inside each Log call, repeating every check and its error
        // marking just to print the result.
        if (validateForm()) {
            upload_suggestion();
            Log.e("msg",""+ validateForm());

        } else {
            Log.e("msg",""+ validateForm());
        }
    }
    /**
     * Stops at the first failing check, sets the error on that field and focuses it; later fields
     * are not checked. Only when every check passes are all five errors cleared and true returned.
     * Example: the name "Al" has length 2, fails the 3-15 rule, and the mobile, email, address and
     * idea fields are left unchecked.
     */
    private boolean validateForm() {
        boolean valid = false;
        if (TextUtils.isEmpty(etname)) {
            et_name_idea.setError("Name should not be empty");
            et_name_idea.requestFocus();
        } else if (etname.length() < 3 || etname.length() > 15) {
            et_name_idea.setError("Name should be 3-15 characters long");
            et_name_idea.requestFocus();
        } else if (TextUtils.isEmpty(etmobile)) {
            et_mobileNumber_idea.setError("Please Enter mobile");
            et_mobileNumber_idea.requestFocus();
        } else if (!isValidPhone(et_mobileNumber_idea.getText().toString().trim())) {
            et_mobileNumber_idea.setError("Please enter valid mobile number");
            et_mobileNumber_idea.requestFocus();
        } else if (TextUtils.isEmpty(etemail) || !isValidEmail(et_emailId_idea.getText().toString().trim())) {
            et_emailId_idea.setError("Enter please enter a valid email address");
            et_emailId_idea.requestFocus();
        } else if (TextUtils.isEmpty(etaddress)) {
            et_address.setError("Enter please enter address");
            et_address.requestFocus();
        } else if (TextUtils.isEmpty(etsuggetion)) {
            et_write_idea.setError("Enter please enter Suggestion");
            et_write_idea.requestFocus();
        } else {
            valid = true;
            et_name_idea.setError(null);
            et_mobileNumber_idea.setError(null);
            et_address.setError(null);
            et_emailId_idea.setError(null);
            et_write_idea.setError(null);
        }
        return valid;
    }
    private boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Accepts exactly ten characters starting with 6, 7, 8 or 9, after rejecting a string made
     * only of letters. Example: "9876543210" passes, "5876543210" fails on the first digit, and
     * "98765" fails on length.
     */
    private boolean isValidPhone(String phone2) {
        boolean check;

        if (Pattern.matches("[a-zA-Z]+", phone2)) {
            check = false;
        }
        else if (!phone2.startsWith("9") && !phone2.startsWith("8") && !phone2.startsWith("7") && !phone2.startsWith("6")) {
            check = false;
        }
        else if (phone2.length() < 10 || phone2.length() != 10) {
            check = false;
        } else if (phone2.length() >= 10) {
            check = true;
        } else {
            check = false;
        }

        return check;
    }
    /**
     * Sends the copies made by submit_data and the identifier resolved in onCreateView; the dialog
     * stays up until a callback hides it.
     */
    private void upload_suggestion() {
        showpDialog();
        Call<SmartIdeaResponsPojo> call = apiInterface.getSmartIdeaResponse(ulbid,etname, etmobile, etemail, etaddress, etsuggetion,imeiString);
        call.enqueue(new Callback<SmartIdeaResponsPojo>() {
            @Override
            public void onResponse(Call<SmartIdeaResponsPojo> call, Response<SmartIdeaResponsPojo> response) {
                SmartIdeaResponsPojo responsPojo = response.body();
                // A missing body, as with an error status, is sent to onFailure with the HTTP
                // message.
                if (responsPojo == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                Log.e("msg response",""+responsPojo.getStatusDesc());
                // The status description is shown whatever it says; this code does not tell
                // success from rejection.
                dialogbox(responsPojo.getStatusDesc());
                hidepDialog();
            }

            @Override
            public void onFailure(Call<SmartIdeaResponsPojo> call, Throwable t) {
                hidepDialog();
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Non-cancelable, so the alert closes only through OK, which also unwinds the back stack.
     */
    private  void dialogbox(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("ALert!");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // popBackStack only queues a pop, so the count stays fixed during the loop and one
                // pop is queued per entry. With two entries, two pops run later and the stack ends
                // empty.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {fm.popBackStack();}
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Both dialog helpers check isShowing first, so extra show or hide calls do nothing.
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

}
