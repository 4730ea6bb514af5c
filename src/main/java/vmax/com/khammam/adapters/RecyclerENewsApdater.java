/*
 * Lists newspaper editions as cards with a serial number, edition date, edition description and
 * cover image, and opens an edition's contents when its view button is tapped. A card is filled
 * only when its record has all five required text fields; otherwise the card stays in the list but
 * is made invisible. The tap swaps the activity's framelayout container to an
 * ENewsContentFragment, passing the edition description and content number in a Bundle.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ENewPojo;
import vmax.com.khammam.subfragments.ENewsContentFragment;

public class RecyclerENewsApdater extends RecyclerView.Adapter<RecyclerENewsApdater.ViewHolder> {
    private Context context;
    private List<ENewPojo> pojoList;

    public RecyclerENewsApdater(FragmentActivity activity, List<ENewPojo> enewPojos) {
        this.context = activity;
        this.pojoList = enewPojos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_e_news_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ENewPojo newPojo = pojoList.get(position);
        // Five fields must be non-empty, and the serial number is not among them;
        // TextUtils.isEmpty treats null and "" alike, so a null edition date also hides the card.
        if (newPojo != null && !TextUtils.isEmpty(newPojo.getContentNo()) && !TextUtils.isEmpty(newPojo.getDescription())
                && !TextUtils.isEmpty(newPojo.getEditionDate()) && !TextUtils.isEmpty(newPojo.getFileUrl()) && !TextUtils.isEmpty(newPojo.getEditionDesc())) {
            // Reset to VISIBLE on each valid bind because a recycled card may have been made
            // invisible for an earlier record.
            holder.layout_media.setVisibility(View.VISIBLE);
            holder.tv_sNo.setText(newPojo.getSno() + "");
            // Colour follows adapter position, so adjacent badges alternate: positions 0, 2 and 4
            // get #3949ab, and positions 1, 3 and 5 get #03a9f4.
            if (position % 2 == 0) {
                holder.tv_sNo.setBackgroundColor(Color.parseColor("#3949ab"));
            } else {
                holder.tv_sNo.setBackgroundColor(Color.parseColor("#03a9f4"));
            }
            holder.tv_date.setText(newPojo.getEditionDate());
            holder.tv_edition.setText(newPojo.getEditionDesc());
            Picasso.with(context).load(newPojo.getFileUrl())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.drawable.loading_image)
                    .into(holder.iv_display_image);

            holder.iv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The cast requires the row's context to be an AppCompatActivity; any other
                    // context throws ClassCastException.
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    Fragment eNewsContentFragment = new ENewsContentFragment();
                    Bundle bundle = new Bundle();
                    // "edition_num" carries the edition description and "content_num" the content
                    // number.
                    bundle.putString("edition_num", newPojo.getEditionDesc());
                    bundle.putString("content_num", newPojo.getContentNo());
                    eNewsContentFragment.setArguments(bundle);
                    // addToBackStack lets Back return to this list, and commitAllowingStateLoss
                    // lets the switch go through after the activity has saved its state.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, eNewsContentFragment).addToBackStack(null).commitAllowingStateLoss();
                }
            });

        } else {
            // INVISIBLE rather than GONE keeps the card's space, so an incomplete record leaves a
            // blank slot in the list.
            holder.layout_media.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return pojoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_desc;
        private TextView tv_sNo;
        private ImageView iv_display_image;
        private TextView tv_edition;
        private TextView tv_date;
        private Button iv_view;
        private CardView layout_media;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_sNo = itemView.findViewById(R.id.sno_news);
            iv_display_image = itemView.findViewById(R.id.news_photo);
            tv_edition = itemView.findViewById(R.id.text_edition_display);
            tv_date = itemView.findViewById(R.id.news_date_display);
            iv_view = itemView.findViewById(R.id.imag_view_news);
            layout_media = itemView.findViewById(R.id.layout_media);
        }
    }
}
