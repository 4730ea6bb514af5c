/*
 * Shows a fixed about page in a WebView and covers it with a non-cancelable loading dialog until a
 * page finishes loading. onCreateView reads the municipality name and id from preferences, builds
 * the dialog, and then starts the load. Links open inside the same WebView. A failed main page is
 * replaced by a bundled error page.
 */
package vmax.com.khammam.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceConstant;
import vmax.com.khammam.classes.SharePreferenceUtils;

public class AboutFragment extends Fragment {

    private WebView webView;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * onCreateView copies this fixed address into URL, which is the page WebAction loads.
     */
    private String aboutUrl = "https://municipal-portal.example/about_municipality.php?ulbid=058";
    private String name;
    private String ulbId;
    private String URL;
    private ProgressDialog progressDialog;

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_layout, container, false);

        sharePreferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        name = sharePreferenceUtils.getPref(SharePreferenceConstant.MunicipalityName);
        ulbId = sharePreferenceUtils.getPref(SharePreferenceConstant.MunicipalityUlbID);
        URL = aboutUrl;
        webView = view.findViewById(R.id.webview);

        // The dialog must exist before WebAction calls showpDialog, which uses it at once.
        initpDialog();
        WebAction();
        return view;
    }

    private void WebAction() {
        showpDialog();
        // WEB CONFIGRATIONS
        WebSettings webSettings = webView.getSettings(); // get settings
        webSettings.setJavaScriptEnabled(true); // enable javascript
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // loadUrl returns at once and loading continues afterward on the UI thread, so the client
        // set next is in place for this page's callbacks.
        webView.loadUrl(URL);// open URL

        // for open webpage in same app
        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {

                // When the page itself fails, it is replaced with a bundled error page; a failing
                // sub-resource leaves the page as it is.
                if (request.isForMainFrame()) {
                    webView.loadUrl("file:///android_asset/error.html");
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // This also runs after the bundled error page loads, so the dialog closes after a
                // failure too.
                hidepDialog();
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void initpDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    protected void showpDialog() {
        // These checks let showpDialog and hidepDialog be called repeatedly without showing or
        // dismissing the dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
