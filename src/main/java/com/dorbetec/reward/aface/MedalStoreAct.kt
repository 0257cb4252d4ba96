/*
 * Runs a medal exchange screen: it shows the coin balance from a shared live value and lists seven
 * fixed medals that can be bought with coins. A tap on a row's button goes through the adapter
 * callback to doExchangedMedal, which checks the balance and then, after one second, asks
 * PriraToManager to apply the negative cost. On success it stores a per-medal preference flag and
 * calls updateListDatas. That method re-reads every flag off the main thread and posts the list,
 * and the observer passes it to the adapter, which lights exchanged medals and turns off their
 * buttons.
 */
package com.dorbetec.reward.aface

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.model2.StatsRecord
import app.config2.ConfigCallback
import app.oblatix.PriraToManager
import app.user2.UserInfoStore

import com.dorbetec.baselib.act.BActivity
import com.dorbetec.baselib.livedata.SingletonLiveData
import com.dorbetec.baselib.utils.PrefsUtils
import com.dorbetec.baselib.utils.ThreadUtils
import com.dorbetec.baselib.utils.ToastUtils
import com.dorbetec.reward.R
import com.dorbetec.reward.activity.WithdrawActivity
import com.dorbetec.reward.databinding.MedalStoreActBinding
import com.dorbetec.reward.databinding.MedalStoreListItemBinding
import com.prirato.strategy.normal.bean.NormalMissionResult

