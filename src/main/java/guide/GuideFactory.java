/*
 * Creates guide Builder instances bound to the given Activity.
 */
package guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class GuideFactory {
    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }
}
