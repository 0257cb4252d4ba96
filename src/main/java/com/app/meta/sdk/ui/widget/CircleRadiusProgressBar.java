/*
 * Draws a horizontal bar inside the padded area. A full-width rounded track comes first, then a
 * progress bar from the left edge whose width is the clamped share of progress over max, each
 * drawn with its own left-to-right gradient. The setters only store values and call invalidate;
 * all clamping happens in onDraw. The corner radius is half the bar's height, so both ends are
 * semicircles.
 */
package com.app.meta.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with fully rounded ends; track and progress are each drawn with a
 * left-to-right colour gradient.
 */
public class CircleRadiusProgressBar extends View {

    /**
     * Reused on every draw; only its shader is swapped between the track and the progress bar.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int backgroundStartColor = 0xFFE0E0E0;
    private int backgroundEndColor = 0xFFE0E0E0;
    private int progressStartColor = 0xFFFFA000;
    private int progressEndColor = 0xFFFF6F00;
    private int max = 100;
    private int progress;

    public CircleRadiusProgressBar(Context context) {
        super(context);
    }

    public CircleRadiusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRadiusProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackgroundColors(int startColor, int endColor) {
        backgroundStartColor = startColor;
        backgroundEndColor = endColor;
        invalidate();
    }

    public void setProgressColors(int startColor, int endColor) {
        progressStartColor = startColor;
        progressEndColor = endColor;
        invalidate();
    }

    /**
     * Values below 1 are taken as 1.
     */
    public void setMax(int max) {
        // Keeps the divisor in onDraw from ever being zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    /**
     * Kept between 0 and max when drawn.
     */
    public void setProgress(int progress) {
        // Stored as given, even if negative or above max.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2f;

        rect.set(left, top, left + width, top + height);
        // The gradient spans the track's own x range, so the colours run from one end of the bar
        // to the other.
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0,
                backgroundStartColor, backgroundEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Example: with max 100, progress 30 gives 0.3, 150 gives 1.0, and -5 gives 0, which skips
        // the bar.
        float ratio = Math.max(0, Math.min(progress, max)) / (float) max;
        if (ratio > 0) {
            // The bar is never narrower than it is tall, so a small value still draws a full
            // circle. Example: with width 300 and height 20, a ratio of 0.03 gives 9, which is
            // raised to 20.
            float progressWidth = Math.max(height, width * ratio);
            rect.set(left, top, left + progressWidth, top + height);
            paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0,
                    progressStartColor, progressEndColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Clears the gradient so the paint holds no shader between draws.
        paint.setShader(null);
    }
}
