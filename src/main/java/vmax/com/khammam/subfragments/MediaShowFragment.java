/*
 * Shows one media coverage item for a content number: a date label, a description and an image.
 * onCreateView reads the date and content number from the arguments and displays the date, then
 * GetMediaData fetches the item list and shows only its first entry. A single non-cancelable
 * progress dialog covers the request and is hidden on both success and failure.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.MediaConverageDataPojo;
import vmax.com.khammam.retrofit_service.ApiClient;
import vmax.com.khammam.retrofit_service.ApiInterface;

public class MediaShowFragment extends Fragment {

    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private TextView tv_desc_media,tv_date_display;
    private String title_date,content_num;
    private ImageView iv_display_media;
    private List<MediaConverageDataPojo> mediaConverageDataPojoList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_media_show_layout,container,false);
        // The service is created first because GetMediaData uses it when called at the end of this
        // method.
        apiInterface= ApiClient.getClient().create(ApiInterface.class);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // edition_date is only displayed; content_num alone selects the data that is fetched.
        title_date=getArguments().getString("edition_date");
        Log.e("sfdg",""+title_date);

        content_num=getArguments().getString("content_num");
        Log.e("sfdgsffs",""+content_num);

        tv_desc_media=view.findViewById(R.id.tv_desc_media);
        iv_display_media=view.findViewById(R.id.iv_display_media);
        tv_date_display=view.findViewById(R.id.tv_date_display);
        tv_date_display.setText(title_date);


        GetMediaData();
        return view;
    }

    private void GetMediaData() {
        showpDialog();
        // The reply arrives later on a callback, so the view is returned with only the date filled
        // in.
        Call<List<MediaConverageDataPojo>> callMedia=apiInterface.getMediaConverageData(content_num);
        callMedia.enqueue(new Callback<List<MediaConverageDataPojo>>() {
            @Override
            public void onResponse(Call<List<MediaConverageDataPojo>> call, Response<List<MediaConverageDataPojo>> response) {
                mediaConverageDataPojoList=response.body();
                // A null body from a non-2xx reply, or an empty list, leaves the description and
                // image as the layout set them, with no message.
                if ((mediaConverageDataPojoList != null && mediaConverageDataPojoList.size() != 0)) {

                    // Concatenating with "" turns the value into a String, so a null description
                    // appears as the text null.
                    tv_desc_media.setText(""+mediaConverageDataPojoList.get(0).getDescription());

                    // The loading drawable shows until the URL loads, and noimage replaces it if
                    // the load fails.
                    Picasso.with(getActivity()).load(mediaConverageDataPojoList.get(0).getImgUrl()).error(R.drawable.noimage)
                            .placeholder(R.drawable.loading_image).into(iv_display_media);
                }
                hidepDialog();
            }

            @Override
            public void onFailure(Call<List<MediaConverageDataPojo>> call, Throwable t) {
                // On failure the dialog is hidden and nothing else on screen changes.
                hidepDialog();
            }
        });
    }

    protected void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Shows only when not already visible, so a repeated call does nothing.
     */
    protected void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
