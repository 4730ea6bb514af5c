package vmax.com.khammam.retrofit_service;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import vmax.com.khammam.pojo_classes.ApplicationFormPojo;
import vmax.com.khammam.pojo_classes.ApplicationStatusPojo;
import vmax.com.khammam.pojo_classes.BookingTankerStatusPojo;
import vmax.com.khammam.pojo_classes.CitizenServiceDetailsPojo;
import vmax.com.khammam.pojo_classes.CitizenServicePojo;
import vmax.com.khammam.pojo_classes.CitizenServiceViewDetailsPojo;
import vmax.com.khammam.pojo_classes.CommissionerPojo;
import vmax.com.khammam.pojo_classes.ComplaintStatusPojo;
import vmax.com.khammam.pojo_classes.ComplaintSubCategoryPojo;
import vmax.com.khammam.pojo_classes.ComplaintsCategoryPojo;
import vmax.com.khammam.pojo_classes.DistrictListPojo;
import vmax.com.khammam.pojo_classes.ENewDetailsPojo;
import vmax.com.khammam.pojo_classes.ENewPojo;
import vmax.com.khammam.pojo_classes.FeedBackSubmitPojo;
import vmax.com.khammam.pojo_classes.FeedbackPendingPojo;
import vmax.com.khammam.pojo_classes.ImportContactListPojo;
import vmax.com.khammam.pojo_classes.ImportantDetailsPojo;
import vmax.com.khammam.pojo_classes.KnowServiceWardDetailsPojo;
import vmax.com.khammam.pojo_classes.LoginPojo;
import vmax.com.khammam.pojo_classes.LogoutPojo;
import vmax.com.khammam.pojo_classes.MasterUlb;
import vmax.com.khammam.pojo_classes.MediaConverageDataPojo;
import vmax.com.khammam.pojo_classes.MediaCoveragePojo;
import vmax.com.khammam.pojo_classes.MunicipalityListPojo;
import vmax.com.khammam.pojo_classes.MunicipalityWardDetailsPojo;
import vmax.com.khammam.pojo_classes.MunicipalityWardPojo;
import vmax.com.khammam.pojo_classes.NotificationPojo;
import vmax.com.khammam.pojo_classes.OfficeContactPojo;
import vmax.com.khammam.pojo_classes.PublicRepresentativeDetailsPojo;
import vmax.com.khammam.pojo_classes.PublicRepresentativesPojo;
import vmax.com.khammam.pojo_classes.RatingBarSpinnerPojo;
import vmax.com.khammam.pojo_classes.RegisterComplaintResponsePojo;
import vmax.com.khammam.pojo_classes.RegisterPojo;
import vmax.com.khammam.pojo_classes.ServiceComplaintPojo;
import vmax.com.khammam.pojo_classes.SmartIdeaResponsPojo;
import vmax.com.khammam.pojo_classes.SocialContactLinkPojo;
import vmax.com.khammam.pojo_classes.StaffDirectoryDetailsPojo;
import vmax.com.khammam.pojo_classes.StaffDirectoryPojo;
import vmax.com.khammam.pojo_classes.StreetPojo;
import vmax.com.khammam.pojo_classes.SubmitMunicipalForm;
import vmax.com.khammam.pojo_classes.TankerResponsePojo;
import vmax.com.khammam.pojo_classes.TankerStatusPojo;
import vmax.com.khammam.pojo_classes.TimeSlotPojo;
import vmax.com.khammam.pojo_classes.ULBPojo;
import vmax.com.khammam.pojo_classes.VerifyOtpPojo;
import vmax.com.khammam.pojo_classes.WardPojo;
import vmax.com.khammam.pojo_classes.WebsitePojo;

/**
 * Retrofit service for the portal; each path below is relative to Api_Constants.Base_URL, and each
 * call returns a Call that runs only when executed or enqueued.
 */
public interface ApiInterface {

