/*
 * This action finds the page shown in the square fragment's pager and, when it is a
 * MomentSquareFragment, scrolls its recycler view back to position 1.
 */
package com.melvalia.xmeet.main.ui.activity

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.moment.ui.MomentSquareFragment
import app.res2.ViewIds
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView

class SquareScrollToTopAction(val activity: MeetMainActtivity) : () -> Unit {
    override fun invoke() {
        val fragment = activity.squareFragment ?: return
        val pager = fragment.view?.findViewById<ViewPager>(ViewIds.viewpager)
        if (pager == null) {
            return
        }
        // Only a FragmentStatePagerAdapter is handled; getItem is asked for the current index, and
        // any other adapter type gives null.
        val page = (pager.adapter as? FragmentStatePagerAdapter)?.getItem(pager.currentItem)
        // A null page or a page of another type ends the action.
        val momentFragment = (if (page is MomentSquareFragment) page else null) ?: return
        // Long distances jump and short ones animate: lastVisiblePosition 35 jumps straight to 1,
        // while 12 scrolls smoothly.
        if (momentFragment.lastVisiblePosition > 20) {
            momentFragment.view?.findViewById<XFunmeRecyclerView>(ViewIds.recycler_view)?.also {
                it.scrollToPosition(1)
            }
        } else {
            momentFragment.view?.findViewById<XFunmeRecyclerView>(ViewIds.recycler_view)?.also {
                it.smoothScrollToPosition(1)
            }
        }
    }

}
