/*
 * Fills rows of name, designation and mobile number from a list of ImportantDetailsPojo entries,
 * and turns a tap on a row's call icon into a confirmation dialog that places a phone call.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its views in a ViewHolders,
 * then onBindViewHolder to fill those views for a position; getItemCount sets the range of
 * positions from the list size. Before dialing, the call flow checks the CALL_PHONE grant, and if
 * the grant is missing it asks the hosting activity for it instead.
 */
package vmax.com.khammam.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.ImportantDetailsPojo;

public class RecyclerImprtDetailsAdapter extends RecyclerView.Adapter<RecyclerImprtDetailsAdapter.ViewHolders> {

    /**
     * Held as a Context, but it is the FragmentActivity given to the constructor, which is why the
     * permission request below can cast it back to Activity.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later edits to the list only show once the
     * adapter is notified of them.
     */
    private List<ImportantDetailsPojo> detailsPojos;

    public RecyclerImprtDetailsAdapter(FragmentActivity activity, List<ImportantDetailsPojo> list) {
        this.context = activity;
        this.detailsPojos = list;
    }

    @Override
    public ViewHolders onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_imp_details_list_layout, parent, false);
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(ViewHolders holders, final int position) {

        // Each bind rewrites all three texts and the click listener, because a recycled holder
        // still carries the values and listener of the row it showed before.
        holders.tv_name_disp.setText(detailsPojos.get(position).getEmpName());
        holders.tv_desg_disp.setText(detailsPojos.get(position).getDesgDesc());
        holders.tv_mobile_disp.setText(detailsPojos.get(position).getEmpMobile());

        holders.img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog reads the number again at tap time, using the position captured when
                // the row was bound.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Call");
                builder.setMessage("Do You Want to Call? "+detailsPojos.get(position).getEmpMobile());
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // ACTION_CALL dials at once without stopping in the dialer, so it needs
                        // the CALL_PHONE runtime grant that is checked just below.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + detailsPojos.get(position).getEmpMobile()));

                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Without the grant no call is placed; the answer arrives in the
                            // activity's onRequestPermissionsResult under request code 435, and
                            // the user must tap again to dial.
                            ActivityCompat.requestPermissions((Activity)context,new String[]{Manifest.permission.CALL_PHONE},435);
                            return;
                        }

                        // Only reached once CALL_PHONE is granted, so startActivity is not refused
                        // for lack of the permission.
                        context.startActivity(callIntent);
                        dialogInterface.dismiss();
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and the list must not be null or this call throws.
        return detailsPojos.size();
    }

    public class ViewHolders extends RecyclerView.ViewHolder {

        TextView tv_name_disp,tv_desg_disp,tv_mobile_disp;
        ImageView img_call;

        public ViewHolders(View itemView) {
            super(itemView);

            // Each id must exist in adapter_imp_details_list_layout, or the field stays null and
            // the first bind that uses it throws.
            tv_name_disp = itemView.findViewById(R.id.tv_name_display);
            tv_desg_disp = itemView.findViewById(R.id.tv_designation_display);
            tv_mobile_disp = itemView.findViewById(R.id.tv_mobile_display);
            img_call = itemView.findViewById(R.id.officersCall);
        }
    }
}
