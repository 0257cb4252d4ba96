package com.dorbetec.reward.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch-off cover drawn over the card's cells. A finger erases the cover along its path; once
 * the erased share of the cover reaches the max percent, the rest is cleared and the listener's
 * onEraseComplete runs. reset() lays a fresh cover for the next card.
 */
public class ScratchView extends View {

    /** Cover colour used when no watermark is set or it cannot be decoded. */
    private static final int COVER_COLOR = Color.parseColor("#FFC0C0C0");
    /** Every SAMPLE_STEP-th pixel in both directions is read when the erased share is measured. */
    private static final int SAMPLE_STEP = 4;

    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path erasePath = new Path();

    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Bitmap watermark;
    private int watermarkRes;

    private float lastX;
    private float lastY;
    private int maxPercent = 70;
    private boolean completed;
    private boolean erasing;
    private EraseStatusListener eraseStatusListener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeWidth(60f);
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.eraseStatusListener = listener;
    }

    /**
     * Image stretched over the whole cover. Applies at once when the cover already exists.
     */
    public void setWatermark(int resId) {
        watermarkRes = resId;
        watermark = resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId);
        if (maskBitmap != null) {
            drawCover();
            invalidate();
        }
    }

    /** Width in pixels of the erasing stroke. */
    public void setEraserSize(float size) {
        eraserPaint.setStrokeWidth(size);
    }

    /** Erased share (0..100) at which the card counts as scratched; clamped to 1..100. */
    public void setMaxPercent(int percent) {
        maxPercent = Math.max(1, Math.min(100, percent));
    }

    /** Lays a full cover again and re-arms onEraseComplete. */
    public void reset() {
        completed = false;
        erasing = false;
        erasePath.reset();
        if (maskBitmap != null) {
            drawCover();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        if (watermark == null && watermarkRes != 0) {
            watermark = BitmapFactory.decodeResource(getResources(), watermarkRes);
        }
        drawCover();
        // A card already scratched keeps its cleared cover across a size change.
        if (completed) {
            maskBitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    private void drawCover() {
        maskBitmap.eraseColor(COVER_COLOR);
        if (watermark != null) {
            maskCanvas.drawBitmap(watermark, null,
                    new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), bitmapPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maskBitmap == null || completed || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                erasePath.reset();
                erasePath.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                erasePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                maskCanvas.drawPath(erasePath, eraserPaint);
                lastX = x;
                lastY = y;
                if (!erasing) {
                    erasing = true;
                    if (eraseStatusListener != null) {
                        eraseStatusListener.onStartErase(getErasedPercent());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                erasePath.lineTo(x, y);
                maskCanvas.drawPath(erasePath, eraserPaint);
                erasePath.reset();
                invalidate();
                checkCompleted();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void checkCompleted() {
        if (completed) {
            return;
        }
        if (getErasedPercent() >= maxPercent) {
            completed = true;
            erasing = false;
            maskBitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
            if (eraseStatusListener != null) {
                eraseStatusListener.onEraseComplete(this);
            }
        }
    }

    /** Share (0..100) of sampled cover pixels that are fully transparent. */
    private int getErasedPercent() {
        if (maskBitmap == null) {
            return 0;
        }
        int w = maskBitmap.getWidth();
        int h = maskBitmap.getHeight();
        int total = 0;
        int erased = 0;
        for (int y = 0; y < h; y += SAMPLE_STEP) {
            for (int x = 0; x < w; x += SAMPLE_STEP) {
                total++;
                if (Color.alpha(maskBitmap.getPixel(x, y)) == 0) {
                    erased++;
                }
            }
        }
        return total == 0 ? 0 : erased * 100 / total;
    }

    public interface EraseStatusListener {
        /** First move of an erase on the current cover, with the share already erased. */
        void onStartErase(int percent);

        /** The erased share reached the max percent; the cover is now fully cleared. */
        void onEraseComplete(View view);
    }
}
