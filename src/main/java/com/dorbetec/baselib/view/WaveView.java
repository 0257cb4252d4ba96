/*
 * Draws two concentric rings and, clipped to a circle inside them, a sine-wave fill whose level
 * follows a percentage. onSizeChanged derives the radii, clip circle and wave frequency from the
 * view size, then recomputes the vertical offset through applyPercent. Each onDraw strokes the
 * rings, clips, and fills one side of a wave whose phase shifts on every draw. A repeating
 * ValueAnimator just calls invalidate each frame to keep it moving, detach and attach stop and
 * restart it, and setPercent clamps and applies a new level.
 */
package com.dorbetec.baselib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorbetec.baselib.R;

/**
 * 波浪进度
 */
public class WaveView extends View {

    //画边框的
    private Paint outerRingPaint;
    private Paint innerRingPaint;
    private float outerStrokeWidth;
    private float innerStrokeWidth;
    private int outerRadius = 0;
    private int innerRadius = 0;
    //支撑半径变化
    private float baseRadius = 0;
    // 波浪画笔
    private Paint fillPaint;
    // 波浪路径
    private Path wavePath;
    //裁切的区域
    private Path clipPath;
    // 波形颜色
    private int waveColor;
    // 波形波峰
    private int amplitude;
    // 波形起点位置
    private int baseOffset;
    // 当前相位
    private float phase;
    // 角速度
    private float waveSpeed;
    // 波类型
    private int waveType;
    // 百分比
    private float percent;
    // 0:从下向上，1：从上向下
    private int waveFillType;
    // 初始相位
    private double startPeriod;
    // 上下文对象
    private Context context;
    /**
     * Radians per pixel along x, set so one full sine period spans the view width.
     */
    private double waveFrequency;

    private ValueAnimator animator;
    private boolean autoStart; // 是否自动开始
    /**
     * Set on detach when the animator was running and not paused, and consumed on the next attach.
     */
    private boolean restartOnAttach;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
        this.waveColor = 0xff39C49A;
        this.waveSpeed = 3f;
        outerRadius = 0;
        this.outerStrokeWidth = dp2px(6);
        this.innerStrokeWidth = dp2px(2);
        innerRadius = 0;

