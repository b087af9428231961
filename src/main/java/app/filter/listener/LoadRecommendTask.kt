/*
 * Runnable that updates the fragment's loading state, then starts a heartbeat accost for the user
 * at the given list position, reporting to a RecommendLoadCallback on the same fragment.
 */
package app.filter.listener

import app.chat.util.AccostManager
import app.ui.base.BaseActivity
import com.melvalia.xmeet.bean.MeetUserShoowInfo

class LoadRecommendTask(
    private val owner: RecommendFragment,
    private val info: MeetUserShoowInfo,
    private val position: Int
) : Runnable {
    override fun run() {
        owner.setLoadingVisible(false)
        owner.showLoading()
        AccostManager.instance.heartbeatAccost(
            owner.activity as BaseActivity, info, 0,
            owner.trackSource, position, RecommendLoadCallback(owner)
        )
    }
}
