/*
 * Finds where a view sits inside one of its ancestors. The method climbs from the child through
 * its parents, adding up their left and top offsets until it reaches the ancestor or the
 * Activity's decor view, then takes the width and height from the child's measured size.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewRectHelper {
    /** Position of child relative to parent, summed from the hit rects of the views in between. */
    public static Rect computeRelativeRect(View parent, View child) {
        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        } else {
            View decorView = null;
            Context context = child.getContext();
            if (context instanceof Activity) {
                decorView = ((Activity) context).getWindow().getDecorView();
            }

            Rect fromRect = new Rect();
            Rect childHitRect = new Rect();
            // When both are the same view, the result is just its position within its own parent.
            if (child == parent) {
                child.getHitRect(fromRect);
                return fromRect;
            } else {
                View view = child;
                // For example, a child at (10,20) inside a frame at (5,5) inside the parent gives
                // left 15 and top 25.
                while (view != decorView && view != parent) {
                    view.getHitRect(childHitRect);
                    if (!view.getClass().equals("NoSaveStateFrameLayout")) {
                        fromRect.left = fromRect.left + childHitRect.left;
                        fromRect.top = fromRect.top + childHitRect.top;
                    }

                    view = (View) view.getParent();
                    // Reaching the top of the tree without finding the parent or decor view means
                    // the child is not attached.
                    if (view == null) {
                        throw new IllegalArgumentException("the view is not showing in the window!");
                    }

                    // When the next view is a page inside a ViewPager, the loop jumps to the pager
                    // itself, so that page's own offset is never added.
                    if (view != parent && view.getParent() != null) {
                        if (view.getParent() instanceof ViewPager) {
                            view = (View) view.getParent();
                        }
                    }
                }

                // The size comes from measurement, not from a hit rect, so it is only meaningful
                // once the child has been measured.
                fromRect.right = fromRect.left + child.getMeasuredWidth();
                fromRect.bottom = fromRect.top + child.getMeasuredHeight();
                return fromRect;
            }
        }
    }
}
