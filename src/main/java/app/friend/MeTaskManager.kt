/*
 * Keeps one shared task list for the app. notifyComplete fetches daily and newbie tasks from the
 * server, stores them in tasks and posts them to tasksLiveData. reportTaskComplete logs a
 * completion event, reloads the list, then opens the completion screen for a task that is done but
 * not yet received. isTaskPending answers from the list already held, and on the first check of a
 * new calendar day it also clears the day's message counters and starts a reload. navigateToTask
 * and getTaskTitle map task codes to screens and string resources.
 */
package app.friend

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.chat.callback.enqueueRequest
import app.chat.callback.trackEvent
import app.data.db.PreferenceProperty
import app.image.TaskExecutor
import app.network.ApiServiceProvider
import d.Ooo.OO.track.BaseTrackData
import app.ui.dialog4.PermissionHelper
import app.util.PrefDelegate
import app.util.TimeSync
import app.util.logInfo
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunTassk
import com.melvalia.xmeet.bean.MeetTaskResponse
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.realauth.FunNewRealAuthReesultActivity
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity
import com.melvalia.xmeet.task.MeetNewTaskAActivity
import java.util.Date

class MeTaskManager {

    companion object {
        /**
         * The property getter is renamed for the JVM because its default name, getInstance, would
         * clash with the getInstance function below.
         */
        @get:JvmName("instanceValue")
        val instance by lazy {
            MeTaskManager()
        }

        /**
         * Lets Java call MeTaskManager.getInstance() statically; it returns the same lazily built
         * object as instance.
         */
        @JvmStatic
        fun getInstance() = instance

        // The names the Java call sites reach this companion by.
        @JvmField
        val companion = this
        @JvmField
        val COMPANION = this
    }

    /**
     * Replaced as a whole by each successful load in notifyComplete. It is empty until the first
     * load, so lookups made before then find nothing.
     */
    @JvmField var tasks: List<FunTassk> = mutableListOf()
    /**
     * Epoch millis of the last daily reset. The default 0 falls on a different day from any
     * current time, so the first isTaskPending call always resets.
     */
    var lastDate: Long by PrefDelegate("FunMe_ME_KEY_LAST_DAILY_TASK_TIME", 0L)
    /**
     * Sent with every task list request; this class only reads it.
     */
    val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    /**
     * Updated with postValue, so observers receive the list on the main thread and may see only
     * the latest list when several loads finish close together.
     */
    @JvmField var tasksLiveData = MutableLiveData<List<FunTassk>>()

    /**
     * The service is created on the first notifyComplete call, not when the manager is built.
     */
    val serviceLazy = lazy {
        ApiServiceProvider.getService(ApiService::class.java)
    }

    /**
     * Stored preference flag that reads true until something sets it to false.
     */
    var shouldShowPresetDialog: Boolean by PreferenceProperty(
        "keyBeautyPresetDialog",
        true
    )

    /**
     * The screen check runs inside the reload callback so it sees the refreshed done and received
     * flags. When the request fails, the callback still runs and ignores its Boolean, so the check
     * uses the previous list.
     */
    fun reportTaskComplete(taskCode: String) {
        val t = BaseTrackData().apply {
            operateCode = "t000_task_complete"
            statisticsObj = UserProfile.valueOfPlus(1)
            entrance = taskCode
        }
        t.trackEvent()
        notifyComplete {
            val t = tasks.firstOrNull {
                it.code == taskCode
            }
            // Example: done=true and received=false opens the screen. received=true, or no task
            // with that code, opens nothing.
            if (t?.done == true && !t.received) {
                FunNewTaskComplleteActivity.launch(taskCode, null)
            }
        }
    }

