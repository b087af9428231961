/*
 * Drives the list's scroll side effects through the fragment it is given, reading and writing that
 * fragment's state. Each scroll-state change stores the new state in pendingOps. On idle it
 * dismisses the location popup, may place the one-time location tip on a visible card, and checks
 * whether to preload the next page. The preload sets scrollDistance and requestSent on the
 * fragment, and no further request is made while requestSent stays true. Every scroll movement
 * also dismisses and clears actionPopup.
 */
package app.filter.listener

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.listeners.RecommendFragment as HomeFragment
import app.meet.recommend.view.RecommendCardView
import app.res2.ViewIds
import app.util.logInfo
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.widget.FunNewXRecycclerView2

class RecommendScrollListener(private val fragment: RecommendFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        fragment.pendingOps = newState

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.locationPopup?.run { if (isShowing) dismiss() }
            // Runs only while the fragment is user-visible and the parent HomeFragment's
            // visibleLiveData is not false; a null value, or a parent of another type, counts as
            // visible.
            if( !((fragment.parentFragment as? HomeFragment)?.visibleLiveData?.value == false) && fragment.userVisibleHint){
                // Requires the list to be away from both ends: the first visible position is not
                // 0, and the last visible is not the final item. The casts assume a
                // GridLayoutManager.
                if((recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition() != 0 &&
                    (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition() !=
                    fragment.requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list).itemCount - 1){
                    if(fragment.firstAccostTip){
                        // Cleared before any card is found, so the tip is attempted at most once,
                        // even if every candidate is blocked.
                        fragment.firstAccostTip = false
                        // Collects the fully visible item views whose tag is a MeetUserShoowInfo,
                        // in position order.
                        val AnchorList = mutableListOf<View>()
                        val first = (recyclerView.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                        val last = (recyclerView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()

                        for (i in first..last) {
                            recyclerView.layoutManager?.findViewByPosition(i)?.run {
                                if (tag is MeetUserShoowInfo){
                                    AnchorList.add(this)
                                }
                            }
                        }
                        // Show the tip on a visible card, trying the last ones first
                        if(AnchorList.size < 2){
                            if(AnchorList.size > 1 && !fragment.isBlocked(AnchorList[AnchorList.size - 2].tag as MeetUserShoowInfo)){
                                fragment.showLocationTip(AnchorList[AnchorList.size - 2])
                            }else if(AnchorList.size > 1 && !fragment.isBlocked(AnchorList[AnchorList.size - 1].tag as MeetUserShoowInfo)){
                                fragment.showLocationTip(AnchorList[AnchorList.size - 1])
                            }else if(AnchorList.size > 0){
                                // With a single collected card the tip goes on it unless it is
                                // blocked; with none, nothing is shown.
                                if(!fragment.isBlocked(AnchorList[0].tag as MeetUserShoowInfo)){
                                    fragment.showLocationTip(AnchorList[0])
                                }
                            }
                        } else {
                            // Tries the second-to-last card, then the last, then the rest
                            // backward; e.g. five anchors are tried at indices 3, 4, 2, 1, 0, and
                            // the first unblocked one gets the tip.
                            if(!fragment.isBlocked(AnchorList[AnchorList.size - 2].tag as MeetUserShoowInfo)){
                                fragment.showLocationTip(AnchorList[AnchorList.size - 2])
                            }else if(!fragment.isBlocked(AnchorList[AnchorList.size - 1].tag as MeetUserShoowInfo)){
                                fragment.showLocationTip(AnchorList[AnchorList.size - 1])
                            }else{
                                for(i in AnchorList.size - 3 downTo 0){
                                    if(!fragment.isBlocked(AnchorList[i].tag as MeetUserShoowInfo)){
                                        fragment.showLocationTip(AnchorList[i])
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Called on every state change, not only when idle.
        fragment.tryShowChatGuide()

        val refreshRv = fragment.requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        // While the list's p is true, the preload check is skipped; the tip and the guide above
        // have still run.
        if (refreshRv!!.p) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.requestSent){
            val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
            if (adapter != null) {
                val count = adapter.itemCount
                val layoutManager = recyclerView.layoutManager
                    ?: return

                    // Stays 0 for any manager other than GridLayoutManager or StaggeredGridLayoutManager.
                    var lastVisibleItemPosition = 0
                    if (layoutManager is GridLayoutManager) {
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    } else if (layoutManager is StaggeredGridLayoutManager) {
                        // Takes the largest last-visible position across spans; e.g. spans
                        // reporting 18 and 20 give 20.
                        val lastPositions = IntArray(layoutManager.spanCount)
                        layoutManager.findLastVisibleItemPositions(lastPositions)
                        lastVisibleItemPosition = lastPositions[0]
                        for (value in lastPositions) {
                            if (value > lastVisibleItemPosition) {
                                lastVisibleItemPosition = value
                            }
                        }
                    }
                    fragment.scrollDistance = lastVisibleItemPosition
                    // Load the next page ahead of time when close to the end
                    if (count > 0 && count - fragment.scrollDistance < 10) {
                        logInfo(this, "开始预加载")
                        // Passes the fragment's current recommendType and requestPage; a null
                        // presenter makes no call.
                        val presenter = fragment.presenter as RecommendCardView?
                        presenter?.setFilterState(
                            false,
                            fragment.recommendType,
                            fragment.requestPage,
                            false
                        )
                        // Set even when the presenter is null, which keeps later idle states from
                        // requesting again until something clears it.
                        fragment.requestSent = true
                    }
            }
        }
    }

    /**
     * popupWindow 消失
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on every scroll delta; nulling actionPopup after the dismiss makes later calls do
        // nothing.
        fragment.actionPopup?.apply {
            if (isShowing) {
                dismiss()
                fragment.actionPopup = null
            }
        }
    }
}
