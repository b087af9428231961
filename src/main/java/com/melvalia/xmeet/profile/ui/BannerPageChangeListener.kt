/*
 * Implements all three banner page-change callbacks with empty bodies, so registering it makes the
 * banner react to no scroll, selection or state change.
 */
package com.melvalia.xmeet.profile.ui

import com.youth.banner.listener.OnPageChangeListener

class BannerPageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
