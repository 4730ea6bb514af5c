/*
 * Puts each SANITATION entry of ApplicationFormPojo into a sub_form_item row, showing its
 * sub-category name. A download icon on the row sends that entry's file URL to Utilities.openPdf.
 * The sanitation list passed to the constructor is both what is shown and how many rows there are.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.Utilities;
import vmax.com.khammam.pojo_classes.ApplicationFormPojo;

public class RecyclerSanitationAdapter extends RecyclerView.Adapter<RecyclerSanitationAdapter.ViewHolder> {

    private Context context;
    private List<ApplicationFormPojo.SANITATION> sanitationList;

    public RecyclerSanitationAdapter(FragmentActivity activity, List<ApplicationFormPojo.SANITATION> sanitation) {
        this.context = activity;
        this.sanitationList = sanitation;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(R.layout.sub_form_item, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Concatenating with "" means a missing description shows as the text "null" instead of
        // setText getting null.
        holder.form_name.setText(""+sanitationList.get(position).getSubCatDesc());

        // Each bind sets a new listener, so when the row is reused its tap opens the file of its
        // current item.
        holder.download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file URL is looked up only when tapped, from the list at the position this
                // row was bound to.
                Utilities.openPdf(context, sanitationList.get(position).getFileUrl());
            }
        });

    }


    @Override
    public int getItemCount() {
        // An empty sanitation list gives zero rows; the list itself must not be null.
        return sanitationList.size();
    }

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
