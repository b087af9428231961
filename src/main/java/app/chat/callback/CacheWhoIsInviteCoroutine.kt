package app.chat.callback

import app.data.db.UserRelated
import com.melvalia.xmeet.db.UsersDatabase

suspend fun cacheWhoIsInvite(userId: String, isInvite: Boolean) {
        // The flag is stored inverted: "0" when invited, "1" otherwise, keyed per user.
        UsersDatabase.getInstance().giftDao().insertSuspend(UserRelated("chatIsInvite_$userId",
                        if (isInvite) "0" else "1"))
}
