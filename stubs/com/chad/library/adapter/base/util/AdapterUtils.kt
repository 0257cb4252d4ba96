// Stand-in for AdapterUtils.kt (BaseRecyclerViewAdapterHelper 3.x, com.github.CymChad): inflates an item layout for a parent without attaching it.
package com.chad.library.adapter.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(this.context).inflate(layoutResId, this, false)
}
