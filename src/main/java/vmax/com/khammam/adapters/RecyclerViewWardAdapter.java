/*
 * Lists MunicipalityWardPojo entries by their ward description, one row per entry in the municipal
 * wards row layout. onCreateViewHolder inflates the row, and AdapterViewHolder finds its text view
 * once. onBindViewHolder writes the description of the entry at the position into it. getItemCount
 * is the list's size, so an empty list shows no rows.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.MunicipalityWardPojo;

public class RecyclerViewWardAdapter extends RecyclerView.Adapter<RecyclerViewWardAdapter.AdapterViewHolder> {
    private Context context;
    private List<MunicipalityWardPojo> wardPojos;

    public RecyclerViewWardAdapter(FragmentActivity context, List<MunicipalityWardPojo> wardPojos)
    {
        this.context = context;
        this.wardPojos = wardPojos;
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_muni_wards_layout, parent, false);
        return new AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        // As in the other list adapters, the empty-string prefix turns the description into a
        // String, and null shows as the text null.
        holder.tv_deptname.setText(""+wardPojos.get(position).getWardDesc());
    }

    @Override
    public int getItemCount() {
        return wardPojos.size();
    }

    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_deptname;

        public AdapterViewHolder(View itemView) {
            super(itemView);
            tv_deptname = itemView.findViewById(R.id.tv_deptname);
        }
    }
}
