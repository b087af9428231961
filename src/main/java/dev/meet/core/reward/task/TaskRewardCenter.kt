package dev.meet.core.reward.task

import androidx.lifecycle.LiveData
import app.friend.MeTaskManager
import com.melvalia.xmeet.bean.FunTassk

/**
 * Fires when the task list is loaded, so the main screen can offer the newbie task's reward.
 */
object TaskRewardCenter {
    val rewardEvent: LiveData<List<FunTassk>>
        get() = MeTaskManager.instance.tasksLiveData
}
