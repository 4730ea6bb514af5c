/*
 * Displays a list of StaffDirectoryPojo entries as cards, one department description per row.
 * onCreateViewHolder inflates the shared public-representative row layout, and ViewHolder looks up
 * its text view and card once per row view. onBindViewHolder then fills that text from the entry
 * at the given position and starts a slide-in animation on the card. getItemCount reads the size
 * of the same list, so an empty list shows no rows.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.StaffDirectoryPojo;

public class RecyclerStaffDirectoryAdapter extends RecyclerView.Adapter<RecyclerStaffDirectoryAdapter.ViewHolder> {
    private Context context;
    private List<StaffDirectoryPojo> pojoList;

    /**
     * The list is kept by reference, not copied, so later changes to it show once the RecyclerView
     * is told to refresh.
     */
    public RecyclerStaffDirectoryAdapter(FragmentActivity context, List<StaffDirectoryPojo> pojoList)
    {
        this.context = context;
        this.pojoList = pojoList;
    }

    @Override
    public RecyclerStaffDirectoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapater_public_represent_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerStaffDirectoryAdapter.ViewHolder holder, int position) {
        holder.tv_deptname.setText(pojoList.get(position).getDeptDesc());
        // The animation is started on every bind, so a recycled card slides in again each time it
        // scrolls back into view.
        holder.cardView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
    }

    @Override
    public int getItemCount() {
        return pojoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_deptname;
        private CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_deptname = itemView.findViewById(R.id.tv_deptname);
            cardView = itemView.findViewById(R.id.card_layout);
        }
    }
}
