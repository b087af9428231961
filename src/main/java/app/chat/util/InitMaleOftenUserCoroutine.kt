/*
 * Loads the male user's often-used topic list as a JSON string array stored in the gift DAO's
 * key-value table. If nothing usable is stored, it falls back to a string-array resource. It then
 * publishes the list into ChatTopics on the main thread and sets its ready flag.
 */
package app.chat.util

import app.image.BitmapPoolHolder
import com.funme.lite.R
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initMaleOftenUser() {
    val list = ArrayList<String>()
    val kl =
        UsersDatabase.getDatabase().getGiftDao().findByKeySuspend("keyTopicLibMaleUse")
    if (!kl.isNullOrEmpty()) {
        // Only the first row for the key is read. The TypeToken keeps the generic element type so
        // Gson yields an ArrayList of String rather than raw objects.
        list.addAll(BitmapPoolHolder.getPool().fromJson<java.util.ArrayList<String>>(kl[0].value, object : TypeToken<java.util.ArrayList<String>>() {}.type))
    }
    // The topic map and the ready flag are written only on the main dispatcher, while the database
    // read above runs on the caller's context.
    withContext(Dispatchers.Main) {
        // The resource array is used both when no row exists and when the stored array is empty.
        if (list.isNullOrEmpty()) {
            BaseApplication.context.resources.getStringArray(R.array.p).forEach {
                list.add(it)
            }

        }
        ChatTopics.topicItems[ChatTopics.maleRecentsTitle] = list
        // Set after the map entry, so any code that sees the flag true also finds the list in
        // place.
        ChatTopics.maleTopicsReady = true
        app.util.Logger2.logInfo("about_chat", "男性常用话题，准备成功,数量" + list.size)

    }
}

/** The coroutine ChatTopics launches to load the male user's often-used topics into its topic map. */
class MaleRecentTopicsTask(@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored and the work is delegated to initMaleOftenUser.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = initMaleOftenUser()
}
