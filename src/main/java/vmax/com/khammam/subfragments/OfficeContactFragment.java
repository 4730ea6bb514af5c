/*
 * Shows the office address, a photo and a directions link for the municipality id in the "mulbid"
 * argument. onCreateView sets up a progress dialog that the user cannot dismiss, binds the views,
 * starts GetOfficeDetails and wires the direction button. The asynchronous callback fills the
 * address text, loads the photo with Picasso and stores the link that the button later opens. Only
 * the first element of the returned list is used.
 */
package vmax.com.khammam.subfragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.OfficeContactPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class OfficeContactFragment extends Fragment {

    private ApiInterface apiInterface;
    /**
     * ulb comes from "mulbid" and keys the office request; muname comes from "mname".
     */
    private String  ulb,muname;
    private ImageView imagedisplay;
    private TextView btn_direction,tv_tv_comm;
    private ProgressDialog progressDialog;
    /**
     * Set only by the callback from the first record, so until a non-empty response arrives,
     * tapping the button does nothing.
     */
    private String link;
    public OfficeContactFragment(){}
    private List<OfficeContactPojo> officeContactPojoList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view= inflater.inflate(R.layout.fragment_office_contact, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // Neither Back nor an outside touch closes the dialog; only the callback's hidepDialog
        // does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ulb=this.getArguments().getString("mulbid");
        muname=getArguments().getString("mname");
        btn_direction=view.findViewById(R.id.btn_direction);
        tv_tv_comm=view.findViewById(R.id.tv_comm);
        imagedisplay=view.findViewById(R.id.imagedisplay);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        GetOfficeDetails();
        btn_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any non-empty text is parsed and sent as ACTION_VIEW. If no app can handle
                    // it, startActivity throws ActivityNotFoundException, and the catch turns that
                    // into a long toast.
                    if (link != null && !link.isEmpty()){
                        String uri =link;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        startActivity(intent);
                    }
                } catch ( Exception ex ){
                    Toast.makeText(getContext(),"Direction Not Available", Toast.LENGTH_LONG).show();
                }

            }
        });


        return view;
    }

    private void GetOfficeDetails() {
        showpDialog();
        Call<List<OfficeContactPojo>> call = apiInterface.getOfficeContact(ulb);
        call.enqueue(new Callback<List<OfficeContactPojo>>() {
            @Override
            public void onResponse(Call<List<OfficeContactPojo>> call, Response<List<OfficeContactPojo>> response) {
                officeContactPojoList = response.body();
                if(officeContactPojoList!=null && officeContactPojoList.size()!=0) {
                    // Concatenating with an empty string turns the address value into a String for
                    // setText.
                    tv_tv_comm.setText(""+officeContactPojoList.get(0).getAddress());
                    link = officeContactPojoList.get(0).getLink();
                    // When a photo URL is present, Picasso shows loading_image while loading and
                    // noimage if loading fails; without a URL, noimage is set directly.
                    if (officeContactPojoList.get(0).getPhoto() != null && !officeContactPojoList.get(0).getPhoto().isEmpty())
                        Picasso.with(getActivity()).load(officeContactPojoList.get(0).getPhoto())
                                .error(R.drawable.noimage)
                                .placeholder(R.drawable.loading_image)
                                .into(imagedisplay);
                    else {
                        imagedisplay.setImageResource(R.drawable.noimage);
                    }
                }
                hidepDialog();
            }
            @Override
            public void onFailure(Call<List<OfficeContactPojo>> call, Throwable t) {
                // Failure only closes the dialog; no message is shown and the views keep their
                // layout defaults.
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
