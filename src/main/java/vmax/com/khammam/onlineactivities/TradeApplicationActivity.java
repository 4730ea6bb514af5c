/*
 * Opens a remote trade application form in an in-app WebView, with the toolbar titled by the
 * municipality name stored in shared preferences. onCreate sets up the toolbar and its close
 * action. It then has to run initpDialog before WebAction, since WebAction shows the progress
 * dialog immediately. WebAction enables JavaScript, loads the form and attaches a WebViewClient.
 * That client routes links back into the same WebView, replaces a failed main page with a bundled
 * error page, and hides the dialog when loading ends.
 */
package vmax.com.khammam.onlineactivities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;

public class TradeApplicationActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * Protected rather than private, so a subclass or a class in this package can see it.
     * WebAction reads it once to start the first load.
     */
    protected String URL = "https://epaycdma.telangana.gov.in:8081/Tradeapplication/etradeApplicationMobiapp.do";
    private ProgressDialog progressDialog;

    private Toolbar toolbar;
    private SharePreferenceUtils sharePreferenceUtils;
    private String name;
    private String ulbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);

        name = SharePreferenceUtils.getInstance(TradeApplicationActivity.this).getPref("municipalityName");
        // The empty-string prefix makes a null name log as the text "null".
        Log.e("msgggg",""+name);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The up arrow simply finishes this activity, returning to the screen below it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        webView = findViewById(R.id.webview);
        // initpDialog has to come first, or showpDialog inside WebAction would find no dialog.
        initpDialog();
        WebAction();
    }


    private void WebAction() {
        showpDialog();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(URL);

        webView.setWebViewClient(new WebViewClient() {
            // Only called by the platform from API 23; it reacts to the main page failing, not to
            // sub-resources.
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // only the page itself failing replaces it; a failing image or script does not
                if (webResourceRequest.isForMainFrame()) {
                    // The field is named through the outer instance because the parameter of the
                    // same name hides it. Loading the asset page also ends in onPageFinished, so
                    // the dialog still closes.
                    TradeApplicationActivity.this.webView.loadUrl("file:///android_asset/error.html");
                }
            }

            // From API 24 each link the page follows is loaded in this WebView. Returning true
            // marks it as handled, so WebView does not also load it.
            @RequiresApi(api = Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Called for every page that finishes, so the guard inside hidepDialog prevents
                // dismissing a dialog that is already gone. Only the first load is covered by the
                // dialog.
                hidepDialog();

                // Uses the activity's field, which is the same WebView as the view argument.
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void initpDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable by back or outside taps, so it stays until a page has loaded.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    protected void showpDialog() {
        // Guards against showing an already visible dialog.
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
