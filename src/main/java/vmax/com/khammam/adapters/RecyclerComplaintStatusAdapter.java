/*
 * Binds each complaint-status record to a card showing its image, registration date, grievance id,
 * description, status, address and subject, plus a rating area. Picasso loads the record's file
 * URL into the image, with a loading placeholder and a fallback drawable. Visibility of the rate
 * button, rating bar and feedback texts is settled in two passes: first by whether the status is
 * "Redressed", then by whether a rating is present, and the second pass overrides the first.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ComplaintStatusPojo;

public class RecyclerComplaintStatusAdapter extends RecyclerView.Adapter<RecyclerComplaintStatusAdapter.AdapterClasses> {
    private Context context;
    private List<ComplaintStatusPojo> complaintStatusPojos;

    public RecyclerComplaintStatusAdapter(FragmentActivity activity, List<ComplaintStatusPojo> complaintPojos) {
        this.context = activity;
        this.complaintStatusPojos = complaintPojos;
    }

    @NonNull
    @Override
    public AdapterClasses onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_check_status_layout, viewGroup, false);
        return new AdapterClasses(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterClasses holder, final int position) {

        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled card does
        // not later receive the previous record's image.
        Picasso.with(context).load(complaintStatusPojos.get(position).getFileUrl())
                .error(R.drawable.noimage)
                .placeholder(R.drawable.loading_image)
                .into(holder.iv_display);

        holder.date.setText(complaintStatusPojos.get(position).getDateRegd());
        holder.gid.setText(complaintStatusPojos.get(position).getGrievanceId());
        holder.desc.setText(complaintStatusPojos.get(position).getCompDesc());
        holder.status.setText(complaintStatusPojos.get(position).getGrievanceStatusDesc());
        holder.address.setText(complaintStatusPojos.get(position).getAddress());
        holder.subject.setText(complaintStatusPojos.get(position).getSubject());
        String ratingNo = complaintStatusPojos.get(position).getRatingNo();
        String commentDesc = complaintStatusPojos.get(position).getCommentDesc();

        // Only the exact, case-sensitive text "Redressed" offers the rate button; any other status
        // hides the button and the whole rating area, which matters because recycled cards may
        // still show another record's rating views.
        if (complaintStatusPojos.get(position).getGrievanceStatusDesc().equals("Redressed")) {
            holder.rateBtn.setVisibility(View.VISIBLE);
            holder.rateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.rateBtn.setVisibility(View.GONE);
            holder.ratingTxt.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.feedback.setVisibility(View.GONE);
            holder.rateDescription.setVisibility(View.GONE);
        }

        // Runs after the status check, so a stored rating wins: a "Redressed" record with ratingNo
        // "4" has its button shown above and then hidden again here, with the bar set to 4.0
        // stars. Any NullPointerException inside this block is swallowed, leaving the views as far
        // as they were set.
        try {
            // The server may send a null, the literal text "null" or an empty string for "no
            // rating", so all count as unrated.
            if (ratingNo == null || "null".equals(ratingNo) || "".equals(ratingNo)) {
                holder.ratingTxt.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.GONE);
                holder.feedback.setVisibility(View.GONE);
                holder.rateDescription.setVisibility(View.GONE);
            } else {
                // A rating is shown for any status, not only "Redressed": a "Pending" record with
                // ratingNo "3" gets a visible bar with 3.0 stars.
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingTxt.setVisibility(View.VISIBLE);
                holder.rateBtn.setVisibility(View.GONE);
                holder.ratingBar.setRating(Float.parseFloat(ratingNo));

                // The comment label and its text appear together only when the comment is neither
                // the text "null" nor empty; otherwise both stay hidden.
                if ("null".equals(commentDesc) || "".equals(commentDesc)) {
                    holder.rateDescription.setVisibility(View.GONE);
                    holder.feedback.setVisibility(View.GONE);
                } else {
                    holder.rateDescription.setVisibility(View.VISIBLE);
                    holder.feedback.setVisibility(View.VISIBLE);
                    holder.rateDescription.setText(complaintStatusPojos.get(position).getCommentDesc());
                }
            }

            Log.e("rate desc", commentDesc);
        } catch (NullPointerException e) {
        }

    }

    @Override
    public int getItemCount() {
        return complaintStatusPojos.size();
    }

    /**
     * Holds every view the binder touches; textView11 and textView10 are the feedback and rating
     * labels that are hidden and shown together with the bar.
     */
    public class AdapterClasses extends RecyclerView.ViewHolder {
        TextView gid, date, desc, status, address, subject;
        ImageView iv_display;
        Button rateBtn;
        RatingBar ratingBar;
        TextView rateDescription;
        TextView feedback, ratingTxt;

        public AdapterClasses(@NonNull View itemView) {
            super(itemView);
            gid = itemView.findViewById(R.id.idGrievance);
            date = itemView.findViewById(R.id.dateGrievance);
            desc = itemView.findViewById(R.id.descriptionGrievance);
            status = itemView.findViewById(R.id.statusGrievance);
            address = itemView.findViewById(R.id.addressGrievance);
            subject = itemView.findViewById(R.id.subjectGrievance);
            iv_display = itemView.findViewById(R.id.image_display);
            rateBtn = itemView.findViewById(R.id.ratingBtn);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            rateDescription = itemView.findViewById(R.id.rateDesc);
            feedback = itemView.findViewById(R.id.textView11);
            ratingTxt = itemView.findViewById(R.id.textView10);
        }
    }


}
