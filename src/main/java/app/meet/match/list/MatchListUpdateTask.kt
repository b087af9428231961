/*
 * Reconciles the stored like-me relationships with a fresh server list. Stored rows whose user is
 * missing from the new list get likeMe cleared. Every listed user is then written with likeMe set,
 * keeping the stored cancel flags. Finally the repository's users array is replaced, all on the
 * thread that runs the task.
 */
package app.meet.match.list

import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.bean.LikeDataMapperKt
import com.melvalia.xmeet.db.UsersDatabase
import app.data.db.UserRelationship
import app.util.Logger2

class MatchListUpdateTask(
    private val list: List<MeetUserShoowInfo>,
    val matchListRepository: MatchListRepository
) :
    Runnable {
    override fun run() {
        val dbUsers = UsersDatabase.database.messageDao().findLikeMe()
        var shouldCancels = ArrayList<UserRelationship>()
        // Nested scan over both lists. For example, stored {1, 2} with new {2, 3} marks only user
        // 1 for cancellation. An empty new list cancels every stored row.
        dbUsers.forEach {
            var isCancel = true
            list.forEach { user ->
                if (user.userId == it.userId) {
                    isCancel = false
                }
            }
            if (isCancel) {
                shouldCancels.add(it)
            }
        }
        shouldCancels.forEach { it.likeMe = false }
        UsersDatabase.database.messageDao().insertAll(shouldCancels)     // 新的里面没有的直接修改为取消标记
        var oldDatas = UsersDatabase.database.messageDao().findByUserIds(list.map { it.userId })
        var allRelationship = list.map {
            LikeDataMapperKt.map2UserRelationship(it).apply { likeMe = true }
        }
        // Copies both cancel flags from existing rows so the rewrite does not reset them. Users
        // with no stored row keep the mapper's defaults.
        oldDatas.forEach { stored -> allRelationship.find { it.userId == stored.userId }?.apply {
            cancelLikeMe = stored.cancelLikeMe
            meCancelLike = stored.meCancelLike
        } }
        UsersDatabase.database.messageDao().insertAll(allRelationship)  // 数据库保存
        // Assigned only after both writes, so readers see the new snapshot after the database is
        // consistent with it.
        matchListRepository.users = list.toTypedArray()
        Logger2.logInfo(
            "about_message_list",
            buildString { append("将 喜欢我的用户更新进数据库"); append(list.map { it.userId }) })
    }
}
