/*
 * Declares the usage-type, septic submission, property-tax and status endpoints as Retrofit calls.
 * This interface has no factory, so whichever Retrofit instance creates it supplies the base URL,
 * converter and client. Each method returns a Call to enqueue or execute.
 */
package vmax.com.khammam.retrofit_servicetwo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import vmax.com.khammam.pojo_classes.CheckStatusPojo;
import vmax.com.khammam.pojo_classes.HouseNoPojo;
import vmax.com.khammam.pojo_classes.SepticSubmit;
import vmax.com.khammam.pojo_classes.UsagePojo;

public interface ApiInterfaceTwo
{

        /**
         * Both usage methods send the same parameterless GET and parse the same reply type.
         */
        @GET("usageType")
        Call<UsagePojo> getMunicipalUsageList(
        );
        @GET("usageType")
        Call<UsagePojo> getMunicipalUsageListTwo(
        );

        /**
         * Multipart sends each RequestBody as one form-data part named by its annotation. The
         * caller sets each part's media type when building it, and Retrofit skips any part passed
         * as null.
         */
        @Multipart
        @POST("add")
        Call<SepticSubmit> submitsepticdata(
                @Part("Name") RequestBody name_req,
                @Part("OwnerName") RequestBody owner_req,
                @Part("Zone") RequestBody zone_req,
                @Part("Number") RequestBody number_req,
                @Part("PhoneNumber") RequestBody phone_number_req,
                @Part("ULBId") RequestBody ulb_id_req,
                @Part("PinCode") RequestBody pinCode_req,
                @Part("UsageId") RequestBody usage_id_req,
                @Part("ASSESSMENT_NO") RequestBody assessment_no_req,
                @Part("OWNER_DOORNO") RequestBody owner_door_no_req,
                @Part("Latitude") RequestBody lati_req,
                @Part("Longitude") RequestBody longi_req,
                @Part("Locality") RequestBody locality_req,
                @Part("OtherTypeData") RequestBody other_type_data_req,
                @Part("UpcomingColletionDate") RequestBody date_collection_req,
                @Part("UpcomingColletionStartTime") RequestBody start_time_collection_req,
                @Part("UpcomingColletionEndTime") RequestBody end_time_collection_req

        );

        /**
         * Both property-tax lookups hit the same path and differ only in the query key, HouseNo or
         * AssessmentNo.
         */
        @GET("propertyTax")
        Call<HouseNoPojo> getHouseNumber(
                @Query("ULBName") String mulbname,
                @Query("HouseNo") String mhouseno
        );

        @GET("propertyTax")
        Call<HouseNoPojo> getAssessmentNumber(
                @Query("ULBName") String mulbname,
                @Query("AssessmentNo") String assessment_No
        );
        /**
         * Both values go out as query parameters, so the phone number appears in the request URL.
         */
        @GET("status")
        Call<CheckStatusPojo> getCheckstatusData(
                @Query("PhoneNumber") String ph_number,
                @Query("allData") String allData
        );

}
