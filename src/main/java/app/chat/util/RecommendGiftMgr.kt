/*
 * Persists per-user and per-peer state for the recommended-gift prompt. The daily close count, the
 * last close time and the currently shown gift are preference-backed properties, each also exposed
 * under a second name. Each peer's RecommendGiftRecord is stored as Gson JSON in the gift DAO,
 * keyed by user id. Reads are synchronous but writes run in GlobalScope, so a read right after a
 * save may still return the old record. Two helpers compare gifts and check whether a timestamp
 * falls on today.
 */
package app.chat.util

import app.data.db.PreferenceProperty
import app.data.db.UserRelated
import app.image.BitmapPoolHolder
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.db.UsersDatabase
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 针对不同用户显示不同的礼物推荐
 */
object RecommendGiftMgr {
    /**
     * Starts at 0 until the first write; the last close time below starts at 0L.
     */
    private val todayCloseTimesPref = PreferenceProperty("keyUserTodayCloseRecommendGiftTimes", 0)
    var userTodayCloseTimes by todayCloseTimesPref
    private val lastCloseTimePref = PreferenceProperty("keyUserLastCloseRecommendGiftTime", 0L)
    private var userLastCloseTime by lastCloseTimePref

    // The names the chat screen uses for the close counters.
    var lastCloseTime: Long
        get() = userLastCloseTime
        set(value) {
            userLastCloseTime = value
        }
    var todayCloseTimes: Int
        get() = userTodayCloseTimes
        set(value) {
            userTodayCloseTimes = value
        }

    /**
     * Returns the same stored value as the todayCloseTimes getter.
     */
    fun getUserTodayCloseTimes2(): Int = userTodayCloseTimes

    //目前显示的是哪个礼物
    private val lastRecGiftPref = PreferenceProperty("FunMe_ME_LAST_REC_GIFT", FunGifttVo(-1))
    private var lastRecommendGift by lastRecGiftPref

    // The chat screen's name for the stored recommended gift.
    var lastRecGift: FunGifttVo
        get() = lastRecommendGift
        set(value) {
            lastRecommendGift = value
        }
    /**
     * The Gson instance is fetched from BitmapPoolHolder.getPool() on first use and then reused.
     */
    private val gsonLazy: Gson by lazy { BitmapPoolHolder.getPool() }

    class RecommendGiftRecord {
        @JvmField var recGift: FunGifttVo? = null
        @JvmField var lastGift: FunGifttVo? = null
        @JvmField var time: Long = 0
    }

    fun saveUserRecommendGiftInfo(userId: Int, record: RecommendGiftRecord) {
        // Returns immediately; the insert runs later on a GlobalScope coroutine.
        GlobalScope.launch {
            UsersDatabase.getDatabase().getGiftDao().insertSuspend(UserRelated("keyUserRecommendGift2UserId_$userId", gsonLazy.toJson(record)))
        }
    }

    /** Stores the record of a peer (the chat screen's name for saveUserRecommendGiftInfo). */
    fun saveRecommendGiftRecord(userId: Int, record: RecommendGiftRecord) =
        saveUserRecommendGiftInfo(userId, record)

    /**
     * Read-modify-write: loads the stored record or a fresh one and replaces only recGift, keeping
     * lastGift and time.
     */
    fun saveRecommendGift(userId: Int, recGift: FunGifttVo) {
        val u = getUserRecommendGift(userId)
        u.recGift = recGift
        saveUserRecommendGiftInfo(userId, u)
    }

    fun getUserRecommendGift(userId: Int): RecommendGiftRecord {
        // A blocking DAO call on the calling thread; only the first row for the key is used.
        val list = UsersDatabase.getDatabase().getGiftDao().findByKey("keyUserRecommendGift2UserId_$userId")
        if (list.isNullOrEmpty()) {
            return RecommendGiftRecord()
        } else {
            val userRecord: RecommendGiftRecord? = gsonLazy.fromJson(list[0].value, RecommendGiftRecord::class.java)
            // Falls back to an empty record when Gson yields null for the stored value.
            return userRecord ?: RecommendGiftRecord()
        }
    }

    fun isSameRecommendGift(a: FunGifttVo, b: FunGifttVo?): Boolean {
        // Gifts with the same id but a different recEnd are unequal, and a null b is always
        // unequal. For example, ids 5 and 5 with recEnd 100 and 200 give false.
        return b != null && a.id == b.id && a.recStart == b.recStart && a.recEnd == b.recEnd
    }

    /**
     * The year and day of year are compared, in the default time zone.
     */
    fun isSameDay(lastShowTime: Long): Boolean {
        // For example, 23:59 one day and 00:01 the next differ in DAY_OF_YEAR, so the result is
        // false. The same date in different years differs in YEAR, so it is also false.
        val nc = Calendar.getInstance()
        val lc = Calendar.getInstance()
        lc.time = Date(lastShowTime)
        return nc.get(Calendar.YEAR) == lc.get(Calendar.YEAR) &&
            nc.get(Calendar.DAY_OF_YEAR) == lc.get(Calendar.DAY_OF_YEAR)
    }

}