class MedalStoreAct : BActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MedalStoreAct::class.java))
        }
    }

    private lateinit var binding: MedalStoreActBinding

    private val TASK_CONSUME_COINS = "consumecoins"

    override fun getLayoutId(): Int {
        // The -1 goes with initview, which inflates the view binding and sets the content view
        // itself.
        return -1
    }

    override fun initview() {
        binding = MedalStoreActBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null values are skipped. Any other value is cast to StatsRecord, and its count is shown
        // as the balance.
        SingletonLiveData.getInstance().observe(this) {
            if (it == null) return@observe

            (it as StatsRecord).count.let { coin ->
                binding.tvCoinValue.text = coin.toString()
            }
        }

        // adapter is assigned when the activity is constructed, so it already exists at this
        // point.
        binding.list.adapter = adapter
        binding.list.setHasFixedSize(true)
        binding.list.isNestedScrollingEnabled = false
        binding.ivBack.setOnClickListener {
            this.finish()
        }

        // Each posted list is handed to the adapter, which redraws every row.
        listDatas.observe(this) {
            adapter.setNewData(it)
        }


        // Reads the stored flags once at startup, so medals exchanged earlier show as lit when the
        // screen opens.
        updateListDatas()


    }

    override fun initdata() {

    }

    private fun doExchangedMedal(listData: ListData) {
        // A balance equal to the cost is allowed. For example, cost 60000 with 50000 coins shows
        // the not-enough dialog and sends no request.
        if (listData.cost > UserInfoStore.getCoin()) {
            WithdrawActivity.DialogNotEnough().show(
                supportFragmentManager,
                "madal not enough"
            )
            return
        }

        // The progress dialog stays up through the one-second delay, and both callbacks dismiss
        // it.
        displayProgressDialog()
        ThreadUtils.runOnMainDelayed({
            PriraToManager.completeMissionWithOverlay(
                this,
                false,
                TASK_CONSUME_COINS,
                -listData.cost,
                object : ConfigCallback<NormalMissionResult>() {
                    override fun onSuccess(result: NormalMissionResult) {
                        dismissProgressDialog()
                        // The key is built from the medal name, for example
                        // has_medal_geted_medal3. updateListDatas reads the same key, so medal
                        // names must stay unique.
                        PrefsUtils.putBoolean("has_medal_geted_${listData.name}", true)
                        updateListDatas()
                    }

                    override fun onResult(code: Int, message: String?) {
                        dismissProgressDialog()
                        // The failure code and message are shown in a toast posted to the main
                        // thread.
                        ThreadUtils.runOnMain {
                            ToastUtils.showToast("$code,$message")
                        }
                    }
                })
        }, 1000)
    }

    /**
     * Built lazily on first access. The order of additions sets each medal's position in the list,
     * and costs climb from 20000 to 1000000.
     */
    private val listDatas: MutableLiveData<ArrayList<ListData>> by lazy {
        val arrayListOf = ArrayList<ListData>()

        arrayListOf.add(
            ListData(
                "medal1",
                R.drawable.medal_1,
                R.drawable.medal_light_1,
                20000
            )
        )
        arrayListOf.add(
            ListData(
                "medal2",
                R.drawable.medal_2,
                R.drawable.medal_light_2,
                60000
            )
        )
        arrayListOf.add(
            ListData(
                "medal3",
                R.drawable.medal_3,
                R.drawable.medal_light_3,
                80000
            )
        )
        arrayListOf.add(
            ListData(
                "medal4",
                R.drawable.medal_4,
                R.drawable.medal_light_4,
                100000
            )
        )
        arrayListOf.add(
            ListData(
                "medal5",
                R.drawable.medal_5,
                R.drawable.medal_light_5,
                600000
            )
        )
        arrayListOf.add(
            ListData(
                "medal6",
                R.drawable.medal_6,
                R.drawable.medal_light_6,
                800000
            )
        )
        arrayListOf.add(
            ListData(
                "medal7",
                R.drawable.medal_7,
                R.drawable.medal_light_7,
                1000000
            )
        )

        MutableLiveData(arrayListOf)
    }

    private fun updateListDatas() {
        // Preferences are read off the main thread, and postValue hands the result back to
        // main-thread observers.
        ThreadUtils.runInBackground {

            // Refresh each medal's exchanged state from the stored flags
            listDatas.value?.forEach {
                it.isGeted = PrefsUtils.getBoolean2(
                    "has_medal_geted_${it.name}",
                    false
                )
            }

            // The same list instance is posted again, and LiveData still notifies observers, so
            // the adapter picks up the changed isGeted fields.
            listDatas.postValue(listDatas.value)
        }
    }

    private val adapter: ListAdapter = ListAdapter {
        doExchangedMedal(it)
    }

    class ListAdapter(var onItemClick: ((ListData) -> Unit)?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each button's tag holds the position it was bound at. A missing tag, null data or an
         * out-of-range position ends the click without calling onItemClick.
         */
        private val onClickItem = View.OnClickListener {
            (it.tag as? Int)?.let { position ->
                data?.let {
                    if (position < data!!.size && position >= 0) data!![position] else null
                }?.let {
                    onItemClick?.invoke(it)
                }
            }
        }

        private var data: ArrayList<ListData>? = null
        /**
         * Replaces the list reference and redraws all rows, since nothing tells the adapter which
         * items changed.
         */
        fun setNewData(data: ArrayList<(ListData)>?) {
            this.data = data
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ViewHolder(
                MedalStoreListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItemCount returns zero while data is null, so binding only happens when data is
            // set.
            val item = data!![position]

            with((holder as ViewHolder).binding) {
                ivMedal.setImageResource(if (item.isGeted) item.medalLight else item.medalDefault)
                tvCoin.text = item.cost.toString()
                exBtn.tag = position
                // Exchanged rows get no click listener, so a medal cannot be exchanged twice.
                // isSelected lets the button's look show that state.
                exBtn.setOnClickListener(if (item.isGeted) null else onClickItem)
                exBtn.isSelected = item.isGeted

            }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        class ViewHolder(val binding: MedalStoreListItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * isGeted starts false and is overwritten from the stored preference flag on every
     * updateListDatas.
     */
    data class ListData(
        val name: String,
        @DrawableRes val medalDefault: Int,
        @DrawableRes val medalLight: Int,
        val cost: Int,
        var isGeted: Boolean = false
    )
}
