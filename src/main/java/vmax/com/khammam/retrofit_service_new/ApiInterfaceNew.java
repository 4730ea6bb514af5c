/*
 * Declares the booking and property-lookup endpoints as Retrofit calls and builds a client for
 * them. Callers get an implementation from Factory.create(), which reads the base URL from
 * Api_ConstantsNew and parses replies with a lenient Gson. Each method of the returned object
 * produces a Call that must be enqueued or executed before anything is sent. The cancel and
 * reschedule calls post a caller-built RequestBody as given, while the lookups pass their
 * arguments as query parameters.
 */
package vmax.com.khammam.retrofit_service_new;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import vmax.com.khammam.pojo_classes.HouseNoPojo_new;
import vmax.com.khammam.pojo_classes.operaterDetailsPojo;
import vmax.com.khammam.pojo_classes.reschedule_model;

public interface ApiInterfaceNew
{

    /**
     * The body goes out unchanged, so the caller sets its media type and content; cancel and
     * reschedule share the reschedule_model reply type.
     */
    @POST("Operators/CancelBooking")
    Call<reschedule_model> cancelRequest(
            @Body RequestBody requestBody
    );

    @POST("Operators/RescheduleBooking")
    Call<reschedule_model> rescheduleRequest(
            @Body RequestBody requestBody
    );



    @GET("Operators")
    Call<List<operaterDetailsPojo>> getOperators(

            @Query("request_id_prefix") String request_id_prefix
    );



    /**
     * The door-number and assessment-number lookups share one reply type and differ only in path
     * and query key; Retrofit leaves out any query parameter whose value is null.
     */
    @GET("Operators/GetPropertyByDoorNo")
    Call<HouseNoPojo_new> getHouseNumber_new(
            @Query("ulbName") String mulbname,
            @Query("doorNo") String mhouseno
    );

    @GET("Operators/GetPropertyByAssessmentNo")
    Call<HouseNoPojo_new> getAssessmentNumber_new(
            @Query("ulbName") String mulbname,
            @Query("assessmentNo") String assessment_No
    );
    class Factory {
        /**
         * Every call builds a fresh OkHttpClient, Gson and Retrofit, so only callers that keep the
         * result share one connection pool.
         */
        public static ApiInterfaceNew create() {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY level logs the headers and full body of every request and reply.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Connect and read each allow up to five minutes and write up to two, so a stalled
            // server holds a call that long before onFailure runs.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .addInterceptor(interceptor).build();

            // Create Json Generator
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

// Retrofit builder
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Api_ConstantsNew.Base_URL_NEW)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    // callbacks on the main thread, as Retrofit's Android platform posts them
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            return retrofit.create(ApiInterfaceNew.class);
        }
    }
}
