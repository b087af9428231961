/*
 * Loads the user's saved topic list, stored as a JSON string array under a fixed key, and
 * publishes it to ChatTopics on the main thread. FemaleCustomTopicsTask wraps this loader in a
 * suspend function type, so it can be launched as a coroutine.
 */
package app.chat.util

import app.image.JsonHelper
import app.util.Logger2
import com.melvalia.xmeet.db.UsersDatabase
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initFemaleAdd() {
    val s = ArrayList<String>()

    val topicLibFamaleAddDao = UsersDatabase.getInstance().giftDao

    val strs =
        topicLibFamaleAddDao.findByKeySuspend("keyTopicLibFamaleAdd")
    // A missing or empty result still publishes an empty list and still sets the ready flag.
    if (strs != null) {
        if (strs.isNotEmpty()) {
            val userRelated = strs[0]
            // The TypeToken carries the generic ArrayList<String> type, which Gson needs to build
            // the list.
            s.addAll(
                JsonHelper.getGson().fromJson<ArrayList<String>>(
                    userRelated.value,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            )
        }
    }

    // The list is put into the map before the ready flag is set, so any code that sees the flag as
    // true also finds the list.
    withContext(Dispatchers.Main) {
        ChatTopics.topicItems.put(ChatTopics.femaleChatGreeting, s)
        ChatTopics.femaleTopicsReady = true
        Logger2.logInfo("about_chat","女性自定义的话题，准备成功"+",数量"+s.size)
    }


}

/** The coroutine ChatTopics launches to load the female user's own topics into its topic map. */
class FemaleCustomTopicsTask(@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The constructor's continuation and the scope are both ignored; invoke only runs the loader.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = initFemaleAdd()
}
