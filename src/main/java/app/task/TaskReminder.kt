package app.task

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.Handler
import app.friend.MeTaskManager
import app.util.TimeSync
import app.util.logInfo
import java.util.Calendar

/**
 * Daily tasks start over with each calendar day (MeTaskManager.isTaskPending). After login
 * SessionManager schedules here the reload of the task list at the start of the next local day,
 * so the task centre and the main screen show the new day's tasks without waiting for a restart.
 */
object TaskReminder {
    private var handler: Handler? = null
    private var pending: Runnable? = null
    private var alarm: AlarmManager.OnAlarmListener? = null

    /**
     * Schedules the reload for the next day's start; once it has run, the one after is scheduled.
     * A new call replaces the reload scheduled before. [onReloaded], when given, gets each
     * reload's outcome.
     */
    fun schedule(context: Context, onReloaded: ((Boolean) -> Unit)?) {
        val handler = handler ?: Handler(context.mainLooper).also { handler = it }
        pending?.let { handler.removeCallbacks(it) }
        val now = TimeSync.getInstance().now()
        val nextDay = Calendar.getInstance()
        nextDay.timeInMillis = now
        nextDay.add(Calendar.DAY_OF_MONTH, 1)
        nextDay.set(Calendar.HOUR_OF_DAY, 0)
        nextDay.set(Calendar.MINUTE, 0)
        nextDay.set(Calendar.SECOND, 0)
        nextDay.set(Calendar.MILLISECOND, 0)
        val reload = Runnable {
            pending = null
            logInfo(this, "新的一天，重新拉取任务列表")
            MeTaskManager.instance.notifyComplete { loaded -> onReloaded?.invoke(loaded) }
            schedule(context, onReloaded)
        }
        pending = reload
        // Below API 24 there is no listener alarm; the Handler delay counts uptime only.
        if (Build.VERSION.SDK_INT < 24) {
            handler.postDelayed(reload, nextDay.timeInMillis - now)
            return
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarm?.let { alarmManager.cancel(it) }
        val listener = AlarmManager.OnAlarmListener { reload.run() }
        alarm = listener
        alarmManager.setExact(
            AlarmManager.RTC,
            System.currentTimeMillis() + (nextDay.timeInMillis - now),
            "TaskReminder",
            listener,
            handler
        )
    }
}
