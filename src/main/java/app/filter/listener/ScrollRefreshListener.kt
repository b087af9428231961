/*
 * Scroll listener that decides, each time scrolling stops, between reloading and autoplaying a
 * video. It sums vertical movement. When the list settles more than the threshold away from where
 * it last reloaded, it calls the presenter's setLoading(6, false). Otherwise it posts the parent's
 * autoplay message 0 one second later, unless the pull header is in state 1 or 2. Any non-idle
 * state cancels that message.
 */
package app.filter.listener

import androidx.recyclerview.widget.RecyclerView

import app.meet.recommend.view.RecommendCardView
import app.res2.ViewIds
import app.ui.swipe.PullHeaderView
import com.melvalia.xmeet.widget.FunNewXRecycclerView2
import kotlin.math.abs

class ScrollRefreshListener(private val mMaxScrollValue: Double, private val mParent: RecommendFragment) :
    RecyclerView.OnScrollListener() {
    /**
     * Running sum of dy since creation; scrolling up lowers it.
     */
    var mScrollDistance = 0
    /**
     * Scroll sum at the last reload.
     */
    var mPanDis = 0
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: a threshold of 1008 px and a list settling at 1200 from 0 gives 1200 >
            // 1008, so it reloads and 1200 becomes the new baseline.
            if (abs(mScrollDistance - mPanDis) > mMaxScrollValue) { // 只有当真正滑过一段距离时才 刷新
                mPanDis = mScrollDistance
                (mParent.presenter as RecommendCardView?)?.setLoading(6,false)
            } else { // 未在刷新时，延时播放视频
                val list = mParent.requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
                val state =
                    (list.header is PullHeaderView) && ((list.header as PullHeaderView).mState == 1 || (list.header as PullHeaderView).mState == 2)
                if (!state) {
                    mParent.handler.sendEmptyMessageDelayed(0,1000)
                }
            }
        } else {
            // Dragging or flinging cancels autoplay that has not started yet.
            mParent.handler.removeMessages(0)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        mScrollDistance += dy
    }

}
