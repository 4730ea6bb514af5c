/*
 * Draws an outlined arc that starts at the top and sweeps clockwise by the current angle. It sizes
 * itself from the screen width, and DoneAnimationClass calls setAngle on each frame to grow the
 * arc.
 */
package vmax.com.khammam.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

public class DoneView extends View {

    private Paint paint;
    private int angle;
    private Path path;
    private int strokeWidth;
    private int viewWidth;
    private int viewHeight;
    private int radius;
    private int screenWidth;
    private int screenHeight;

    public DoneView(Context context){
        super(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Both sides are taken from the screen width, so the box is square. On a 1080-pixel-wide
        // screen it is 648 by 648, the stroke is 648/50 = 12 after integer division, and the
        // radius is 324 - 12 = 312.
        viewWidth = ( 60 * screenWidth ) / 100;
        viewHeight = ( 60 * screenWidth ) / 100;
        strokeWidth = viewWidth / 50;
        radius = (viewWidth/2) - strokeWidth;
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#3F51B5"));
        paint.setStrokeWidth(strokeWidth);
    }
    @Override
    protected void onDraw(Canvas canvas){
        RectF rectF = new RectF();
        // Insetting the oval by the stroke width keeps the thick stroke from being clipped at the
        // view's edges.
        rectF.set(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
        // An angle of 270 is the top of the oval, and a positive sweep runs clockwise.
        path.addArc(rectF,270, angle);
        canvas.drawPath(path, paint);
    }
    public void setAngle(float angle){
        // Fractional degrees are truncated, and invalidate schedules onDraw to run with the new
        // angle.
        this.angle = (int)angle;
        invalidate();
    }
}
