/*
 * Turns the SDK's callback-based invite and mission queries into suspend functions that run on
 * Dispatchers.IO. Each query wraps one callback in suspendCoroutine and resumes with a Result2 or
 * a plain value. The public methods then either turn failures into defaults (a zero count, a
 * zeroed ProgressInfo, an empty list) or hand the Result2 to the caller. Coin amounts are each
 * mission's timesDone multiplied by a per-mission field of the country's coin rule. The country id
 * and the config id derived from it are read lazily once and shared by every query on the same
 * instance.
 */
package com.dorbetec.reward.invite

import app.oblatix.CountryRules
import app.oblatix.PriraToManager
import app.invite.InviteAwardChange
import app.mission.MissionStrategy
import app.navigation.BaseCallback
import app.reward.coin.TaskWall
import app.user2.ProgressInfo
import app.user2.TaskListDetail
import app.user2.UserInfoStore
import com.dorbetec.baselib.utils.DateTimeUtils
import com.dorbetec.baselib.utils.DebugLog
import com.prirato.base.CommonCallback
import com.prirato.sect.ROXSect
import com.prirato.strategy.normal.bean.NormalMissionsProgress
import com.prirato.strategy.normal.bean.StudentTaskInfo
import com.prirato.toolbox.bean.PrivacyInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InviteRepository {

    /**
     * Read on first access by any method that needs it, then kept, so a later change of the stored
     * country is not seen by this instance.
     */
    private val countryId by lazy { UserInfoStore.getCountryId() }
    /**
     * Derived from countryId, so it is also fixed after first use. It picks the MissionStrategy
     * instance that all mission queries go through.
     */
    private val countryConfigId by lazy { CountryRules.getCountryConfigId(countryId) }

    /**
     * 获取今日邀请数量
     */
    suspend fun getTodayInviteCount(): Int {
        return withContext(Dispatchers.IO) {
            val todayStartMillis = DateTimeUtils.todayStartMillis()
            // When the result is Failure, the method returns 0, so callers cannot tell a failed
            // query from a day with no invites.
            val result = queryInviteCount(todayStartMillis)
            when (result) {
                is Result2.Failure -> {
                    0
                }

                is Result2.Success -> {
                    result.value
                }
            }
        }
    }

    /**
     * Bridges the SDK callback into a coroutine; each callback path resumes the continuation once,
     * and a second resume of the same continuation would throw IllegalStateException. The default
     * status of 1 is passed through unchanged to getInviterCounts.
     */
    private suspend fun queryInviteCount(sinceMillis: Long, status: Int = 1) = suspendCoroutine<Result2<Int>> { continuation ->
        ROXSect.getInviterCounts(sinceMillis, status, object : CommonCallback<Any?> {
            override fun onSuccess(p0: Any?) {
                // The payload is accepted as any Number subtype, so a Long or Double count is
                // narrowed to Int by toInt().
                val count = (p0 as Number).toInt()
                continuation.resume(Result2.Success(count))
                DebugLog.logWithTag(DebugLog.inviteTag, "get invite count success, count:$count")
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                continuation.resume(Result2.Failure(errCode, errMsg))
                DebugLog.logWithTag(
                    DebugLog.inviteTag,
                    "get invite count failed, timestamp:$sinceMillis, status: $status, code:$errCode, msg:$errMsg"
                )
            }
        })
    }

    suspend fun getInviteAwardDetail(): ProgressInfo {
        return withContext(Dispatchers.IO) {
            val rule = TaskWall.getCoinRule(countryId)
            // Each id is matched by exact string in the when below and priced with its own
            // coin-rule field.
            val missionIds = listOf(
                "sharesignup",
                "sharewatch",
                "sharewithdraw"
            )
            val result = suspendCoroutine<Result2<ProgressInfo>> { continuation ->
                MissionStrategy.getInstance(countryConfigId).queryMissionsProgress(missionIds, object : CommonCallback<Any?> {
                    override fun onSuccess(p0: Any?) {
                        val normalMissionsProgress = p0 as NormalMissionsProgress?
                        val progressInfo = ProgressInfo()
                        if (normalMissionsProgress != null) {
                            // count accumulates coins across all missions; limit is taken only
                            // from the sharesignup entry and stays 0 if that mission is absent
                            // from missionList.
                            var count = 0
                            var limit = 0
                            for (missionInfo in normalMissionsProgress.missionList) {
                                val item = when (missionInfo.id) {
                                    "sharesignup" -> {
                                        // Example: sharesignup timesDone 3 with initialCoin 100
                                        // gives 300 and limit 3; sharewatch 2 × bonusCoin 50 adds
                                        // 100; sharewithdraw 1 × maxCoin 500 adds 500; count ends
                                        // at 900. If sharesignup appeared twice, the later entry's
                                        // timesDone would win for limit.
                                        limit = missionInfo.timesDone
                                        missionInfo.timesDone * rule.initialCoin
                                    }

                                    "sharewatch" -> {
                                        missionInfo.timesDone * rule.bonusCoin
                                    }

                                    "sharewithdraw" -> {
                                        missionInfo.timesDone * rule.maxCoin
                                    }

                                    else -> {
                                        // Any mission id outside the three requested adds nothing
                                        // to the total.
                                        0
                                    }
                                }
                                count += item
                                DebugLog.logWithTag(DebugLog.inviteTag, "mission id: ${missionInfo.id} award: $item")
                            }
                            progressInfo.count = count
                            progressInfo.limit = limit
                            continuation.resume(Result2.Success(progressInfo))
                        } else {
                            // A null progress payload is reported as a failure with code -1 rather
                            // than as zero progress.
                            continuation.resume(Result2.Failure(-1, "missionsProgress is null"))
                            DebugLog.logWithTag(DebugLog.inviteTag, "missionsProgress is null")
                        }
                    }

                    override fun onFailed(errCode: Int, errMsg: String) {
                        continuation.resume((Result2.Failure(errCode, errMsg)))
                        DebugLog.logWithTag(
                            DebugLog.inviteTag,
                            "query missionsProgress failed code: $errCode, msg: $errMsg"
                        )
                    }
                })
            }
            // Both failure kinds collapse into a ProgressInfo with count 0 and limit 0, so the
            // caller always gets the same shape back.
            when (result) {
                is Result2.Failure -> {
                    val progressInfo = ProgressInfo()
                    progressInfo.count = 0
                    progressInfo.limit = 0
                    progressInfo
                }

                is Result2.Success -> {
                    result.value
                }
            }
        }
    }

    /**
     * Unlike getInviteAwardDetail, failures are returned as Result2.Failure instead of being turned
     * into zeros, so the caller decides what to show.
     */
    suspend fun getInviteEarnAwardChange(): Result2<InviteAwardChange> {
        return withContext(Dispatchers.IO) {
            // The stored last award is read first and sequentially; getLastInviteAwardCount
            // resolves to 0 on any failure, so a failed read looks the same as a first-time user.
            val lastAwardCount = getLastInviteAwardCount()
            DebugLog.logWithTag(DebugLog.inviteTag, "lastAwardCount: $lastAwardCount")
            val rule = TaskWall.getCoinRule(countryId)
            val missionIds =
                listOf(
                    "sharesignup",
                    "sharewatch",
                    "sharewithdraw"
                )
            // The coin computation matches getInviteAwardDetail, except that no limit is tracked
            // and the result carries both the new and the stored total.
            suspendCoroutine { continuation ->
                MissionStrategy.getInstance(countryConfigId).queryMissionsProgress(missionIds, object : CommonCallback<Any?> {
                    override fun onSuccess(p0: Any?) {
                        val normalMissionsProgress = p0 as NormalMissionsProgress?
                        if (normalMissionsProgress != null) {
                            var currentInviteAward = 0
                            for (missionInfo in normalMissionsProgress.missionList) {
                                val item = when (missionInfo.id) {
                                    "sharesignup" -> {
                                        missionInfo.timesDone * rule.initialCoin
                                    }

                                    "sharewatch" -> {
                                        missionInfo.timesDone * rule.bonusCoin
                                    }

                                    "sharewithdraw" -> {
                                        missionInfo.timesDone * rule.maxCoin
                                    }

                                    else -> {
                                        0
                                    }
                                }
                                currentInviteAward += item
                                DebugLog.logWithTag(DebugLog.inviteTag, "mission id: ${missionInfo.id} award: $item")
                            }
                            DebugLog.logWithTag(DebugLog.inviteTag, "currentInviteAward: $currentInviteAward")
                            // Example: with the mission totals above giving 900 and a stored value
                            // of 600, this resumes with InviteAwardChange(900, 600), current total
                            // first.
                            continuation.resume(
                                Result2.Success(InviteAwardChange(currentInviteAward, lastAwardCount))
                            )
                        } else {
                            // As in getInviteAwardDetail, a null payload becomes Failure(-1),
                            // which here reaches the caller unchanged.
                            continuation.resume(Result2.Failure(-1, "missionsProgress is null"))
                            DebugLog.logWithTag(DebugLog.inviteTag, "missionsProgress is null")
                        }
                    }

                    override fun onFailed(errCode: Int, errMsg: String) {
                        continuation.resume((Result2.Failure(errCode, errMsg)))
                        DebugLog.logWithTag(
                            DebugLog.inviteTag,
                            "query missionsProgress failed code: $errCode, msg:$errMsg"
                        )
                    }
                })
            }
        }
    }

    private suspend fun getLastInviteAwardCount(): Int {
        return withContext(Dispatchers.IO) {
            // Resolves to 0 in three cases: null data, a null or empty privacyValue, or the
            // onResult path.
            suspendCoroutine {
                PriraToManager.queryPrivacy(
                    "user_last_invite_award",
                    object: BaseCallback<PrivacyInfo>() {
                        override fun onSuccess(data: PrivacyInfo?) {
                            if (data != null) {
                                DebugLog.logWithTag(
                                    DebugLog.inviteTag,
                                    "read remote success user_last_invite_award: $data"
                                )
                                val value = data.privacyValue
                                if (value.isNullOrEmpty()) { // 默认给 0
                                    it.resume(0)
                                } else {
                                    // The stored string must be a decimal integer; toInt() throws
                                    // NumberFormatException for anything else, such as "12.5".
                                    it.resume(value.toInt())
                                }
                            } else {
                                DebugLog.logWithTag(
                                    DebugLog.inviteTag,
                                    "read remote success user_last_invite_award is null"
                                )
                                it.resume(0)
                            }
                        }

                        // In this callback, onResult is the non-success path, and it yields the
                        // same 0 as an absent value.
                        override fun onResult(code: Int, message: String?) {
                            it.resume(0)
                            DebugLog.logWithTag(
                                DebugLog.inviteTag,
                                "read remote failed code: $code, message: $message"
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * offset and limit are passed straight to queryStudentTasks for paging; this method does no
     * range checking of its own.
     */
    suspend fun getInviteAwardDetailList(offset: Int, limit: Int): List<TaskListDetail> {
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                MissionStrategy.getInstance(countryConfigId).queryStudentTasks(offset, limit, object : CommonCallback<Any?> {
                    override fun onSuccess(p0: Any?) {
                        val studentTaskInfo = p0 as StudentTaskInfo?
                        if (studentTaskInfo == null) {
                            // The DebugLog.enabled guard keeps the message from being built when
                            // logging is off.
                            if (DebugLog.enabled) {
                                DebugLog.logWithTag(DebugLog.inviteTag, "studentTaskInfo is null")
                            }
                            // A null task payload is returned as an empty list, the same as a page
                            // with no tasks.
                            continuation.resume(emptyList())
                        } else {
                            // Created inside the callback, so each call formats with its own
                            // SimpleDateFormat and no instance is shared between threads; the date
                            // uses the device's default locale and time zone.
                            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                            val list = ArrayList<TaskListDetail>()
                            // 按完成时间倒序
                            studentTaskInfo.taskList.sortedWith { o1, o2 ->
                                o2.finishedTime.compareTo(o1.finishedTime)
                            }.forEach {
                                // sortedWith returns a new list ordered by finishedTime
                                // descending, so the newest task comes first; taskList itself is
                                // not reordered. If assetAmount holds a fraction, toInt() drops
                                // it, so 12.9 is shown as "12".
                                val taskListDetail = TaskListDetail(
                                    simpleDateFormat.format(Date(it.finishedTime)),
                                    it.studentId,
                                    it.taskId,
                                    it.assetAmount.toInt().toString()
                                )
                                list.add(taskListDetail)
                            }
                            // The whole mapped list is logged only when debug logging is enabled.
                            if (DebugLog.enabled) {
                                DebugLog.logWithTag(DebugLog.inviteTag, list.toString())
                            }
                            continuation.resume(list)
                        }
                    }

                    override fun onFailed(errCode: Int, errMsg: String?) {
                        if (DebugLog.enabled) {
                            DebugLog.logWithTag(
                                DebugLog.inviteTag,
                                "queryStudentTasks failed code:$errCode, msg:$errMsg"
                            )
                        }
                        // A failed query also returns an empty list, so callers cannot tell a
                        // failure from an empty page.
                        continuation.resume(emptyList())
                    }
                })
            }
        }
    }
}
