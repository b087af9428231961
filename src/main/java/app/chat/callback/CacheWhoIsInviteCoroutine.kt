/*
 * Stores a per-user invite flag as a text row through the gift DAO. A wrapper class turns that
 * suspend write into a coroutine block that Java code can pass to `launch`.
 */
package app.chat.callback

import app.data.db.UserRelated
import com.melvalia.xmeet.db.UsersDatabase

suspend fun cacheWhoIsInvite(userId: String, isInvite: Boolean) {
        // The flag is stored inverted as text: true stores "0" and false stores "1". The key is
        // "chatIsInvite_" plus the id, so user 42 gives "chatIsInvite_42".
        UsersDatabase.getInstance().giftDao().insertSuspend(UserRelated("chatIsInvite_$userId",
                        if (isInvite) "0" else "1"))
}

/** [cacheWhoIsInvite] as the coroutine block that Java callers hand to `launch`. */
class CacheWhoIsInviteCoroutine(private val userId: String, private val isInvite: Boolean,
                                @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored and the block only delegates.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = cacheWhoIsInvite(userId, isInvite)
}
