/*
 * This action asks the recommend page currently shown in the recommend fragment's pager to scroll
 * to its top, and does nothing when the fragment is absent or detached.
 */
package com.melvalia.xmeet.main.ui.activity

import androidx.viewpager.widget.ViewPager
import app.filter.listener.RecommendFragment
import app.res2.ViewIds

class RecommendPageRefresher(val activity: MeetMainActtivity) : () -> Unit {
    override fun invoke() {
        val fragment = activity.recommendFragment ?: return
        // A fragment with no host activity is skipped.
        fragment.activity ?: return
        val v = fragment.view?.findViewById<ViewPager>(ViewIds.vp_recommend)
        // With no view or pager, index 0 is used, so the adapter's first page is checked.
        val currentItem = v?.currentItem ?: 0
        val page = fragment.getPagerAdapter().fragments[currentItem]
        if (page is RecommendFragment) {
            page.scrollToTop()
        }

    }

}
