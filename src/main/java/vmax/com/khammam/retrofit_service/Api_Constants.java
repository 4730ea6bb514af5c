/*
 * Shared service base address; static and non-final, so any code can reassign it.
 */
package vmax.com.khammam.retrofit_service;

public class Api_Constants {

     public static String Base_URL = "https://civic-portal.example/api/";
}
