/*
 * Writes recentTopicIds as JSON under "keyTopicRecent"; callers need a coroutine.
 */
package app.moment.draft

import app.data.db.UserRelated
import app.image.BitmapPoolHolder
import com.melvalia.xmeet.db.UsersDatabase

suspend fun MomentTopicUtil.upDataRecentTopic() {
    val json = BitmapPoolHolder.getPool().toJson(recentTopicIds)
    UsersDatabase.database.giftDao().insertSuspend(UserRelated("keyTopicRecent", json))
}
