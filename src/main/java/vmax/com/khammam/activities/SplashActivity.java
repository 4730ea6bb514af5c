/*
 * Shows a full-screen splash and, if the device is online, waits two seconds and then routes the
 * user. If setFirstInstall has not yet been set to true, it first fetches the municipality for
 * Constants.ULB_ID and saves it under the same keys SelectDistrictActivity uses. Otherwise it goes
 * straight on. Routing uses the stored OTP_STATUS: "2" opens MainActivity and any other value
 * opens Login. When offline, only a snackbar is shown and the splash stays.
 */
package vmax.com.khammam.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.Constants;
import vmax.com.khammam.classes.InternetConnection;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.ULBPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class SplashActivity extends AppCompatActivity {
    private InternetConnection cd;
    private boolean isInternetPresent = false;
    private SharePreferenceUtils sharePreferenceUtils;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        sharePreferenceUtils = SharePreferenceUtils.getInstance(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        cd = new InternetConnection(this);
        isInternetPresent = cd.isConnectingToInternet();
        try {
            if (isInternetPresent) {
                // This try only covers the scheduling. navigateToNextScreen runs two seconds later
                // on the main thread, outside this block, so it has its own catch.
                new Handler().postDelayed(this::navigateToNextScreen, 2000);
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Please check internet settings.", Snackbar.LENGTH_LONG).show();
            }
        } catch (NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void navigateToNextScreen() {
        try {
            if (!sharePreferenceUtils.getFirstInstall()) {
                loadMunicipalityName();
            } else {
                // An OTP_STATUS of "2" leads to the main screen, and HEADING is cleared before it
                // opens; any other value goes to Login without touching HEADING.
                if (sharePreferenceUtils.getPreferLogin("OTP_STATUS").equals("2")) {
                    sharePreferenceUtils.setPreferLogin("HEADING", "");
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, Login.class));
                }
                finish();
            }
        } catch (NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void loadMunicipalityName() {
        // Requests the municipality record for the fixed Constants.ULB_ID. A reply with statusCode
        // "200" has its name and id stored along with Constants.TANKER_STATUS, and first install
        // is marked, so the next launch skips this request.
        Call<ULBPojo> municipalityName = apiInterface.getULBName(Constants.ULB_ID);
        municipalityName.enqueue(new Callback<ULBPojo>() {
            @Override
            public void onResponse(Call<ULBPojo> call, Response<ULBPojo> response) {
                if (response.isSuccessful()) {
                    ULBPojo municipalityNameResponseModel = response.body();
                    if (municipalityNameResponseModel != null && municipalityNameResponseModel.getStatusCode().equals("200")) {
                        try {
                            sharePreferenceUtils.setPrefernc("municipalityName",
                                    municipalityNameResponseModel.getUlbname());
                            sharePreferenceUtils.setPrefernc("ulbId",
                                    municipalityNameResponseModel.getUlbid());
                            sharePreferenceUtils.setPrefernc("tanker_type", Constants.TANKER_STATUS);
                            sharePreferenceUtils.setFirstInstall(true);
                            // Both branches here clear HEADING before routing on the same
                            // OTP_STATUS rule as navigateToNextScreen.
                            if (sharePreferenceUtils.getPreferLogin("OTP_STATUS").equals("2")) {
                                sharePreferenceUtils.setPreferLogin("HEADING", "");
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            } else {
                                sharePreferenceUtils.setPreferLogin("HEADING", "");
                                Intent intent = new Intent(SplashActivity.this, Login.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A 2xx reply whose body is missing, or whose statusCode is not "200",
                        // shows the server's message, or "Unknown Error" when there is no body. In
                        // this case and in both error paths below, the splash stays open and the
                        // request is not retried.
                        Toast.makeText(getApplicationContext(),
                                municipalityNameResponseModel != null ?municipalityNameResponseModel.getMessage():"Unknown Error",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ULBPojo> call, Throwable t) {
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
