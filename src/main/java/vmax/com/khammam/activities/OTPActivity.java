/*
 * Verifies a four-digit one-time code that the user types across four single-character boxes,
 * using the USER_ID that Login stored in preferences. Text watchers move focus forward as each box
 * fills, and onKey moves focus back when delete is pressed. The verify button joins the digits,
 * sends them to getVerifyUser, and opens MainActivity when the reply's status is 200. A 60-second
 * CountDownTimer holds back the resend link. The link gets its listener only when the first
 * countdown finishes; after that, each resend disables it until a restarted timer enables it
 * again.
 */
package vmax.com.khammam.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.classes.Utilities;
import vmax.com.khammam.pojo_classes.LoginPojo;
import vmax.com.khammam.pojo_classes.VerifyOtpPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class OTPActivity extends BaseActivity implements View.OnKeyListener, View.OnClickListener {
    private Button back_button,btn_otp_verification;
    private EditText et_otp_one,et_otp_two,et_otp_three,et_otp_four;
    private TextView resent_otp ,count_txt;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * Holds the most recent countdown started by counter_resent.
     */
    CountDownTimer cTimer = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p);
        back_button = findViewById(R.id.back_button);
        et_otp_one = findViewById(R.id.et_otp_one);
        et_otp_two = findViewById(R.id.et_otp_two);
        et_otp_three = findViewById(R.id.et_otp_three);
        et_otp_four = findViewById(R.id.et_otp_four);
        btn_otp_verification = findViewById(R.id.btn_otp_verification);
        resent_otp = findViewById(R.id.resent_otp);
        count_txt = findViewById(R.id.count_txt);

        progressDialog = new ProgressDialog(getApplicationContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_otp_verification.setOnClickListener(this);
        // The first countdown starts right away, so resend is unavailable for the first 60 seconds
        // on this screen.
        counter_resent();
        // As soon as a box holds one character, its watcher moves focus to the next box, carrying
        // the user through the code without taps.
        et_otp_one.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    et_otp_two.requestFocus();
                }

            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        et_otp_one.setOnKeyListener(this);


        et_otp_two.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    et_otp_three.requestFocus();
                }

            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        et_otp_two.setOnKeyListener(this);


        et_otp_three.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    et_otp_four.requestFocus();
                }

            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        et_otp_three.setOnKeyListener(this);

        // The last box has no next box, so one character here only makes the verify button
        // clickable; the code is not submitted until the button is pressed.
        et_otp_four.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    btn_otp_verification.setClickable(true);
                }

            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        et_otp_four.setOnKeyListener(this);
    }

    /**
     * Checks the boxes in order and stops at the first empty one, showing the same toast for each.
     * It checks only that each box is filled, not that it holds a digit.
     */
    private boolean validation() {
        if (TextUtils.isEmpty(et_otp_one.getText().toString())) {
            Utilities.showToastMessage(OTPActivity.this, "Please enter OTP");
            return false;
        }else  if (TextUtils.isEmpty(et_otp_two.getText().toString())) {
            Utilities.showToastMessage(OTPActivity.this, "Please enter OTP");
            return false;

        }else  if (TextUtils.isEmpty(et_otp_three.getText().toString())) {
            Utilities.showToastMessage(OTPActivity.this, "Please enter OTP");
            return false;

        }else  if (TextUtils.isEmpty(et_otp_four.getText().toString())) {
            Utilities.showToastMessage(OTPActivity.this, "Please enter OTP");
            return false;

        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            switch (v.getId()) {
                case R.id.et_otp_one:
                    et_otp_one.requestFocus();
                    break;
                case R.id.et_otp_two:
                    et_otp_one.requestFocus();
                    et_otp_two.setText("");
                    break;
                case R.id.et_otp_three:
                    et_otp_two.requestFocus();
                    et_otp_three.setText("");
                    break;
                case R.id.et_otp_four:
                    et_otp_three.requestFocus();
                    et_otp_four.setText("");
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_otp_verification:
                hideKeyboard();
                // A network check comes before the empty-box check, so with no connection the user
                // sees the connectivity toast even if boxes are empty.
                if (Utilities.isNetworkAvailable(this)) {
                    if(validation()){
                        sigin_otp();
                    }
                }else  {
                    Utilities.showToastMessage(this, "Please connect internet ");
                }

                break;
            // Resend clears all four boxes and disables the link. Every path after this, whether
            // success, error status, HTTP error, failure or no network, ends in counter_resent, so
            // the link comes back after 60 seconds.
            case R.id.resent_otp:
                et_otp_one.setText("");
                et_otp_two.setText("");
                et_otp_three.setText("");
                et_otp_four.setText("");
                resent_otp.setTextColor(Color.parseColor("#B6B8BD"));
                resent_otp.setClickable(false);
                if (Utilities.isNetworkAvailable(this)) {
                    LoginMethod();
                }else  {
                    Utilities.showToastMessage(this, "Please connect internet ");
                    counter_resent();
                }
                break;
        }
    }
    /**
     * Repeats the login request using the stored USER_ID as the identifier. On status 200, it
     * overwrites the stored user id, type, ULB id and OTP status with the reply's values and
     * restarts the countdown.
     */
    private void LoginMethod() {
        showDialog();
        Call<LoginPojo> call = apiInterface.getLoginUser(Constants.ULB_ID,
                getPreferLogin("USER_ID"));
        call.enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {

                if(response.isSuccessful() && response.body() != null){
                    LoginPojo loginPojo = response.body();
                    if (loginPojo!=null && loginPojo.getStatusCode()==200) {
                        counter_resent();
                        setPreferLogin("USER_ID",loginPojo.getUserId());
                        setPreferLogin("USER_TYPE",loginPojo.getUserType());
                        setPreferLogin("ULBID",loginPojo.getUlbid());
                        setPreferLogin("OTP_STATUS",String.valueOf(loginPojo.getOtpStatus()));
                        showToastMessage(loginPojo.getMessage());
                    }else {
                        showToastMessage(loginPojo.getMessage());
                        counter_resent();
                    }
                }else {
                    showToastMessage(response.message());
                    counter_resent();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                showToastMessage(t.getMessage());
                dismissDialog();
                counter_resent();
            }
        });
    }
    /**
     * Starts a new 60-second timer that ticks every second. Integer division shows whole seconds,
     * so 59999 ms remaining reads as 59. When the timer finishes, it changes the link's colour,
     * makes it clickable and attaches this activity as its listener.
     */
    private void counter_resent() {
        cTimer= new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                count_txt.setText("will be enable in "+ millisUntilFinished / 1000 +" seconds");
            }
            public void onFinish() {
                resent_otp.setTextColor(Color.parseColor("#ff0000"));
                resent_otp.setClickable(true);
                click();
            }
        }.start();
    }
    private void click(){
        resent_otp.setOnClickListener(this);
    }

    /**
     * Joins the four trimmed boxes in order, so "1", "2", "3", "4" becomes "1234". It sends that
     * value in both OTP arguments of getVerifyUser, together with the ULB id and the stored
     * USER_ID.
     */
    private void sigin_otp(){
        showDialog();
        String otp = Objects.requireNonNull(et_otp_one.getText()).toString().trim() +
                Objects.requireNonNull(et_otp_two.getText()).toString().trim() +
                Objects.requireNonNull(et_otp_three.getText()).toString().trim() +
                Objects.requireNonNull(et_otp_four.getText()).toString().trim();
        Call<VerifyOtpPojo> call_verify_otp = apiInterface.getVerifyUser(Constants.ULB_ID,
                getPreferLogin("USER_ID"),otp,otp);
        call_verify_otp.enqueue(new Callback<VerifyOtpPojo>() {
            @Override
            public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    VerifyOtpPojo verifyOtpPojo = response.body();
                    // Status 200 saves the OTP status and user name, then opens MainActivity with
                    // FLAG_ACTIVITY_CLEAR_TOP and finishes this screen. Any other status shows
                    // only the server message and leaves the digits in place for another try.
                    if (verifyOtpPojo != null && verifyOtpPojo.getStatusCode() == 200) {
                        showToastMessage(verifyOtpPojo.getMessage());
                        setPreferLogin("OTP_STATUS",String.valueOf(verifyOtpPojo.getOtpStatus()));
                        setPreferLogin("USER_NAME",verifyOtpPojo.getUsername());
                        Intent mainIntent = new Intent(OTPActivity.this, MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        showToastMessage(verifyOtpPojo.getMessage());
                    }
                }else {
                    showToastMessage(response.message());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<VerifyOtpPojo> call, Throwable t) {
                dismissDialog();
            }
        });
    }
}
