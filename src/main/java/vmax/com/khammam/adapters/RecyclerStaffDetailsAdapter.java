/*
 * Lists staff directory entries as animated cards showing name, designation and mobile number, and
 * lets a tap on the call icon dial that number after a YES/NO confirmation. onBindViewHolder fills
 * the row and sets the call listener. Tapping stores the row's number in the adapter-wide callnum
 * field, and the YES handler then dials that stored number. The dialog's YES handler requests
 * CALL_PHONE when it is not granted and dials only when it is.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vmax.com.khammam.R;
import vmax.com.khammam.pojo_classes.StaffDirectoryDetailsPojo;

public class RecyclerStaffDetailsAdapter extends RecyclerView.Adapter<RecyclerStaffDetailsAdapter.ViewHodler> {

    /**
     * This is the FragmentActivity given to the constructor, so it can be used to build dialogs,
     * start the call and, after a cast, request permissions.
     */
    private Context context;
    private List<StaffDirectoryDetailsPojo> directoryDetailsPojoList;
    /**
     * One field is shared by all rows: each tap overwrites it with that row's number just before
     * the dialog opens, and YES reads it. It therefore holds the number of the most recently
     * tapped row.
     */
    private String callnum;

    public RecyclerStaffDetailsAdapter(FragmentActivity activity, List<StaffDirectoryDetailsPojo> detailsPojos) {

        this.context = activity;
        this.directoryDetailsPojoList = detailsPojos;
    }

    @Override
    public ViewHodler onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_staff_details_layout, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, final int position) {

        // All three texts are rewritten on each bind so a recycled card does not show the previous
        // row's values.
        hodler.tv_name_disp.setText(directoryDetailsPojoList.get(position).getEmpName());
        hodler.tv_desg_disp.setText(directoryDetailsPojoList.get(position).getDesgDesc());
        hodler.tv_mobile_disp.setText(directoryDetailsPojoList.get(position).getEmpMobile());

        hodler.img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set at tap time instead of bind time, so the dialog and the later call both use
                // the number of the row just tapped.
                callnum = directoryDetailsPojoList.get(position).getEmpMobile();

                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                // With no title set and setCancelable left at its default, the dialog can also be
                // dismissed with Back or an outside tap, placing no call.
                builder.setMessage("Do You Want to Call? "+callnum);
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // ACTION_CALL needs CALL_PHONE. Without the grant it is requested, as the
                        // important-details adapter does, and the user presses YES again after.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 435 is delivered back to the activity's
                            // onRequestPermissionsResult; no call is made on this tap.
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 435);
                            return;
                        }
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // Builds a tel: URI from the stored number; ACTION_CALL dials it directly,
                        // without stopping in the dialer.
                        callIntent.setData(Uri.parse("tel:" + callnum));
                        context.startActivity(callIntent);
                        dialogInterface.dismiss();
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // setAnimation attaches up_to_down to the card so it plays when the card is next drawn;
        // each bind attaches it again, so reused cards animate as they come back into view.
        hodler.layout_main.setAnimation(AnimationUtils.loadAnimation(context,R.anim.up_to_down));
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the directory list; an empty list shows no cards.
        return directoryDetailsPojoList.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_name_disp,tv_desg_disp,tv_mobile_disp;
        private ImageView img_call;
        private CardView layout_main;

        /**
         * The ids come from adapter_staff_details_layout and must all exist there, or the matching
         * field stays null and binding throws.
         */
        public ViewHodler(View itemView) {
            super(itemView);

            tv_name_disp = itemView.findViewById(R.id.tv_name_display);
            tv_desg_disp = itemView.findViewById(R.id.tv_designation_display);
            tv_mobile_disp = itemView.findViewById(R.id.tv_mobile_display);
            img_call = itemView.findViewById(R.id.officersCall);
            layout_main = itemView.findViewById(R.id.layout_main);

        }
    }
}
