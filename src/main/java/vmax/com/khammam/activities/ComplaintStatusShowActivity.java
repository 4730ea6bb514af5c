/*
 * Shows a completion screen for a registered complaint, with an optional status message passed in
 * by the caller. A circular progress view animates over two seconds; then a check-mark image
 * appears and its animated vector drawable plays. onCreate sizes the views from the screen width,
 * adds the progress view to its container and starts this animation chain, and the listener's end
 * callback drives the second stage. The OK button, system back and up navigation each call
 * showHomeFramgment and then finish.
 */
package vmax.com.khammam.activities;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import vmax.com.khammam.R;
import vmax.com.khammam.classes.DoneAnimationClass;
import vmax.com.khammam.classes.DoneView;

public class ComplaintStatusShowActivity extends AppCompatActivity {
    Button btn_ok;
    TextView tv_status_desc;
    private DoneView doneView;
    private TextView txt;
    private RelativeLayout animation_layout;
    private int screenWidth, screenHeight;
    private ImageView doneImage;
    AnimatedVectorDrawableCompat drawableCompat;
    AnimatedVectorDrawable animatedVectorDrawable;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showHomeFramgment();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which would otherwise
        // throw. The fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.complaint_register);
        getSupportActionBar().hide();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        animation_layout = findViewById(R.id.animation_layout);
        // Both dimensions use the width, so the container is square. On a 1080-pixel-wide screen
        // it becomes 648 by 648, and the check image below becomes 270 by 270.
        animation_layout.getLayoutParams().width = screenWidth * 60 / 100;
        animation_layout.getLayoutParams().height = screenWidth * 60 / 100;
        // The progress view is built in code with the application context and appended to the
        // resized container.
        doneView = new DoneView(getApplicationContext());
        animation_layout.addView(doneView);
        doneImage = findViewById(R.id.doneImage);
        doneImage.getLayoutParams().width = screenWidth / 4;
        doneImage.getLayoutParams().height = screenWidth / 4;
        // Hidden until the circle animation ends, when scaleAnimation makes it visible.
        doneImage.setVisibility(View.INVISIBLE);
        startCircleProgressAnimation();
        tv_status_desc=findViewById(R.id.tv_status_desc);
        btn_ok=findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishscreen();
            }
        });
        String status_desc=getIntent().getStringExtra("statusdesc");
        // Without a non-empty statusdesc extra, the text from the layout stays unchanged.
        if (status_desc!=null && !status_desc.isEmpty()) {
            tv_status_desc.setText(status_desc);
        }

    }

    private void finishscreen() {
        showHomeFramgment();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showHomeFramgment();
        finish();
        // finish is called before the parent's result is returned, so the screen closes whatever
        // that result is.
        return super.onSupportNavigateUp();

    }


    public void startCircleProgressAnimation() {
        // DoneAnimationClass receives 360 and the view it animates. It runs at a constant rate
        // over 2000 ms, and its end starts the check-mark stage.
        DoneAnimationClass animation = new DoneAnimationClass(360, doneView);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        doneView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scaleAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void scaleAnimation(){
        doneImage.setVisibility(View.VISIBLE);
        Drawable d = doneImage.getDrawable();
        // The compat type is checked first, then the platform type. A drawable of neither type is
        // shown as a still image.
        if (d instanceof AnimatedVectorDrawableCompat) {
            drawableCompat = (AnimatedVectorDrawableCompat) d;
            drawableCompat.start();

        } else if (d instanceof AnimatedVectorDrawable) {
            animatedVectorDrawable = (AnimatedVectorDrawable) d;
            animatedVectorDrawable.start();
        }
    }

    private void showHomeFramgment(){
    }
}
