package adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import adapter.view.getItemView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

/**
 * 子项提供者
 */
abstract class ItemProvider<T> {
    /**
     * Held weakly so this provider does not keep the adapter alive after the adapter is released.
     */
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Created on first use without locking, so these lists should be touched from one thread only.
     */
    private val pageIdList: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    private val cachedIdList: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }

    open fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflated against the parent but not attached; the caller adds the view.
        val view = parent.getItemView(layoutResId)
        return BaseViewHolder(view)
    }

    open fun onViewAttached(holder: BaseViewHolder) {}
    open fun onViewDetached(holder: BaseViewHolder) {}

    /**
     * @param viewHolder BaseViewHolder
     * @param viewType   viewType
     */
    open fun onItemViewCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /**
     * view clicked listener
     *
     * @param helper         BaseViewHolder
     * @param view           被点击的view
     * @param data           对应当前位置的数据
     * @param position       position
     */
    open fun onItemClick(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    /**
     * view long clicked listener
     *
     * @param helper         BaseViewHolder
     * @param view           被点击的view
     * @param data           对应当前位置的数据
     * @param position       position
     */
    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        // By default the long click is reported as not handled.
        return false
    }

    /**
     * item子view的click事件
     *
     * @param helper         BaseViewHolder
     * @param view           View
     * @param data           对应当前位置的数据
     * @param position       position
     */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    // abstract methods

    /**
     * 布局
     *
     * @return 布局id
     */
    abstract val layoutResId: Int
    abstract fun convert(helper: BaseViewHolder, data: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}
    abstract val itemType: Int

    /**
     * 获取页面ids
     */
    fun getPageIds(): ArrayList<Int> {
        // Returns the live list, not a copy, so callers' changes stay in this provider.
        return pageIdList
    }

    /**
     * 获取数据缓存 id
     */
    fun getCachedIds(): ArrayList<Int> {
        // Every caller gets this same live list.
        return cachedIdList
    }
}
