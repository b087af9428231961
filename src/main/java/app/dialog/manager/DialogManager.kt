/*
 * Keeps a queue of pending dialog requests and turns one request at a time into a Dialog. Each
 * enqueue posts the queue to queueLiveData. createDialog builds a dialog from a request and takes
 * that request off the queue only when it builds one. Same-city requests are held back by a
 * persisted timestamp.
 */
package app.dialog.manager

import android.app.Dialog

import androidx.lifecycle.MutableLiveData

import com.melvalia.xmeet.bean.FunSameCityyFriend

import app.subs.banner.VipRewardDialog
import app.ui.base.BaseActivity
import app.ui.dialog2.SameCityFriendDialog
import app.util.PrefDelegate
import app.util.TimeSync
import app.util.logInfo

import java.util.LinkedList

object DialogManager {
    @JvmField
    val instance: DialogManager = this


    /**
     * This same list instance is what queueLiveData holds, so later removals change what observers
     * see without a new post.
     */
    private val queue = LinkedList<DialogWrapper>()

    val queueLiveData = MutableLiveData<LinkedList<DialogWrapper>>()

    /**
     * Stored in milliseconds from TimeSync and kept across app restarts.
     */
    var lastShowBoostOrSameCityDialog by PrefDelegate("FunMe_KEY_LAST_SHOW_BOOST_OR_SAME_CITY_DIALOG", 0L)

    fun enqueue(type: Int, tag: Any?, pushTime: Long = 0) {
        queue.add(DialogWrapper(type, tag, pushTime))
        queueLiveData.postValue(queue)
    }

    fun createDialog(context: BaseActivity, data: DialogWrapper): Dialog? {
        return when(data.type) {
            // Same-city friend dialog, shown at most once every 3 minutes
            2 -> {
                val now = TimeSync.getInstance().now()
                // For example, if the last dialog showed at 100000 and now is 200000, the gap of
                // 100000 is below 180000, so this returns null and the request stays queued.
                if (now - lastShowBoostOrSameCityDialog < 3 * 60 * 1000) {
                    logInfo("SameCity:间隔没有超过3分钟")
                    return null
                }
                removeFromQueue(data)
                lastShowBoostOrSameCityDialog = TimeSync.getInstance().now()
                return SameCityFriendDialog(context).apply {
                    // Throws ClassCastException when a type 2 request carries some other tag.
                    friend = data.tag as FunSameCityyFriend
                }
            }

            // Reward dialogs
            3, 4 -> {
                removeFromQueue(data)
                VipRewardDialog(context, data.tag as VipRewardDialog.VipReward)
            }

            else -> {
                null
            }
        }
    }

    fun removeFromQueue(dialog: DialogWrapper) {
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            // Data class equality compares type, tag and pushTime, so this removes every duplicate
            // of the request.
            if (iterator.next() == dialog) {
                iterator.remove()
            }
        }
    }

    data class DialogWrapper(@JvmField val type: Int, val tag: Any?, val pushTime: Long)
}
