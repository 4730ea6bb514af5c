/*
 * Shows the pages of one e-news item as animated cards, each holding a description and an image
 * loaded through Picasso. The holder caches the image, text and card views once. Each bind fills
 * them from the list and then attaches an entry animation to the card.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ENewDetailsPojo;

public class RecyclerENewContentAdapter extends RecyclerView.Adapter<RecyclerENewContentAdapter.ViewHolders> {
    private Context context;
    private List<ENewDetailsPojo> detailsPojoList;

    public RecyclerENewContentAdapter(FragmentActivity activity, List<ENewDetailsPojo> detailsPojos) {
        this.context = activity;
        this.detailsPojoList = detailsPojos;
    }

    @NonNull
    @Override
    public ViewHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_e_news_list_data, viewGroup, false);
        return new ViewHolders(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolders holder, int position) {

        // Text and image are filled only when the list holds items, while the animation below is
        // attached either way.
        if (detailsPojoList != null && detailsPojoList.size() != 0) {
            holder.textView.setText(detailsPojoList.get(position).getDescription());
            // Picasso shows noimage while loading and the launcher icon if the load fails, and it
            // cancels any earlier load aimed at this ImageView when a card is reused.
            Picasso.with(context).load(detailsPojoList.get(position).getImgUrl())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.drawable.noimage)
                    .into(holder.imageView);
        }

        // setAnimation schedules up_from_bottomm to start when the card is next drawn, so it
        // replays on every bind, including when scrolling brings a recycled card back.
        holder.card_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.up_from_bottomm));
    }

    @Override
    public int getItemCount() {
        return detailsPojoList.size();
    }


    public class ViewHolders extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        CardView card_layout;


        public ViewHolders(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_display);
            // The id text_diaplsy is used exactly as spelled in adapter_e_news_list_data.
            textView = itemView.findViewById(R.id.text_diaplsy);
            card_layout = itemView.findViewById(R.id.card_layout);
        }
    }
}
