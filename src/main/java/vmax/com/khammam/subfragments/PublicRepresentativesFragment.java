/*
 * Lists the public representatives for the municipality id in the fragment arguments and opens a
 * details screen for a tapped entry. onCreateView configures a progress dialog the user cannot
 * dismiss, sets up the RecyclerView and starts representative_data. That method enqueues a request
 * whose response is a single PublicRepresentativesPojo wrapper; its getDistic() list becomes
 * publicrepresentativeList and feeds the adapter. The tap handler reads the same list by position
 * to pass the chosen entry's mobile number onward.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerViewPublicRepresentAdapter;
import vmax.com.khammam.pojo_classes.PublicRepresentativesPojo;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class PublicRepresentativesFragment extends Fragment {

    /**
     * m_ulbid, from "mulbid", keys the request and is forwarded to the detail screen; m_name comes
     * from "mname".
     */
    private String  m_ulbid,m_name;
    private RecyclerView recycler_view_department;
    private ApiInterface apiInterface;
    /**
     * Stays null until the callback runs, and remains null when the body or its list is null.
     */
    private List<PublicRepresentativesPojo.Distic> publicrepresentativeList;
    private RecyclerViewPublicRepresentAdapter viewPublicRepresentAdapter;
    private TextView tv_staff;
    private ProgressDialog progressDialog;
    public PublicRepresentativesFragment(){}
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_public_representatives_layout, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // Neither Back nor an outside touch closes the dialog; it stays until the callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        m_name= this.getArguments().getString("mname");
        m_ulbid=this.getArguments().getString("mulbid");
        Log.e("msg vvv ulbid", m_ulbid + "");
        tv_staff = view.findViewById(R.id.tv_staff);
        recycler_view_department = view.findViewById(R.id.recycler_view_department);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recycler_view_department.setLayoutManager(layoutManager);
        // Declares that adapter changes will not resize the RecyclerView itself, so full relayouts
        // can be skipped.
        recycler_view_department.setHasFixedSize(true);
        representative_data();
        //handling click item here
        recycler_view_department.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),recycler_view_department,new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The detail fragment receives the position, the municipality id and the tapped
                // entry's mobile number under "mob_number". It replaces R.id.framelayout and is
                // added to the back stack, so Back returns here.
                Fragment fragment = new RepresentativeDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("mulbid",m_ulbid);
                // Rows exist only once an adapter is built from this list, so the position is
                // always a valid index into it.
                bundle.putString("mob_number",publicrepresentativeList.get(position).getMobile());
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }
    private void representative_data(){
        showpDialog();
        Call<PublicRepresentativesPojo> call = apiInterface.getPublicRepresentativeList(m_ulbid);
        call.enqueue(new Callback<PublicRepresentativesPojo>() {
            @Override
            public void onResponse(Call<PublicRepresentativesPojo> call, Response<PublicRepresentativesPojo> response) {
                PublicRepresentativesPojo publicRepresentativesPojo = response.body();
                // A null body, as Retrofit returns for non-2xx responses, becomes a null list
                // instead of being dereferenced. An empty list still gets an adapter and simply
                // shows no rows, with no toast.
                publicrepresentativeList = publicRepresentativesPojo != null ? publicRepresentativesPojo.getDistic() : null;
                if(publicrepresentativeList!= null) {
                    viewPublicRepresentAdapter = new RecyclerViewPublicRepresentAdapter(getActivity(), publicrepresentativeList);
                    recycler_view_department.setAdapter(viewPublicRepresentAdapter);
                }else {
                    // This toast appears only when the body or its list is null.
                    Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                }
                hidepDialog();
            }
            @Override
            public void onFailure(Call<PublicRepresentativesPojo> call, Throwable t) {
                // On a network failure, the dialog is closed, the message is logged and a short
                // toast is shown; no adapter is set.
                hidepDialog();
                Log.d("", "the cause of crash "+t.getMessage());

                Toast.makeText(getActivity(),"error user",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The isShowing checks make repeated show or hide calls harmless.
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
