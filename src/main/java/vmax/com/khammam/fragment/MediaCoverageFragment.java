/*
 * Fetches a media-coverage response for the stored ulb id as soon as the view is created and shows
 * its item list in a vertical RecyclerView. The response is a wrapper holding a status code, a
 * status description and the list. onResponse chooses between showing the list, toasting the
 * server's description, or a fixed no-data message. Any exception in that handling is caught and
 * printed, and the finally block hides the blocking progress dialog on every response path.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerMediaCoverageAdapter;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.MediaCoveragePojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class MediaCoverageFragment extends Fragment {

    private SharePreferenceUtils preferenceUtils;
    private RecyclerView recyclerView;
    private String ulbid, muname;

    private RecyclerMediaCoverageAdapter coverageAdapter;

    /**
     * Created once per fragment instance and reused: each 200 response clears and refills it, so
     * rows from an earlier fetch never stay behind.
     */
    List<MediaCoveragePojo.Medialist> coveragePojoList = new ArrayList<>();

    private ProgressDialog progressDialog;

    private ApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_coverage_layout, container, false);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // The user cannot dismiss the dialog, so every callback path must reach hidepDialog.
        progressDialog.setCanceledOnTouchOutside(false);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        preferenceUtils = SharePreferenceUtils.getInstance(getActivity());
        ulbid = preferenceUtils.getPref("ulbId");
        muname = preferenceUtils.getPref("municipalityName");

        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Runs whenever the view is created, so returning from the back stack fetches again.
        GetMediaCoverage();

        return view;
    }

    //get media coverage list
    private void GetMediaCoverage() {
        showpDialog();
        apiInterface.getMediaConverageList(ulbid).enqueue(new Callback<MediaCoveragePojo>() {
            @Override
            public void onResponse(Call<MediaCoveragePojo> call, Response<MediaCoveragePojo> response) {
                try {
                    // isSuccessful is true only for 2xx HTTP codes; otherwise the HTTP status
                    // message is toasted and the list's visibility is left as it was.
                    if (response.isSuccessful()) {
                        MediaCoveragePojo coveragePojo = response.body();
                        // getStatusCode() is compared with equals against a boxed Integer. A
                        // status of 200 means data, and 201 means a server message with nothing to
                        // show. A null status code throws here, and that exception is caught
                        // below.
                        if (coveragePojo != null && coveragePojo.getStatusCode().equals(200)) {
                            coveragePojoList.clear();
                            // A null getMedialist makes addAll throw a NullPointerException, which
                            // is caught below; by then the list has already been cleared.
                            coveragePojoList.addAll(coveragePojo.getMedialist());
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter wraps the same list object each time rather than being
                            // notified of changes.
                            coverageAdapter = new RecyclerMediaCoverageAdapter(getActivity(), coveragePojoList);
                            recyclerView.setAdapter(coverageAdapter);
                        } else if (coveragePojo != null && coveragePojo.getStatusCode().equals(201)) {
                            Toast.makeText(getActivity(), "" + coveragePojo.getStatusDesc(), Toast.LENGTH_SHORT).show();
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // Reached for a null body and for any status code other than 200 or
                            // 201.
                            Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) {
                    // Each catch only prints the trace, so the user sees no message; the specific
                    // catches above behave exactly like the general one.
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // also when a caught exception cut the handling short
                    hidepDialog();
                }
            }

            @Override
            public void onFailure(Call<MediaCoveragePojo> call, Throwable t) {
                hidepDialog();
                // Logs under an empty tag; the user sees fixed text, not the failure's message.
                Log.d("", "the cause of crash " + t.getMessage());
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
