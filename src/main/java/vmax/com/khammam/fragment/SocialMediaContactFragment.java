/*
 * Inflates a list, then asks the API for the social links of the municipality stored under
 * "ulbId". When the reply arrives, the list is filled with each link's name in reply order. A
 * tapped row is mapped back to the same index in the reply, and that link's URL is opened with
 * ACTION_VIEW. A failed call or a null body leaves the list blank.
 */
package vmax.com.khammam.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vmax.com.khammam.R;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.SocialContactLinkPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

/**
 * The municipality's social media pages; tapping one opens it.
 */
public class SocialMediaContactFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_media_layout, container, false);
        ListView listView = view.findViewById(R.id.social_list);
        String ulbid = SharePreferenceUtils.getInstance(getActivity()).getPref("ulbId");
        ApiClient.getClient().create(ApiInterface.class).getSocialContactDetails(ulbid).enqueue(new Callback<List<SocialContactLinkPojo>>() {
            @Override
            public void onResponse(Call<List<SocialContactLinkPojo>> call, Response<List<SocialContactLinkPojo>> response) {
                List<SocialContactLinkPojo> links = response.body();
                // The user may have left the fragment before the reply arrives, and without an
                // activity there is no context for the adapter.
                if (links == null || getActivity() == null) {
                    return;
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
                for (SocialContactLinkPojo link : links) {
                    adapter.add(link.getSocialName());
                }
                listView.setAdapter(adapter);
                // The row position equals the index in links because the names were added in the
                // same order.
                listView.setOnItemClickListener((parent, row, position, id) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position).getSocialLink()))));
            }

            @Override
            public void onFailure(Call<List<SocialContactLinkPojo>> call, Throwable t) {
            }
        });
        return view;
    }
}
