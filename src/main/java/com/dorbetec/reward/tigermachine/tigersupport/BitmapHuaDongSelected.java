package com.dorbetec.reward.tigermachine.tigersupport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * One reel of the slot machine: a vertical strip of symbol bitmaps that slides downwards and
 * settles with the selected symbol in the middle, its neighbours half visible above and below.
 */
public class BitmapHuaDongSelected extends View {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    /** Position on the strip in symbols; its integer part is the symbol in the middle. */
    private float offset;
    private ValueAnimator animator;

    public BitmapHuaDongSelected(Context context) {
        this(context, null);
    }

    public BitmapHuaDongSelected(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapHuaDongSelected(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBitmaps(List<Bitmap> list) {
        bitmaps.clear();
        if (list != null) {
            bitmaps.addAll(list);
        }
        invalidate();
    }

    /** Shows symbol index in the middle at once. */
    public void setSelected(int index) {
        if (animator != null) {
            animator.cancel();
        }
        offset = normalize(index);
        invalidate();
    }

    /** Index of the symbol in the middle. */
    public int getSelectedIndex() {
        return Math.round(offset) % Math.max(1, bitmaps.size());
    }

    public boolean isRolling() {
        return animator != null && animator.isRunning();
    }

    /**
     * Slides at least the given number of full turns and stops on symbol target; onStop runs when
     * the reel has settled.
     */
    public void roll(int target, int rounds, long durationMs, final Runnable onStop) {
        int count = bitmaps.size();
        if (count == 0) {
            if (onStop != null) {
                onStop.run();
            }
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float start = normalize(Math.round(offset));
        int steps = rounds * count + ((normalize(target) - (int) start) % count + count) % count;
        animator = ValueAnimator.ofFloat(start, start + steps);
        animator.setDuration(durationMs);
        animator.setInterpolator(new DecelerateInterpolator(1.5f));
        animator.addUpdateListener(animation -> {
            offset = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                offset = normalize(Math.round(offset));
                invalidate();
                if (onStop != null) {
                    onStop.run();
                }
            }
        });
        animator.start();
    }

    private int normalize(int index) {
        int count = Math.max(1, bitmaps.size());
        return ((index % count) + count) % count;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = bitmaps.size();
        if (count == 0 || getWidth() == 0) {
            return;
        }
        float itemHeight = getHeight() / 2f;
        float centerTop = (getHeight() - itemHeight) / 2f;
        int base = (int) Math.floor(offset);
        float fraction = offset - base;
        // The strip moves down as the offset grows: symbol base+1 comes in from above.
        for (int i = -2; i <= 2; i++) {
            int index = ((base - i) % count + count) % count;
            float top = centerTop + (i + fraction) * itemHeight;
            Bitmap bitmap = bitmaps.get(index);
            if (bitmap == null) {
                continue;
            }
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), itemHeight / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2f;
            dst.set(left, top + (itemHeight - h) / 2f, left + w, top + (itemHeight + h) / 2f);
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }
}
