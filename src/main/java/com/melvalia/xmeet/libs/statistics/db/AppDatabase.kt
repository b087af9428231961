/*
 * Provides one shared Room database, stored as statistic_db, holding six statistic tables.
 * getInstance builds it on the first call and returns that same object afterwards, and the
 * abstract getters return the DAOs Room generates for it.
 */
package com.melvalia.xmeet.libs.statistics.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean101
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean104
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean105
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean19
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean45
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean59

import app.statistics.dao.Statistic101Dao
import app.statistics.dao.Statistic104Dao
import app.statistics.dao.Statistic105Dao
import app.statistics.dao.StatisticBean19Dao
import app.statistics.dao.StatisticBean59Dao

/**
 * Schema version 1 with no exported schema; changing an entity means raising this version.
 */
@Database(entities = [FunmeStatisticBean19::class, FunmeStatisticBean45::class, FunmeStatisticBean59::class, FunmeStatisticBean101::class, FunmeStatisticBean104::class, FunmeStatisticBean105::class], version = 1,exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getFirstDao() : Statistic105Dao
    abstract fun getSecondDao() : StatisticBean19Dao
    abstract fun getThirdDao() : Statistic104Dao
    abstract fun getFourthDao() : Statistic101Dao
    abstract fun getFifthDao() : StatisticBean59Dao

    companion object {
        /**
         * Volatile makes the built instance visible to other threads' unlocked first check.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Rechecked under the lock so two racing threads build only one database.
                    if (INSTANCE == null) {
                        // Main-thread queries are allowed, so Room won't throw when DAOs run on
                        // the UI thread.
                        INSTANCE = Room.databaseBuilder(context, AppDatabase::class.java, "statistic_db").allowMainThreadQueries().build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
