/*
 * Defines a per-user, SQLCipher-encrypted Room database for pinned and related users,
 * conversations, other users' profiles, locations, gifts, gift tabs and quick messages, and keeps
 * one shared instance of it. Callers reach the DAOs either through the abstract getters Room
 * implements or through alias functions and properties. The companion creates the instance lazily
 * with double-checked locking, naming the file after the stored user id and deriving the key from
 * it. createDatabase closes the current instance before replacing it, so DAOs already taken from
 * the old one stop working.
 */
package com.melvalia.xmeet.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.db.ConversationDao
import app.data.db.GiftDao
import app.data.db.GiftTabDao
import app.data.db.LocationInfo
import app.data.db.LocationInfoDao
import app.data.db.OtherUserInfo
import app.data.db.OtherUserInfoDao
import app.data.db.QuickMsgDao
import app.data.db.UserConversationExtDao
import app.data.db.UserPinned
import app.data.db.UserPinnedDao
import app.data.db.UserRelated
import app.data.db.UserRelatedDao
import app.data.db.UserRelationship
import app.data.db.UserRelationshipDao
import app.util.Logger2
import app.util.PrefDelegate
import app.core.base.util.common.crypto.Md5Util
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.LikeGiftTTabVo
import com.melvalia.xmeet.bean.LikeQuickkMsg
import com.melvalia.xmeet.im.conversation.bean.Conversation
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

@Database(
    entities = [
        UserPinned::class,
        UserRelated::class,
        UserConversationExt::class,
        UserRelationship::class,
        OtherUserInfo::class,
        LocationInfo::class,
        Conversation::class,
        FunGifttVo::class,
        LikeGiftTTabVo::class,
        LikeQuickkMsg::class],
    version = 1
)
abstract class UsersDatabase : RoomDatabase() {
    abstract fun getFriendDao(): OtherUserInfoDao
    abstract fun getUserInfoDao(): LocationInfoDao
    abstract fun getGiftDao(): UserRelatedDao
    abstract fun getConversationDao(): UserConversationExtDao
    abstract fun getMessageDao(): UserRelationshipDao
    abstract fun getSettingDao(): UserPinnedDao
    abstract fun getQuickMsgDao(): ConversationDao
    abstract fun getLikeDao(): GiftTabDao
    abstract fun getGroupDao(): GiftDao
    abstract fun getSessionDao(): QuickMsgDao

    // Other names the call sites use for the DAOs above.
    fun friendDao() = getFriendDao()
    fun giftDao() = getGiftDao()
    /**
     * The property getter would otherwise compile to getGiftDao(), clashing on the JVM with the
     * abstract function of that name, so it is renamed.
     */
    @get:JvmName("giftDaoValue")
    val giftDao: UserRelatedDao
        get() = getGiftDao()
    fun userRelatedDao() = getGiftDao()
    fun conversationExtDao() = getConversationDao()
    fun settingDao() = getSettingDao()
    fun messageDao() = getMessageDao()
    /**
     * Renamed for the same JVM clash, here with getConversationDao().
     */
    @get:JvmName("conversationDaoValue")
    val conversationDao: UserConversationExtDao
        get() = getConversationDao()
    /**
     * Renamed for the same JVM clash, here with getMessageDao().
     */
    @get:JvmName("messageDaoValue")
    val messageDao: UserRelationshipDao
        get() = getMessageDao()

    companion object {
        //~ single instance
        @Volatile
        @JvmField
        var instance: UsersDatabase? = null

        // Read through PrefDelegate with 0 as its default value; this id picks both the file name
        // and the key.
        val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)

        fun getInstance() = getDatabase()

        // Renamed to avoid a JVM clash with getDatabase().
        @get:JvmName("databaseValue")
        val database: UsersDatabase
            get() = getDatabase()

        fun initDatabase() = createDatabase()

        // Double-checked locking: the unlocked check skips the lock once an instance exists, and
        // the second check stops two threads that both saw null from building twice.
        fun getDatabase(): UsersDatabase {
            if (instance == null) {
                // Locks the companion object, the same monitor that @Synchronized on
                // createDatabase uses, so the nested call re-enters the lock without blocking.
                synchronized(this) {
                    if (instance == null) {
                        createDatabase()
                    }
                }
            }
            // createDatabase has just set instance, so this is non-null unless the build threw, in
            // which case the exception propagates before reaching here.
            return instance!!
        }

        /**
         * Callable directly, e.g. after the user id changes. It closes any existing instance and
         * replaces it.
         */
        @Synchronized
        fun createDatabase() {
            Logger2.logInfo("user_info","准备用户${userId}的数据库")
            // The file name is the decimal id, e.g. user 42 gives a database file named "42".
            val dbName = "${userId}"
            // The key is the MD5 of that same id string, so reopening for the same user gives the
            // same key.
            val dbPwd = Md5Util.md5("${userId}")
            val bytePwd = SQLiteDatabase.getBytes(dbPwd.toCharArray()) // 数据库密码
            val factory = SupportFactory(bytePwd)
            // Closes the previous database before the reference is replaced, so it does not stay
            // open.
            instance?.close()
            // openHelperFactory makes Room open the file through SQLCipher with the key bytes
            // built above.
            instance = Room.databaseBuilder(
                BaseApplication.getContext(), UsersDatabase::class.java, dbName
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .openHelperFactory(factory)
                .build()
        }
    }
}