    /*This API used to get ULB details */
    @GET("ulb_det.php")
    Call<ULBPojo> getULBName(@Query("ulbid") String ulbid);

    /*This API used to get district list*/
    @GET("disticlist.php")
    Call<DistrictListPojo> getDisticList();

    /*This API used to get municipality list of a district*/
    @FormUrlEncoded
    @POST("ulblist.php")
    Call<MunicipalityListPojo> getMunicipalityList(@Field("distid") String districtId);

    /*This API used to get Media covarage List */
    @FormUrlEncoded
    @POST("media_coverage.php")
    Call<MediaCoveragePojo> getMediaConverageList(@Field("ulbid") String ulbid);

    /*This API used to get Media covarage Details data */
    @FormUrlEncoded
    @POST("media_coverage_data.php")
    Call<List<MediaConverageDataPojo>> getMediaConverageData(@Field("content_no") String contentNo);

    /*This API used to get MunicipalForm list */
    @FormUrlEncoded
    @POST("forms.php")
    Call<ApplicationFormPojo> getApplicationFormList(@Field("ulbid") String ulbid);

    /*This API used to get e_news list */
    @FormUrlEncoded
    @POST("e-news.php")
    Call<List<ENewPojo>> getENewsList(@Field("ulbid") String ulbid);

    /*This API used to get E-news details data */
    @FormUrlEncoded
    @POST("enews_data.php")
    Call<List<ENewDetailsPojo>> getENewsDetails(@Field("edition_no") String editionNo);

    //------------------ Public Representator SCREEN----------------------------

    /*This API used to get public_representatives List Response*/
    @FormUrlEncoded
    @POST("public_representatives.php")
    Call<PublicRepresentativesPojo> getPublicRepresentativeList(@Field("ulbid") String ulbid);

    /*This API used to get Public Representative Details Response*/
    @FormUrlEncoded
    @POST("public_rep_info.php")
    Call<PublicRepresentativeDetailsPojo> getPublicRepresentativeDetails(@Field("ulbid") String ulbid, @Field("mobile") String mobile);

    //-------------------Staff Direextory------------------------

    /*This API used to get Staff Directory List Response*/
    @FormUrlEncoded
    @POST("get_dept.php")
    Call<List<StaffDirectoryPojo>> getStaffDirectoryList(@Field("ulbid") String ulbid);

    /*This API used to get Staff Directory Details Response*/
    @FormUrlEncoded
    @POST("get_emp.php")
    Call<List<StaffDirectoryDetailsPojo>> getStaffDirectoryDetails(@Field("dept_id") String deptId, @Field("ulbid") String ulbId);


    //-----------------Import Contact List------------------------------

    /*This API used to get Import Contact List Response */
    @FormUrlEncoded
    @POST("get_imp_dept.php")
    Call<List<ImportContactListPojo>> getImportContactList(@Field("ulbid") String ulbid);

    /*This API used to get Import Contact Details Response */
    @FormUrlEncoded
    @POST("get_imp_contacts.php")
    Call<List<ImportantDetailsPojo>> getImportantDetails(@Field("ulbid") String ulbId, @Field("dept_id") String deptId);


    /*This API used to get council details of a ward */
    @FormUrlEncoded
    @POST("get_council_details.php")
    Call<List<MunicipalityWardDetailsPojo>> getMunicipalityWardDetails(@Field("ulbid") String ulbId, @Field("ward_id") String wardId);

    //---------------------------- Know_service List------------------------------

    /*This API get municipality ward List*/
    @FormUrlEncoded
    @POST("get_wards_chairmat.php")
    Call<List<MunicipalityWardPojo>> getMunicipalityWard(@Field("ulbid") String ulbid);


    //-------------------Know Service_Ward Details by wardId-----------------------------------

    /*This API get ward details based on wardID and streetID */
    @FormUrlEncoded
    @POST("know-service-person.php")
    Call<KnowServiceWardDetailsPojo> getKnowServiceWardDetails(@Field("ulbid") String ulbId, @Field("ward_id") String wardId, @Field("street_id") String streetId);

