/*
 * Draws a gauge that covers 70% of a circle, with its gap centred at the bottom: a background arc,
 * a progress arc over it from the same start, and a thumb bitmap at the end of the progress. The
 * colours come from layout attributes. init builds the paints and renders the thumb once.
 * onSizeChanged works out the arc box, the angles and the thumb position from the view size, and
 * setProcess repeats the progress and thumb steps for a new value. Nothing of the gauge is drawn
 * until onSizeChanged has run.
 */
package com.dorbetec.step.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbetec.baselib.utils.DensityUtils;
import com.dorbetec.step.R;

public class RunBigProcessView extends View {

    /**
     * Default colours for each instance; layout attributes override them.
     */
    private int backgroundColor = Color.parseColor("#297365");
    private int processColor = Color.parseColor("#FFFFFF");
    private int thumbStrokeColor = Color.parseColor("#FF12C56F");

    /**
     * Progress fraction, kept between 0 and 1 by setProcess; maxProcess is 1, so dividing by it
     * leaves the value unchanged.
     */
    private float process = 0;
    private float maxProcess = 1f;
    private int viewWidth = -1;
    private int viewHeight = -1;

    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint thumbPaint;

    //圆弧占整圆的比例
    private float sweepRatio = 0.7f;
    private float startAngle;//起始角度
    private float sweepAngle;//扫过的角度
    private float progressSweep = 0f;//当前进度扫过的角度

    private int radius;//半径
    int margin;//边距
    private RectF arcRect = null;//圆弧绘制区域

    private Point thumbPosition = new Point();
    private Bitmap thumbBitmap;//进度点图
    int thumbSize;//thumb大小
    int strokeWidth;//圆弧大小

    public RunBigProcessView(Context context) {
        this(context, null);
    }

    public RunBigProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunBigProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RunBigProcessView);
        backgroundColor = ta.getColor(R.styleable.RunBigProcessView_background_color, backgroundColor);
        processColor = ta.getColor(R.styleable.RunBigProcessView_process_color, processColor);
        // If the attribute is absent, the thumb uses the progress colour rather than the default
        // green.
        thumbStrokeColor = ta.getColor(R.styleable.RunBigProcessView_thumb_stroke_color,
                processColor);
        // The TypedArray is recycled once every attribute has been read, and init runs afterwards
        // so the paints pick up the resolved colours.
        ta.recycle();
        init();
    }

    private void init() {
        strokeWidth = DensityUtils.dpToPx(getContext(), 7f);
        margin = DensityUtils.dpToPx(getContext(), 15f);
        thumbSize = DensityUtils.dpToPx(getContext(), 20f);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(processColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        //android 自定义halo效果
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // The thumb is rendered once into a bitmap: first a thumbStrokeColor disc of radius
        // thumbSize/2 minus 3 dp, with a 2 dp halo shadow offset 1 dp down, and then a white disc
        // 2 dp smaller, which leaves a coloured ring.
        thumbBitmap = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
        Canvas thumbCanvas = new Canvas(thumbBitmap);
        int thumbHalo = Color.parseColor("#FFB4FFAD");
        thumbPaint.setShadowLayer(DensityUtils.dpToPx(getContext(), 2f),
                0, DensityUtils.dpToPx(getContext(), 1f),
                thumbHalo);//halo
        thumbPaint.setColor(thumbStrokeColor);
        thumbCanvas.drawCircle(thumbSize / 2, thumbSize / 2,
                thumbSize / 2 - DensityUtils.dpToPx(getContext(), 3f),
                thumbPaint);

        //去掉阴影
        thumbPaint.setShadowLayer(0f, 0f,
                3f, -1);
        // The shadow is cleared first, so the white centre disc has no halo and thumbPaint carries
        // no shadow when draw reuses it for the bitmap.
        thumbPaint.setColor(Color.parseColor("#FFFFFF"));
        thumbCanvas.drawCircle(thumbSize / 2, thumbSize / 2,
                thumbSize / 2 - DensityUtils.dpToPx(getContext(), 5f),
                thumbPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The arc box is a square inset by strokeWidth on every side, and its size comes from the
        // width alone.
        arcRect = new RectF(0 + strokeWidth, 0 + strokeWidth,
                viewWidth - strokeWidth, viewWidth - strokeWidth);
        //圆弧起始角度
        startAngle = 90f + (1f - sweepRatio) * 360f / 2;
        //圆弧sweep角度
        sweepAngle = sweepRatio * 360f;
        // Canvas angles run clockwise from 3 o'clock, so a ratio of 0.7 starts the arc at 90 + 54
        // = 144 degrees and sweeps 252 degrees to 36 degrees, which leaves a 108-degree gap
        // centred on the bottom. Any progress set before layout is applied here.
        progressSweep = sweepAngle * process / (maxProcess - 0f);
        //圆弧半径
        radius = (Math.min(w, h) - strokeWidth - strokeWidth) / 2;

        //百分比点位置
        double percentRadius = (process / maxProcess * sweepAngle
                + (1f - sweepRatio) * 360f / 2f) / 180f * Math.PI;
        // The thumb angle runs clockwise from the bottom and is 54 degrees at progress 0, so x is
        // about centre − 0.81r and y about centre + 0.59r, the arc's start at 144 degrees. At
        // progress 1 the angle is 306 degrees, the arc's end. Half the bitmap size is then taken
        // off so the bitmap is centred on that point.
        int currentX = (int) (viewWidth / 2 -
                radius * Math.sin(percentRadius)) - thumbBitmap.getWidth() / 2;
        thumbPosition.x = currentX;
        int currentY = (int) (viewHeight / 2 +
                radius * Math.cos(percentRadius)) - thumbBitmap.getHeight() / 2;
        thumbPosition.y = currentY;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Until onSizeChanged has run there is no arc box and no valid size, so only the base View
        // content is drawn.
        if (viewHeight == -1 || viewWidth == -1 || arcRect == null) return;
        //画圆弧
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, backgroundPaint);
        // The progress arc is drawn second so that it covers the background arc from the shared
        // start angle.
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);
        //画百分比点
        canvas.drawBitmap(thumbBitmap, thumbPosition.x, thumbPosition.y,
                thumbPaint);
    }

    //设置当前进度
    public void setProcess(float process) {
        // Input is clamped to the range 0 to 1. Before layout, sweepAngle is 0 and the sizes are
        // -1, so onSizeChanged later redoes this sweep and thumb position from the stored value.
        this.process = Math.max(process, 0f);
        this.process = Math.min(this.process, 1f);
        progressSweep = sweepAngle * this.process / (maxProcess - 0f);

        radius = (Math.min(viewWidth, viewHeight) - strokeWidth - strokeWidth) / 2;
        double percentRadius = (this.process / maxProcess * sweepAngle
                + (1f - sweepRatio) * 360f / 2f) / 180f * Math.PI;
        int currentX = (int) (viewWidth / 2 -
                radius * Math.sin(percentRadius)) - thumbBitmap.getWidth() / 2;
        thumbPosition.x = currentX;
        int currentY = (int) (viewHeight / 2 +
                radius * Math.cos(percentRadius)) - thumbBitmap.getHeight() / 2;
        thumbPosition.y = currentY;
        // Schedules a redraw for the next animation frame instead of drawing at once.
        postInvalidateOnAnimation();
    }
}
