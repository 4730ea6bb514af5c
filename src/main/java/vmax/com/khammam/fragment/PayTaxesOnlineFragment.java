/*
 * Offers two image buttons on the pay-taxes screen: one starts PayPropertyTaxActivity and the
 * other starts WaterChargesActivity. Each is launched through the host activity with a plain
 * Intent that carries no extras.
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
import vmax.com.khammam.taxactivities.PayPropertyTaxActivity;
import vmax.com.khammam.taxactivities.WaterChargesActivity;

public class PayTaxesOnlineFragment extends Fragment {


   private ImageView iv_paytax,iv_water_charges;
    public PayTaxesOnlineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_pay_taxes_online_layout, container, false);
        iv_paytax=view.findViewById(R.id.iv_paytax);
        iv_water_charges=view.findViewById(R.id.iv_water_charges);
        // The listeners call getActivity() at click time, so the fragment must still be attached
        // to its activity when a button is pressed.
        iv_paytax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),PayPropertyTaxActivity.class));
            }
        });
        iv_water_charges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), WaterChargesActivity.class));
            }
        });
        return view;
    }
}
