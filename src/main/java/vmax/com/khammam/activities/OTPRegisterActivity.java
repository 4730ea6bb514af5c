/*
 * Runs the one-time-password step that follows registration: the user types the code into the
 * mobile field, and submitting sends it with the stored USER_ID to the verify endpoint. A 200
 * status in the body stores the OTP status and user name, then opens MainActivity as the root of a
 * fresh task. A 60-second countdown keeps the resend link disabled; when it ends, the link
 * re-sends the registration request built from stored preference values. Every outcome of that
 * resend restarts the countdown. Values pass between this screen and RegisterActivity through the
 * getPreferLogin and setPreferLogin string preferences.
 */
package vmax.com.khammam.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.classes.Utilities;
import vmax.com.khammam.pojo_classes.LoginPojo;
import vmax.com.khammam.pojo_classes.RegisterPojo;
import vmax.com.khammam.pojo_classes.VerifyOtpPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class OTPRegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_mobile_no, et_e_mail;
    private Button log_up_button, back_button;
    private TextView resent_otp, count_txt;
    /**
     * Holds the most recent countdown; each call to counter_resent replaces it with a new, already
     * started timer.
     */
    CountDownTimer cTimer = null;
    private ApiInterface apiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_register);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_e_mail = findViewById(R.id.et_e_mail);
        log_up_button = findViewById(R.id.log_up_button);
        resent_otp = findViewById(R.id.resent_otp);
        count_txt = findViewById(R.id.count_txt);
        back_button = findViewById(R.id.back_button);
        // One Retrofit service is built per activity instance and shared by all the request
        // methods below.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Started at once, so the resend link cannot be used during the first 60 seconds on
        // screen.
        counter_resent();


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        log_up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The request is sent only when validation passes and a network is available;
                // otherwise a toast explains why.
                if (validation()) {
                    if (isNetworkAvailable()) {
                        sigin_otp();
                    } else {
                        showToastMessage("Please connect internet.....");
                    }
                }
            }
        });
    }

    private void counter_resent() {
        // Runs for 60000 ms with a tick every 1000 ms; the label uses integer division, so 45500
        // ms remaining shows as 45 seconds.
        cTimer = new CountDownTimer( 60000, 1000) {
            public void onTick(long millisUntilFinished) {
                count_txt.setText( "will be enable in " + millisUntilFinished / 1000+" seconds");
            }

            // Colours the link, makes it clickable and attaches the listener, so taps reach
            // onClick only after the countdown ends.
            public void onFinish() {
                resent_otp.setTextColor(Color.parseColor("#ff0000"));
                resent_otp.setClickable(true);
                click();
            }
        }.start();
    }
        /**
         * Registers the activity itself as the listener, so resend taps go through the switch in
         * onClick.
         */
        private void click(){
            resent_otp.setOnClickListener(this);
        }
    private void sigin_otp() {
        showDialog();
        // USER_ID was stored by the registration response, either in RegisterActivity or by a
        // resend below.
        String user_id = getPreferLogin("USER_ID");
        // The trimmed text of the code field is passed as both of the last two arguments.
        apiInterface.getVerifyUser(Constants.ULB_ID, user_id,
                et_mobile_no.getText().toString().trim(),et_mobile_no.getText().toString().trim()).enqueue(new Callback<VerifyOtpPojo>() {
            @Override
            public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response) {
                if (response.isSuccessful()) {
                    VerifyOtpPojo otpResponse = response.body();
                    // An HTTP success is not enough; the body must also carry status code 200.
                    if (otpResponse != null && otpResponse.getStatusCode() == 200) {
                        showToastMessage(otpResponse.getMessage());
                        setPreferLogin("OTP_STATUS", String.valueOf(otpResponse.getOtpStatus()));
                        setPreferLogin("USER_NAME", otpResponse.getUsername());
                        setPreferLogin("UN_KNOWN", "2");
                        Intent intent = new Intent(OTPRegisterActivity.this,
                                MainActivity.class);
                        // NEW_TASK with CLEAR_TASK starts MainActivity as the only activity in its
                        // task, so Back cannot return to the registration screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else {
                        showToastMessage(otpResponse.getMessage());
                    }
                } else {
                    showToastMessage(response.message());
                }
                // The dialog is dismissed after every response branch; a transport failure
                // dismisses it without a message.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<VerifyOtpPojo> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Only emptiness is checked here; no length or digit rule is applied to the code.
     */
    private boolean validation() {
        String otptxt = et_mobile_no.getText().toString();
        if (TextUtils.isEmpty(otptxt)) {
            Utilities.showToastMessage(this, "Please enter mobile OTP");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the resend link is handled, and it receives clicks only after the countdown has
            // finished.
            case R.id.resent_otp:
                // Clears the entered code and disables the link before the request, so it cannot
                // be tapped again while a resend is in flight.
                et_e_mail.setText("");
                et_mobile_no.setText("");
                resent_otp.setTextColor(Color.parseColor("#B6B8BD"));
                resent_otp.setClickable(false);
                if (Utilities.isNetworkAvailable(this)) {
                    // Re-sends registration with stored values; the stored USER_ID takes the phone
                    // parameter.
                    registerUser(getPreferLogin("USER_ID"),getPreferLogin("USER_NAME")
                            ,getPreferLogin("USER_MAIL"),getPreferLogin("LOGIN_STATUS"),getPreferLogin("ID"));
                } else {
                    Utilities.showToastMessage(this, "Please connect internet ");
                    // Without a network, the countdown restarts, so the link unlocks again 60
                    // seconds later.
                    counter_resent();
                }
                break;
        }
    }
    private void registerUser(String phone,String name,String email,String loginStatus,String ID) {
        showDialog();
        apiInterface.getRegisterUser(Constants.ULB_ID,phone, name, email,loginStatus,ID).enqueue(new Callback<RegisterPojo>() {
            @Override
            public void onResponse(Call<RegisterPojo> call, Response<RegisterPojo> response) {
                // Each branch below, and onFailure, calls counter_resent, so the link always
                // becomes available again after another 60 seconds.
                if (response.isSuccessful() && response.body() != null) {
                    RegisterPojo basePojo = response.body();
                    if (basePojo != null && basePojo.getStatusCode() == 200) {
                        showToastMessage("" + basePojo.getMsg());
                        counter_resent();
                        // A successful resend replaces USER_ID, which the next verify request then
                        // sends.
                        setPreferLogin("USER_ID", basePojo.getUserId());
                        setPreferLogin("USER_TYPE", basePojo.getUserType());
                        setPreferLogin("ULBID", basePojo.getUlbid());
                    } else {
                        counter_resent();
                    }
                    showToastMessage(basePojo.getMsg());
                } else {
                    showToastMessage(response.message());
                    counter_resent();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<RegisterPojo> call, Throwable t) {
                showToastMessage(t.getMessage());
                dismissDialog();
                counter_resent();
            }
        });
    }
    /**
     * Fetches the account for the stored USER_ID and, on status 200, stores name, email, ID and
     * login status, the same keys the resend path reads.
     */
    private void LoginMethod() {
        showDialog();
        apiInterface.getLoginUser(Constants.ULB_ID,getPreferLogin("USER_ID")).enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LoginPojo basePojo = response.body();
                    if (basePojo != null && basePojo.getStatusCode() == 200) {
                        counter_resent();
                        setPreferLogin("USER_ID",basePojo.getUserId());
                        setPreferLogin("USER_TYPE",basePojo.getUserType());
                        setPreferLogin("ULBID",basePojo.getUlbid());
                        setPreferLogin("OTP_STATUS", String.valueOf(basePojo.getOtpStatus()));
                        setPreferLogin("USER_NAME", basePojo.getUserName());
                        setPreferLogin("USER_MAIL", basePojo.getUserEmail());
                        setPreferLogin("ID", basePojo.getId());
                        setPreferLogin("LOGIN_STATUS", String.valueOf(basePojo.getLoginStatus()));
                    }
                    showToastMessage(basePojo.getMessage());
                } else {
                    showToastMessage(response.message());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                showToastMessage(t.getMessage());
                dismissDialog();
            }
        });
    }

}
