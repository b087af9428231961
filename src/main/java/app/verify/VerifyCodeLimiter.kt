/*
 * Limits how many verification codes are sent for each phone number. The count and the last send
 * time are stored in the GET_CODE_CACHE preferences under keys prefixed by the phone number.
 * forPhone must be called first, because the shared instance reads whichever currentPhone was set
 * last. isLimited is checked before a send and recordSend is called after it.
 */
package app.verify

import android.content.Context

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import app.util.PrefDelegate
import app.util.logInfo
import app.util.setPref

class VerifyCodeLimiter {

    companion object {
        /**
         * 是否开启解锁
         */
        var isUnLimitCode: Boolean by PrefDelegate("FunMe_ME_CODE_LIMIT", false)

        val instance by lazy { VerifyCodeLimiter() }
        var currentPhone = ""

        fun forPhone(phone: String): VerifyCodeLimiter {
            currentPhone = phone
            logInfo("当前账号的次数:${sendCount}")
            return instance
        }

        /**
         * Reads and writes preferences on each access, so the value follows whichever phone
         * forPhone selected.
         */
        private var sendCount: Int
            get() = BaseApplication.context.getSharedPreferences("GET_CODE_CACHE", Context.MODE_PRIVATE)
                .getInt("${currentPhone}_count", 0)
            set(value) {
                BaseApplication.context.getSharedPreferences("GET_CODE_CACHE", Context.MODE_PRIVATE).edit()
                    .putInt("${currentPhone}_count", value)
                    .apply()
            }
    }

    /**
     * Returns true while a code may still be sent: unlimited, more than a day since the last
     * send (the count is reset), or fewer than three sends so far.
     */
    fun isLimited(): Boolean {
        if (isUnLimitCode) return true
        val currentTimeMillis = System.currentTimeMillis()
        val lastTime =
            BaseApplication.context.getSharedPreferences("GET_CODE_CACHE", Context.MODE_PRIVATE)
                .getLong("${currentPhone}_time", 0L)
        // A last send 25 hours ago gives 90,000,000 ms, which exceeds 86,400,000, so the count is
        // reset. A phone that has never sent has a stored time of 0 and is reset the same way.
        return if (currentTimeMillis - lastTime > 24 * 60 * 60 * 1000L) {
            sendCount = 0
            true
        } else {
            // Counts 0, 1 and 2 allow a send. After the third recordSend, sends are refused until
            // a day has passed since the most recent send.
            sendCount < 3
        }
    }

    fun recordSend() {
        val currentTimeMillis = System.currentTimeMillis()
        // The most recent send time is stored, so the 24-hour window restarts with every send.
        BaseApplication.context.getSharedPreferences("GET_CODE_CACHE", Context.MODE_PRIVATE).edit()
            .putLong("${currentPhone}_time", currentTimeMillis).apply()
        sendCount++
    }
}
