/*
 * Sends stored statistic records to the server, one table per record kind, and deletes each record
 * only after StatisticUploader.uploadList reports success. upload runs the five private drains in
 * a fixed order and only logs each result, so a failure in one kind does not stop the next. Only
 * the kind-19 drain takes the DataModel lock, which insert19 also holds while merging into that
 * table.
 */
package com.melvalia.xmeet.libs.statistics.main

import app.statistics.upload.StatisticUploader
import app.core.base.util.log.logDebugTagged
import app.core.base.util.log.logInfoTagged
import com.melvalia.xmeet.libs.statistics.db.AppDatabase

class DataModel {

    companion object {

        /**
         * Sends only the first stored kind-19 row per call, and an empty table counts as success.
         * The row is deleted only after a successful send, so a failed send leaves it for the next
         * run.
         */
        private fun upload19(): Boolean {
            val dao = AppDatabase.getInstance(Statistic.appContext).getSecondDao()
            val bean = dao.getFirst()
            if (bean == null) {
                return true
            }
            if (StatisticUploader.uploadList(listOf(bean))) {
                dao.delete(bean)
                return  true
            } else {
                return  false
            }
        }

        /**
         * Repeats fetch, send and delete until getFirstBatch returns an empty list (true) or a
         * send fails (false). Batches sent before a failure stay deleted; the failed batch and
         * later rows stay stored.
         */
        private fun upload105(): Boolean {
            while (true) {
                val dao = AppDatabase.getInstance(Statistic.appContext).getFirstDao()
                val arraylist = dao.getFirstBatch()
                if (arraylist.isEmpty()) {
                    return  true
                }
                if (StatisticUploader.uploadList(arraylist)) {
                    for (bean in arraylist) {
                        dao.delete(bean)
                    }
                } else {
                    return  false
                }
            }
        }

        /**
         * Same drain loop as upload105, on the fourth DAO's table.
         */
        private fun upload101(): Boolean {
            while (true) {
                val dao = AppDatabase.getInstance(Statistic.appContext).getFourthDao()
                val arraylist = dao.getFirstBatch()
                if (arraylist.isEmpty()) {
                    return true
                }
                if (StatisticUploader.uploadList(arraylist)) {
                    for (bean in arraylist) {
                        dao.delete(bean)
                    }
                } else {
                    return false
                }
            }
        }
        /**
         * Same drain loop, but batches come from getRecent on the fifth DAO.
         */
        private fun upload59(): Boolean {
            while (true) {
                val dao = AppDatabase.getInstance(Statistic.appContext).getFifthDao()
                val arraylist = dao.getRecent()
                if (arraylist.isEmpty()) {
                    return true
                }
                if (StatisticUploader.uploadList(arraylist)) {
                    for (bean in arraylist) {
                        dao.delete(bean)
                    }
                } else {
                    return false
                }
            }
        }

        /**
         * Same drain loop on the third DAO, which insert104 fills.
         */
        private fun upload104(): Boolean {
            while (true) {
                val dao = AppDatabase.getInstance(Statistic.appContext).getThirdDao()
                val arraylist = dao.getFirstBatch()
                if (arraylist.isEmpty()) {
                    return true
                }
                if (StatisticUploader.uploadList(arraylist)) {
                    for (bean in arraylist) {
                        dao.delete(bean)
                    }
                } else {
                    return false
                }
            }
        }

        /**
         * Each drain returns true on success, including an empty table, and false on the first
         * failed send; nothing here retries.
         */
        fun upload() {
            // Locking around upload19 keeps this read-upload-delete from running at the same time
            // as insert19's read-merge-delete on the same table.
            if(!synchronized(DataModel) { upload19() }){
                logDebugTagged(this,Constants.TAG, "upload 19 fail")
            }else{
                logInfoTagged(this,Constants.TAG, "upload 19 success")
            }

            if(!upload105()){
                logDebugTagged(this,Constants.TAG, "upload 105 fail")
            }else{
                logInfoTagged(this,Constants.TAG, "upload 105 success")
            }

            if(!upload101()){
                logDebugTagged(this,Constants.TAG, "upload 101 fail")
            }else{
                logInfoTagged(this,Constants.TAG, "upload 101 success")
            }

            if(!upload59()){
                logDebugTagged(this,Constants.TAG, "upload 59 fail")
            }else{
                logInfoTagged(this,Constants.TAG, "upload 59 success")
            }

            if(!upload104()){
                logDebugTagged(this,Constants.TAG, "upload 104 fail")
            }else{
                logInfoTagged(this,Constants.TAG, "upload 104 success")
            }

        }
    }
}
