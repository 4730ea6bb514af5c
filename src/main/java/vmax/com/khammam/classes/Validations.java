/*
 * Shows a short snackbar anchored to the given view, exactly as Utilities.showSnackbarMessage
 * does.
 */
package vmax.com.khammam.classes;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class Validations {


    public static void showSnackBar(View v, String message){
        Snackbar.make(v, message, Snackbar.LENGTH_SHORT).show();
    }
}
