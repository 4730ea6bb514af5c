package vmax.com.khammam.retrofit_servicetwo;

import retrofit2.Retrofit;
import vmax.com.khammam.retrofit_service.ApiClient;

/**
 * The service API's Retrofit on Api_Constantstwo.Base_URL_Two, built like the portal's.
 */
public class ApiClientTwo {

    /**
     * Same converter and main-thread callbacks as the portal's client; only the root differs.
     */
    public static Retrofit getClient() {
        return ApiClient.getClient(Api_Constantstwo.Base_URL_Two);
    }
}
