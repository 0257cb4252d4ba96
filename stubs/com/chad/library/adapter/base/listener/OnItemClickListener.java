// Stand-in for OnItemClickListener (BaseRecyclerViewAdapterHelper 3.x, com.github.CymChad): told which item of a BaseQuickAdapter was clicked.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
