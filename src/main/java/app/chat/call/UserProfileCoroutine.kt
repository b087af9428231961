/*
 * Copies a preview object into an OtherUserInfo by writing it to JSON with Gson and parsing it
 * back, so fields match by JSON name. It then stores the copy through the friend DAO.
 */
package app.chat.call

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.db.UsersDatabase
import app.data.db.OtherUserInfo
import com.google.gson.Gson

suspend fun UserProfileCoroutine(info: LikeUserPrevviewInfo, id: String) {
    val jsonParser = Gson()
    val userdao = UsersDatabase.getDatabase().friendDao()
    val data = jsonParser.fromJson(jsonParser.toJson(info), OtherUserInfo::class.java)
    // toInt throws NumberFormatException when id is not a plain decimal integer, and it does so
    // before anything is inserted.
    data.userId = id.toInt()
    userdao.insert(data)
}
