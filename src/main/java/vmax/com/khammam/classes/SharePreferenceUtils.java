/*
 * Works with two preference files. One is named after the app package and is used through a single
 * shared instance that keeps one editor. The other is the login file, which is opened again on
 * each call. getInstance builds the instance on first use and returns that same instance
 * afterward, so the context passed first is the one kept.
 */
package vmax.com.khammam.classes;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    public static SharePreferenceUtils sharePreferenceUtils;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;

    private SharePreferenceUtils(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static SharePreferenceUtils getInstance(Context context) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(context);
        }
        return sharePreferenceUtils;
    }

    public void setFirstInstall(boolean isFirstRun) {
        editor.putBoolean(SharePreferenceConstant.FIRST_INSTALL, isFirstRun);
        // commit writes synchronously and returns only once the value is stored.
        editor.commit();
    }

    public boolean getFirstInstall() {
        return sharedPreferences.getBoolean(SharePreferenceConstant.FIRST_INSTALL, false);
    }

    public void setPrefernc(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The key doubles as the default. A missing entry returns the key itself, so getPref("ulbId")
     * yields "ulbId", not null or an empty string.
     */
    public String getPref(String value){
        return sharedPreferences.getString(value,value);
    }

    public void setPreferLogin(String key,String value){
        SharedPreferences preferences = context.getSharedPreferences(SharePreferenceConstant.LOGIN_PREFERENCES,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk in the background but updates the in-memory values at once, so
        // getPreferLogin called right after already sees the new value.
        editor.apply();
    }

    public String getPreferLogin(String key) {

        SharedPreferences prefs = context.getSharedPreferences(SharePreferenceConstant.LOGIN_PREFERENCES,Context.MODE_PRIVATE);
        // A missing login key gives an empty string.
        return prefs.getString(key, "");
    }
}
