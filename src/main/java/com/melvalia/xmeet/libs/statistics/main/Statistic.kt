/*
 * Starts the statistics SDK and records events. init stores the context and credentials, points
 * ApiClient at the server, and starts two upload triggers. One is a wake-up alarm whose due time
 * is kept in SharedPreferences and moved 8 hours ahead each time it fires. The other is an idle
 * check that runs after insert19 or insert104 sets needUpload. Both triggers run DataModel.upload
 * on a worker thread under the Statistic lock, so their uploads never overlap.
 */
package com.melvalia.xmeet.libs.statistics.main

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import app.image.TaskExecutor
import app.statistics.upload.ApiClient
import app.statistics.upload.StatisticUploader
import app.core.base.util.log.logInfoTagged
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean101
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean104
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean105
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean19
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean45
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean59
import com.melvalia.xmeet.libs.statistics.db.AppDatabase
import java.text.SimpleDateFormat
import java.util.Date

class Statistic {



    /**
     * onReceive runs on the main thread, so the upload is moved to a new thread. The next due time
     * is now plus 1000*60*60*8 = 28,800,000 ms, which is 8 hours and fits in an Int.
     */
    class UploadBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            object : Thread() {
                override fun run() {
                    synchronized(Statistic) { DataModel.upload() }
                }
            }.start()

