/*
 * Shows the contact details and photo of the municipal commissioner for the ulb passed in the
 * arguments. onCreateView binds the views and starts a single asynchronous request. Its response
 * fills the image and text views from the first list entry only. Failures and empty responses just
 * dismiss the progress dialog, so the views keep their inflated defaults.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.CommissionerPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class CommissionerFrament extends Fragment {

    private ImageView imagedisplay;
    /**
     * Filled only from the first entry of the response list.
     */
    private TextView tv_name, tv_number, designation_tv, tv_email, tv_landline, tv_fax;
    private CardView card;
    private String ulbids;
    private String muname;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * Last response body; it may hold several entries, but only index 0 is shown.
     */
    private List<CommissionerPojo> pojoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comm_address, container, false);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        imagedisplay = view.findViewById(R.id.imagedisplay);
        tv_name = view.findViewById(R.id.tv_name);
        designation_tv = view.findViewById(R.id.designation_tv);
        tv_number = view.findViewById(R.id.tv_number);
        tv_email = view.findViewById(R.id.tv_email);
        tv_landline = view.findViewById(R.id.tv_landline);
        tv_fax = view.findViewById(R.id.tv_fax);

        // The ulb id is the only argument the request uses.
        ulbids = getArguments().getString("mulbid");
        muname = getArguments().getString("mname");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        GetCommisionerDetails(ulbids);

        return view;
    }

    /**
     * Shows the dialog and then starts the request. Every path through both callbacks ends in
     * hidepDialog, so the dialog never stays up.
     */
    private void GetCommisionerDetails(String ulbId) {

        showpDialog();
        apiInterface.getCommissionerDetails(ulbId)
                .enqueue(new Callback<List<CommissionerPojo>>() {
                    @Override
                    public void onResponse(Call<List<CommissionerPojo>> call, Response<List<CommissionerPojo>> response) {

                        pojoList = response.body();
                        // A missing or empty body is not treated as an error here: there is no
                        // toast, and the views keep their layout defaults.
                        if (pojoList == null || pojoList.size() == 0) {
                            hidepDialog();
                            return;
                        }
                        Log.e("msg", "" + pojoList.get(0).getCommName());
                        // An empty or missing photo shows the bundled image without a network call.
                        if(pojoList.get(0).getPhoto() == null || pojoList.get(0).getPhoto().equals("")){
                            imagedisplay.setImageResource(R.drawable.noimage);
                        }else {
                            // Picasso shows loading_image while fetching and falls back to noimage
                            // if the load fails, matching the empty-photo case above.
                            Picasso.with(getActivity())
                                    .load(pojoList.get(0).getPhoto())
                                    .error(R.drawable.noimage)
                                    .placeholder(R.drawable.loading_image)
                                    .into(imagedisplay);
                        }

                        tv_name.setText(pojoList.get(0).getCommName());
                        tv_email.setText(pojoList.get(0).getEmail());
                        designation_tv.setText(pojoList.get(0).getDesignation());
                        tv_fax.setText(pojoList.get(0).getFax());
                        tv_landline.setText(pojoList.get(0).getLandLine());
                        tv_number.setText(pojoList.get(0).getMobile());

                        hidepDialog();

                    }

                    @Override
                    public void onFailure(Call<List<CommissionerPojo>> call, Throwable t) {

                        // Unlike the other screens, a failure here shows no message and writes no
                        // log.
                        hidepDialog();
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
