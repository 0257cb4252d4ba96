/*
 * Supplies the invite list's load-more footer for the list adapter's load-more module: one layout
 * is inflated as the footer root, and each load state (loading, complete, end, fail) is mapped to
 * a child view of that layout by id.
 */
package com.dorbetec.reward.invite

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.dorbetec.reward.R

class InviteLoadMoreView : BaseLoadMoreView() {

    /**
     * The four state views fetched below must all exist in this layout, because each getter looks
     * its view up by id in the inflated root.
     */
    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.view_invite_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
