/*
 * Draws a circular progress indicator: a base ring in one color, progress in a second color drawn
 * according to the chosen style, and an optional bold percentage in the middle. State lives in
 * plain fields set through the setters. setProgress validates the value, clamps it and posts a
 * redraw, while the other setters only store their value, which shows on the next draw. onDraw
 * gets the sweep from progress and max through sweepAngle and sizes everything from the view's
 * width.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

    private Paint paint;
    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean textIsDisplayable;
    /**
     * One of STROKE, FILL or FILL_UP; any other value draws only the base ring, because the switch
     * in onDraw has no default branch.
     */
    private int style;

    // 样式
    public static final int STROKE = 0;
    /**
     * FILL draws a pie wedge; FILL_UP fills the whole base disc and draws progress as a segment
     * rising from the bottom.
     */
    public static final int FILL = 1;
    public static final int FILL_UP = 2;

    public RoundProgressBar(Context context){
        this(context,null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initDefaults();
    }

    private void initDefaults() {
        paint = new Paint();

        // 默认值
        circleColor = 0xFFFDBA14;
        circleProgressColor = 0xFFFC8B0D;
        textColor = 0xFF00FF00;
        textSize = 15;
        roundWidth = 5;
        max = 100;
        textIsDisplayable = true;
        style = STROKE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 内部区域
        int centre = (int) (getWidth() / 2f);
        // Only the width is used for both axes, so the circle is centred on (width/2, width/2).
        // The radius is pulled in by half the stroke so the stroke stays inside the view; e.g.
        // width 100 and roundWidth 5 give centre 50 and radius 47 (47.5 truncated).
        float cf = (float) centre;
        int radius = (int) (cf - roundWidth / 2f);
        // 绘制圆环
        paint.setColor(circleColor);
        // FILL_UP paints the base as a solid disc, so the rising progress segment is drawn over
        // it.
        if (style == FILL_UP) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(cf, cf, radius, paint);

        // 绘制进度圆环扇形
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        // Bounding box of the circle the arcs follow; Android measures angles clockwise from the 3
        // o'clock direction, so start angle 0 begins on the right.
        RectF oval = new RectF(centre - radius, centre - radius,
                centre + radius, centre + radius);
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, 0, sweepAngle(), false, paint);
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, 0, sweepAngle(), true, paint);
                break;
            }
            case FILL_UP: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // The start angle is chosen so the arc is centred on 90 degrees, the bottom,
                    // which makes the filled chord rise evenly from below. E.g. sweep 90 gives
                    // half 45 and start 45, so the arc runs 45..135. Sweep 270 gives half 135 and
                    // start 360-45=315, so the arc runs 315..585, whose middle, 450, is again the
                    // bottom.
                    int start = sweepAngle() / 2;
                    if(start < 90){
                        start = Math.abs(90 - start);
                    } else {
                        start = 360 - Math.abs(90 - start);
                    }
                    canvas.drawArc(oval, start, sweepAngle(), false, paint);
                }
                break;
            }
        }
        // 绘制中心文字

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Whole-number percent, truncated: progress 2 of max 3 gives 66.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%");
        if (textIsDisplayable && percent != 0 ) {
            // A baseline at the centre plus half the text size roughly centres the digits
            // vertically; no text is shown at 0%.
            canvas.drawText(percent + "%", cf - textWidth / 2, cf + textSize / 2, paint);
        }
    }

    /**
     * Uses a long product so a large progress cannot overflow before the division; e.g. progress
     * 30 of max 120 gives 360*30/120 = 90 degrees, and max 0 gives 0.
     */
    private int sweepAngle() {
        return max == 0 ? 0 : (int) (360L * progress / max);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        // Does not clamp the current progress or redraw; a progress above the new max stays until
        // setProgress is called again.
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped rather than rejected, so the following check always passes
        // and a redraw is always posted.
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Like the other appearance setters, this only stores the value, which appears on the next
     * redraw.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * 是否显示百分比
     */
    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
