/*
 * Lists the designations of PublicRepresentativesPojo.Distic entries, one per row, in the same row
 * layout the staff directory adapter uses. Rows are inflated in onCreateViewHolder, and the text
 * view is found once in AdapterViewHolder. onBindViewHolder sets it from the entry at the
 * position, and getItemCount returns the list's size.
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
import vmax.com.khammam.pojo_classes.PublicRepresentativesPojo;

public class RecyclerViewPublicRepresentAdapter extends RecyclerView.Adapter<RecyclerViewPublicRepresentAdapter.AdapterViewHolder> {
    private Context context;
    private List<PublicRepresentativesPojo.Distic> wardPojos;

    public RecyclerViewPublicRepresentAdapter(FragmentActivity context, List<PublicRepresentativesPojo.Distic> wardPojos)
    {
        this.context = context;
        this.wardPojos = wardPojos;
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapater_public_represent_layout, parent, false);
        return new AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        // The empty-string prefix makes the designation a String, so a null designation shows as
        // the text null.
        holder.tv_deptname.setText(""+wardPojos.get(position).getDesignation());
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
