/*
 * Lists media coverage items as cards showing a serial number, an edition date, a title and an
 * image loaded from a URL. Each card also has a button that opens MediaShowFragment for that item.
 * Heights are set from the screen size, so the card is a quarter of the display and its button a
 * twentieth, whatever the device. onBindViewHolder fills the views and sets the click listener,
 * and the listener hands the item's edition date and content number to the new fragment through
 * its arguments Bundle.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.MediaCoveragePojo;
import vmax.com.khammam.subfragments.MediaShowFragment;

public class RecyclerMediaCoverageAdapter extends RecyclerView.Adapter<RecyclerMediaCoverageAdapter.ViewHolders> {

    private Context context;
    private List<MediaCoveragePojo.Medialist> mediaCoveragePojoList;

    public RecyclerMediaCoverageAdapter(FragmentActivity activity, List<MediaCoveragePojo.Medialist> pojoList) {
        this.context = activity;
        this.mediaCoveragePojoList = pojoList;
    }

    @Override
    public ViewHolders onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_media_coverage_layout, parent, false);
        // Multiplying before dividing keeps integer precision: on a 1920-pixel-high screen, 1920 *
        // 25 / 100 gives 480, so each row is 480 px tall.
        view.getLayoutParams().height = context.getResources().getDisplayMetrics().heightPixels * 25 / 100;
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(ViewHolders holders, final int position) {

        // "" + turns the serial number into text; passing a plain int to setText would be read as
        // a string resource id.
        holders.sno_tv.setText(""+mediaCoveragePojoList.get(position).getSno());

        holders.date_tv.setText(mediaCoveragePojoList.get(position).getEditionDate());

        holders.title_content_tv.setText(mediaCoveragePojoList.get(position).getTitle());

        // Picasso shows loading_image while the download runs and noimage if it fails, and it
        // cancels any earlier load into this recycled ImageView.
        Picasso.with(context)
                .load(mediaCoveragePojoList.get(position).getFileUrl())
                .error(R.drawable.noimage)
                .placeholder(R.drawable.loading_image)
                .into(holders.iv_newsphoto);

        // Alternates the serial badge colour by position: position 0 uses the first colour,
        // position 1 the second, position 2 the first again.
        if(position % 2 == 0){
            holders.sno_tv.setBackgroundColor(Color.parseColor("#3949ab"));
        } else{
            holders.sno_tv.setBackgroundColor(Color.parseColor("#03a9f4"));
        }
        holders.iv_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This assumes the row's context is an AppCompatActivity; any other host makes the
                // cast throw a ClassCastException.
                AppCompatActivity context= (AppCompatActivity) view.getContext();
                Fragment fragment =new MediaShowFragment();
                Bundle bundle=new Bundle();
                bundle.putString("edition_date",mediaCoveragePojoList.get(position).getEditionDate());
                bundle.putString("content_num",mediaCoveragePojoList.get(position).getContentNo());
                fragment.setArguments(bundle);
                // Replaces what is in R.id.framelayout and adds the change to the back stack, so
                // Back returns to this list. commitAllowingStateLoss lets the commit go through
                // even after the activity has saved its state, at the cost of that change being
                // lost if the state is restored.
                context.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,fragment).addToBackStack(null).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaCoveragePojoList.size();
    }

    public class ViewHolders extends RecyclerView.ViewHolder {
	
	private TextView sno_tv;
        private ImageView iv_newsphoto;
        private TextView title_content_tv;
        private TextView date_tv;
        Button iv_media;

        public ViewHolders(View itemView) {
            super(itemView);

            sno_tv = itemView.findViewById(R.id.sno_tv);
            iv_newsphoto = itemView.findViewById(R.id.news_photo);
            title_content_tv = itemView.findViewById(R.id.service_text);
            date_tv = itemView.findViewById(R.id.text_date_display);
            iv_media = itemView.findViewById(R.id.imag_view_media);
            // The button gets 5% of the screen height, for example 1920 * 5 / 100 = 96 px, which
            // goes with the row height set in onCreateViewHolder.
            iv_media.getLayoutParams().height = context.getResources().getDisplayMetrics().heightPixels * 5 / 100;
        }
    }
}
