/*
 * Lists important-contact departments by name, reusing the single-TextView
 * adapater_public_represent_layout of the citizen-service lists along with its card_layout card.
 * Each bind sets the department description and immediately starts a slide-in animation on the
 * card.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ImportContactListPojo;

public class RecyclerImportantContactAdapter extends RecyclerView.Adapter<RecyclerImportantContactAdapter.ViewHolders> {
    private Context context;
    private List<ImportContactListPojo> contactListPojos;

    public RecyclerImportantContactAdapter(FragmentActivity activity, List<ImportContactListPojo> importantContacts) {
        this.context = activity;
        this.contactListPojos = importantContacts;

    }

    @NonNull
    @Override
    public ViewHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapater_public_represent_layout, viewGroup, false);
        return new ViewHolders(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolders holder, int position) {
        // No empty string is appended here, so a null description leaves the TextView blank
        // instead of showing "null".
        holder.tv_deptname.setText(contactListPojos.get(position).getDeptDesc());

        // startAnimation plays at once on every bind, so rows slide in again each time scrolling
        // rebinds them.
        holder.cardView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));

    }

    @Override
    public int getItemCount() {
        return contactListPojos.size();
    }


    public class ViewHolders extends RecyclerView.ViewHolder {
        private TextView tv_deptname;
        private CardView cardView;

        public ViewHolders(@NonNull View itemView) {
            super(itemView);
            tv_deptname = itemView.findViewById(R.id.tv_deptname);
            // The card is needed only for the animation, so the layout must contain card_layout or
            // the bind's startAnimation call fails.
            cardView = itemView.findViewById(R.id.card_layout);

        }
    }
}
