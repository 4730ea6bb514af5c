/*
 * Shows NotificationPojo entries as cards with a time, a date, a message and an image loaded by
 * Picasso. A card is only filled and shown when its entry is non-null and all four of those fields
 * are non-empty; otherwise the card is hidden but keeps its place in the list. The notification
 * list given to the constructor supplies both the rows and the count.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.NotificationPojo;

public class RecyclerNotificationAdapter extends RecyclerView.Adapter<RecyclerNotificationAdapter.ViewHolder>{

    private Context context;
    private List<NotificationPojo>pojoList;

    public RecyclerNotificationAdapter(FragmentActivity fragmentActivity, List<NotificationPojo> notificationList) {
       this.context=fragmentActivity;
       this.pojoList=notificationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_notification_list_item, parent, false);
        return new ViewHolder(view);
        
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list may hold null entries; this is checked before any field is read.
        NotificationPojo pojo = pojoList.get(position);
        // TextUtils.isEmpty treats both null and "" as empty, so any missing field takes the
        // hidden branch.
        if(pojo != null && !TextUtils.isEmpty(pojo.getDate())
                && !TextUtils.isEmpty(pojo.getDescription())
                && !TextUtils.isEmpty(pojo.getImage())
                && !TextUtils.isEmpty(pojo.getTime())){
            // Visibility is set in both branches because a recycled holder may have been hidden by
            // a previous row.
            holder.card_view_layout.setVisibility(View.VISIBLE);
            holder.timestamp.setText(pojo.getTime());
            holder.date.setText(pojo.getDate());
            holder.message.setText(pojo.getDescription());
            // No placeholder or error image is set, so while the load runs or if it fails, the
            // view keeps whatever it already shows.
            Picasso.with(context).load(pojo.getImage()).into(holder.mIconView);
        } else{
            // INVISIBLE, unlike GONE, keeps the card's space, so an incomplete entry leaves a
            // blank gap of its full size.
            holder.card_view_layout.setVisibility(View.INVISIBLE);
        }
        
    }

    @Override
    public int getItemCount() {
        return pojoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView timestamp;
        private TextView date;
        private TextView message;
        private ImageView mIconView;
        private CardView card_view_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date_tv);
            message = itemView.findViewById(R.id.message_tv);
            timestamp = itemView.findViewById(R.id.time_tv);
            mIconView = itemView.findViewById(R.id.imageView);
            card_view_layout = itemView.findViewById(R.id.card_view_layout);
        }
    }
}
