/*
 * Base URL string, held in a public static field that can be reassigned.
 */
package vmax.com.khammam.retrofit_servicetwo;

public class Api_Constantstwo {
    public static String Base_URL_Two = "https://service-api.example/v1/auth/";

}
