/*
 * Shows three image buttons that open SearchHouseActivity, SearchPTINActivity and
 * PayPropertyTaxActivity. Each click starts its activity from the host activity with an Intent
 * that carries no extras.
 */
package vmax.com.khammam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.taxactivities.PayPropertyTaxActivity;
import vmax.com.khammam.taxactivities.SearchHouseActivity;
import vmax.com.khammam.taxactivities.SearchPTINActivity;

public class PropertyTaxFragment extends Fragment{

    private ImageView iv_searchHouse,iv_searchAccess, iv_payTax;

    /**
     * Both values are read again from shared preferences under "municipalityName" and "ulbId" each
     * time the view is created.
     */
    String name,ulbId;

    public PropertyTaxFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_property_tax_layout, container, false);

        SharePreferenceUtils sharePreferenceUtils=SharePreferenceUtils.getInstance(getActivity());
        name=sharePreferenceUtils.getPref("municipalityName");
        ulbId= sharePreferenceUtils.getPref("ulbId");

        iv_searchHouse=view.findViewById(R.id.iv_searchhouse);
        iv_searchAccess=view.findViewById(R.id.iv_searchaccess);
        // The pay button uses the id iv_paytax, the same id the pay-taxes layout uses; each
        // fragment looks it up only within its own inflated view.
        iv_payTax=view.findViewById(R.id.iv_paytax);


        iv_searchHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchHouseActivity.class));
            }
        });
        iv_searchAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchPTINActivity.class));
            }
        });

        iv_payTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), PayPropertyTaxActivity.class));
            }
        });

        return view;
    }


}
