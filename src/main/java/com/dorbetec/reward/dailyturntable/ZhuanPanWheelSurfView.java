package com.dorbetec.reward.dailyturntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbetec.reward.R;

/**
 * The daily lucky wheel: a disc of SECTOR_COUNT sectors, the start button (whose art points up at
 * the winning sector) in the middle (mStart, whose click the screen handles) and a task badge above the disc.
 * startRotate(pos) spins the disc a few turns and stops with sector pos under the pointer.
 */
public class ZhuanPanWheelSurfView extends FrameLayout {

    private static final int SECTOR_COUNT = 8;
    private static final int ROUNDS = 6;
    private static final long DURATION_MS = 4000L;

    /** Start button in the middle of the wheel. */
    public View mStart;

    private final WheelDisc disc;
    private final ImageView taskFlag;
    private DailyTurntableListener rotateListener;
    private ValueAnimator animator;
    private boolean rotating;

    public ZhuanPanWheelSurfView(Context context) {
        this(context, null);
    }

    public ZhuanPanWheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhuanPanWheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disc = new WheelDisc(context);
        addView(disc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView start = new ImageView(context);
        start.setImageResource(R.drawable.turntable_start_btn);
        start.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int startSize = dp(88);
        addView(start, new LayoutParams(startSize, startSize, Gravity.CENTER));
        mStart = start;

        taskFlag = new ImageView(context);
        taskFlag.setImageResource(R.drawable.turntable_task_flag);
        int flagSize = dp(36);
        addView(taskFlag, new LayoutParams(flagSize, flagSize, Gravity.TOP | Gravity.END));
        taskFlag.setOnClickListener(v -> {
            if (rotateListener != null) {
                rotateListener.onTaskClick(taskFlag);
            }
        });
    }

    public void setDailyTurntableRotateListener(DailyTurntableListener listener) {
        this.rotateListener = listener;
    }

    /**
     * Spins and stops with sector pos (taken modulo the sector count) under the pointer. A call
     * while the wheel turns is ignored.
     */
    public void startRotate(int pos) {
        if (rotating) {
            return;
        }
        rotating = true;
        final int sector = ((pos % SECTOR_COUNT) + SECTOR_COUNT) % SECTOR_COUNT;
        float sweep = 360f / SECTOR_COUNT;
        // Sector i spans [i*sweep, (i+1)*sweep) clockwise from the top; turning the disc back by
        // its middle angle brings it under the pointer.
        float target = 360f - (sector * sweep + sweep / 2f);
        float start = disc.getRotation() % 360f;
        float end = ROUNDS * 360f + target;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(animation -> {
            disc.setRotation((Float) animation.getAnimatedValue());
            if (rotateListener != null) {
                rotateListener.onAnimationUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                int angle = Math.round(disc.getRotation()) % 360;
                disc.setRotation(angle);
                if (rotateListener != null) {
                    rotateListener.onRotateEnd(angle, String.valueOf(sector + 1));
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        rotating = false;
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The turning disc with alternately coloured, numbered sectors. */
    private static class WheelDisc extends View {
        private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final int[] colors = {Color.parseColor("#FFFFC53D"), Color.parseColor("#FFFF7A45")};

        WheelDisc(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float size = Math.min(getWidth(), getHeight());
            if (size <= 0) {
                return;
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = size / 2f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            float sweep = 360f / SECTOR_COUNT;
            textPaint.setTextSize(r / 6f);
            for (int i = 0; i < SECTOR_COUNT; i++) {
                sectorPaint.setColor(colors[i % colors.length]);
                // Canvas angles start at 3 o'clock; -90 puts sector 0 at the top.
                canvas.drawArc(oval, -90f + i * sweep, sweep, true, sectorPaint);
                double mid = Math.toRadians(-90f + i * sweep + sweep / 2f);
                float tx = cx + (float) (Math.cos(mid) * r * 0.7f);
                float ty = cy + (float) (Math.sin(mid) * r * 0.7f) + textPaint.getTextSize() / 3f;
                canvas.drawText(String.valueOf(i + 1), tx, ty, textPaint);
            }
        }
    }
}
