/*
 * Fragment counterpart of BaseActivity's progress-dialog and login-preference helpers, reading the
 * same "login" preferences file.
 */
package vmax.com.khammam.baseClasses;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import vmax.com.khammam.classes.SharePreferenceConstant;

/**
 * Common fragment helpers: the progress dialog and the "login" preferences.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    public void showDialogs() {
        // Built with the activity attached at the first call and reused afterwards. It cannot be
        // cancelled, so dismissDialog must follow.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public String getPreferLogin(String key) {
        // requireContext throws if the fragment is detached; absent keys yield "".
        return requireContext().getSharedPreferences(SharePreferenceConstant.LOGIN_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }
}
