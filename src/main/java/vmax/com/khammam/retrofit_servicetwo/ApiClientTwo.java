package vmax.com.khammam.retrofit_servicetwo;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service API's Retrofit on Api_Constantstwo.Base_URL_Two. Callbacks are posted to the main
 * looper, so the screens they update are touched on the main thread.
 */
public class ApiClientTwo {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Api_Constantstwo.Base_URL_Two)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