    //-------------------Register Complaint with Image----------------------

    /*This API get Complaint category based on ulbid*/
    @FormUrlEncoded
    @POST("category.php")
    Call<List<ComplaintsCategoryPojo>> getComplaintsCategoryList(@Field("ulbid") String ulbid);

    //-------------------Register Complaint: sub_category based on cat_id----------------------------

    /*This API get Complain Sub Category based on category id*/
    @FormUrlEncoded
    @POST("sub_category.php")
    Call<List<ComplaintSubCategoryPojo>> getComplaintsCategoryDetailsList(@Field("ulbid") String ulbid, @Field("cat_id") String catId);

    // -----------------------------Upload complaint Image-------------
    @FormUrlEncoded
    @POST("get_wards.php")
    Call<List<WardPojo>> getComplaintCategoryWardList(@Field("ulbid") String ulbId);

    /**
     * Street list is scoped to a ward, so the ward must be chosen before this call has a valid
     * ward_id.
     */
    @FormUrlEncoded
    @POST("get_streets.php")
    Call<List<StreetPojo>> getComplaintCategoryStreetList(@Field("ulbid") String ulbId, @Field("ward_id") String wardId);

    /**
     * Multipart upload of a complaint; every text field travels as its own RequestBody part and
     * the image as a separate part. The part name "cat3_id" is declared twice, once from cat3_id
     * and once from type, so the request carries two parts with that same name and their order
     * follows the parameter order.
     */
    @Multipart
    @POST("insert_grv.php")
    Call<RegisterComplaintResponsePojo> uploadComplaintData(@Part("ulbid") RequestBody ulbid,
                                                            @Part("cat3_id") RequestBody cat3_id,
                                                            @Part("person_name") RequestBody person_name,
                                                            @Part("hno") RequestBody hno,
                                                            @Part("address") RequestBody address,
                                                            @Part("ward_id") RequestBody ward_id,
                                                            @Part("street_id") RequestBody street_id,
                                                            @Part("mobile") RequestBody mobile,
                                                            @Part("comp_desc") RequestBody comp_desc,
                                                            @Part("imei") RequestBody imei,
                                                            @Part("lat") RequestBody lat,
                                                            @Part("lng") RequestBody lng,
                                                            @Part("type") RequestBody type,
                                                            @Part MultipartBody.Part file);

    //-------------------Regiter_complaint: Know_Servive----------------------------------------

    /*This API get service person details based on ward_id, cs_id and street_id */
    @FormUrlEncoded
    @POST("know-service-person2.php")
    Call<KnowServiceWardDetailsPojo> getComplaintServiceDetails(@Field("ulbid") String ulbid, @Field("ward_id") String wardId, @Field("cs_id") String csid, @Field("street_id") String streetId);

    //-------------------BOOKING TANKER SERVICE----------------------------------------

    /*This API get BOOKING TANKER SERVICE*/
    @FormUrlEncoded
    @POST("insert_tanker_req.php")
    Call<TankerResponsePojo> getTankerResponseData(@Field("req_name") String applicantName, @Field("req_mobile") String applicantMobileNo,
                                                   @Field("req_address") String applicantAddress, @Field("ward_id") String applicantWardNo,
                                                   @Field("street_id") String applicantStreetNo, @Field("req_date") String applicantDate,
                                                   @Field("req_time") String applicantTime, @Field("ulbid") String applicantULBId, @Field("imei") String applicantimei);


    /*This API get TANKER STATUS*/
    @FormUrlEncoded
    @POST("tanker_status.php")
    Call<TankerStatusPojo> getTankerStatus(@Field("ulbid") String applicantULBId);


    //-------------------Service help : Register Allpication----------------------------------------

    /*This API get Service Category based on Ulbid*/
    @FormUrlEncoded
    @POST("comp_list.php")
    Call<List<ServiceComplaintPojo>> getServiceComplaintList(@Field("ulbid") String ulbId);

