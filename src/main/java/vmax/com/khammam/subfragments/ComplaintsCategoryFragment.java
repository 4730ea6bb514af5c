/*
 * Shows a vertical list of complaint categories fetched from the server for the body id passed in
 * the fragment arguments, and opens the sub-category screen in the same container when a row is
 * tapped. onCreateView reads "mulbid" and "mname", sets up the list, starts the asynchronous fetch
 * and attaches a touch listener. The fetch callback fills categoryPojos, and the click handler
 * later indexes that list by row position. A progress dialog is shown before the request and
 * hidden in either callback.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerComplaintsCategoryAdapter;
import vmax.com.khammam.pojo_classes.ComplaintsCategoryPojo;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class ComplaintsCategoryFragment extends Fragment{
    /**
     * Set only by the fetch callback. The click handler reads it by adapter position, so rows and
     * entries must keep the same order.
     */
    private List<ComplaintsCategoryPojo> categoryPojos;
  private ProgressDialog progressDialog;
  private RecyclerView recycler_view;
  private ApiInterface apiInterface;
   private RecyclerComplaintsCategoryAdapter complaintsCategoryAdapter;
   /**
    * Copied from the arguments and passed on unchanged to the sub-category screen, together with
    * the tapped category.
    */
   private String m_ulbid,m_name;
  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      View v = inflater.inflate (R.layout.fragment_complaints_category_layout, container, false);
      progressDialog = new ProgressDialog(getActivity());
   progressDialog.setMessage("Loading...");
   // Neither back nor a touch outside closes the dialog, so it stays until one of the callbacks
   // dismisses it.
   progressDialog.setCancelable(false);
   progressDialog.setCanceledOnTouchOutside(false);

      apiInterface = ApiClient.getClient().create(ApiInterface.class);
      // getArguments() must be non-null here, so the fragment has to be created with a Bundle
      // holding "mulbid" and "mname".
      m_ulbid = getArguments().getString("mulbid");
      m_name = getArguments().getString("mname");

      recycler_view=v.findViewById(R.id.recycler_view);
      LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(),
              LinearLayoutManager.VERTICAL,false);
      recycler_view.setLayoutManager(linearLayoutManager1);
      recycler_view.setHasFixedSize(true);

      // The request is only enqueued here, so the list stays empty until onResponse sets an
      // adapter.
      ComplaintsCategoryList();

      recycler_view.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
              recycler_view, new ClickListener() {
          @Override
          public void onClick(View view, int position) {

              Fragment fragment = new ComplaintsSubCategoryFragment();
              Bundle args = new Bundle();
              args.putString("mulbid", m_ulbid);
              args.putString("mname", m_name);
              // position indexes categoryPojos directly. For example, tapping the third row sends
              // entry 2's id and description as "cat_id" and "cat_desc".
              args.putString("cat_id",categoryPojos.get(position).getCatId());
              args.putString("cat_desc",categoryPojos.get(position).getDescription());
              fragment.setArguments(args);

              FragmentTransaction fragmentTransaction = getActivity()
                      .getSupportFragmentManager().beginTransaction();
              // Replacing the content of R.id.framelayout and adding the step to the back stack
              // lets back return to this list. commitAllowingStateLoss commits even after the
              // activity has saved its state.
              fragmentTransaction.replace(R.id.framelayout, fragment);
              fragmentTransaction.addToBackStack(null);
              fragmentTransaction.commitAllowingStateLoss();

          }

          @Override
          public void onLongClick(View view, int position) {

          }
      }));

      return v;
  }
    private void ComplaintsCategoryList() {
        showpDialog();
        // The server returns the categories for this body id only.
        Call<List<ComplaintsCategoryPojo>> call = apiInterface.getComplaintsCategoryList(m_ulbid);

        call.enqueue(new Callback<List<ComplaintsCategoryPojo>>() {
            @Override
            public void onResponse(Call<List<ComplaintsCategoryPojo>> call, Response<List<ComplaintsCategoryPojo>>
                    response) {
                categoryPojos = response.body();
                complaintsCategoryAdapter = new RecyclerComplaintsCategoryAdapter (getActivity(), categoryPojos,
                        "categorylist");
                recycler_view.setAdapter(complaintsCategoryAdapter);
                // The null check covers only the logging loop below.
                if (categoryPojos!=null){
                    for (int i=0;i<categoryPojos.size();i++){
                        Log.e("msdfffsdf", " "+categoryPojos.get(i).getDescription());
                    }
                }

                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<ComplaintsCategoryPojo>> call, Throwable t) {
                hidepDialog();
                Log.d ("", "the cause of crash " + t.getMessage ());
                Toast.makeText (getActivity (), "error user", Toast.LENGTH_SHORT).show ();
            }
        });
    }
    /**
     * The isShowing check keeps an overlapping call from showing the dialog twice.
     */
    protected void showpDialog() {
    if (!progressDialog.isShowing())
        progressDialog.show();
}

    /**
     * The isShowing check makes the call harmless when the dialog is already gone.
     */
    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
