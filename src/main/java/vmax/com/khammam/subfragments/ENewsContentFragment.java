/*
 * Shows one e-news edition's content as a vertical list. onCreateView reads the edition label and
 * content number from the fragment arguments, prepares the list and the service, then calls
 * GetContentView, which fetches the entries asynchronously and hands them to a new adapter. A
 * single non-cancelable progress dialog covers the request. showpDialog and hidepDialog act only
 * when the dialog's state differs, so a repeated show or hide does nothing.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerENewContentAdapter;
import vmax.com.khammam.pojo_classes.ENewDetailsPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ENewsContentFragment extends Fragment {

    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private TextView text_edition;
    private String edition_desc,content_no;
    private RecyclerView recyclerView;
    private RecyclerENewContentAdapter newContentAdapter;
    private List<ENewDetailsPojo> newDetailsPojoList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_e_news_content_layout,container,false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // edition_num is only shown as the heading text; content_num alone selects which entries
        // the server returns.
        edition_desc=getArguments().getString("edition_num");
        content_no=getArguments().getString("content_num");
        Log.e("msgfff","edit :"+edition_desc+"  content: "+content_no);
        text_edition=view.findViewById(R.id.text_edition);
        text_edition.setText(edition_desc);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

            // The service must exist before GetContentView runs, since that method builds its call
            // from apiInterface.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            GetContentView(content_no);
        return view;
    }

    /**
     * Shows the dialog, then enqueues the request so the reply arrives later on a callback; both
     * the response and failure paths hide the dialog again.
     */
    private void GetContentView(String contentNumber) {
        showpDialog();
        Call<List<ENewDetailsPojo>> contentCall=apiInterface.getENewsDetails(contentNumber);
        contentCall.enqueue(new Callback<List<ENewDetailsPojo>>() {
            @Override
            public void onResponse(Call<List<ENewDetailsPojo>> call, Response<List<ENewDetailsPojo>> response) {

                newDetailsPojoList=response.body();
                // Each reply gets a fresh adapter wrapping the returned list as it is, instead of
                // updating an existing adapter.
                newContentAdapter=new RecyclerENewContentAdapter(getActivity(),newDetailsPojoList);
               recyclerView.setAdapter(newContentAdapter);
                hidepDialog();

            }

            @Override
            public void onFailure(Call<List<ENewDetailsPojo>> call, Throwable t) {
                hidepDialog();
                Log.d("","the cause of crash "+t.getMessage());
                // On failure only the cause is logged and a short toast shown; the list keeps
                // whatever adapter it already had, which is none on the first load.
                Toast toast = Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT);
                toast.show();

            }
        });
    }

    /**
     * Skips the call when the dialog is already visible, so overlapping requests do not show it
     * twice.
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
