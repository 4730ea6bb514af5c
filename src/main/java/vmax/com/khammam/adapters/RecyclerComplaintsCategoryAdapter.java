/*
 * Lists complaint categories in a RecyclerView, each as one label inflated from
 * adapter_custom_cat_layout. Binding takes the category's description, swaps its line breaks for
 * spaces, and selects the label; the holder finds that label once when it is created.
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
import vmax.com.khammam.pojo_classes.ComplaintsCategoryPojo;

public class RecyclerComplaintsCategoryAdapter extends RecyclerView.Adapter<RecyclerComplaintsCategoryAdapter.AdapterViewHolder> {
    private Context context;
    private List<ComplaintsCategoryPojo> complaintsCategoryPojos;

    public RecyclerComplaintsCategoryAdapter(FragmentActivity activity, List<ComplaintsCategoryPojo> pojos, String title) {
        this.context = activity;
        this.complaintsCategoryPojos = pojos;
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
        // Newlines become spaces, so a description "Water\nSupply" shows as "Water Supply" on a
        // single line.
        holder.catTextView.setText(complaintsCategoryPojos.get(i).getDescription().replace("\n", " ") + "");
        // Selection is what lets a TextView's marquee run, so long category names can scroll when
        // the layout sets marquee ellipsizing.
        holder.catTextView.setSelected(true);

    }

    @Override
    public int getItemCount() {
        // Counts the list passed in, which is held by reference, so the count follows whatever
        // that list holds when the RecyclerView asks.
        return complaintsCategoryPojos.size();
    }


    public class AdapterViewHolder extends RecyclerView.ViewHolder {

        TextView catTextView;

        public AdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            catTextView = itemView.findViewById(R.id.catTextView);
        }
    }
}
