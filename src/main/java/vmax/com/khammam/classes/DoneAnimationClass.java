/*
 * Grows a DoneView's arc over the animation: each frame sets the view's angle to maxvalue scaled
 * by the interpolated time, from 0 up to maxvalue.
 */
package vmax.com.khammam.classes;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class DoneAnimationClass extends Animation {

    private int maxvalue;
    private DoneView view;

    public DoneAnimationClass(int maxvalue, DoneView view){
        this.maxvalue = maxvalue;
        this.view = view;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t){
        super.applyTransformation(interpolatedTime, t);
        // With maxvalue 360, an interpolated time of 0.5 gives an angle of 180, which is half a
        // circle.
        view.setAngle(maxvalue * interpolatedTime);
    }
}
