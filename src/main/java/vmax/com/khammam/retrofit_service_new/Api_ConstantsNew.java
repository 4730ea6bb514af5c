/*
 * Base URL that ApiInterfaceNew.Factory.create() reads on each call.
 */
package vmax.com.khammam.retrofit_service_new;

public class Api_ConstantsNew {
    public static String Base_URL_NEW = "https://booking-api.example/api/";

}
