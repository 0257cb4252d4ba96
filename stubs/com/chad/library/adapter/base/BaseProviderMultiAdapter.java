// Stand-in for BaseProviderMultiAdapter (BaseRecyclerViewAdapterHelper 3.x, com.github.CymChad): only the type that ItemProvider keeps a reference to.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseProviderMultiAdapter() {
        super(0);
    }
}
