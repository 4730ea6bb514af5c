/*
 * Lists complaint subcategories in a RecyclerView, one single-line label per item built from
 * adapter_custom_cat_layout. Each bind reads the item's subcategory description, flattens its line
 * breaks to spaces and marks the label selected.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ComplaintSubCategoryPojo;

public class RecyclerComplaintSubCatAdapter extends RecyclerView.Adapter<RecyclerComplaintSubCatAdapter.AdapterViewHolder> {
    private Context context;
    private List<ComplaintSubCategoryPojo> subCategoryPojos;

    public RecyclerComplaintSubCatAdapter(FragmentActivity activity, List<ComplaintSubCategoryPojo> pojos) {
        this.context = activity;
        this.subCategoryPojos = pojos;
    }


    @NonNull
    @Override
    public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_custom_cat_layout, viewGroup, false);
        return new AdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int i) {
        // Replacing "\n" with a space keeps a description such as "Street\nLights" on one line as
        // "Street Lights".
        holder.catTextView.setText(subCategoryPojos.get(i).getSubDesc().replace("\n", " ") + "");

        // A TextView runs a marquee only while it is selected, so this lets long labels scroll
        // when the layout uses marquee ellipsizing.
        holder.catTextView.setSelected(true);

    }


    @Override
    public int getItemCount() {
        // The row count comes from the list the constructor received, read at the moment the
        // RecyclerView asks.
        return subCategoryPojos.size();
    }

    public class AdapterViewHolder extends RecyclerView.ViewHolder {

        TextView catTextView;

        public AdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            catTextView = itemView.findViewById(R.id.catTextView);
        }
    }

}
