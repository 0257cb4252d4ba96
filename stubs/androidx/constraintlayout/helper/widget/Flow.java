// Stand-in for Flow (androidx.constraintlayout:constraintlayout 2.x; 1.1.3 is on the class path): a helper view that arranges nothing here.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintHelper;

/** Only present so layouts and bindings that hold a Flow inflate; it lays out no views. */
public class Flow extends ConstraintHelper {
    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Flow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
