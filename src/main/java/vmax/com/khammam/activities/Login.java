/*
 * Validates a mobile number or email typed on a login screen, sends it to the login endpoint with
 * a Retrofit call, stores the reply's fields with setPreferLogin, and uses the reply's status code
 * to choose between OTPActivity and RegisterActivity. On creation it requests six runtime
 * permissions if any one is missing, and it fills the heading from a stored preference. A skip
 * button writes guest values and opens MainActivity without any server call. The preferences
 * written here, such as USER_ID and OTP_STATUS, are read later by OTPActivity, so the login reply
 * must be stored before that screen starts.
 */
package vmax.com.khammam.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.baseClasses.BaseActivity;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.pojo_classes.LoginPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class Login extends BaseActivity {
    private EditText et_mobile_no;
    private ApiInterface apiInterface;
    private TextView  create_account_button;
    private TextView  heading;
    private Button login_button;
    private Button skip_button;
    private final int Location_Phone_RESULT = 101;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * that carry this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Each check returns PERMISSION_GRANTED or PERMISSION_DENIED, and a single denied
        // permission is enough to trigger the request for the whole set below.
        int READ_PHONE_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int CALL_PHONE = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED || ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED || ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED || READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED ||WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED|| CALL_PHONE!= PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {

            }

            // All six permissions are requested together, even when only some are missing. The
            // result arrives later in onRequestPermissionsResult, so the rest of onCreate runs
            // without waiting for the user's answer.
            String[] permission = {Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE};
            requestPermissions(permission, PERMISSION_REQUEST_CODE);
        } 
        
        create_account_button = findViewById(R.id.create_account_button);
        login_button = findViewById(R.id.login_button);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        skip_button = findViewById(R.id.skip_button);
        heading=findViewById(R.id.heading);
        // If reading the stored heading throws, the stack trace is logged and the text from the
        // layout is kept.
        try {
            heading.setText(getPreferLogin("HEADING"));
        } catch (NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single Retrofit service instance is built here, and LoginMethod reuses it for every
        // login request from this screen.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // status starts as true and each failed check below sets it to false; only
                    // input that leaves it true reaches the network call.
                    Boolean status = true;
                    hideKeyboard();
                    // UN_KNOWN is written as "2" on every login attempt, while the skip button
                    // writes "1".
                    setPreferLogin("UN_KNOWN","2");
                    String strFirstEditText = et_mobile_no.getText().toString();
                    if (TextUtils.isEmpty(strFirstEditText)) {
                        status = false;
                        showToastMessage("Enter mobile no / mail");
                    } else if (strFirstEditText.matches("[0-9]+")) {
                        String mobileNumberOld = et_mobile_no.getText() + "";
                        if (mobileNumberOld.isEmpty()) {
                            status = false;
                            showToastMessage("Please Enter Contact Number");
                            et_mobile_no.requestFocus();
                        } else if (mobileNumberOld.length() > 10 || !mobileNumberOld.matches("^[6789]\\d{9}$")) {
                            status = false;
                            showToastMessage("Please Enter valid phone number");
                            et_mobile_no.requestFocus();
                        }
                    } else if (et_mobile_no.getText().toString().trim().length() != 0) {
                        if (!Patterns.EMAIL_ADDRESS.matcher(et_mobile_no.getText().toString().trim()).matches()) {
                            status = false;
                            showToastMessage("Please Enter valid email address");
                        }
                    }
                    if(status){
                        hideKeyboard();
                        if (isNetworkAvailable()) {
                            // These four values are blanked before the request, so any reply
                            // branch that does not rewrite them leaves them empty instead of
                            // holding an earlier account's values.
                            setPreferLogin("USER_NAME","");
                            setPreferLogin("USER_MAIL","");
                            setPreferLogin("ID","");
                            setPreferLogin("LOGIN_STATUS","");
                            LoginMethod(et_mobile_no.getText().toString().trim());
                        } else {
                            showToastMessage("Please connect internet.....");
                        }
                    }
                } catch (NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        create_account_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard() ;
                // The trimmed text is passed under the key "mobile" without validation, so it may
                // be empty or an email address.
                startActivity(new Intent(Login.this, RegisterActivity.class).putExtra("mobile", et_mobile_no.getText().toString().trim()));
            }
        });
        skip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest path: stores the name Guest and UN_KNOWN "1" and opens MainActivity
                // directly without contacting the server.
                setPreferLogin("USER_NAME","Guest");
                setPreferLogin("UN_KNOWN","1");
                hideKeyboard() ;
                Intent intent = new Intent(Login.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP together with finish() removes this screen, so pressing
                // back from MainActivity does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                List<String> granted = new ArrayList<>();
                List<String> denied = new ArrayList<>();
                boolean allGranted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permissions[i]);
                        allGranted = false;
                    } else {
                        granted.add(permissions[i]);
                    }
                }
                if (allGranted) {
                    try {
                        String otp_sts=getPreferLogin("OTP_STATUS");
                        if(otp_sts.equals("2")){
                            
                        }else {
                            
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // This branch runs only when at least one permission was denied, so the text
                    // always ends with ", " and the two-character delete cannot cut into a label.
                    // For example, granted [A] and denied [B] produce "Permissions granted: A,
                    // \nPermissions denied: B".
                    StringBuilder message = new StringBuilder();
                    message.append("Permissions granted: ");
                    for (String grantPer : granted) {
                        message.append(grantPer).append(", ");
                    }
                    message.append("\nPermissions denied: ");
                    for (String deniedPer : denied) {
                        message.append(deniedPer).append(", ");
                    }
                    // Remove the last comma and space
                    message.delete(message.length() - 2, message.length());
                }
                break;
        }
    }

    /**
     * Shows the message in a dialog titled Permission Status; its OK button only closes the
     * dialog.
     */
    private void showPermissionAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Permission Status")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Shows the progress dialog and sends the ULB id and the trimmed field text to getLoginUser.
     * The request reads the text field again, so the mobileNumber argument is used only as the
     * "mobile" extra for RegisterActivity.
     */
    private void LoginMethod(String mobileNumber) {
        showDialog();
        Call<LoginPojo> call = apiInterface.getLoginUser(Constants.ULB_ID,
                et_mobile_no.getText().toString().trim());
        call.enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                try {
                    if(response.isSuccessful() && response.body() != null){
                        LoginPojo loginPojo = response.body();
                        // Status 200: every field of the reply is stored and OTPActivity is
                        // started. This screen stays on the back stack.
                        if (loginPojo!=null && loginPojo.getStatusCode()==200) {
                            setPreferLogin("USER_ID",loginPojo.getUserId());
                            setPreferLogin("USER_TYPE",loginPojo.getUserType());
                            setPreferLogin("ULBID",loginPojo.getUlbid());
                            setPreferLogin("OTP_STATUS",String.valueOf(loginPojo.getOtpStatus()));
                            setPreferLogin("USER_NAME",loginPojo.getUserName());
                            setPreferLogin("USER_MAIL",loginPojo.getUserEmail());
                            setPreferLogin("ID",loginPojo.getId());
                            setPreferLogin("LOGIN_STATUS",String.valueOf(loginPojo.getLoginStatus()));

                            Intent mainIntent = new Intent(Login.this, OTPActivity.class);
                            startActivity(mainIntent);
                            showToastMessage(loginPojo.getMessage());
                        } else if (loginPojo.getStatusCode()==102){
                            setPreferLogin("USER_ID",loginPojo.getUserId());
                            setPreferLogin("USER_TYPE",loginPojo.getUserType());
                            setPreferLogin("ULBID",loginPojo.getUlbid());
                            setPreferLogin("OTP_STATUS",String.valueOf(loginPojo.getOtpStatus()));
                            setPreferLogin("USER_NAME",loginPojo.getUserName());
                            setPreferLogin("USER_MAIL",loginPojo.getUserEmail());
                            setPreferLogin("ID",loginPojo.getId());
                            setPreferLogin("LOGIN_STATUS",String.valueOf(loginPojo.getLoginStatus()));
                            if(loginPojo.getLoginStatus()==1){
                                Intent mainIntent = new Intent(Login.this, RegisterActivity.class);
                                mainIntent.putExtra("mobile",mobileNumber) ;
                                startActivity(mainIntent);
                                showToastMessage(loginPojo.getMessage());
                            }
                        }else {
                            hideKeyboard() ;
                            Intent mainIntent = new Intent(Login.this, RegisterActivity.class);
                            mainIntent.putExtra("mobile",mobileNumber) ;
                            startActivity(mainIntent);
                        }
                    }else {
                        // Non-2xx reply or empty body: the HTTP reason phrase from
                        // response.message() is shown.
                        showToastMessage(response.message());
                    }
                    dismissDialog();
                } catch (NullPointerException |
                        NumberFormatException |
                        ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                showToastMessage(t.getMessage());
                dismissDialog();
            }
        });
    }

    private boolean isValidMail(String email) {
        String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_STRING);
        Matcher matcher = pattern.matcher(email);
        boolean isValid = matcher.matches();
        if (!isValid)
            showToastMessage("Invalid email address");

        return isValid;
    }

    /**
     * Returns false without a toast for input made only of letters. Any other input passes if its
     * length is 6 to 13 characters. For example, "98765" fails on length with a toast, "+91 98765"
     * (9 characters) passes, and an empty string fails on length.
     */
    private boolean isValidMobile(String phone) {
        boolean check = true;
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            if (phone.length() < 6 || phone.length() > 13) {
                check = false;
                showToastMessage("Please Enter valid phone number");
            } else {
                check = true;
            }
        } else {
            check = false;
        }
        return check;
    }

    /**
     * The fractional part needs digits on both sides of the dot: "-12.5" matches, while "12." and
     * ".5" do not.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }
}
