/*
 * Copies a liked-user preview into the local friend table by serializing it to JSON and parsing
 * that back as OtherUserInfo, so fields with matching JSON names carry over.
 */
package app.moment.presenter

import kotlinx.coroutines.launch

import app.data.db.OtherUserInfo
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.db.UsersDatabase
import com.google.gson.Gson

/** Runs [loadUserInfoCoroutine] on the IO dispatcher, for the Java callers. */
fun launchLoadUserInfo(info: LikeUserPrevviewInfo, userId: Int) {
    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { loadUserInfoCoroutine(info, userId) }
}

suspend fun loadUserInfoCoroutine(info: LikeUserPrevviewInfo, userId: Int) {
    val gson = Gson()
    val dao = UsersDatabase.getDatabase().getFriendDao()
    val otherUserInfo =
        gson.fromJson<OtherUserInfo>(gson.toJson(info), OtherUserInfo::class.java)
    // Set after the JSON round trip so the given id replaces any userId copied from the preview.
    otherUserInfo.userId = userId
    dao.insert(otherUserInfo)
}
