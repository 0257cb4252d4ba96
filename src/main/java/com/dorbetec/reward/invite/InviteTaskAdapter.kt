/*
 * Binds each TaskListDetail row of the invite task list: known task types get localized names, the
 * student id is masked, reward and date are filled in, and row backgrounds alternate. For example,
 * an 8-character id keeps its last four characters after "****", while an id of four or fewer
 * characters is kept whole with "****" put in front. LoadMoreModule lets the list page in more
 * rows.
 */
package com.dorbetec.reward.invite

import com.chad.library.adapter.base.module.LoadMoreModule
import app.user2.TaskListDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorbetec.reward.R

class InviteTaskAdapter : BaseQuickAdapter<TaskListDetail, BaseViewHolder>(R.layout.item_invite_task_detail), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TaskListDetail) {
        // Any task type not matched here is shown as its raw text.
        when (item.taskType) {
            "sharesignup" -> holder.setText(R.id.tv_task_name, R.string.invite_task_download)
            "sharewithdraw" -> holder.setText(R.id.tv_task_name, R.string.invite_task_cash)
            "sharewatch" -> holder.setText(R.id.tv_task_name, R.string.invite_task_watch)
            else -> holder.setText(R.id.tv_task_name, item.taskType)
        }
        // Mask all but the last four characters of the id
        holder.setText(
            R.id.tv_task_user_id,
            item.studentId.replaceRange(0, (item.studentId.length - 4).coerceAtLeast(0), "****")
        )
        holder.setText(R.id.tv_task_reward, item.taskAward)
        holder.setText(R.id.tv_task_date, item.taskDate)
        // Even adapter positions get white and odd ones the list tint, which gives striped rows.
        // Both branches set a color, so a recycled holder never keeps the background from its last
        // row.
        if (holder.adapterPosition % 2 == 0) {
            holder.setBackgroundResource(R.id.ll_task_content,R.color.white)
        } else {
            holder.setBackgroundResource(R.id.ll_task_content,R.color.bg_task_list)
        }
    }
}
