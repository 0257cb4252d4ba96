/*
 * Callback that draws a custom highlight within the given bounds.
 */
package listeners;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface HighlightPainter {
    void paint(Canvas canvas, RectF bound);
}
