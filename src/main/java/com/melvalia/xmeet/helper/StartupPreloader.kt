package com.melvalia.xmeet.helper

import com.melvalia.xmeet.db.CommonDatabase

/**
 * Work done on a background thread at start-up so the main thread finds it ready: it opens the
 * common database under the same lock that MainApplication uses when it reads it.
 */
object StartupPreloader {
    fun preload() {
        if (CommonDatabase.instance == null) {
            synchronized(CommonDatabase::class.java) {
                if (CommonDatabase.instance == null) {
                    CommonDatabase.instance = CommonDatabase.buildDatabase()
                }
            }
        }
        GsonHolder.getGson()
    }
}