    /*This API get Service Category Details based on Ulbid and dept_id*/
    @FormUrlEncoded
    @POST("service_list.php")
    Call<List<CitizenServicePojo>> getCitizenService(@Field("ulbid") String ulbId, @Field("dept_id") String deptId);


    //-------------------Service help : Register ,Upload Doucument----------------------------------------

    /*This API get Service Deatails based on Ulbid, dept_id and cs_id*/
    @FormUrlEncoded
    @POST("service_info2.php")
    Call<CitizenServiceViewDetailsPojo> getCitizenServiceDetails(@Field("ulbid") String ulbId, @Field("dept_id") String deptId, @Field("cs_id") String csId);

    //------------------------Feed Back Status--------------------------------------

    /*This API get pending FEEDBACK list*/
    @FormUrlEncoded
    @POST("feedback_pending_grievances_mobile.php")
    Call<List<FeedbackPendingPojo>> getFeedbackPending(@Field("imei") String imei, @Field("ulbid") String ulbid);

    // -----------------------------FEEDBACK SUBMIT ------------------------
    @FormUrlEncoded
    @POST("feedback_sub_options.php")
    Call<List<RatingBarSpinnerPojo>> getRatingBarPojo(@Field("feedback_id") String feedback_id);


    /**
     * Form field names differ from the parameter names here: grievanceId is sent as
     * "generic_id", rating as "rating_no" and comments as "comment_desc", so renaming a parameter
     * never changes the request.
     */
    @FormUrlEncoded
    @POST("ratings_mobile.php")
    Call<FeedBackSubmitPojo> getFeedbackSubmit(@Field("ulbid") String ulbId,
                                               @Field("imei_no") String imei_no,
                                               @Field("generic_id") String grievanceId,
                                               @Field("rating_no") String rating,
                                               @Field("sub_option_id") String sub_option_id,
                                               @Field("comment_desc") String comments);

    //------------------------Application Status--------------------------------------

    /*This API get APPLIATION STATUS*/
    @FormUrlEncoded
    @POST("get_my_services.php")
    Call<List<ApplicationStatusPojo>> getApplicationStatus(@Field("ulbid") String ulbId, @Field("ref_no") String AppRefNo, @Field("mobile") String mobile);


    //------------------------Booking Tanker Status--------------------------------------

    /*This API get BOOKING TANKER STATUS*/
    @FormUrlEncoded
    @POST("get_my_tanker_req.php")
    Call<List<BookingTankerStatusPojo>> getBookingTankerStatusResponse(@Field("imei") String imei);

    //------------------------Complaint Status-----------------------------------

    /*This API get  COMPLAINT STATUS*/
    @FormUrlEncoded
    @POST("get_my_grievances_mobile.php")
    Call<List<ComplaintStatusPojo>> getComplaintResponse(@Field("imei") String imei, @Field("ulbid") String ulbId);

    //-----------------------Social Contact Link-------------------------

    /*This API get  Social Contact Link*/
    @FormUrlEncoded
    @POST("sociallink.php")
    Call<List<SocialContactLinkPojo>> getSocialContactDetails(@Field("ulbid") String ulbId);

    //-----------------------Citizen Services/Schemes-------------------------

    /*This API get  Citizen Services/Schemes*/
    @FormUrlEncoded
    @POST("get_dept_service_updated.php")
    Call<List<CitizenServiceDetailsPojo>> getCitizenDetails(@Field("ulbid") String ulbId);


    //-----------------------Office Contact-------------------------

    /*This API get  Office Contact*/
    @FormUrlEncoded
    @POST("contactlink.php")
    Call<List<OfficeContactPojo>> getOfficeContact(@Field("ulbid") String ulbId);

    //-----------------------Notification List-------------------------

    /*This API get  Notification List */
    @FormUrlEncoded
    @POST("notifications.php")
    Call<List<NotificationPojo>> getNotificationList(@Field("ulbid") String ulbId);

