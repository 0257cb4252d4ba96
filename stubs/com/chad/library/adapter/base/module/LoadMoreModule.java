// Stand-in for LoadMoreModule (BaseRecyclerViewAdapterHelper 3.x, com.github.CymChad): marker an adapter implements to take part in load-more.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
