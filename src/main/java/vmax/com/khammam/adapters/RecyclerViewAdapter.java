package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import vmax.com.khammam.R;

/**
 * Shows a grid of icons, each drawn over its own background colour.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.AdapterViewHolder>{

    Context context;
    int[] img,colors;
    int screen_width;
    int screen_height;
    /**
     * img and colors are matched by index, so colors must be at least as long as img or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    public RecyclerViewAdapter(Context context, int[] img,int[] colors) {

        this.context = context;
        this.img = img;
        this.colors = colors;
        // The screen size is read once here and is not updated after rotation.
        screen_width = context.getResources().getDisplayMetrics().widthPixels;
        screen_height  = this.context.getResources().getDisplayMetrics().heightPixels;

    }

    @Override
    public RecyclerViewAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.recycler_adapter_layout,parent,false);
        return new AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewAdapter.AdapterViewHolder holder, final int position) {
        // colors holds colour resource ids, not colour values, so each entry is resolved through the
        // resources first.
        holder.bg_layout.setBackgroundColor(context.getResources().getColor(colors[position]));
        holder.icon_img.setImageResource(img[position]);
    }

    @Override
    public int getItemCount() {
        // The item count follows img only, so colors may be longer but never shorter.
        return img.length;
    }

    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * main_layout is never looked up and stays null.
         */
        RelativeLayout main_layout;
        RelativeLayout bg_layout;
        ImageView icon_img;

        public AdapterViewHolder(View itemView) {
            super(itemView);
            bg_layout =itemView.findViewById(R.id.bg_layout);
            icon_img = itemView.findViewById(R.id.icon_img);
        }
    }

}
