/*
 * Saves a preview of another user to the friend table. It converts the preview bean into the
 * stored user type through a JSON round trip and keys it by the target id. A wrapper class exposes
 * the suspend call as a coroutine block for Java callers.
 */
package app.chat.callback

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.db.UsersDatabase
import com.google.gson.Gson
import app.data.db.OtherUserInfo

suspend fun saveUserPreview(previewInfo: LikeUserPrevviewInfo,
                            targetId: String) {
                // Gson writes the preview to JSON and reads it back as OtherUserInfo, so only
                // fields whose JSON names match carry over.
                val gson = Gson()
                // The targetId must be a decimal integer string, since toInt throws
                // NumberFormatException otherwise; "1024" becomes 1024.
                UsersDatabase.getInstance().friendDao()
                                .insert(gson.fromJson(gson.toJson(previewInfo),
                                                OtherUserInfo::class.java)
                                                .apply { userId = targetId.toInt() })
}

/** [saveUserPreview] as the coroutine block that Java callers hand to `launch`. */
class SaveUserPreviewCoroutine(private val previewInfo: LikeUserPrevviewInfo, private val targetId: String,
                               @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope and completion are ignored, and the block only delegates.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = saveUserPreview(previewInfo, targetId)
}
