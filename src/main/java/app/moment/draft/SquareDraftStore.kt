/*
 * Keeps two moment drafts, type 0 and type 1. Each is cached in a field and persisted as JSON
 * through giftDao under its own key. saveDraft updates the cache and then writes the row.
 * loadDraft serves the cached copy and reads the row only when the cache is null. clearDraft nulls
 * the cache and writes an empty value under the key. A single shared instance comes from
 * getInstance.
 */
package app.moment.draft

import app.data.db.UserRelated
import app.image.BitmapPoolHolder
import app.util.Logger2
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.square_send.bean.SendMomentData
import com.google.gson.reflect.TypeToken

/**动态草稿的存储*/
class SquareDraftStore {

    companion object {

        var enabled = true
        /**
         * A default Kotlin lazy is synchronized, so concurrent first calls to getInstance all
         * receive the same instance.
         */
        private val lazyInstance = lazy { SquareDraftStore() }
        @JvmStatic
        fun getInstance() = lazyInstance.value
    }
    var squareDraft: SendMomentData? = null

    /**
     * A null type, or any type other than 0 or 1, is ignored. For a known type, both the in-memory
     * copy and the stored value are reset.
     */
    fun clearDraft(type: Int?) {
        type?.let {
            when (it) {
                0 -> {
                    squareDraft = null
                    UsersDatabase.getDatabase().giftDao().insert(UserRelated("keySquareDraft",""))
                }
                1 -> {
                    editMomentDraft = null
                    UsersDatabase.getDatabase().giftDao().insert(UserRelated("keyEditMomentDraft",""))
                }
            }
        }
    }


    /**
     * data.type selects the slot. Drafts with any other type are neither cached nor stored. The
     * cache is set before the database write, so loadDraft in the same process returns the draft
     * without reading the database.
     */
    fun saveDraft(data: SendMomentData) {

        if (data.type == 0) {
            Logger2.logInfo("moment_send","保存到草稿 $data")
            //不是个人简介自动
            this.squareDraft = data
            val json = BitmapPoolHolder.getPool().toJson(data)
            UsersDatabase.getDatabase().giftDao().insert(UserRelated("keySquareDraft", json))
        } else if (data.type == 1) {
            //个人简介自动
            Logger2.logInfo("moment_send","个人简介自动动态保存到草稿 $data")
            this.editMomentDraft = data
            val json = BitmapPoolHolder.getPool().toJson(data)
            UsersDatabase.getDatabase().giftDao().insert(UserRelated("keyEditMomentDraft", json))
        }
    }


    private var editMomentDraft: SendMomentData? = null

    //获取
    fun loadDraft(type: Int): SendMomentData? {
        when (type) {
            0 -> {
                if (this.squareDraft == null) {
                    //没有内存的 从本地拿
                    val list = UsersDatabase.getDatabase().giftDao().findByKey("keySquareDraft")
                    if (list.isNotEmpty()) {
                        val gson = BitmapPoolHolder.getPool().fromJson(list[0].value,object : TypeToken<SendMomentData>(){}.type) as SendMomentData?
                        this.squareDraft = gson
                    }
                }
                Logger2.logInfo("moment_send", "从普通动态草稿中拿到 $squareDraft")
                return this.squareDraft
            }
            1 -> {
                if (this.editMomentDraft == null) {
                    //没有内存的 从本地拿
                    val list = UsersDatabase.getDatabase().giftDao().findByKey("keyEditMomentDraft")
                    if (list.isNotEmpty()) {
                        val gson = BitmapPoolHolder.getPool().fromJson(list[0].value,object : TypeToken<SendMomentData>(){}.type) as SendMomentData?
                        this.editMomentDraft = gson
                    }
                }
                Logger2.logInfo("moment_send", "从个人简介自动动态草稿中拿到 $editMomentDraft")
                return this.editMomentDraft
            }
            else -> {
                // Unknown types return null without touching memory or the database.
                return null
            }
        }
    }
}
