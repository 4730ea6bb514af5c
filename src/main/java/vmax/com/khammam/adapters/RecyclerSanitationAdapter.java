package vmax.com.khammam.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ApplicationFormPojo;

/**
 * Lists sanitation form entries; tapping download opens the form's URL as a PDF.
 */
public class RecyclerSanitationAdapter extends RecyclerView.Adapter<RecyclerSanitationAdapter.ViewHolder> {

    private Context context;
    private List<ApplicationFormPojo.SANITATION> sanitationList;

    public RecyclerSanitationAdapter(FragmentActivity activity, List<ApplicationFormPojo.SANITATION> sanitation) {
        this.context = activity;
        this.sanitationList = sanitation;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(R.layout.sub_form_item, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The "" + prefix shows a null description as "null".
        holder.form_name.setText(""+sanitationList.get(position).getSubCatDesc());

        holder.download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Setting the MIME type with setDataAndType selects PDF handlers. If none exists,
                    // startActivity throws ActivityNotFoundException, and a null URL makes Uri.parse
                    // throw.
                    Uri uri = Uri.parse(sanitationList.get(position).getFileUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setDataAndType(uri, "application/pdf");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException | NullPointerException e) {
                    // no app on the device opens PDF files, or the entry has no file
                    Toast.makeText(context, "No application found to open this file", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return sanitationList.size();
    }

    /**
     * Holds the form title and download icon from sub_form_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView form_name;
        ImageView download_button;

        public ViewHolder(View convertView) {
            super(convertView);

            form_name = convertView.findViewById(R.id.form_name);
            download_button = convertView.findViewById(R.id.download_button);
        }

    }
}
