package app.friend

import app.data.db.OtherUserInfo
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.db.UsersDatabase
import com.google.gson.Gson

suspend fun saveUserProfile(info: LikeUserPrevviewInfo, targetId: String) {
    val parser = Gson()
    val dao = UsersDatabase.getDatabase().getFriendDao()
    // Copy the preview into a stored user record through a JSON round trip
    val userInfo = parser.fromJson(parser.toJson(info), OtherUserInfo::class.java)
    // Overrides any id copied from the preview; a non-numeric targetId throws
    // NumberFormatException here.
    userInfo.userId = targetId.toInt()
    dao.insert(userInfo)
}
