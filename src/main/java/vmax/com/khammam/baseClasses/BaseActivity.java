/*
 * Base for screens that share these helpers. Preferences come from two files. The "login" file is
 * read and written by string key and returns "" when a key is absent. The file named after the
 * package is the one clearAllPreference empties. One progress dialog is created lazily per
 * activity and reused, and because the user cannot cancel it, every showDialog must be followed by
 * dismissDialog. Network checks go to Utilities.
 */
package vmax.com.khammam.baseClasses;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import vmax.com.khammam.classes.SharePreferenceConstant;
import vmax.com.khammam.classes.Utilities;

/**
 * Common screen helpers: the "login" preferences that SharePreferenceUtils also reads, toasts,
 * the progress dialog, the keyboard and the network check.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public String getPreferLogin(String key) {
        return getSharedPreferences(SharePreferenceConstant.LOGIN_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    public void setPreferLogin(String key, String value) {
        getSharedPreferences(SharePreferenceConstant.LOGIN_PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Empties the app's own preferences file, the one SharePreferenceUtils keeps. */
    public void clearAllPreference() {
        // commit writes synchronously, so the file is empty when this returns, unlike the apply
        // used for single writes.
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
    }

    public void clearLoginPreference() {
        getSharedPreferences(SharePreferenceConstant.LOGIN_PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public void showToastMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isNetworkAvailable() {
        return Utilities.isNetworkAvailable(this);
    }

    public boolean isNetworkAvailable(Context context) {
        return Utilities.isNetworkAvailable(context);
    }

    /**
     * Created on the first call; later calls reuse the same dialog.
     */
    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        // Showing a dialog on a finishing activity can throw a window error, so the show is
        // skipped then.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        // Does nothing if showDialog never ran or the dialog is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
