/*
 * Inflates a layout as an item view of this parent without attaching it.
 */
package adapter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.getItemView(layoutResId: Int): View =
        LayoutInflater.from(context).inflate(layoutResId, this, false)
