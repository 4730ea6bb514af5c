/*
 * Shows a two-option menu in which the ward option and the service-person option each open a
 * sub-screen in R.id.framelayout. Each option has an image and a text label, and all four views
 * use this fragment as their single click listener, so onClick switches on the view id. The ulb id
 * and municipality name are read from preferences once, in onCreateView, and passed to whichever
 * screen opens.
 */
package vmax.com.khammam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.subfragments.KnowServiceWardFragment;
import vmax.com.khammam.subfragments.ServicePersonFragment;

public class KnowServicePersonFragment extends Fragment implements View.OnClickListener {

    ImageView img_ward, img_service;
    private SharePreferenceUtils sharePreferenceUtils;

    TextView tv_ward, tv_service;

    private String mname, ulbid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_know_service_layout, container, false);

        sharePreferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        ulbid = sharePreferenceUtils.getPref("ulbId");
        mname = sharePreferenceUtils.getPref("municipalityName");

        img_ward = view.findViewById(R.id.img_ward);
        img_ward.setOnClickListener(this);
        img_service = view.findViewById(R.id.img_service);
        img_service.setOnClickListener(this);
        tv_ward = view.findViewById(R.id.tv_ward);
        tv_ward.setOnClickListener(this);
        tv_service = view.findViewById(R.id.tv_service);
        tv_service.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The image and label ids fall through to the same case, so either view opens the same
        // screen.
        switch (v.getId()) {
            case R.id.img_ward:
            case R.id.tv_ward:
                Fragment fragment = new KnowServiceWardFragment();
                Bundle name_id_bundle = new Bundle();
                name_id_bundle.putString("mulbid", ulbid);
                // Here the name goes under the key "muyname", unlike the "mname" key used by the
                // contact-menu screens.
                name_id_bundle.putString("muyname", mname);
                fragment.setArguments(name_id_bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss commits even after the activity has saved its state, and
                // addToBackStack lets back return to this menu.
                transaction.commitAllowingStateLoss();
                break;

            case R.id.img_service:
            case R.id.tv_service:
                // Same arguments and transaction steps as the ward case, with a different target
                // screen.
                Fragment serviceFrag = new ServicePersonFragment();
                Bundle nameIdSer_bundle = new Bundle();
                nameIdSer_bundle.putString("mulbid", ulbid);
                nameIdSer_bundle.putString("muyname", mname);
                serviceFrag.setArguments(nameIdSer_bundle);
                FragmentManager sermanager = getActivity().getSupportFragmentManager();
                FragmentTransaction sertransaction = sermanager.beginTransaction();
                sertransaction.replace(R.id.framelayout, serviceFrag);
                sertransaction.addToBackStack(null);
                sertransaction.commitAllowingStateLoss();
                // Any other id matches no case and does nothing.
                break;
        }
    }

}
