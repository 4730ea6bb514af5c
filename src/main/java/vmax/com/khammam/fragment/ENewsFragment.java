/*
 * Loads the municipality's e-news list as soon as the view is created and shows it in a vertical
 * RecyclerView. The ulb id read from preferences in onCreateView is the request parameter, and the
 * layout manager and dialog are set up before GetENewList is called. A blocking progress dialog
 * covers the screen until one of the Retrofit callbacks hides it.
 */
package vmax.com.khammam.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerENewsApdater;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.ENewPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ENewsFragment extends Fragment {

    private SharePreferenceUtils preferenceUtils;
    private RecyclerView recyclerView;
    private String ulbid, muname;

    private RecyclerENewsApdater eNewsApdater;

    private List<ENewPojo> newPojoList;

    private ProgressDialog progressDialog;

    private ApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enews_layout, container, false);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        preferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        ulbid = preferenceUtils.getPref("ulbId");
        muname = preferenceUtils.getPref("municipalityName");

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that changes to its items never change the size of
        // the list view itself.
        recyclerView.setHasFixedSize(true);

        // Called from onCreateView, so a fresh fetch runs each time the view is recreated,
        // including on return from the back stack.
        GetENewList();

        return view;
    }

    //get e-news
    private void GetENewList() {
        showpDialog();
        apiInterface.getENewsList(ulbid).enqueue(new Callback<List<ENewPojo>>() {
            @Override
            public void onResponse(Call<List<ENewPojo>> call, Response<List<ENewPojo>> response) {
                newPojoList = response.body();
                // An empty but non-null list still gets an adapter, which shows no rows and no
                // message.
                if (newPojoList != null) {
                    eNewsApdater = new RecyclerENewsApdater(getActivity(), newPojoList);
                    recyclerView.setAdapter(eNewsApdater);
                } else {
                    // A null body, as from a non-2xx response, shows the HTTP status message
                    // instead.
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<ENewPojo>> call, Throwable t) {
                hidepDialog();
                // Logs under an empty tag; the toast shows fixed text, not the failure's message.
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both dialog helpers check isShowing first, so a repeated call does nothing.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