        this.context = context;
        readAttributes(attrs);
        initPaints();
        initAnimator();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarWaveView);
        // 先获取view的属性
        waveType = typedArray.getInt(R.styleable.RadarWaveView_waveType, 0);
        waveFillType = typedArray.getInt(R.styleable.RadarWaveView_waveFillType, 1);
        // Defaults to 5 dp in px; applyPercent also uses it to push the whole wave past the circle
        // at 0 and 1.
        amplitude = typedArray.getDimensionPixelOffset(R.styleable.RadarWaveView_waveAmplitude, dp2px(5));
        percent = typedArray.getFloat(R.styleable.RadarWaveView_wavePercent, 0f);
        waveColor = typedArray.getColor(R.styleable.RadarWaveView_waveColor, waveColor);
        waveSpeed = typedArray.getFloat(R.styleable.RadarWaveView_waveSpeed, waveSpeed);
        // Multiplied by π when drawing, so 0.5 shifts the wave by a quarter period.
        startPeriod = typedArray.getFloat(R.styleable.RadarWaveView_waveStartPeriod, 0);
        autoStart = typedArray.getBoolean(R.styleable.RadarWaveView_waveStart, false);

        typedArray.recycle();
    }

    //初始化画笔
    private void initPaints() {
        //波浪
        wavePath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        // 设置画笔风格
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 填充颜色
        fillPaint.setColor(waveColor);

        //画边框
        outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(outerStrokeWidth);
        outerRingPaint.setColor(Color.parseColor("#F2F3A0"));

        innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(innerStrokeWidth);
        innerRingPaint.setColor(Color.parseColor("#39C49A"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 一个周期
        waveFrequency = 2 * Math.PI / (double) getWidth();
        // With a 200 by 200 view and strokes of 12 and 4 px: outerRadius 94 puts the outer
        // stroke's edge on the view edge, innerRadius 94-6-2 = 86, and baseRadius 84 is the inner
        // ring's inner edge, so the clipped wave covers neither ring.
        outerRadius = (int) (Math.min(w, h) / 2 - outerStrokeWidth / 2);
        innerRadius = (int) (outerRadius - outerStrokeWidth / 2 - innerStrokeWidth / 2);
        baseRadius = innerRadius - innerStrokeWidth / 2;
        //裁切地址
        clipPath.reset();
        clipPath.addCircle(w / 2, h / 2, baseRadius, Path.Direction.CW);
        // Re-applied here because baseRadius is 0 until the first size change, so a percent set
        // earlier only gets a correct offset now.
        applyPercent(percent);
    }

    // 重新设置百分比
    private void applyPercent(float per) {
        percent = per;
        // baseRadius 2XR
        //基础的位移
        baseOffset = (int) (baseRadius * 2 * (1 - per) + innerStrokeWidth + outerStrokeWidth);
        // 设置上下浮动幅度
        if (per >= 1f) { // 位移小于波峰，下溢出
            baseOffset = baseOffset - amplitude;
        } else if (per <= 0f) { // 位移大于波峰，上溢出
            baseOffset = baseOffset + amplitude;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制边框
        drawRings(canvas);

        //绘制裁剪
        canvas.save();
        //裁剪波浪
        canvas.clipPath(clipPath);
        // Both known types call the same pair of fill routines; any other value draws only the
        // rings.
        switch (waveType) {
            case 0:
                drawFirstStyle(canvas);
                break;
            case 1:
                drawSecondStyle(canvas);
                break;
            default:
                break;
        }
        //取消裁切
        canvas.restore();
    }

    //画圈 画环形
    private void drawRings(Canvas canvas) {
        int x0 = getWidth() / 2;
        int y0 = getHeight() / 2;

        //画边框
        canvas.drawCircle(x0, y0, outerRadius, outerRingPaint);
        canvas.drawCircle(x0, y0, innerRadius, innerRingPaint);
    }

    /**
     * 波类型 1 的绘制
     */
    private void drawSecondStyle(Canvas canvas) {
        switch (waveFillType) {
            case 0:
                // 从下向上
                drawWaveFromBottom(canvas);
                break;
            case 1:
                // 从上向下
                drawWaveFromTop(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * 波类型 0 的绘制
     */
    private void drawFirstStyle(Canvas canvas) {
        switch (waveFillType) {
            case 0:
                // 从下向上
                drawWaveFromBottom(canvas);
                break;
            case 1:
                // 从上向下
                drawWaveFromTop(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * 从下向上
     */
    private void drawWaveFromBottom(Canvas canvas) {
        // The phase steps by waveSpeed/100 per draw (0.03 rad by default), so scrolling speed
        // follows how often the view redraws, not the animator's value.
        phase -= waveSpeed / 100f;
        wavePath.reset();
        wavePath.moveTo(0, getHeight());
        // Samples every 20 px; the closing line to the right edge covers any remainder past the
        // last sample.
        for (float x = 0; x <= getWidth(); x += 20) {
            float y = (float) (amplitude * Math.sin(waveFrequency * x + phase + startPeriod * Math.PI) + baseOffset);
            // 绘制的y坐标是和事物的正相反，所以控件中比如setY等都是负数，
            // 相反getY就是正数， 所以为保证波浪从下向上变化，需要getHeight-y
            wavePath.lineTo(x, getHeight() - y);
        }
        // Closing through the top corners fills the area above the flipped line getHeight()-y; in
        // the 200 px example that line sits at 16+168*percent, so the filled share of the circle
        // equals percent.
        wavePath.lineTo(getWidth(), 0);
        wavePath.lineTo(0, 0);
        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);
    }

    /**
     * 从上向下
     */
    private void drawWaveFromTop(Canvas canvas) {
        // 控制波形移动
        phase -= waveSpeed / 100f;
        wavePath.reset();
        wavePath.moveTo(0, 0);
        for (float x = 0; x <= getWidth(); x += 20) {
            float y = (float) (amplitude * Math.sin(waveFrequency * x + phase + startPeriod * Math.PI) + baseOffset);
            wavePath.lineTo(x, y);
        }
        // Closing through the bottom corners fills below the wave, so a higher percent, which
        // lifts the line, fills more.
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);
    }

    private void initAnimator() {
        // The animated value is never read, and the width is still 0 before layout; the animator
        // only acts as an endless per-frame tick whose listener calls invalidate.
        animator = ValueAnimator.ofInt(0, getWidth());
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 通知view重绘
                invalidate();
            }
        });
        if (autoStart) {
            animator.start();
        }
    }

    public void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }

    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }

    }

    public void resumeAnimation() {
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag starts false, so the first attach starts nothing; autoStart has already handled
        // that in the constructor.
        if (restartOnAttach) {
            restartOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Captured before stopAnimation, because cancel clears isStarted; a paused animation is
        // recorded as not to restart.
        restartOnAttach = animator != null && animator.isStarted() && !animator.isPaused();
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * 工具方法，将dp转换为px
     *
     * @param dp dp 值
     * @return int 类型
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * 设置水位百分比
     *
     * @param per [0,1]
     */
    public void setPercent(float per) {
        // Clamps to [0,1], so 1.3 becomes 1 and -0.2 becomes 0, before the offset is recomputed.
        per = Math.max(0, per); // margin0
        per = Math.min(1, per); // margin1
        applyPercent(per);
        // Requests a redraw on the next frame, so the new level shows even while the animator is
        // stopped.
        postInvalidateOnAnimation();
    }
}
