/*
 * Sends the automatic greeting request for the current user at most once every 30 minutes, keeping
 * the last send time as a row in the local database. The row is keyed by user id, so each account
 * is throttled separately. The function reads that row, compares it with the tracker's current
 * time, and only when the gap is large enough calls the request and then writes the new time back
 * under the same key.
 */
package app.chat.util

import app.api.ApiService
import app.chat.callback.launchRequest
import app.data.db.UserRelated
import app.data.db.UserRelatedDao
import app.friend.UserTimeTracker
import app.util.Logger2
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

suspend fun autoGreet() {
    val userRelatedDao = UsersDatabase.getInstance().giftDao
    // This key must match the one built for the insert below, or the next check will never find
    // the time just saved.
    val key = "keyAutoGreetTime_${PaidMessageSender.INSTANCE.userId}"
    val remoteAutoGreetTime: UserRelatedDao = userRelatedDao
    val userRelateds = remoteAutoGreetTime.findByKeySuspend(key)
    // With no stored row the last time stays 0, so the first call for a user always passes the
    // 30-minute check.
    var lastAutoGreetTime = 0L
    userRelateds?.let {
        if (userRelateds.isNotEmpty()) {
            val userRelated = userRelateds[0]
            // toLong throws NumberFormatException if the stored value is not a plain number.
            lastAutoGreetTime = userRelated.value.toLong()
        }
    }
    Logger2.logInfo("autoGreet","自动帮女性打招呼,上次打招呼时间$lastAutoGreetTime")
    val uts = UserTimeTracker.Companion.instance.currentTime
    // 30*60*1000 is 1,800,000; for example, last 1,000,000 and now 2,900,000 gives 1,900,000,
    // which is over the limit, so a request is made.
    if (uts - lastAutoGreetTime > 30*60*1000) {
        Logger2.logInfo("autoGreet","自动帮女性打招呼，时间间隔大于30分钟")
        //请求
        val funmeBaseRequest = FunmeBaseRequest()
        launchRequest(
            (PaidMessageSender.serviceLazy.value as ApiService).autoGreet(
                funmeBaseRequest,
                PaidMessageSender.INSTANCE.userId
            ), null, false,
            {
                Logger2.logInfo("autoGreet","自动帮女性打招呼成功")
            },
            {i, s ->
                Logger2.logInfo("autoGreet","自动帮女性打招呼失败 i："+i+" s:"+s)

            })
        // 记录本次打招呼的时间
        val userRelated =
            UserRelated(
                "keyAutoGreetTime_${PaidMessageSender.INSTANCE.userId}",
                UserTimeTracker.Companion.instance.currentTime.toString()
            )
        // The insert is not inside either callback, so the new time is saved regardless of which
        // callback the request reports.
        UsersDatabase.getInstance().giftDao.insertSuspend(userRelated)
    }

}
