/*
 * Shows department entries of citizen services in a RecyclerView, one text row per item built from
 * adapater_public_represent_layout. The list is held by reference, and its size and items are read
 * from it whenever the RecyclerView counts or binds rows. Each bind writes the item's getDeptDesc
 * value into the row's one TextView, which the holder looked up once.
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
import vmax.com.khammam.pojo_classes.CitizenServiceDetailsPojo;

public class RecyclerCitiZServAdapter extends RecyclerView.Adapter<RecyclerCitiZServAdapter.AdapterClasses> {
    private Context context;
    private List<CitizenServiceDetailsPojo> detailsPojoList;

    public RecyclerCitiZServAdapter(FragmentActivity activity, List<CitizenServiceDetailsPojo> detailsPojos) {
        this.context = activity;
        this.detailsPojoList = detailsPojos;

    }

    @NonNull
    @Override
    public AdapterClasses onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed with attachToRoot false so the row takes the parent's layout
        // parameters, while the RecyclerView does the attaching.
        View itemView = inflater.inflate(R.layout.adapater_public_represent_layout, viewGroup, false);
        return new AdapterClasses(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterClasses holder, int position) {
        // Concatenating an empty string makes a null department description appear as the text
        // "null".
        holder.tv_deptname.setText(detailsPojoList.get(position).getDeptDesc() + "");

    }

    @Override
    public int getItemCount() {
        return detailsPojoList.size();
    }


    public class AdapterClasses extends RecyclerView.ViewHolder {
        /**
         * Cached when the holder is made, so a recycled row is rebound without another view
         * lookup.
         */
        private TextView tv_deptname;

        public AdapterClasses(@NonNull View itemView) {
            super(itemView);
            tv_deptname = itemView.findViewById(R.id.tv_deptname);


        }
    }
}
