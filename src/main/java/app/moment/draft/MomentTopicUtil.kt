/*
 * Keeps a process-wide, in-memory cache of moment topics in two groups, hot and normal, and splits
 * each group by state into ongoing, future and past lists. loadHotTopics and loadNormalTopics page
 * through the topics API by calling themselves again after each successful page. When the last
 * page arrives, they mark the group cached and write its ongoing list as JSON to the database. If
 * autoSave is set, they also record those ids as seen, and then they post a PendantMarker event.
 * Lists and flags are plain mutable fields that callers share, and alias properties expose the
 * same state under other names.
 */
package app.moment.draft

import app.friend.UserProfile
import app.api.ApiService
import app.chat.callback.RequestHelper
import app.data.db.PreferenceProperty
import app.data.db.UserRelated
import app.image.BitmapPoolHolder
import app.network.ApiServiceProvider
import app.obf.core.util.PendantMarker
import app.util.Logger2
import com.melvalia.xmeet.bean.FunTopicsRequest
import com.melvalia.xmeet.bean.LikeToppic
import com.melvalia.xmeet.db.UsersDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Only one instance exists, reached through the companion, so every caller reads and mutates the
 * same lists.
 */
class MomentTopicUtil private constructor() {

    // --- 数据源 ---
    val hotOngoingTopics = ArrayList<LikeToppic>()
    /**
     * Filled only by loadHotTopics and never persisted: only the ongoing lists are written to the
     * database.
     */
    val hotFutureTopics = ArrayList<LikeToppic>()
    val hotPastTopics = ArrayList<LikeToppic>()

    val normalOngoingTopics = ArrayList<LikeToppic>()
    val normalFutureTopics = ArrayList<LikeToppic>()
    val normalPastTopics = ArrayList<LikeToppic>()

    val recentTopicIds = ArrayList<Int>() // 最近使用的话题 ID
    /**
     * Holds ids as strings, built from topicId.toString(), and is appended to on every autoSave
     * pass without removing duplicates.
     */
    val seenTopicIds = ArrayList<String>() // 看过的话题 ID

    // --- 状态标志 ---
    @JvmField var hotLoading = false
    /**
     * Becomes true only after the last hot page has been merged, never after a single page or an
     * error.
     */
    var hotCached = false

    @JvmField var normalLoading = false
    var normalCached = false

    @JvmField var hotPage = 1
    @JvmField var normalPage = 1
    /**
     * Stays Long.MAX_VALUE until a load finishes with a non-null response carrying lastUpDataTime.
     */
    var lastUpdateTime = Long.MAX_VALUE

    // --- 存储属性 ---
    // 上次进入话题的时间
    private var topicLastIntoTime: Long by PreferenceProperty("keyTopicLastIntoTime", 0L)

    /** When the topic list was last opened (the square page stores it under the same key). */
    val lastReadTime: Long
        get() = topicLastIntoTime

    // 是否自动保存看过的话题
    var autoSave = false

    // The names the session code (SessionManager) reads this state by.
    val hotTopics get() = hotOngoingTopics
    val moreTopics get() = normalOngoingTopics
    val recentTopics get() = recentTopicIds
    var hotTopicsLoaded: Boolean get() = hotCached; set(value) { hotCached = value }
    var hotTopicsLoading: Boolean get() = hotLoading; set(value) { hotLoading = value }
    var moreTopicsLoaded: Boolean get() = normalCached; set(value) { normalCached = value }
    var moreTopicsLoading: Boolean get() = normalLoading; set(value) { normalLoading = value }
    var morePage: Int get() = normalPage; set(value) { normalPage = value }
    /**
     * Reads and writes autoSave, so setting this to true makes the next finished load mark all its
     * ongoing topics as seen.
     */
    var seenTopicsEmpty: Boolean get() = autoSave; set(value) { autoSave = value }
    fun loadMoreTopics() = loadNormalTopics()
    fun saveSeenTopics() = saveSeeTopicRecord()

    /**
     * Created on the first request, not when the singleton is built.
     */
    val api: ApiService by lazy { ApiServiceProvider.getService(ApiService::class.java) }

