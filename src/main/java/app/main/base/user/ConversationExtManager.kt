package app.main.base.user

import app.friend.FriendManager
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt

/**
 * The per-peer conversation extension (relationship degree, gender, ...): the live one held in
 * FriendManager's cache, and the stored row kept in the users database as its backup.
 */
object ConversationExtManager {

    @JvmStatic
    fun getExt(userId: String): UserConversationExt? = FriendManager.friendCache[userId]

    @JvmStatic
    fun getBackupExt(userId: String): UserConversationExt? =
        UsersDatabase.getDatabase().conversationDao.findById(userId)
}
