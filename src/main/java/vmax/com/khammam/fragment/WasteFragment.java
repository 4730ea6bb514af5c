/*
 * Inflates the waste screen and opens SepticTankActivity when its septic-tank image is tapped.
 */
package vmax.com.khammam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vmax.com.khammam.R;
import vmax.com.khammam.activities.SepticTankActivity;

/**
 * "Waste On Wheels": the way in to septic-tank cleaning.
 */
public class WasteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waste_layout, container, false);
        // Starts a separate activity instead of replacing a fragment, so the septic-tank flow
        // opens on top of the current screen.
        view.findViewById(R.id.iv_septic_tank).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), SepticTankActivity.class)));
        return view;
    }
}
