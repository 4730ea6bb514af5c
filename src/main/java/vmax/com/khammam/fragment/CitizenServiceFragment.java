/*
 * Shows two image buttons that open citizen sub-screens: department details and application
 * status. The municipality id and name are read from preferences when the view is built. Both
 * buttons pass them to the new screen as arguments under "mulbid" and "mname". Each tap replaces
 * the content of R.id.framelayout in the host activity and records the step on the back stack, so
 * Back returns here.
 */
package vmax.com.khammam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceConstant;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.subfragments.CitizenApplicationStatusFragment;
import vmax.com.khammam.subfragments.CitizenDepartmentDetailsFragment;

public class CitizenServiceFragment extends Fragment {

    private ImageView iv_citizen_detailes;
    private ImageView iv_citizen_app_status;
    private SharePreferenceUtils sharePreferenceUtils;
    private String m_name;
    private String ulbid;

    public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_citizine_service_layout, container, false);

        sharePreferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        // The values are read once here, so a later change in preferences is seen only when this
        // view is recreated.
        ulbid = sharePreferenceUtils.getPref(SharePreferenceConstant.MunicipalityUlbID);
        m_name = sharePreferenceUtils.getPref(SharePreferenceConstant.MunicipalityName);
        iv_citizen_detailes = view.findViewById(R.id.iv_citizen_detailes);
        iv_citizen_app_status = view.findViewById(R.id.iv_citizen_app_status);

        iv_citizen_app_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Fragment fragment = new CitizenApplicationStatusFragment();
                Bundle bundle = new Bundle();
                // The receiving screen can read these only under these exact keys.
                bundle.putString("mulbid",ulbid);
                bundle.putString("mname",m_name);
                fragment.setArguments(bundle);
                // The activity's fragment manager is used rather than this fragment's child
                // manager, so the whole shared container is swapped, this fragment included.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout,fragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss commits even after the activity has saved its state, at
                // the cost that the change can be lost if the activity is later restored.
                transaction.commitAllowingStateLoss();
            }
        });

        iv_citizen_detailes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Fragment fragment = new CitizenDepartmentDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mulbid",ulbid);
                bundle.putString("mname",m_name);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout,fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

       return view;
    }
}
