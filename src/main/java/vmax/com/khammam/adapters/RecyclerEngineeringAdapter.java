/*
 * Lists engineering application forms, each row showing a sub-category name and a download button
 * that hands the form's file URL to Utilities.openPdf. Rows come from sub_form_item, and the
 * holder caches both views once.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.Utilities;
import vmax.com.khammam.pojo_classes.ApplicationFormPojo;

public class RecyclerEngineeringAdapter extends RecyclerView.Adapter<RecyclerEngineeringAdapter.ViewHolder> {
    private Context context;
    private List<ApplicationFormPojo.ENGINEERING> engineeringList;

    public RecyclerEngineeringAdapter(FragmentActivity activity, List<ApplicationFormPojo.ENGINEERING> generalList) {
        this.context = activity;
        this.engineeringList = generalList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.sub_form_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Appending an empty string shows a null sub-category description as the text "null".
        holder.form_name.setText(engineeringList.get(position).getSubCatDesc() + "");

        // A new listener replaces the old one on every bind, so a recycled holder opens the file
        // of the row it now shows rather than an earlier one.
        holder.download_button.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, but the URL is read from the list
                // only at click time, so it reflects the list's contents at that moment.
                Utilities.openPdf(context, engineeringList.get(position).getFileUrl());
            }
        });


    }

    @Override
    public int getItemCount() {
        return engineeringList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView form_name;
        /**
         * Declared as an ImageView, so the download_button view in sub_form_item must be an
         * ImageView or a subclass of it.
         */
        ImageView download_button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            form_name = itemView.findViewById(R.id.form_name);
            download_button = itemView.findViewById(R.id.download_button);
        }

    }
}