    data class TopicSort(
        @JvmField val title: String,
        @JvmField val icon: Int,
        @JvmField val topic: ArrayList<LikeToppic>
    )

    /**
     * 查找话题信息 (遍历所有缓存类型)
     */
    fun findTopicById(topicId: Int): LikeToppic? {
        // 遍历所有列表查找匹配的话题对象
        return hotOngoingTopics.firstOrNull { it.topicId == topicId }
            ?: hotFutureTopics.firstOrNull { it.topicId == topicId }
            ?: hotPastTopics.firstOrNull { it.topicId == topicId }
            ?: normalOngoingTopics.firstOrNull { it.topicId == topicId }
            ?: normalFutureTopics.firstOrNull { it.topicId == topicId }
            ?: normalPastTopics.firstOrNull { it.topicId == topicId }
    }

    /**
     * 加载普通话题 (非热门)
     */
    fun loadNormalTopics() {
        // The normal group pages with its own counter, independent of hotPage.
        Logger2.log("moment_send", "开始准备普通话题 页码" + normalPage)
        // On error only normalLoading is cleared: already merged pages stay, and normalPage keeps
        // the failing page, so the next call resumes there. The request differs from the hot one
        // only in its second argument, 0 here and 1 there.
        RequestHelper.request(
            api.getTopics(FunTopicsRequest(normalPage, 0, 1000), UserProfile.getInstance().userId6),
            null,
            false,
            onSuccess = { reesponse ->
                Logger2.log("moment_send", "准备普通话题成功 页码" + normalPage)
                if (normalPage == 1) {
                    // All three lists are reset on page 1.
                    normalOngoingTopics.clear()
                    // Clearing happens only when the counter is 1, so a caller that wants a fresh
                    // reload must reset normalPage to 1 first, or new results are appended to the
                    // old ones.
                    normalFutureTopics.clear()
                    normalPastTopics.clear()
                }
                val rawList = reesponse?.topics ?: arrayListOf<LikeToppic>()
                normalOngoingTopics.addAll(rawList.filter { it.state == 1 })
                normalFutureTopics.addAll(rawList.filter { it.state == 2 })
                normalPastTopics.addAll(rawList.filter { it.state == 0 })
                if ((reesponse?.has_next != false) && rawList.isNotEmpty()) {
                    // A null has_next counts as "more". For example, pages 1 and 2 with has_next
                    // true and page 3 with false leave normalPage at 3 and end the chain.
                    normalPage++
                    loadNormalTopics()
                } else {
                    // The loading flag is cleared here and on error; it is never set in this file.
                    normalLoading = false
                    normalCached = true
                    // Snapshot taken so the IO coroutine serializes a list that later loads cannot
                    // change while it runs.
                    val ongoingCopy = ArrayList(normalOngoingTopics)
                    GlobalScope.launch(Dispatchers.IO) {
                        val cachedJson = BitmapPoolHolder.getPool().toJson(ongoingCopy)
                        UsersDatabase.database.giftDao().insertSuspend(
                            UserRelated(
                                "keyTopicMoreCache",
                                cachedJson
                            )
                        )
                    }
                    Logger2.log("moment_send", "缓存普通话题 "+normalOngoingTopics.size)
                    // A null response still ends the chain, because its list is empty, but it
                    // leaves lastUpdateTime unchanged.
                    reesponse?.let { lastUpdateTime = it.lastUpDataTime }
                    if (autoSave) {
                        for (item in normalOngoingTopics) {
                            seenTopicIds.add(item.topicId.toString())
                        }
                        saveSeeTopicRecord()
                    }
                    // Posted once per full load, after caching, never per page.
                    EventBus.getDefault().post(PendantMarker())
                }
            },
            onError = { code, msg ->
                Logger2.log("moment_send", "准备普通话题失败 页码"+normalPage+"  "+code+" "+msg)
                normalLoading = false
            }
        )
    }