    //-----------------------Commissioner Details-------------------------

    /*This API get  Commissioner Details*/
    @FormUrlEncoded
    @POST("comm_contact.php")
    Call<List<CommissionerPojo>> getCommissionerDetails(@Field("ulbid") String ulbId);

    //-----------------------TimeSlot API-------------------------

    /*This API used to get time slot list*/
    @GET("timeslot.php")
    Call<List<TimeSlotPojo>> getTimeSlotList();

    //-----------------------Smart Idea API-------------------------

    /*This API used to get insert_smart_idea  response*/
    @FormUrlEncoded
    @POST("insert_smart_idea.php")
    Call<SmartIdeaResponsPojo> getSmartIdeaResponse(@Field("ulbid") String ulbId, @Field("name") String name,
                                                    @Field("mobile") String mobile, @Field("email") String email,
                                                    @Field("address") String address, @Field("idea_desc") String description,
                                                    @Field("imei") String imei);

    //-----------------------Muncipal Form API-------------------------

    /*This API used to get add_porperty  response*/
    @FormUrlEncoded
    @POST("add.php")
    Call<SubmitMunicipalForm> getSubmitMunicipalForm(@Field("Name") String name,
                                                     @Field("OwnerName") String ownerName,
                                                     @Field("Zone") String zone,
                                                     @Field("Number") String number,
                                                     @Field("PhoneNumber") String phoneNumber,
                                                     @Field("ULBId") String ulbId,
                                                     @Field("PinCode") String pincode,
                                                     @Field("UsageId") String usageId,
                                                     @Field("ASSESSMENT_NO") String assessment_no,
                                                     @Field("OWNER_DOORNO") String owner_door_no,
                                                     @Field("Latitude") String apiLat,
                                                     @Field("Longitude") String apiLng,
                                                     @Field("Locality") String locality,
                                                     @Field("OtherTypeData") String propertyOtherType,
                                                     @Field("UpcomingColletionDate") String upcoming_date,
                                                     @Field("UpcomingColletionStartTime") String upcoming_stTime,
                                                     @Field("UpcomingColletionEndTime") String upcoming_endTime);

    //-----------------------User Login API-------------------------

    @FormUrlEncoded
    @POST("verify_otp.php")
    Call<VerifyOtpPojo> getVerifyUser(@Field("ulbid") String ulbId, @Field("user_id") String userId, @Field("otp") String otp, @Field("emailotp") String emailOtp);

    /**
     * The mobile parameter is sent under the key "user_id", the same key login and OTP
     * verification use, so the value passed here is what later login calls must repeat.
     */
    @FormUrlEncoded
    @POST("register_user.php")
    Call<RegisterPojo> getRegisterUser(@Field("ulbid") String ulbId, @Field("user_id") String mobile, @Field("user_name") String name, @Field("user_email") String email, @Field("login_status") String login_status, @Field("id") String id);

    /**
     * Requests an OTP for the user; getVerifyUser then checks it with the same ulbid and user_id.
     */
    @FormUrlEncoded
    @POST("login_otp.php")
    Call<LoginPojo> getLoginUser(@Field("ulbid") String ulbId, @Field("user_id") String userId);

    /**
     * Returns the web links configured for the given ULB.
     */
    @FormUrlEncoded
    @POST("weblink.php")
    Call<List<WebsitePojo>> getWebSiteList(@Field("ulbid") String ulbId);

    /**
     * Logs out the user identified by ulbid and user_id.
     */
    @FormUrlEncoded
    @POST("user_logout.php")
    Call<LogoutPojo> getLogoutUser(@Field("ulbid") String ulbId, @Field("user_id") String userId);


    /**
     * Fetches the master record for one ULB by its id.
     */
    @FormUrlEncoded
    @POST("ulb_mst_api.php")
    Call<MasterUlb> getMasterULB(@Field("ulbid") String ulbId);


}
