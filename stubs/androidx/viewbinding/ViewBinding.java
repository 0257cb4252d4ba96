// Stand-in for ViewBinding (androidx.databinding:viewbinding): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout: gives the inflated root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
