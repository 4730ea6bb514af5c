/*
 * Lists the sub-categories of one complaint category and opens the complaint registration activity
 * for the tapped row. The arguments carry the body id, name, category id and category description.
 * The description becomes the header text, and the body id and category id select the server
 * request. The callback stores the list in subCategoryPojosList, which the click handler indexes
 * by position. A missing body or a detached fragment is routed into the failure path, so both
 * outcomes dismiss the progress dialog.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerComplaintSubCatAdapter;
import vmax.com.khammam.pojo_classes.ComplaintSubCategoryPojo;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ComplaintsSubCategoryFragment extends Fragment {
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private RecyclerView recycler_view;
    private RecyclerComplaintSubCatAdapter complaintSubCatAdapter;
    /**
     * Null until a successful response. Rows exist only after the adapter is set, and the adapter
     * is set only once this list is non-null.
     */
    private List<ComplaintSubCategoryPojo> subCategoryPojosList;
    private String m_ulbid;
    /**
     * cat_id selects the request, and cat_desc is used only as header text. m_name is forwarded to
     * the next screen.
     */
    private String cat_id,cat_desc,m_name;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View v = inflater.inflate (R.layout.fragment_complaint_sub_category_layout, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // Unlike the category list, this dialog can be closed with back while the request keeps
        // running.
        progressDialog.setCancelable(true);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        m_name = getArguments().getString("mname");
        m_ulbid = getArguments().getString("mulbid");
        cat_id = getArguments().getString("cat_id");
        cat_desc = getArguments().getString("cat_desc");

        TextView subCatTextView=v.findViewById(R.id.subCatTextView);
        // The header shows the category description that was tapped on the previous screen.
        subCatTextView.setText(cat_desc);

        recycler_view=v.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false);
        recycler_view.setLayoutManager(linearLayoutManager1);
        recycler_view.setHasFixedSize(true);

        // The fetch is asynchronous, and the adapter is attached later in onResponse.
        getSubCategoryList();

        recycler_view.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recycler_view, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The intent passes the body id and name through, plus the tapped row's
                // sub-category id and description. For example, tapping row 0 sends entry 0's
                // getSubCatId() as "sub_cat_id".
                Intent i=new Intent(getActivity().getBaseContext(),RegisterComplaintActivity.class);
                i.putExtra("mulbid",m_ulbid);
                i.putExtra("mname",m_name);
                i.putExtra("sub_cat_id",subCategoryPojosList.get(position).getSubCatId());
                i.putExtra("sub_cat_desc",subCategoryPojosList.get(position).getSubDesc());
                getActivity().startActivity(i);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return v;
    }

    private void getSubCategoryList() {
        showpDialog ();
        // Both the body id and the category id go to the server, and the reply is the sub-category
        // list for that pair.
        Call<List<ComplaintSubCategoryPojo>> call = apiInterface.getComplaintsCategoryDetailsList(m_ulbid,cat_id);

        call.enqueue(new Callback<List<ComplaintSubCategoryPojo>> () {
            @Override
            public void onResponse(Call<List<ComplaintSubCategoryPojo>> call, Response<List<ComplaintSubCategoryPojo>> response) {
                // An error response has no body, and a screen left meanwhile has no activity:
                // both end as a failure.
                subCategoryPojosList = response.body ();
                if (subCategoryPojosList == null || getActivity() == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // This line is reached only with a non-null list and an attached fragment, so the
                // adapter gets a live context.
                complaintSubCatAdapter = new RecyclerComplaintSubCatAdapter(getActivity(),subCategoryPojosList);
                recycler_view.setAdapter(complaintSubCatAdapter);
                for (int i = 0; i < subCategoryPojosList.size(); i++) {
                    Log.e("msh",""+ subCategoryPojosList.get(i).getSubDesc());
                }

                // The dialog is hidden only after the adapter is set, so it covers the whole load.
                hidepDialog ();
            }

            @Override
            public void onFailure(Call<List<ComplaintSubCategoryPojo>> call, Throwable t) {
                // The failure path hides the dialog first, so it also cleans up for the null-body
                // case forwarded from onResponse.
                hidepDialog ();
                Log.d ("", "the cause of crash " + t.getMessage ());
                // onFailure can run after the fragment has detached. getActivity() then returns
                // null and no toast can be built.
                if (getActivity() != null) {
                    Toast.makeText (getActivity(), "error user", Toast.LENGTH_SHORT).show ();
                }
            }
        });
    }
    /**
     * The isShowing check keeps the dialog from being shown twice.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * The isShowing check keeps the dismiss harmless when the dialog is already closed.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
