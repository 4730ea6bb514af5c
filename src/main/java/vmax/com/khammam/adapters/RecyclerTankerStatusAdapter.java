/*
 * Shows booking tanker status records as rows, each filled from one BookingTankerStatusPojo.
 * onCreateViewHolder inflates the tanker status layout, and ViewHolders resolves its text views by
 * id once per row view. onBindViewHolder copies the request date, id, address, status description
 * and time of the entry at the position into them. The row count comes from the same list's size.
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
import vmax.com.khammam.pojo_classes.BookingTankerStatusPojo;

public class RecyclerTankerStatusAdapter extends RecyclerView.Adapter<RecyclerTankerStatusAdapter.ViewHolders> {
    private Context context;
    private List<BookingTankerStatusPojo> statusPojoLists;

    public RecyclerTankerStatusAdapter(FragmentActivity context, List<BookingTankerStatusPojo> statusPojoLists)
    {
        this.context = context;
        this.statusPojoLists = statusPojoLists;
    }

    @Override
    public RecyclerTankerStatusAdapter.ViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.tanker_status_layout, viewGroup, false);
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(RecyclerTankerStatusAdapter.ViewHolders holders, int position) {
        // Each value is prefixed with an empty string so it reaches setText as a String. A number
        // is then shown as text rather than read as a resource id, and a null value appears as the
        // word null.
        holders.date.setText(""+statusPojoLists.get(position).getReqDate());
        holders.gid.setText(""+statusPojoLists.get(position).getReqId());
        holders.address.setText(""+statusPojoLists.get(position).getReqAddress());
        holders.status.setText(""+statusPojoLists.get(position).getStatusDesc());
        // The desc view is given the request time.
        holders.desc.setText(""+statusPojoLists.get(position).getReqTime());
    }

    @Override
    public int getItemCount() {
        return statusPojoLists.size();
    }

    public class ViewHolders extends RecyclerView.ViewHolder {
        TextView sno,gid,date,desc,status,address;
        /**
         * The ids looked up here must exist in tanker_status_layout; a missing one leaves its
         * field null, and the matching setText in onBindViewHolder then throws.
         */
        public ViewHolders(View itemView) {
            super(itemView);
            gid = itemView.findViewById(R.id.idGrievance);
            date = itemView.findViewById(R.id.dateGrievance);
            desc = itemView.findViewById(R.id.descriptionGrievance);
            status = itemView.findViewById(R.id.statusGrievance);
            address = itemView.findViewById(R.id.addressGrievance);
        }
    }
}