    /**
     * 加载热门话题
     */
    fun loadHotTopics() {
        Logger2.log("moment_send", "开始准备热门话题 页码" + hotPage)
        // Mirrors loadNormalTopics with hotPage, the hot flags and the cache key
        // "keyTopicHotCache".
        RequestHelper.request(
            api.getTopics(FunTopicsRequest(hotPage, 1, 1000), UserProfile.getInstance().userId6),
            null,
            false,
            onSuccess = { reesponse ->
                Logger2.log("moment_send", "准备热门话题成功 页码" + hotPage)
                if (hotPage == 1) {
                    // As with the normal group, only a counter of 1 clears the lists, so reloads
                    // require resetting hotPage.
                    hotOngoingTopics.clear()
                    hotFutureTopics.clear()
                    hotPastTopics.clear()
                }
                val rawList = reesponse?.topics ?: arrayListOf<LikeToppic>()
                hotOngoingTopics.addAll(rawList.filter { it.state == 1 })
                hotFutureTopics.addAll(rawList.filter { it.state == 2 })
                hotPastTopics.addAll(rawList.filter { it.state == 0 })

                // 检查是否需要加载下一页 (has_next 为 null 或 true)
                if ((reesponse?.has_next != false) && rawList.isNotEmpty()) {
                    // Each further page is requested from inside the success callback, so pages
                    // arrive strictly in order.
                    hotPage++
                    loadHotTopics()
                } else {

                    hotLoading = false
                    hotCached = true

                    // 持久化存储热门话题缓存
                    val hotOngoingCopy = ArrayList(hotOngoingTopics)
                    // Serialization and the insert both run on the IO dispatcher; the copy keeps
                    // them off the live list.
                    GlobalScope.launch(Dispatchers.IO) {
                        val cachedJson = BitmapPoolHolder.getPool().toJson(hotOngoingCopy)
                        UsersDatabase.database.giftDao().insertSuspend(
                            UserRelated(
                                "keyTopicHotCache",
                                cachedJson
                            )
                        )
                    }
                    Logger2.log("moment_send", "缓存热门话题 "+hotOngoingTopics.size)
                    reesponse?.let { lastUpdateTime = it.lastUpDataTime }

                    // 如果开启了自动保存记录
                    if (autoSave) {
                        // Topics already in seenTopicIds from a normal load are added again.
                        for (item in hotOngoingTopics) {
                            seenTopicIds.add(item.topicId.toString())
                        }
                        saveSeeTopicRecord()
                    }
                    EventBus.getDefault().post(PendantMarker())
                }
            },
            onError = { code, msg ->
                Logger2.log("moment_send", "准备热门话题失败 页码"+hotPage+"  "+code+" "+msg)
                hotLoading = false
            }
        )
    }

    /**
     * 保存已查看的话题记录
     */
    fun saveSeeTopicRecord() {
        // The JSON is built on the calling thread from a snapshot, and only the database insert is
        // moved to IO.
        val idsCopy = ArrayList(seenTopicIds)
        val jsonStr = BitmapPoolHolder.getPool().toJson(idsCopy)
        GlobalScope.launch(Dispatchers.IO) {
            UsersDatabase.database.giftDao().insertSuspend(UserRelated("keySeeTopic", jsonStr))
        }
    }

    /**
     * 获取热门进行中话题的副本
     */
    fun copyHotOngoingTopics(): ArrayList<LikeToppic> {
        // Returns a shallow copy, so a caller can iterate it while a load clears or appends to the
        // live list.
        return ArrayList(hotOngoingTopics)
    }

    /**
     * The companion's api returns this singleton, unlike the instance's api, which is the
     * ApiService.
     */
    companion object {
        fun getInstance() = holder
        val api: MomentTopicUtil get() = holder
        private val holder by lazy { MomentTopicUtil() }
    }
    /**
     * Checks only the two ongoing lists, hot first; future and past topics return false.
     */
    fun hasOngoingTopic(topicId: Int): Boolean {
        for (topic in hotOngoingTopics) {
            if (topic.topicId.toInt() == topicId) {
                return true
            }
        }
        for (topic in normalOngoingTopics) {
            if (topic.topicId.toInt() == topicId) return true
        }
        return false
    }

    /**
     * Checks the two past lists; ongoing and future topics return false.
     */
    fun hasPastTopic(topicId: Int): Boolean {
        for (topic in hotPastTopics) {
            if (topic.topicId == topicId) return true
        }
        for (topic in normalPastTopics) {
            if (topic.topicId == topicId) return true
        }
        return false
    }
}
