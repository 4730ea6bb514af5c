/*
 * Shows two image buttons that each swap the host activity's framelayout container to a
 * sub-fragment: MunicipalityCouncilWardListFragment or PublicRepresentativesFragment. The
 * municipality name and ulbId are read from shared preferences when the view is created. They are
 * handed to the chosen fragment as arguments under "mname" and "mulbid". Each swap goes on the
 * back stack, so Back returns to this screen.
 */
package vmax.com.khammam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.subfragments.MunicipalityCouncilWardListFragment;
import vmax.com.khammam.subfragments.PublicRepresentativesFragment;

public class RepresentativeFragment extends Fragment{

    private ImageView iv_municipality,iv_public;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read once per view creation; the click handlers copy whatever values were read then into the
     * new fragment's arguments.
     */
    private String municipality_name,municipality_ulbId;

    public RepresentativeFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view= inflater.inflate(R.layout.fragment_representative_layout, container, false);
        sharePreferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        municipality_name = sharePreferenceUtils.getPref("municipalityName");
        municipality_ulbId = sharePreferenceUtils.getPref("ulbId");

        view.findViewById(R.id.iv_municipal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MunicipalityCouncilWardListFragment();
                Bundle args = new Bundle();
                args.putString("mname", municipality_name);
                args.putString("mulbid", municipality_ulbId);
                fragment.setArguments(args);
                // The activity's fragment manager is used, so the replace acts on the container in
                // the activity layout rather than inside this fragment.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.framelayout, fragment);
                // A null name records an unnamed back-stack entry; Back undoes the replace and
                // restores this fragment in the container.
                fragmentTransaction.addToBackStack(null);

                // Commits even after the activity's state has been saved, instead of throwing
                // IllegalStateException; in that case the transaction can be lost if the activity
                // is recreated.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        view.findViewById(R.id.iv_public).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same transaction as the municipal button; only the fragment class differs.
                Fragment fragment = new PublicRepresentativesFragment();
                Bundle args = new Bundle();
                args.putString("mname", municipality_name);
                args.putString("mulbid", municipality_ulbId);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.framelayout, fragment);
                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        return view;
    }


}
