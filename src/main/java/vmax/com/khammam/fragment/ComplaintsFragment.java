/*
 * Offers two entry points for complaints: registering a new one through a category screen, and
 * checking the status of existing ones. The municipality id, the name and the value stored under
 * the IMEI key are read from preferences once, when the view is built. Both taps pass the id and
 * name, and only the status screen also receives the IMEI value under "imeinum". Each tap swaps
 * the host's R.id.framelayout content and adds the step to the back stack.
 */
package vmax.com.khammam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceConstant;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.subfragments.ComplaintStatusFragment;
import vmax.com.khammam.subfragments.ComplaintsCategoryFragment;

public class ComplaintsFragment extends Fragment {

    private SharePreferenceUtils sharePreferenceUtils;
    private String m_name;
    private String ulbId;
    private String imein;

    public View onCreateView(final LayoutInflater inflater,final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint_layout, container, false);

        sharePreferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        ulbId = sharePreferenceUtils.getPref(SharePreferenceConstant.MunicipalityUlbID);
        m_name = sharePreferenceUtils.getPref(SharePreferenceConstant.MunicipalityName);
        // As with the other reads, a missing entry yields the key text "IMEI", not an empty
        // string.
        imein = sharePreferenceUtils.getPref(SharePreferenceConstant.IMEI);
        view.findViewById(R.id.registerImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Fragment fragment = new ComplaintsCategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mulbid",ulbId);
                bundle.putString("mname",m_name);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout,fragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss lets the swap go through after state is saved, though it
                // may then be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });

        view.findViewById(R.id.chkStatusImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Fragment fragment = new ComplaintStatusFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mulbid",ulbId);
                bundle.putString("mname",m_name);
                // Only the status screen receives this value. The category screen gets the id and
                // name alone.
                bundle.putString("imeinum",imein);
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
