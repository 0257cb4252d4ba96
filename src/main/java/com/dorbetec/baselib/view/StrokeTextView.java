/*
 * Draws outlined text by painting the laid-out text twice per frame. The first pass draws the
 * layout itself with the view's own TextPaint switched to a stroke in strokeColor. The second pass
 * is the normal TextView drawing, which lays the fill on top. Because both passes share one paint,
 * the stroke pass must restore the style and colour before super.onDraw.
 */
package com.dorbetec.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is drawn with an outline: the stroke first, then the fill on top.
 */
public class StrokeTextView extends AppCompatTextView {

    private int strokeColor = Color.WHITE;
    private float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The outline is 2 dp converted to pixels; for example, a density of 3.0 gives a 6 px
        // stroke.
        strokeWidth = 2f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout pass getLayout returns null, so the outline is skipped and only
        // the normal text is drawn.
        if (strokeWidth > 0 && layout != null) {
            TextPaint paint = getPaint();
            int fillColor = paint.getColor();
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            int voffset = 0;
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int boxht = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int textht = layout.getHeight();
            if (gravity != Gravity.TOP && textht < boxht) {
                // This matches the vertical offset TextView applies, so the outline lines up with
                // the fill. For a 100 px box with 40 px of text, BOTTOM gives 60 and centre gives
                // (100-40)>>1 = 30. TOP, or text taller than the box, gives 0.
                voffset = gravity == Gravity.BOTTOM ? boxht - textht : (boxht - textht) >> 1;
            }
            // The compound left padding and the top padding move the outline to where TextView
            // draws the fill.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + voffset);
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(style);
            paint.setColor(fillColor);
        }
        super.onDraw(canvas);
    }
}
