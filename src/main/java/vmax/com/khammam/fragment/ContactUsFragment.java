/*
 * Builds a contact menu whose icons either open a sub-screen in the activity's R.id.framelayout
 * container or fetch the municipality's website and hand it to a browser. onCreateView reads the
 * stored ulb id and municipality name once, and the click handlers read those fields, so they hold
 * whatever was stored when the view was created. The tanker_type preference decides which optional
 * icons are made visible. Only the website icon makes a network call: GetWebSite shows a blocking
 * progress dialog, enqueues the Retrofit request, and both callbacks close the dialog.
 */
package vmax.com.khammam.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.WebsitePojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;
import vmax.com.khammam.subfragments.CommissionerFrament;
import vmax.com.khammam.subfragments.OfficeContactFragment;

public class ContactUsFragment extends Fragment {

    private ImageView iv_comm, iv_office, iv_social, iv_website, iv_weather;

    private LinearLayout layout_two;
    private View line_two;

    private SharePreferenceUtils preferenceUtils;
    /**
     * muni_weblink is written only in GetWebSite's callback and read straight after, so it carries
     * over between taps; a later response with an empty list leaves the old value in place but
     * opens nothing.
     */
    private String ulbid, muname,muni_weblink;

    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;

    private List<WebsitePojo> websitePojoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us_layout, container, false);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The dialog ignores back presses and outside touches, so it stays up until hidepDialog
        // runs in a Retrofit callback.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        iv_comm = view.findViewById(R.id.iv_comm);
        iv_office = view.findViewById(R.id.iv_office);
        iv_social = view.findViewById(R.id.iv_social);
        iv_website = view.findViewById(R.id.iv_website);
        layout_two = view.findViewById(R.id.layout_two);
        line_two = view.findViewById(R.id.line_two);
        iv_weather = view.findViewById(R.id.iv_weather);
        preferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        ulbid = preferenceUtils.getPref("ulbId");
        muname = preferenceUtils.getPref("municipalityName");

        // Three cases: "1" shows the social icon, "2" shows it and also centres layout_two, and
        // any other value shows the website icon instead; line_two is made visible in every
        // branch.
        if (preferenceUtils.getPref("tanker_type").equals("1")) {
            iv_social.setVisibility(View.VISIBLE);
            line_two.setVisibility(View.VISIBLE);
        } else if (preferenceUtils.getPref("tanker_type").equals("2")) {
            iv_social.setVisibility(View.VISIBLE);
            layout_two.setGravity(Gravity.CENTER);
            line_two.setVisibility(View.VISIBLE);
        } else {
            iv_website.setVisibility(View.VISIBLE);
            line_two.setVisibility(View.VISIBLE);
        }

        // on commissioner click open the commissioner fragment
        iv_comm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new CommissionerFrament();
                Bundle name_id_bundle = new Bundle();
                // The opened screen receives the ulb id and name under the keys "mulbid" and
                // "mname".
                name_id_bundle.putString("mulbid", ulbid);
                name_id_bundle.putString("mname", muname);
                fragment.setArguments(name_id_bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                // addToBackStack lets the back button return to this menu, and
                // commitAllowingStateLoss still commits after the activity has saved its state, at
                // the cost of the change not surviving a state restore.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        // Opens the office contacts screen with the same argument keys and back-stack handling as
        // the commissioner icon.
        iv_office.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new OfficeContactFragment();
                Bundle name_id_bundle = new Bundle();
                name_id_bundle.putString("mulbid", ulbid);
                name_id_bundle.putString("mname", muname);
                fragment.setArguments(name_id_bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        iv_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two screens, this one is given no arguments.
                Fragment fragment = new SocialMediaContactFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        iv_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is fetched again on every tap; nothing is cached between taps.
                GetWebSite(ulbid);
            }
        });

        return view;
    }

    //get web site of municipality
    private void GetWebSite(String ulbId) {
        // Shown before the request is enqueued so that it covers the screen until one of the
        // callbacks hides it.
        showpDialog();
        apiInterface.getWebSiteList(ulbId).enqueue(new Callback<List<WebsitePojo>>() {
            @Override
            public void onResponse(Call<List<WebsitePojo>> call, Response<List<WebsitePojo>> response) {

                // Retrofit gives a null body for a non-2xx response, which skips the block below
                // and only hides the dialog.
                websitePojoList = response.body();

                if (websitePojoList != null && websitePojoList.size() != 0) {
                    // Each pass overwrites muni_weblink, so the link opened is the last item's:
                    // for a list of three items, the website at index 2 is used.
                    for (int i = 0; i < websitePojoList.size(); i++) {
                        muni_weblink = websitePojoList.get(i).getWebsite();
                    }

                    // A null website field reaches Log.e and Uri.parse, and a link that no app
                    // opens fails in startActivity; either is caught here and told to the user.
                    try{
                        Log.e("link is",muni_weblink);
                        Uri uri = Uri.parse(muni_weblink);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    catch (NullPointerException | ActivityNotFoundException e){
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Website not available", Toast.LENGTH_SHORT).show();
                    }

                }
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<WebsitePojo>> call, Throwable t) {
                // On a network or conversion failure the dialog closes with no message to the
                // user.
                hidepDialog();
            }
        });
    }

    /**
     * Checks isShowing first, so calling it when nothing is displayed does nothing.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

}
