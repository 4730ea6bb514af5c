package vmax.com.khammam.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ApplicationFormPojo;

/**
 * Lists revenue form entries; tapping download opens the form's URL as a PDF.
 */
public class RecyclerRevenueAdapter extends RecyclerView.Adapter<RecyclerRevenueAdapter.ViewHolder> {

    private Context context;
    private List<ApplicationFormPojo.REVENUE> revenueList;

    public RecyclerRevenueAdapter(FragmentActivity activity, List<ApplicationFormPojo.REVENUE> revenues) {
        this.context = activity;
        this.revenueList = revenues;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(R.layout.sub_form_item, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The "" + prefix shows a null description as "null".
        holder.form_name.setText(""+revenueList.get(position).getSubCatDesc());

        holder.download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Setting the MIME type with setDataAndType selects PDF handlers. With none
                    // installed, startActivity throws ActivityNotFoundException, and a null URL makes
                    // Uri.parse throw.
                    Uri uri = Uri.parse(revenueList.get(position).getFileUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setDataAndType(uri, "application/pdf");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException | NullPointerException e) {
                    // no app on the device opens PDF files, or the entry has no file
                    Toast.makeText(context, "No application found to open this file", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return revenueList.size();
    }

    /**
     * Holds the form title and download icon from sub_form_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView form_name;
        ImageView download_button;

        public ViewHolder(View convertView) {
            super(convertView);

            form_name = convertView.findViewById(R.id.form_name);
            download_button = convertView.findViewById(R.id.download_button);
        }

    }
}
