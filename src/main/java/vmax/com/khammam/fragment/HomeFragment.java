/*
 * Builds a three-column grid whose tile at each position pairs ICONS[i] with TARGETS[i]. The two
 * arrays are parallel and must keep the same length and order. A tap passes the target class to
 * open. open sends unverified users to Login for grievances and starts activities directly. It
 * swaps any other target, which is a fragment, into MainActivity's frame with a back-stack entry.
 * Tile colours alternate by position.
 */
package vmax.com.khammam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vmax.com.khammam.R;
import vmax.com.khammam.activities.Login;
import vmax.com.khammam.adapters.RecyclerViewAdapter;
import vmax.com.khammam.classes.SharePreferenceConstant;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.subfragments.TankerStatusFragment;
import vmax.com.khammam.subfragments.WaterTankerBookingFragment;
import vmax.com.khammam.taxactivities.WaterChargesActivity;

/**
 * MainActivity's first screen: a grid of the app's sections, each tile with its drawer icon, each
 * opening what that drawer entry opens. It also leads to what the shorter menu lacks: online
 * services, water-tanker booking and status, important contacts and paying taxes online.
 */
public class HomeFragment extends Fragment {

    /**
     * Twenty drawables, one per tile. The water-tanker icon appears twice, once for booking and
     * once for status.
     */
    private static final int[] ICONS = {R.drawable.left_about, R.drawable.left_council, R.drawable.left_tax,
            R.drawable.left_water_tax, R.drawable.left_online_services, R.drawable.left_grivence, R.drawable.left_citizen,
            R.drawable.left_water_tanker, R.drawable.left_water_tanker, R.drawable.left_service, R.drawable.form_lefticon,
            R.drawable.left_staff, R.drawable.left_notificaton, R.drawable.left_urbun, R.drawable.left_media,
            R.drawable.left_smartidea, R.drawable.left_import_cont, R.drawable.left_contact, R.drawable.ic_left_waste,
            R.drawable.left_tax};
    /** What each tile opens, in the order of ICONS: a Fragment or an Activity class. */
    private static final Class<?>[] TARGETS = {AboutFragment.class, RepresentativeFragment.class, PropertyTaxFragment.class,
            WaterChargesActivity.class, OnlineServicesFragment.class, ComplaintsFragment.class, CitizenServiceFragment.class,
            WaterTankerBookingFragment.class, TankerStatusFragment.class, KnowServicePersonFragment.class,
            ApplicationFormFragment.class, StaffDirectoryFragment.class, NotificationFragment.class, ENewsFragment.class,
            MediaCoverageFragment.class, SmartIdeaFragment.class, ImportantContactsFragment.class, ContactUsFragment.class,
            WasteFragment.class, PayTaxesOnlineFragment.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Even positions get tile and odd ones tileAlternate, so positions 0, 1 and 2 come out
        // tile, tileAlternate and tile.
        int[] colours = new int[ICONS.length];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = i % 2 == 0 ? R.color.tile : R.color.tileAlternate;
        }
        recyclerView.setAdapter(new RecyclerViewAdapter(getActivity(), ICONS, colours));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes TARGETS directly, so a new tile needs an entry in both
                // arrays at the same index.
                open(TARGETS[position]);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        return view;
    }

    private void open(Class<?> target) {
        SharePreferenceUtils preferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        // Grievances open only when the stored OTP status is "2". Otherwise Login is shown, with
        // the heading stored here for it to read.
        if (target == ComplaintsFragment.class && !preferenceUtils.getPreferLogin(SharePreferenceConstant.OTP_STATUS).equals("2")) {
            preferenceUtils.setPreferLogin(SharePreferenceConstant.HEADING, "Registration is required to access Grievances");
            startActivity(new Intent(getActivity(), Login.class));
        } else if (!Fragment.class.isAssignableFrom(target)) {
            startActivity(new Intent(getActivity(), target));
        } else {
            // Instantiated by class name, so each target fragment needs a public no-argument
            // constructor.
            Fragment fragment = Fragment.instantiate(requireContext(), target.getName());
            // The tanker screens read the municipality and the device id that MainActivity stored.
            Bundle args = new Bundle();
            // Every fragment target receives these two arguments, not only the tanker screens.
            args.putString("mulbid", preferenceUtils.getPref(SharePreferenceConstant.MunicipalityUlbID));
            args.putString("imeinumber", preferenceUtils.getPref(SharePreferenceConstant.IMEI));
            fragment.setArguments(args);
            // Replaces the content of framelayout and puts the grid on the back stack so Back
            // returns to it. commitAllowingStateLoss avoids an exception if the tap lands after
            // the activity saved its state.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }
}
