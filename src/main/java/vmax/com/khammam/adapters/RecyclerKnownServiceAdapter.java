/*
 * Shows one card per KnowServiceWardDetailsPojo.Service, with the employee's name, designation,
 * mobile, ward, street, service and division, and slides each card in from the left whenever it is
 * bound. onCreateViewHolder inflates adapter_warddetails_layout and ViewHolder looks up its views
 * once; after that, onBindViewHolder only copies the values for a position into those views. The
 * list passed to the constructor is both the data source and the item count.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.KnowServiceWardDetailsPojo;

public class RecyclerKnownServiceAdapter extends RecyclerView.Adapter<RecyclerKnownServiceAdapter.ViewHolder> {

    private Context context;
    private int selectedPosition=-1;
    /**
     * Held by reference, so the caller's changes show only after notifying the adapter, and size()
     * gives the row count.
     */
    private List<KnowServiceWardDetailsPojo.Service> services;

    public RecyclerKnownServiceAdapter(FragmentActivity activity, List<KnowServiceWardDetailsPojo.Service> services) {
        this.context = activity;
        this.services = services;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_warddetails_layout, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The "" + prefix turns any value into text: a null field shows as "null", and a number
        // shows as its digits, not as a resource id.
        holder.name_tv.setText(""+services.get(position).getEmpName());
        holder.des_tv.setText(""+services.get(position).getDesignation());
        holder.mobile_tv.setText(""+services.get(position).getMobile());
        holder.ward_tv .setText(""+services.get(position).getWard());
        holder.street_tv.setText(""+services.get(position).getStreet());
        holder.service_tv.setText(""+services.get(position).getServiceName());
        holder.devision_tv.setText(""+services.get(position).getDevision());

        // The animation restarts on every bind, so a card that scrolls out and back into view
        // slides in again.
        holder.cardview_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.left_to_right));
    }


    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_tv,des_tv,mobile_tv,ward_tv,street_tv,service_tv,devision_tv;
        CardView cardview_layout;
        ImageView round_img;

        /**
         * Each id must exist in adapter_warddetails_layout, or the matching field stays null and
         * binding that field throws.
         */
        public ViewHolder(View convertView) {
            super(convertView);

            round_img = convertView.findViewById(R.id.img_round);
            name_tv = convertView.findViewById(R.id.tv_name);
            des_tv = convertView.findViewById(R.id.tv_desg);
            mobile_tv = convertView.findViewById(R.id.tv_mobNo);
            ward_tv = convertView.findViewById(R.id.tv_ward);
            street_tv = convertView.findViewById(R.id.tv_street);
            service_tv = convertView.findViewById(R.id.tv_service);
            devision_tv = convertView.findViewById(R.id.tv_devision);
            cardview_layout = convertView.findViewById(R.id.cardview_layout);

        }

    }
}
