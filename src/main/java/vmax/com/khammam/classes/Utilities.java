/*
 * Static helpers for the screens: a connectivity check, short snackbar and toast messages, opening
 * a PDF address in another app, and string storage in the file named by Constants.MYPREFERENCES.
 * That file is not the package-named file SharePreferenceUtils uses, so a value set through one is
 * not visible through the other. Three public static fields hold location and address text that
 * any class can set and read.
 */
package vmax.com.khammam.classes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class Utilities {

    public static String latt;
    public static String longg;
    public static String address_area;

    //    Network check
    public  static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // Returns false when there is no active network, and also when one exists but is not yet
        // connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    public static void showSnackbarMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showToastMessage(Context context, String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a form's PDF in the app that shows PDFs; with no such app, or no file for the form
     * (Uri.parse throws on null), the user is told instead.
     */
    public static void openPdf(Context context, String fileUrl) {
        try {
            Uri uri = Uri.parse(fileUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setDataAndType sets the URI again together with the PDF type, so only apps that
            // declare they view PDFs are matched.
            intent.setDataAndType(uri, "application/pdf");
            context.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
            showToastMessage(context, "No application found to open this file");
        }
    }


    public static void setPrefernc(Context context,String key, String value) {
        System.out.println("ContextSet="+context);
        // The preferences lookup goes through the application context.
        context = context.getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.MYPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static String getPrefernc(Context context, String key) {
        System.out.println("Contextget="+context);
        context = context.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.MYPREFERENCES, Context.MODE_PRIVATE);
        // A missing key gives an empty string here, unlike SharePreferenceUtils.getPref, which
        // returns the key.
        return sharedPreferences.getString(key, "");
    }

}
