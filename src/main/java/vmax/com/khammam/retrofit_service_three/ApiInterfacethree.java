/*
 * Declares the operator and village-list endpoints and builds a Retrofit client for them from
 * Api_Constantsthree. Factory.create() sets up the same logging, timeouts and lenient Gson as the
 * booking client, but keeps Retrofit's default callback executor. Each method then returns a Call
 * that the caller enqueues or executes.
 */
package vmax.com.khammam.retrofit_service_three;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import vmax.com.khammam.pojo_classes.operaterDetailsPojo;
import vmax.com.khammam.pojo_classes.villagelist;

public interface ApiInterfacethree
{

    @GET("Operators")
    Call<List<operaterDetailsPojo>> getOperators(

            @Query("request_id_prefix") String request_id_prefix
    );

    /**
     * FormUrlEncoded sends the two fields as a URL-encoded POST body rather than as a query
     * string, and Retrofit leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("getVillagesFssm")
    Call<villagelist> getvillagelist(
            @Field("ulbid") String cboUlb,
            @Field("accessKey") String accessKey
    );


    class Factory {
        /**
         * A new client, parser and Retrofit instance is built on every call, and nothing is cached
         * between calls.
         */
        public static ApiInterfacethree create() {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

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
                    .baseUrl(Api_Constantsthree.Base_URL_three)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
            return retrofit.create(ApiInterfacethree.class);
        }
    }
}
