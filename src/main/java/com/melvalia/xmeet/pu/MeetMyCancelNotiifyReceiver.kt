/*
 * Clears stored notification data when this broadcast arrives. A "type" extra of "group" empties
 * the whole "NotificationData" preferences file and cancels all of the app's notifications. Any
 * other type removes only the entry named by the "key" extra.
 */
package com.melvalia.xmeet.pu

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import app.core.feature.base.util.logInfo

class MeetMyCancelNotiifyReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    	logInfo(this, "收到清除广播")
        // A null intent is only logged; nothing is cleared.
        intent?.let {
            logInfo(this, "收到广播类型${intent.getStringExtra("type")}")
        	if (intent.getStringExtra("type") == "group") {
                val sp = BaseApplication.getAppContext().getSharedPreferences("NotificationData", Context.MODE_PRIVATE)

                // 使用 SharedPreferences.Editor 来编辑偏好设置
                val editor = sp.edit()

                // 清除所有通知数据
                editor.clear()

                // 应用更改
                editor.apply()

                // cancelAll removes every notification this app has posted, not just the group's.
                val notificationManager = BaseApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
            } else {
                // With no "key" extra, the current time in milliseconds is used as the key to
                // remove.
                val key = intent.getStringExtra("key") ?: System.currentTimeMillis().toString()
                val sp = BaseApplication.getAppContext().getSharedPreferences("NotificationData", Context.MODE_PRIVATE)

                // 使用 SharedPreferences.Editor 来编辑偏好设置
                val editor = sp.edit()

                // 删除该 key 对应的通知数据
                editor.remove(key)

                // 应用更改
                editor.apply()
            }
        }
    }
}
