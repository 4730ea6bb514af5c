package vmax.com.khammam.retrofit_service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the portal's Retrofit on Api_Constants.Base_URL. Callbacks are posted to the main
 * looper, so the screens they update are touched on the main thread.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return getClient(Api_Constants.Base_URL);
    }

    /** The same client on another API's root. */
    public static Retrofit getClient(String baseUrl) {
        // A new Retrofit is built on every call. Retrofit requires baseUrl to end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
