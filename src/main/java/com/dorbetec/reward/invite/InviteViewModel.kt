/*
 * Loads the invite screen's data through InviteRepository and exposes each result as read-only
 * LiveData backed by a private MutableLiveData. Each query method launches its own coroutine in
 * viewModelScope and assigns the result when it arrives, so observers get the latest value, and
 * pending calls are cancelled when the ViewModel is cleared. The award detail list is paged:
 * pageIndex is kept across calls, and each call fetches pageSize items from it.
 */
package com.dorbetec.reward.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.invite.InviteAwardChange
import app.user2.ProgressInfo
import app.user2.TaskListDetail
import com.dorbetec.baselib.utils.DebugLog
import kotlinx.coroutines.launch

class InviteViewModel : ViewModel() {
    /**
     * Created on first use by any query method.
     */
    private val inviteRepository by lazy {
        InviteRepository()
    }

    private val _todayInviteCount = MutableLiveData<Int>()
    val todayInviteCount: LiveData<Int> = _todayInviteCount

    private val _inviteAwardDetail = MutableLiveData<ProgressInfo>()
    val inviteAwardDetail: LiveData<ProgressInfo> = _inviteAwardDetail

    private val _inviteEarnAwardChange = MutableLiveData<Result2<InviteAwardChange>>()
    val inviteEarnAwardChange: LiveData<Result2<InviteAwardChange>> = _inviteEarnAwardChange

    private val _inviteAwardDetailList by lazy { MutableLiveData<List<TaskListDetail>>() }
    /**
     * Delegates to the lazy backing property, so the MutableLiveData is created on first read.
     */
    val inviteAwardDetailList: LiveData<List<TaskListDetail>> by this::_inviteAwardDetailList

    /**
     * Next 1-based page to request. It advances only on non-empty results, so a call after an
     * empty page asks for the same page again.
     */
    private var pageIndex = 1

    val pageSize = 10

    fun queryTodayInviteCount() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so assigning value directly is allowed here.
            _todayInviteCount.value = inviteRepository.getTodayInviteCount()
        }
    }

    fun queryInviteAwardDetail() {
        viewModelScope.launch {
            _inviteAwardDetail.value = inviteRepository.getInviteAwardDetail()
        }
    }

    fun queryInviteEarnAwardChange() {
        viewModelScope.launch {
            _inviteEarnAwardChange.value = inviteRepository.getInviteEarnAwardChange()
        }
    }

    fun queryInviteAwardDetailList() {
        viewModelScope.launch {
            if (DebugLog.isDebug) {
                DebugLog.logPrint(DebugLog.TAG, "queryInviteAwardDetailList")
            }
            // Example: two calls that each return 10 items move pageIndex from 1 to 3; an empty
            // page 3 leaves it at 3.
            val list = inviteRepository.getInviteAwardDetailList(pageIndex, pageSize)
            // Only advance to the next page when this one returned data
            if (list.isNotEmpty()) {
                pageIndex++
            }
            _inviteAwardDetailList.value = list
        }
    }
}
