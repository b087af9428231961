/*
 * Clears the stored cancel-like flag for one user and announces the change, as a suspend function
 * and as a coroutine block that calls it.
 */
package app.friend

import app.obf.core.util.StateMarker
import com.melvalia.xmeet.db.UsersDatabase
import org.greenrobot.eventbus.EventBus

suspend fun removeMeCancelLike(userId: Int) {
    val dao = UsersDatabase.getDatabase().getMessageDao()
    val list = dao.findByUserIdSuspend(userId)
    // With no matching record, nothing is written and no event is posted.
    if (list.isNotEmpty()) {
        // Only the first matching record is changed.
        val relation = list.first()
        relation.meCancelLike = false
        UsersDatabase.getDatabase().getMessageDao().insert(relation)
        EventBus.getDefault().post(StateMarker())
    }
}

/** [removeMeCancelLike] as the coroutine block that Java callers hand to `launch`. */
class LikeCancelRemover(private val userId: Int,
                        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = removeMeCancelLike(userId)
}
