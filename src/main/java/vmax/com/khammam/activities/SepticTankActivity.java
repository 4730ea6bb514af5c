/*
 * Offers the septic tank options. The back image closes the screen, the municipal image opens a
 * confirmation dialog whose Okay button goes on to MunicipalForm, and the check-status image opens
 * CheckStatusRecycler. showSuccess builds a new dialog on each tap and keeps it in dialog1.
 */
package vmax.com.khammam.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import vmax.com.khammam.R;
import vmax.com.khammam.baseClasses.BaseActivity;

public class SepticTankActivity extends BaseActivity {

    ImageView back_button, iv_municipal, iv_checkstatus;
    private Dialog dialog1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_septic_tank);
        back_button = findViewById(R.id.back_button);
        iv_municipal = findViewById(R.id.iv_municipal);
        iv_checkstatus = findViewById(R.id.iv_checkstatus);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_municipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuccess();
            }
        });

        iv_checkstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SepticTankActivity.this, CheckStatusRecycler.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The dialog can't be cancelled by back or by a touch outside it, so its two buttons are the
     * only way to close it. The second setLayout replaces the first and sizes the window to 90% of
     * screen width and 50% of its height; on a 1080×2400 screen that is 972×1200 pixels, with the
     * int casts dropping any fraction.
     */
    public void showSuccess() {
        dialog1 = new Dialog(this);
        dialog1.setContentView(R.layout.custome_price_dailogue);
        dialog1.getWindow().setBackgroundDrawable(getDrawable(R.drawable.custom_dialog_background));
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.setCancelable(false);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // Animationdialog
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90); // sets dialog width
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.50); // sets dialog height
        dialog1.getWindow().setLayout(width, height);
        Button btn_okay = dialog1.findViewById(R.id.btn_okay);
        Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);

        btn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SepticTankActivity.this, MunicipalForm.class);
                // With CLEAR_TOP, a MunicipalForm already in the task is brought forward and the
                // activities above it are dropped, rather than another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.show();

    }
}
