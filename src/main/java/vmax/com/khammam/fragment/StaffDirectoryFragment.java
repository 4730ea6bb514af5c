/*
 * Shows the departments of the municipality stored under "ulbId", fetched asynchronously and bound
 * to the list when the body arrives. The tap listener is attached at once, whether or not the
 * reply has come. A tap passes the tapped position, with the municipality id and name, to
 * StaffDirectoryDetailsFragment, which replaces this screen in MainActivity's frame. Back returns
 * here through the back stack.
 */
package vmax.com.khammam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerStaffDirectoryAdapter;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.StaffDirectoryPojo;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;
import vmax.com.khammam.subfragments.StaffDirectoryDetailsFragment;

/**
 * The municipality's departments; tapping one opens its staff.
 */
public class StaffDirectoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the important-contacts layout, which provides the recycler_view id.
        View view = inflater.inflate(R.layout.fragment_important_contact_layout, container, false);
        SharePreferenceUtils preferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        String ulbid = preferenceUtils.getPref("ulbId");
        // Read here so the tap handler can hand it on without another preference lookup.
        String muname = preferenceUtils.getPref("municipalityName");

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ApiClient.getClient().create(ApiInterface.class).getStaffDirectoryList(ulbid).enqueue(new Callback<List<StaffDirectoryPojo>>() {
            @Override
            public void onResponse(Call<List<StaffDirectoryPojo>> call, Response<List<StaffDirectoryPojo>> response) {
                // Skips binding when the body is null or the fragment has left its activity before
                // the reply.
                if (response.body() != null && getActivity() != null) {
                    recyclerView.setAdapter(new RecyclerStaffDirectoryAdapter(getActivity(), response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<StaffDirectoryPojo>> call, Throwable t) {
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The details screen loads the same department list and selects this position.
                Bundle args = new Bundle();
                args.putString("mulbid", ulbid);
                args.putString("mname", muname);
                args.putInt("pos", position);
                Fragment fragment = new StaffDirectoryDetailsFragment();
                fragment.setArguments(args);
                // commitAllowingStateLoss lets the switch go through even after state was saved,
                // though that transaction is then lost if the activity is restored.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.framelayout, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        return view;
    }
}