    fun navigateToTask(activity: Activity, task: FunTassk) {
        // Codes not listed here do nothing. Codes 11, 13 and 101 to 104 also finish the calling
        // activity after starting the main screen.
        when (task.code) {
            "10" -> {
                //真人认证->进入认证说明
                val t = BaseTrackData().apply {
                    operateCode = "c000_verify_mission_cc"
                    statisticsObj = "1"
                }
                t.trackEvent()

                // 0 opens the verification intro and 2 opens the result screen. Any other state
                // opens nothing, though the event above is still tracked.
                when (UserProfile.instance.authState2) {
                    0 -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                LikeNewSkinRealAuthhIntroActivity::class.java
                            )
                        )
                    }
                    2 -> {
                        activity.startActivity(Intent(activity, FunNewRealAuthReesultActivity::class.java))
                    }
                }
            }
            "2", "9" -> {
                val t = BaseTrackData().apply {
                    operateCode = "c000_me_task_goto"
                    statisticsObj = "2"
                }
                t.trackEvent()

                MeetNewSkinInviiteActivity.launch(activity)
            }
            "14" -> {
                // The two extras tell the main screen that the jump is internal and which section
                // to show.
                activity.startActivity(Intent(activity, MeetMainActtivity::class.java).apply {
                    putExtra("FROM_INNER", true)
                    putExtra("FROM_INNER_JUMP", "JUMP_MOMENT")
                })
            }
            "15", "16", "17", "18" -> {
                activity.startActivity(Intent(activity, MeetMainActtivity::class.java).apply {
                    putExtra("FROM_INNER", true)
                    putExtra("FROM_INNER_JUMP", "JUMP_MESSAGE_TAB")
                })
            }
            "11", "13" -> {
                activity.startActivity(Intent(activity, MeetMainActtivity::class.java).apply {
                    putExtra("FROM_INNER", true)
                    putExtra("FROM_INNER_JUMP", "JUMP_MOMENT_POST")
                })
                activity.finish()
            }
            "12" -> {
                // When gender2 is 0 this opens the message tab. Any other value first requests the
                // media permissions and hands the outcome to BeautyPermissionCallback.
                if (UserProfile.instance.gender2 == 0) {
                    // 聊天(消息页面主页)
                    activity.startActivity(Intent(activity, MeetMainActtivity::class.java).apply {
                        putExtra("FROM_INNER", true)
                        putExtra("FROM_INNER_JUMP", "JUMP_MESSAGE_TAB")
                    })
                } else {
                    val grantedPermissions = ArrayList<String>()
                    val waitPermissions = arrayListOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                    )

                    // Android 13去掉了存储权限
                    val needExternalPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    // On API 33 (TIRAMISU) and above, only audio and camera are requested. Below
                    // that, write storage is added to the list.
                    if (needExternalPermission) {
                        waitPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }

                    PermissionHelper.PermissionRequester.request(
                        activity, waitPermissions, grantedPermissions,
                        BeautyPermissionCallback(this, activity, waitPermissions)
                    )
                }
            }
            "19" -> {
                FunNewQuickVideoCCoverActivity.start(activity)

                val t = BaseTrackData().apply {
                    operateCode = "c000_task_videocover_go_cc"
                }
                t.trackEvent()
            }
            "101", "102", "103", "104" -> {
                activity.startActivity(Intent(activity, MeetMainActtivity::class.java).apply {
                    putExtra("FROM_INNER", true)
                    putExtra("FROM_INNER_JUMP", "JUMP_MESSAGE_TAB")
                })
                activity.finish()
            }
            "105" -> {
                activity.startActivity(Intent(activity, MeetNewTaskAActivity::class.java))
            }
            "3" -> {
                val t = BaseTrackData().apply {
                    operateCode = "c000_me_task_goto"
                    // The code itself is tracked, so "3" is sent as "3". Codes 4, 5, 6 and 7 do
                    // the same.
                    statisticsObj = task.code
                }
                t.trackEvent()

                LikeEditProfilleActivity.start(activity, true)
            }
            "4" -> {
                val t = BaseTrackData().apply {
                    operateCode = "c000_me_task_goto"
                    statisticsObj = task.code
                }
                t.trackEvent()

                LikeEditProfilleActivity.start(activity, true)
            }
            "5", "7" -> {
                val t = BaseTrackData().apply {
                    operateCode = "c000_me_task_goto"
                    statisticsObj = task.code
                }
                t.trackEvent()

                // The message tab is selected only when the caller is already the main screen.
                // From any other activity, only the event is sent.
                if (activity is MeetMainActtivity) {
                    activity.selectTab2(MeetMainActtivity.messageTabIndex)
                }
            }
            "6" -> {
                val t = BaseTrackData().apply {
                    operateCode = "c000_me_task_goto"
                    statisticsObj = task.code
                }
                t.trackEvent()

                LikeEditProfilleActivity.start(activity, true)
            }
        }
    }

    // Loads the task list (daily tasks as type 0, then newbie tasks as type 1); complete gets the outcome.
    @JvmOverloads
    fun notifyComplete(complete: (Boolean) -> Unit = {}) {
        // On success the list is rebuilt with daily tasks first (type 0), then newbie tasks (type
        // 1). A null response yields an empty list, which clears tasks, and still reports true.
        enqueueRequest(serviceLazy.value.getTaskList(FunmeBaseRequest(), userId), null, false,
            { response: MeetTaskResponse? ->
                val list = ArrayList<FunTassk>()
                response?.dailyTasks?.forEach { it.type = 0; list.add(it) }
                response?.newbieTasks?.forEach { it.type = 1; list.add(it) }
                tasks = list
                tasksLiveData.postValue(list)
                complete(true)
            },
            { _, _ -> complete(false) })
    }

    /** Whether the task with this code is still to be done (the runnables' name for isTaskPending). */
    fun shouldReport(code: String) = isTaskPending(code)

    /**
     * Same as isTaskPending, including the daily reset it may trigger.
     */
    fun isTaskDue(code: String) = isTaskPending(code)

    /** Reports the task with this code as completed (the runnables' name for reportTaskComplete). */
    fun reportTask(code: String) = reportTaskComplete(code)

    /**
     * Same as reportTaskComplete, including its reload and possible screen launch.
     */
    fun runTask(code: String) = reportTaskComplete(code)

    /** The task list for the Java callers that read it through a getter. */
    fun getTasks() = tasks

    /**
     * A voice call of at least 11 s has ended. The server counts call tasks, so the task list is
     * loaded again to show their new state.
     */
    fun onVoiceCallCompleted() = refreshTasks()

    /** As onVoiceCallCompleted, for a video call of at least 11 s. */
    fun onVideoCallCompleted() = refreshTasks()

    /**
     * Returns the first task with a matching code, or null if there is none or no list has loaded
     * yet.
     */
    fun findTask(taskCode: String) = tasks.firstOrNull {
        it.code == taskCode
    }

    /**
     * The parameter is a task code. The deprecated Date year, month and date fields compare
     * calendar days in the device's default time zone.
     */
    fun isTaskPending(type: String): Boolean {
        val lastDate = this.lastDate
        val now = TimeSync.getInstance().now()
        val lastDay = Date(lastDate)
        val today = Date(now)

        // 不是同一天，清除数据
        if (lastDay.year != today.year || lastDay.month != today.month || lastDay.date != today.date) {
            this.notifyComplete()
            logInfo(this, "不是同一天，清除数据")
            UserProfile.instance.messageTimes = 0
            UserProfile.instance.messageUsers = ""
            // The day is stored, so later checks of the same day keep the day's counts.
            this.lastDate = now
        }
        // Reads the shared instance's list, not a reload started just above. An unknown code
        // counts as not pending, and a done task also returns false.
        val t = instance.findTask(type) ?: return false
        return !t.done
    }

    fun getTaskTitle(type: String): String {
        // Titles are resolved through the application context, so no activity is needed.
        val res = BaseApplication.context
        val resId = when (type) {
            "2", "9" -> {
                R.string.a83
            }
            "3" -> {
                R.string.a7u
            }
            "4" -> {
                R.string.a7v
            }
            "5" -> {
                R.string.a7w
            }
            "6" -> {
                R.string.a7x
            }
            "7" -> {
                R.string.a7y
            }
            "10" -> {
                R.string.aha
            }
            "11" -> {
                R.string.a7i
            }
            "12" -> {
                R.string.a7j
            }
            "13" -> {
                R.string.a7k
            }
            "14" -> {
                R.string.a7l
            }
            "15" -> {
                R.string.a7m
            }
            "16" -> {
                R.string.a7n
            }
            "17" -> {
                // Code 17 is the only title that depends on gender2, and only a value of 1 selects
                // the other string.
                if (UserProfile.instance.gender2 == 1) {
                    R.string.a7p
                } else {
                    R.string.a7o
                }
            }
            "18" -> {
                R.string.a7q
            }
            "19" -> {
                R.string.a7r
            }
            "101" -> {
                R.string.a7d
            }
            "102" -> {
                R.string.a7e
            }
            "103" -> {
                R.string.a7f
            }
            "104" -> {
                R.string.a7g
            }
            "105" -> {
                R.string.a7h
            }
            else -> {
                // Unknown codes fall back to the same title as codes 2 and 9.
                R.string.a83
            }
        }
        return res.getString(resId)
    }

    /**
     * Performs the same work as refreshTasks. A RefreshTasksRunnable for this manager runs on
     * TaskExecutor's executor, not on the calling thread.
     */
    fun reloadTasksAsync() {
        TaskExecutor.getInstance()
        TaskExecutor.executor.execute(RefreshTasksRunnable(this))
    }

    /**
     * Both call-completion hooks end here, so each finished call queues one more reload on the
     * executor.
     */
    fun refreshTasks() {
        TaskExecutor.getInstance()
        TaskExecutor.executor.execute(RefreshTasksRunnable(this))
    }

}
