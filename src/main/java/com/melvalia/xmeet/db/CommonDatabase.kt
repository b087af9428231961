/*
 * Declares the app-wide Room database under one fixed file name, holding purchase, bought
 * purchase, gift broadcast, lost purchase and message translation tables, with Room generating the
 * DAO getters and the companion building a database object on request.
 */
package com.melvalia.xmeet.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.db.BuyPurchaseDao
import app.data.db.BuyPurchaseInfo
import app.data.db.GiftBroadcastDao
import app.data.db.GiftBroadcastInfo
import app.data.db.LostPurchaseInfo
import app.data.db.MessageTranslate
import app.data.db.MessageTranslateDao
import app.data.db.PurchaseDao
import app.data.db.PurchaseInfo
import com.melvalia.xmeet.mvpframework.base.BaseApplication

@Database(
    entities = arrayOf(PurchaseInfo::class, BuyPurchaseInfo::class, GiftBroadcastInfo::class,LostPurchaseInfo::class,MessageTranslate::class),
    version = 1
)
abstract class CommonDatabase : RoomDatabase() {
    abstract fun getMessageDao(): BuyPurchaseDao
    abstract fun getEntryDao(): PurchaseDao
    abstract fun getConfigDao(): GiftBroadcastDao
    abstract fun getPageCacheDao(): MessageTranslateDao
    /**
     * Alias for getConfigDao, so both names reach the same DAO.
     */
    fun giftBroadcastDao(): GiftBroadcastDao = getConfigDao()
    fun translateDao(): MessageTranslateDao = getPageCacheDao()

    companion object{
        // Volatile makes a write from one thread visible to others, and JvmField exposes it to
        // Java as a plain static field.
        @Volatile
        @JvmField
        var instance: CommonDatabase? = null

        // Each call builds a fresh object on the same file; a schema version change without a
        // migration drops and recreates the tables, and queries may run on the main thread.
        fun create() = buildDatabase()

        // Builds a new database on every call; the result is not cached
        @Synchronized
        fun buildDatabase(): CommonDatabase = Room.databaseBuilder(
            BaseApplication.getContext(), CommonDatabase::class.java, "MyCommonDatabase"
        )
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries().build()
    }
}
