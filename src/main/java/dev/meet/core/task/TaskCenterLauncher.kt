package dev.meet.core.task

import android.content.Context
import android.content.Intent
import com.melvalia.xmeet.task.MeetNewTaskAActivity

/**
 * Opens the task centre; [from] tells where it was opened from.
 */
object TaskCenterLauncher {
    const val EXTRA_FROM = "TASK_CENTER_FROM"

    @JvmStatic
    fun open(context: Context, from: Int) {
        val intent = Intent(context, MeetNewTaskAActivity::class.java)
        intent.putExtra(EXTRA_FROM, from)
        context.startActivity(intent)
    }
}
