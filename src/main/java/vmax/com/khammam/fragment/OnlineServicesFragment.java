/*
 * Presents nine cards that each open one online-service activity, and reveals the three card
 * layouts with chained entrance animations. onCreateView registers the fragment itself as the
 * click listener of every card and starts the left layout's slide-in. It then attaches end
 * listeners: when the left animation finishes it starts the right one, and when the right one
 * finishes it starts the upward slide of the bottom layout. onClick maps the clicked card id to an
 * activity class and starts it.
 */
package vmax.com.khammam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import vmax.com.khammam.R;
import vmax.com.khammam.onlineactivities.AdsPermissionActivity;
import vmax.com.khammam.onlineactivities.BuildingPermissionActivity;
import vmax.com.khammam.onlineactivities.LandTaxActivity;
import vmax.com.khammam.onlineactivities.NewWaterTapActivity;
import vmax.com.khammam.onlineactivities.PropertyTaxCalculatorActivity;
import vmax.com.khammam.onlineactivities.PropertyTaxtSelfAssesmentActivity;
import vmax.com.khammam.onlineactivities.RoadCuttingPermissionActivity;
import vmax.com.khammam.onlineactivities.TradeApplicationActivity;
import vmax.com.khammam.onlineactivities.TradeRenewalActivity;

public class OnlineServicesFragment extends Fragment implements View.OnClickListener {

    /**
     * Each container is set visible just before its own animation starts, which keeps the reveal
     * order left, right, bottom.
     */
    private LinearLayout left_layout,right_layout,up_layout;
    /**
     * slideRight and slideTop are only started from the end listeners below, never directly.
     */
    private Animation slideLeft,slideRight,slideTop;

    public OnlineServicesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_online_services_layout, container, false);

        left_layout=view.findViewById(R.id.left_layout);
        right_layout=view.findViewById(R.id.right_layout);
        up_layout=view.findViewById(R.id.up_layout);
        // All nine cards share this fragment's onClick, so a new card needs both a listener here
        // and a case in the switch.
        view.findViewById(R.id.card_view_water_tap).setOnClickListener(this);
        view.findViewById(R.id.card_view_trade).setOnClickListener(this);
        view.findViewById(R.id.card_view_water_trade_renewal).setOnClickListener(this);
        view.findViewById(R.id.card_view_ads_permissions).setOnClickListener(this);
        view.findViewById(R.id.card_view_pt_self).setOnClickListener(this);
        view.findViewById(R.id.card_view_property_tax).setOnClickListener(this);
        view.findViewById(R.id.card_view_building_permission).setOnClickListener(this);
        view.findViewById(R.id.card_view_land_tax).setOnClickListener(this);
        view.findViewById(R.id.card_view_road_cutting_permission).setOnClickListener(this);
        // left layout slides in first, then right, then the bottom row
        slideLeft= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_left);
        left_layout.setVisibility(View.VISIBLE);
        left_layout.startAnimation(slideLeft);
        // Both follow-up animations are loaded here, before the listeners that start them are
        // attached, because the end callbacks read these fields.
        slideRight=AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_right);
        slideTop=AnimationUtils.loadAnimation(getActivity(),R.anim.slide_up_in);

        // This listener is attached after startAnimation has been called, yet it still receives
        // the end event, because the animation only advances on later frames after onCreateView
        // has returned.
        slideLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs when the left slide ends, so the right layout is the second to appear.
                right_layout.setVisibility(View.VISIBLE);
                right_layout.startAnimation(slideRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs when the right slide ends, so the bottom row is the last to appear.
                up_layout.setVisibility(View.VISIBLE);
                up_layout.startAnimation(slideTop);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        return view;
    }



    /**
     * Each case starts a new activity with getActivity() as context; an id outside the nine cases
     * matches no case, and nothing happens.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.card_view_ads_permissions:
                startActivity(new Intent(getActivity(), AdsPermissionActivity.class));
                break;
            case R.id.card_view_trade:
                startActivity(new Intent(getActivity(), TradeApplicationActivity.class));
                break;
            case R.id.card_view_water_trade_renewal:
                startActivity(new Intent(getActivity(), TradeRenewalActivity.class));
                break;
            case R.id.card_view_water_tap:
                startActivity(new Intent(getActivity(), NewWaterTapActivity.class));
                break;
            case R.id.card_view_building_permission:
                startActivity(new Intent(getActivity(), BuildingPermissionActivity.class));
                break;
            case R.id.card_view_pt_self:
                startActivity(new Intent(getActivity(), PropertyTaxtSelfAssesmentActivity.class));
                break;
            case R.id.card_view_property_tax:
                startActivity(new Intent(getActivity(), PropertyTaxCalculatorActivity.class));
                break;
            case R.id.card_view_land_tax:
                startActivity(new Intent(getActivity(), LandTaxActivity.class));
                break;
            case R.id.card_view_road_cutting_permission:
                startActivity(new Intent(getActivity(), RoadCuttingPermissionActivity.class));
                break;
        }

    }
}
