/*
 * Saves a previewed user's profile as a friend row and then refreshes that user's conversation
 * extension in the friend cache. The preview is copied into OtherUserInfo through a Gson JSON
 * round trip, so fields are matched by their serialized names. A null preview makes syncUserInfo
 * do nothing.
 */
package chat.model

import app.data.db.OtherUserInfo
import app.friend.FriendManager as FriendCache
import com.google.gson.Gson
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt

/**
 * 保存用户资料并同步会话缓存信息
 */
class UserInfoSyncTask(private val userShowInfo: LikeUserPrevviewInfo?, private val userIdText: String) {
    suspend fun syncUserInfo() {
        userShowInfo?.let {
            val gson = Gson()
            val friendDao = UsersDatabase.getInstance().getFriendDao()
            val otherUser = gson.fromJson(gson.toJson(userShowInfo), OtherUserInfo::class.java).apply {
                // The row's userId comes from userIdText. toInt throws NumberFormatException for
                // non-integer text, before anything is inserted.
                userId = userIdText.toInt()
            }
            friendDao.insert(otherUser)
        }
        if (userShowInfo == null) {
            return
        }

        // The cache key is the preview's own userId, not userIdText. The extension is taken from
        // memory first, then from loadUserExt, otherwise created new.
        val cacheUserExt = FriendCache.userExtCache[userShowInfo.userId.toString()]
            ?: FriendCache.loadUserExt(userShowInfo.userId.toString())
            ?: UserConversationExt(userShowInfo.userId.toString())
        cacheUserExt.authState = userShowInfo.authState
        cacheUserExt.realName = userShowInfo.nickName ?: ""
        cacheUserExt.isVip = userShowInfo.isVip
        cacheUserExt.pendant = userShowInfo.pendant ?: ""
        cacheUserExt.vipType = userShowInfo.vipType
        cacheUserExt.goldIdentify = userShowInfo.goldIdentify
        cacheUserExt.gender = userShowInfo.gender?.toInt() ?: 0
        cacheUserExt.faceUrl = userShowInfo.facades.getOrNull(0)?.path ?: ""
        cacheUserExt.fraudMsgs = ""
        FriendCache.putCacheUserExt(userShowInfo.userId.toString(), cacheUserExt)
    }
}
