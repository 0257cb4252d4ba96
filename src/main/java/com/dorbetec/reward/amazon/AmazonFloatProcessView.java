/*
 * Draws a circular progress ring: a full-circle track stroke, with a second stroke on top whose
 * sweep is proportional to the current progress. The arc bounds and sweep angles are computed in
 * onSizeChanged, so nothing is drawn until the view has been sized. setProcess and the colour
 * setters update cached state and request a redraw on the next animation frame.
 */
package com.dorbetec.reward.amazon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbetec.baselib.utils.DensityUtils;

public class AmazonFloatProcessView extends View {

    private static final int trackColor = Color.parseColor("#FFFFFF");     // 底部轨道
    private static final int progressColor = Color.parseColor("#FF8125"); // 进度颜色

    /**
     * setProcess keeps progress in 0..1, and maxProgress stays 1, so progressSweep is simply
     * progress times sweepAngle.
     */
    private float progress = 0;
    private float maxProgress = 1;

    // 视图尺寸,用于宽高改变重新缓存一些值
    private int viewWidth = -1;
    private int viewHeight = -1;

    /**
     * Stroke thickness in pixels (4dp), shared by both paints and also used as the inset of the
     * arc bounds.
     */
    int strokeWidth;

    private RectF arcBounds = null;

    // sweepScale 弧形轨道总长度 0.0 ~ 1.0
    private float sweepScale = 1f;
    // 弧形起始角度, 定在上方, 默认为 -90
    private float startAngle = -90f;
    // 根据 sweepScale 缓存一下弧形轨道长度
    private float sweepAngle;
    // 进度完成长度度
    private float progressSweep = 0;

    private Paint trackPaint;
    private Paint progressPaint;

    public AmazonFloatProcessView(Context context) {
        this(context,null);
    }
    public AmazonFloatProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AmazonFloatProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    private void initPaints() {
        strokeWidth = DensityUtils.dp2px(getContext(), 4f);

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // 结束处为圆弧帽子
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

        this.viewWidth = w;
        this.viewHeight = h;

        // The bounds are inset by one stroke width on each side, and both corners come from w
        // only, so the ring fits a square the width of the view; e.g. w=100 and stroke 8 give
        // bounds 8..92.
        float minPadding = 0 + strokeWidth;
        float maxPadding = w - strokeWidth;
        arcBounds = new RectF(minPadding, minPadding, maxPadding, maxPadding);

        // progressSweep is recomputed here because setProcess may have run before sizing, while
        // sweepAngle was still 0.
        sweepAngle = sweepScale * 360f;
        progressSweep = progress * sweepAngle / maxProgress;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Skip drawing until onSizeChanged has supplied a size and bounds.
        if (viewHeight == -1 || viewWidth == -1){
            return;
        }
        if (arcBounds == null) {
            return;
        }
        // Both arcs start at the top and run clockwise; the progress arc is drawn second so it
        // covers the track.
        canvas.drawArc(arcBounds, startAngle, sweepAngle , false, trackPaint);
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);

    }

    public void setProcess(float process){
        // Clamp to 0..1, e.g. 1.4 becomes 1 (full ring) and -0.2 becomes 0.
        this.progress = Math.max(process, 0);
        this.progress = Math.min(this.progress, 1);
        progressSweep = progress * sweepAngle / maxProgress;

        // 指定触发下一帧执行 onDraw方法
        postInvalidateOnAnimation();
    }

    public void setProcessColor(int color){
        progressPaint.setColor(color);
        // 指定触发下一帧执行 onDraw方法
        postInvalidateOnAnimation();
    }

    @Override
    public void setBackgroundColor(int color) {
        // This recolours the track ring instead of the view background; super is not called, so
        // the View's own background is left unchanged.
        trackPaint.setColor(color);
        // 指定触发下一帧执行 onDraw方法
        postInvalidateOnAnimation();
    }
}
