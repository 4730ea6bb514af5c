/*
 * Collects a user name, a mobile number and an optional email and sends them to the register
 * endpoint. The screen is prefilled from the "mobile" intent extra. When the stored LOGIN_STATUS
 * is "1", it works in confirm mode: fields are filled from preferences and the stored status and
 * ID go with the request. Submitting validates the fields, checks the network, then hides the
 * button and shows a progress bar while the request runs. A 200 status stores the returned user
 * id, user type, ULB id and OTP status, then replaces this screen with OTPRegisterActivity. Every
 * failure path restores the button.
 */
package vmax.com.khammam.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.classes.Utilities;
import vmax.com.khammam.pojo_classes.RegisterPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class RegisterActivity extends BaseActivity {
    private Button back_button;
    private TextView account_button;
    private EditText et_user_name, et_mobile_no, et_e_mail;
    private Button log_up_button;

    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        back_button = findViewById(R.id.back_button);
        account_button = findViewById(R.id.account_button);
        et_user_name = findViewById(R.id.et_user_name);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_e_mail = findViewById(R.id.et_e_mail);
        log_up_button = findViewById(R.id.log_up_button);
        progress = findViewById(R.id.progress);
        // This dialog is used only by showpDialog and hidepDialog; registration shows the inline
        // progress bar instead.
        progressDialog = new ProgressDialog(getApplicationContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        account_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RegisterActivity.this, Login.class);
                // CLEAR_TOP brings an existing Login instance forward and removes the activities
                // above it in the back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String mobMail_id = getIntent().getStringExtra("mobile");
        if (getPreferLogin("LOGIN_STATUS").equals("1")) {
            log_up_button.setText("Confirm");
            et_user_name.setText("" + getPreferLogin("USER_NAME"));
            et_e_mail.setText("" + getPreferLogin("USER_MAIL"));
            et_mobile_no.setText("" + getPreferLogin("USER_ID"));
            // In confirm mode both contact fields stay editable, and the intent value then
            // overwrites the preference value in the matching field.
            et_e_mail.setEnabled(true);
            et_mobile_no.setEnabled(true);
            if (mobMail_id.contains("@")) {
                et_e_mail.setText(mobMail_id);
            } else {
                et_mobile_no.setText(mobMail_id);
            }
        } else {
            // For a new registration, the field filled from the extra is locked; the mobile field
            // stays editable only when the extra is an empty string.
            if (mobMail_id.contains("@")) {
                et_e_mail.setText(mobMail_id);
                et_e_mail.setEnabled(false);
            } else {
                et_mobile_no.setText(mobMail_id);
                et_mobile_no.setEnabled(mobMail_id.isEmpty());
            }
            log_up_button.setText("Register");
        }

        log_up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (validation()) {
                    if (isNetworkAvailable()) {
                        // Only confirm mode sends the stored login status and ID; a new
                        // registration sends empty strings for both.
                        if (getPreferLogin("LOGIN_STATUS").equals("1")) {
                            registerUser(et_mobile_no.getText().toString().trim(), et_user_name.getText().toString().trim(),
                                    et_e_mail.getText().toString().trim(), getPreferLogin("LOGIN_STATUS"), getPreferLogin("ID"));
                        } else {
                            registerUser(et_mobile_no.getText().toString().trim(), et_user_name.getText().toString().trim(),
                                    et_e_mail.getText().toString().trim(), "", "");
                        }
                    } else {
                        showToastMessage("Please connect internet.....");
                    }

                }
            }
        });

    }

    private void registerUser(String phone, String name, String email, String loginStatus, String ID) {
        // Hiding the button while the request is pending prevents a second submission; each
        // non-success branch shows it again.
        log_up_button.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        apiInterface.getRegisterUser(Constants.ULB_ID, phone, name, email, loginStatus, ID).enqueue(new Callback<RegisterPojo>() {
            @Override
            public void onResponse(Call<RegisterPojo> call, Response<RegisterPojo> response) {
                if (response.isSuccessful()) {
                    RegisterPojo basePojo = response.body();
                    // Success needs status 200 in the body, not just an HTTP success.
                    if (basePojo != null && basePojo.getStatusCode() == 200) {
                        showToastMessage("" + basePojo.getMsg());
                        setPreferLogin("USER_ID", basePojo.getUserId());
                        setPreferLogin("USER_TYPE", basePojo.getUserType());
                        setPreferLogin("ULBID", basePojo.getUlbid());
                        setPreferLogin("OTP_STATUS", String.valueOf(basePojo.getOtpStatus()));
                        // The OTP screen reads the USER_ID stored just above when it verifies the
                        // code.
                        Intent otp_i = new Intent(RegisterActivity.this, OTPRegisterActivity.class);
                        startActivity(otp_i);
                        finish();
                    } else {
                        log_up_button.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        showToastMessage("" + basePojo.getMsg());
                    }

                } else {
                    showToastMessage(response.message());
                    log_up_button.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RegisterPojo> call, Throwable t) {
                // A transport failure restores the button without showing a message.
                log_up_button.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks run in order: the name must be non-blank, the phone must pass validationPhoneNumber,
     * and the email is checked only when non-empty; the first failure stops the rest.
     */
    private boolean validation() {
        String name = et_user_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utilities.showToastMessage(getApplicationContext(), "Please Enter User Name");
            et_user_name.requestFocus();
            return false;
        }
        if (!validationPhoneNumber())
            return false;

        if (et_e_mail.getText().toString().trim().length() != 0)
            if (!isValidEmail()) {
                Utilities.showToastMessage(getApplicationContext(), "Invalid email address");
                return false;
            }
        return true;
    }

    private boolean validEmail(String s) {
        return Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    /**
     * A blank email counts as valid; false is returned only for non-empty text that
     * Patterns.EMAIL_ADDRESS rejects.
     */
    private boolean isValidEmail() {
        if (et_e_mail.getText().toString().trim().length() != 0)
            if (!validEmail(et_e_mail.getText().toString().trim())) {
                Utilities.showToastMessage(getApplicationContext(), "Invalid email address");
                return false;
            }
        return true;
    }

    private boolean validationPhoneNumber() {
        // Appending "" turns the Editable into a String; the text is not trimmed, so leading or
        // trailing spaces fail the pattern below.
        String final_text = et_mobile_no.getText() + "";
        if (final_text.isEmpty()) {
            Utilities.showToastMessage(getApplicationContext(), "Please Enter Contact Number");
            et_mobile_no.requestFocus();
            return false;
        } else if (!(final_text.length() <= 10 && final_text.matches("^[6789]\\d{9}$"))) {

            Utilities.showToastMessage(getApplicationContext(), "Please Enter valid phone number");
            et_mobile_no.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Checking isShowing first avoids showing the dialog twice.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses the dialog only while it is visible.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
