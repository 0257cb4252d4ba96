/*
 * Draws a full circular ring: a translucent track with a progress arc over it that starts at the
 * top and runs clockwise for the progress fraction of 360 degrees. onSizeChanged builds the arc
 * box and the full sweep from the view size. setProcess clamps the value and recomputes the
 * progress sweep. The two colour setters change their paints in place and ask for a redraw.
 */
package com.dorbetec.step.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbetec.baselib.utils.DensityUtils;

public class RunDayProcessView extends View {
    private static final int trackColor = Color.parseColor("#CCFFFFFF");
    private static final int progressColor = Color.parseColor("#25E4C2");

    private float progress = 0;//当前进度
    private float maxProgress = 1f;//最大进度

    private int viewWidth = -1;
    private int viewHeight = -1;

    private Paint trackPaint;
    private Paint progressPaint;
    int strokeWidth;//轨道、进度的大小

    private float sweepRatio = 1f;//圆弧占空比
    private float startAngle = -90f;//起始角度
    private float sweepAngle;//扫过的角度
    private float progressSweep = 0f;//当前进度扫过的角度

    private RectF arcRect = null;//圆弧绘制区域

    public RunDayProcessView(Context context) {
        this(context, null);
    }

    public RunDayProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunDayProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokeWidth = DensityUtils.dpToPx(getContext(), 3f);
        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The box is a square inset by strokeWidth, and its size comes from the width alone.
        arcRect = new RectF(0 + strokeWidth, 0 + strokeWidth,
                viewWidth - strokeWidth, viewWidth - strokeWidth);
        //圆弧sweep角度
        sweepAngle = sweepRatio * 360f;
        //计算当前进度占比---sweep角度
        progressSweep = sweepAngle * progress / (maxProgress - 0f);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawing waits until a size is known, because the arc box is built in onSizeChanged.
        if (viewHeight == -1 || viewWidth == -1 || arcRect == null) return;
        //画圆弧
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);
        // The progress arc is drawn after the track so that it lies on top.
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);

    }

    //设置当前进度
    public void setProcess(float process) {
        this.progress = Math.max(process, 0f);
        this.progress = Math.min(this.progress, 1f);
        // Example: 0.25 gives 360 × 0.25 = 90 degrees, from the top to 3 o'clock. Before layout
        // sweepAngle is 0, so this stays 0 until onSizeChanged recomputes it from the stored
        // progress.
        progressSweep = sweepAngle * this.progress / (maxProgress - 0f);
        postInvalidateOnAnimation();
    }

    /*
     * 设置进度色
     * */
    public void setProcessColor(int color) {
        // Only the paint changes; the new colour holds until it is set again.
        progressPaint.setColor(color);
        postInvalidateOnAnimation();
    }

    /*
     * 设置轨道色
     * */
    @Override
    public void setBackgroundColor(int color) {
        // This override recolours the ring's track; it does not call super, so the view's own
        // background is left as it was.
        trackPaint.setColor(color);
        postInvalidateOnAnimation();
    }
}
