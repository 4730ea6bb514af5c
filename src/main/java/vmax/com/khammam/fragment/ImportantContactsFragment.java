/*
 * Fetches the important-contact list for the stored ulb id and shows it in a vertical
 * RecyclerView; tapping a row opens a detail screen in R.id.framelayout. The tap handler passes
 * the row position along with the ulb id and name, so the detail screen gets an index rather than
 * the contact itself. A blocking progress dialog stays up from the request until either callback
 * hides it.
 */
package vmax.com.khammam.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.adapters.RecyclerImportantContactAdapter;
import vmax.com.khammam.classes.SharePreferenceUtils;
import vmax.com.khammam.pojo_classes.ImportContactListPojo;
import vmax.com.khammam.recycler_click_listener.ClickListener;
import vmax.com.khammam.recycler_click_listener.RecyclerTouchListener;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;
import vmax.com.khammam.subfragments.ImportContactDetailsFramnt;

public class ImportantContactsFragment extends Fragment {

    private SharePreferenceUtils preferenceUtils;
    private RecyclerView recyclerView;
    private String ulbid, muname;

    private RecyclerImportantContactAdapter contactAdapter;

    private List<ImportContactListPojo> importContactListPojoList;

    private ProgressDialog progressDialog;

    private ApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The dialog ignores back presses and outside touches, so only hidepDialog can close it.
        View view = inflater.inflate(R.layout.fragment_important_contact_layout, container, false);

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
        // setHasFixedSize tells RecyclerView that row changes never change the size of the list
        // view itself.
        recyclerView.setHasFixedSize(true);

        // The request is asynchronous, so the touch listener below is attached before any rows can
        // appear.
        GetImportantList();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Fragment fragment = new ImportContactDetailsFramnt();
                Bundle mId_Name = new Bundle();
                mId_Name.putString("mulbid", ulbid);
                mId_Name.putString("mname", muname);
                // Only the position is passed, under the key "posss", so it is tied to the order
                // of the list this fragment fetched.
                mId_Name.putInt("posss",position);
                fragment.setArguments(mId_Name);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.framelayout, fragment);
                // Back returns to this list, and because onCreateView runs again, the list is
                // fetched again.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }

    // get important contact list
    private void GetImportantList() {
        showpDialog();
        apiInterface.getImportContactList(ulbid).enqueue(new Callback<List<ImportContactListPojo>>() {
            @Override
            public void onResponse(Call<List<ImportContactListPojo>> call, Response<List<ImportContactListPojo>> response) {
                importContactListPojoList = response.body();
                // A null or empty list sets no adapter and shows no message, leaving the list
                // blank.
                if (importContactListPojoList != null && importContactListPojoList.size() != 0) {
                    // A new adapter is built for each response rather than updating an existing
                    // one.
                    contactAdapter = new RecyclerImportantContactAdapter(getActivity(), importContactListPojoList);
                    recyclerView.setAdapter(contactAdapter);
                }
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<ImportContactListPojo>> call, Throwable t) {
                hidepDialog();
                // Only this failure path tells the user anything; a null or empty response stays
                // silent.
                Toast.makeText(getActivity(), "error user", Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Checks isShowing first, so a second call while the dialog is up does nothing.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