            //upload next
            val sp = PreferenceManager.getDefaultSharedPreferences(appContext)
            // commit writes synchronously, so scheduleTask reads this new time and not the one
            // that just fired.
            sp.edit().putLong(keySPTime, System.currentTimeMillis() + 1000 * 60 * 60 * 8).commit()
            scheduleTask()

        }
    }

    companion object {
        /**
         * Set only by init. Reading any of them before init throws
         * UninitializedPropertyAccessException.
         */
        lateinit var  appContext :Context
        lateinit var  code :String
        lateinit var  key :String
        lateinit var handler:Handler
        /**
         * insert19 and insert104 set this flag. uploadIdle clears it once it has submitted an
         * upload.
         */
        private var needUpload = false
        /**
         * Holds the next alarm time in epoch milliseconds. A value of 0, or no value, means
         * nothing is scheduled yet.
         */
        private const val keySPTime = "next_time_upload_statistics"

        /**
         * Must run before any other member. appContext must be set before registerBroadcast, and
         * handler before uploadIdle. The calling thread needs a Looper because uploadIdle uses
         * Looper.myQueue().
         */
        fun init(context: Context,url:String,code:String,key:String){
            this.appContext=context;
            this.code=code;
            this.key=key;
            ApiClient.baseUrl = url
            handler=Handler(Looper.getMainLooper());
            logInfoTagged(this,Constants.TAG,"Statistic SDK init")
            registerBroadcast()
            uploadIdle()
        }

        private fun scheduleTask() {
            val sp = PreferenceManager.getDefaultSharedPreferences(appContext)
            var next = sp.getLong(keySPTime, 0)
            // On the first run there is no stored time, so the alarm is set for 8 hours from now.
            // A stored time that has already passed is used as it is, and the alarm fires right
            // away.
            if (next == 0L) {
                next = System.currentTimeMillis() + 1000 * 60 * 60 * 8
                sp.edit().putLong(keySPTime, next).commit()
            }
            logInfoTagged(this,Constants.TAG,"next upload time is " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(next)))
            //到时间发送上传广播
            val intent = Intent(Constants.ALARM_ACTION_CODE)
            val flags = if (Build.VERSION.SDK_INT >= 31) 67108864 or 1073741824 else 1073741824
            val pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, flags)
            val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent)
        }

        private fun registerBroadcast() {
            val br = UploadBroadcast()
            val intentFilter = IntentFilter(Constants.ALARM_ACTION_CODE)
            // The receiver is registered at runtime, so the alarm is received only while this
            // registration is alive.
            appContext.registerReceiver(br, intentFilter)
            scheduleTask()
        }

        private fun test() {

            var bean19 = FunmeStatisticBean19("1", "1", 200)
            var bean45 = FunmeStatisticBean45("1", 200, "1", "1", "1", "1")
            var bean105 = FunmeStatisticBean105("1", "1", 200)
            var bean101 = FunmeStatisticBean101("1", "1", 200)
            var bean59 = FunmeStatisticBean59("1", "1", 200)
            var bean104 = FunmeStatisticBean104("1", "1", 200)



            bean19.pi="com.tech.qr"
            bean105.pi="com.tech.qr"
            bean45.pi="com.tech.qr"
            bean101.pi="com.tech.qr"
            bean104.pi="com.tech.qr"
            bean59.pi="com.tech.qr"

            bean104.op="1"
            bean59.op="1"
            bean59.op="1"
            bean59.oj="1"
            bean59.ac="1"
            bean59.et="1"
            bean59.sr="1"
            bean59.tb="1"
            bean59.mk="1"
            bean59.ob="1"
            bean59.od="1"


            AppDatabase.getInstance(appContext).getSecondDao().insert(bean19)
            AppDatabase.getInstance(appContext).getSecondDao().insert(bean19)

        }

        private fun uploadIdle() {
            // Returning false removes this idle handler after one run. handler.postDelayed adds it
            // back 5 s later on the main queue, so the flag is checked about once per 5 s, and
            // only when the queue is idle.
            Looper.myQueue().addIdleHandler{
                if (needUpload) {

                    TaskExecutor.getInstance().submit {
                        synchronized(Statistic) { DataModel.upload() }
                    }

                    // The flag is cleared after submitting, whatever the upload's outcome. A
                    // failed upload waits for the next insert or for the alarm.
                    needUpload = false
                }
                handler.postDelayed({uploadIdle()},1000*5)

                false
            }
        }


        /**
         * Writes to the third DAO on the caller's thread.
         */
        fun insert104(bean:FunmeStatisticBean104){
            logInfoTagged(this,Constants.TAG, "upload 104:$bean")
            needUpload = true
            AppDatabase.getInstance(appContext).getThirdDao().insert(bean)
        }

        /**
         * Kinds 45, 105, 101 and 59 go straight to StatisticUploader.insert and do not set
         * needUpload.
         */
        fun insert45(user_uuid: String?, ds: Int, app_name: String?, app_key: String?,tp: String?, pi: String?) {
            val bean45 = FunmeStatisticBean45(user_uuid, ds, app_name, app_key, tp, pi)
            logInfoTagged(this,Constants.TAG,"upload 45:$bean45")
            StatisticUploader.insert(bean45)
        }

        fun insert105(bean:FunmeStatisticBean105) {
            logInfoTagged(this,Constants.TAG,"upload 105:$bean")
            StatisticUploader.insert(bean)
        }

        fun insert101(bean:FunmeStatisticBean101) {
            logInfoTagged(this,Constants.TAG,"upload 101:$bean")
            StatisticUploader.insert(bean)
        }

        fun insert59(bean:FunmeStatisticBean59) {
            logInfoTagged(this,Constants.TAG,"upload 59:$bean")
            StatisticUploader.insert(bean)
        }

        /**
         * Calls the full overload with re and se set to null.
         */
        fun insert19(flag: Boolean, is_online: Boolean, user_origin: Int, te: Long, ac: String?, oj: String?, op: Int) {
            insert19(flag, is_online, user_origin, te, ac, oj, op, null, null)
        }

        /**
         * ac, oj and op go to the constructor. user_origin becomes uo, and te is stored as its
         * decimal string.
         */
        fun insert19(flag: Boolean,is_online: Boolean, user_origin: Int, te: Long, ac: String?, oj: String?, op: Int,re:String?,se:String?) {
            //需要上传
            needUpload = true

            var bean19 = FunmeStatisticBean19(ac, oj, op)
            bean19.re=re
            bean19.se=se
            bean19.uo = user_origin
            bean19.te=te.toString()

            // 合并库中已有的记录
            // DataModel's lock, which upload19 holds too; not the whole upload's, which the main
            // thread would wait on through every kind's network calls.
            synchronized(DataModel) {
            val dao = AppDatabase.getInstance(appContext).getSecondDao()
            val db = dao.getFirst()
            if (db != null) {
                // The stored row is merged into the new bean. For example, a stored uo of 3 and a
                // user_origin of 2 give a bean with uo 5, and the old row is deleted.
                bean19.uo += db.uo
                dao.delete(db)
            }

            // The bean is stored for later only when both flag and is_online are false. Otherwise
            // it is sent at once.
            if (!flag && !is_online) {   //入库
                logInfoTagged(this,Constants.TAG,"insert 19:$bean19")
                AppDatabase.getInstance(appContext).getSecondDao().insert(bean19)
            } else {   //直接上传(异步)，失败则入库
                logInfoTagged(this,Constants.TAG, "upload 19:$bean19")
                (object : Thread() {
                    override fun run() {
                        // This thread runs outside the DataModel lock. If the send fails, the
                        // merged bean, which now carries the old row's count, is stored again, so
                        // the count is kept.
                        if (!StatisticUploader.uploadList(listOf(bean19))){
                            AppDatabase.getInstance(appContext).getSecondDao().insert(bean19)
                        }
                    }
                }).start()
            }
            }
        }


    }
}
