/*
 * Scroll listener that asks the parent home recommend fragment to preload once the list stops
 * scrolling near its end. It only measures when the layout manager is a LinearLayoutManager and
 * the adapter has at least one item. If fewer than five items lie past the last visible position,
 * it calls refreshPendingUpdate.
 */
package app.filter.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.home.listeners.RecommendFragment as HomeRecommendFragment
import app.ui.meet.recommend.RecommendUserPresenter
import app.util.logInfo

class PreloadScrollListener(private val currentFragment: HomeRecommendFragment?) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        (currentFragment?.presenter as? RecommendUserPresenter)
        val adapter = recyclerView.adapter?: return
        val count = adapter.itemCount
        val lastItem = (recyclerView.layoutManager ?: return).let {
            if (it is LinearLayoutManager) {
                it.findLastVisibleItemPosition()
            } else {
                // Any other layout manager counts as position 0, so preloading then happens only
                // while the adapter holds fewer than 5 items.
                0
            }
        }
        // Example: count 30 with last visible 27 leaves 3, which is under 5, so a preload starts;
        // last visible 20 leaves 10, so nothing happens.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && count > 0) {
            //应该在这里回调预加载
            if (count - lastItem < 5){  //剩余不足5个时预加载
                logInfo(this,"开始预加载")
                currentFragment?.refreshPendingUpdate() //预加载
            }
        }
    }
}
