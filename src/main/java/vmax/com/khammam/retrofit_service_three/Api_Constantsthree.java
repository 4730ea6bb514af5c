/*
 * Base URL that ApiInterfacethree.Factory.create() reads on each call.
 */
package vmax.com.khammam.retrofit_service_three;

public class Api_Constantsthree {
    public static String Base_URL_three = "https://village-api.example/";

}
