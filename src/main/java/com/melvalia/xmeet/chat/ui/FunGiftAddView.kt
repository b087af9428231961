/*
 * Shows gift-tab advertising above a chat gift panel as either a paging banner with an indicator
 * or a single action button, or hides it all. showAds picks the tab's own ads, or the global list
 * when the tab has none, and keeps only those whose time window contains the synced clock's now.
 * It then sorts them into banners and button candidates and reports a show event for each ad it
 * will display. bindLifecycle ties the view to the new-user banner flag, which both hides the ads
 * whenever it turns true and makes showAds do nothing while it is true.
 */
package com.melvalia.xmeet.chat.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.friend.UserProfile
import app.welvavan.HelperBannerNavigator
import app.chat.gift.GiftManager
import app.chat.callback.reportEvent
import app.chat.widget.AdClickListener
import app.pay.BuyController
import d.Ooo.OO.track.BaseTrackData
import app.util.TimeSync
import app.common.view.CommonHelpers.userStatValue as statisticsObjOf
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.widget.giftpack.FunmeUserTimeLimitView
import me.relex.circleindicator.CircleIndicator

class FunGiftAddView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * Inflating with this view as root attaches the layout, so the three child views below are
     * found inside it.
     */
    val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.lh, this)

    val actionButton: TextView = contentView.findViewById(R.id.al1)
    val adPager: ViewPager2 = contentView.findViewById(R.id.axo)
    val indicator: CircleIndicator = contentView.findViewById(R.id.qj)

    init {
        contentView.findViewById<FunmeUserTimeLimitView>(R.id.a0t)
    }

    /**
     * While the new-user banner is up the gift ads give way to it: they are hidden whenever it
     * shows, for as long as [owner] lives.
     */
    fun bindLifecycle(owner: androidx.lifecycle.LifecycleOwner) {
        BuyController.newUserBannerLiveData.observe(owner) { shown ->
            if (shown == true) {
                actionButton.visibility = GONE
                adPager.visibility = GONE
                indicator.visibility = GONE
            }
        }
    }

    fun showAds(tabId: Int) {
        // While the new-user banner is up, the current visibility is left unchanged and no events
        // are reported.
        if (BuyController.newUserBannerLiveData.value == true) {
            return
        }
        // For example, tab 3 with a null or empty entry falls back to GiftManager.adsList; if that
        // is empty too, everything is hidden.
        val ads = GiftManager.tabGiftsByTab[tabId].let { it ->
            if (it.isNullOrEmpty()) {
                GiftManager.adsList
            } else {
                it
            }
        }
        if (ads.isNullOrEmpty()) {
            actionButton.visibility = GONE
            adPager.visibility = GONE
            indicator.visibility = GONE
            return
        }

        val lottieAds = mutableListOf<FunAdsRessponse>()
        val movieAds = mutableListOf<FunAdsRessponse>()

        var firstAvaiableAd: FunAdsRessponse? = null
        for (ad in ads) {
            val start = ad.start_time
            val end = ad.end_time
            val now = TimeSync.getInstance().now()
            // Both ends are inclusive: with start 100 and end 200, the ad qualifies at now 100 or
            // 200 but not at 201.
            if (start <= now && now <= end) {
                // Ads with an image become banners and report their show event here, once per
                // showAds call. Ads without an image can only become the button, and just the
                // first such ad in list order counts.
                if (!ad.image.isNullOrEmpty()) {
                    // An image path ending in "svga" puts the ad in the first group, which is
                    // placed ahead of the rest in the pager.
                    if (ad.image!!.endsWith("svga")) {
                        lottieAds.add(ad)
                        val id = ad.id.toString()
                        val data = BaseTrackData()
                        data.statisticsObj = statisticsObjOf(UserProfile, 1)
                        data.operateCode = "f000_banner_ad_show"
                        data.entrance = "1"
                        data.tab = id
                        reportEvent(data)
                    } else {
                        movieAds.add(ad)
                        val id = ad.id.toString()
                        val data = BaseTrackData()
                        data.statisticsObj = statisticsObjOf(UserProfile, 1)
                        data.operateCode = "f000_banner_ad_show"
                        data.entrance = "1"
                        data.tab = id
                        reportEvent(data)
                    }
                } else if (firstAvaiableAd == null) {
                    firstAvaiableAd = ad
                }
            }
        }

        // svga banners come before the other image banners
        val bannerAds = lottieAds + movieAds
        // Banners win: the button is used only when no in-window ad has an image.
        if (bannerAds.size > 0) {
            actionButton.visibility = GONE
            adPager.visibility = VISIBLE
            indicator.visibility = VISIBLE

            // The context must be an Activity; the cast fails for any other context.
            HelperBannerNavigator.bindBanner(
                context as Activity,
                ArrayList(bannerAds),
                adPager,
                indicator,
                R.layout.io,
                4,
                "GiftAdView"
            )
        } else if (firstAvaiableAd != null) {
            // The button ad reports its show event below, with its id as the tab, just like each
            // banner.
            actionButton.visibility = VISIBLE
            actionButton.setText(firstAvaiableAd.button_text)
            actionButton.setOnClickListener(
                AdClickListener(
                    firstAvaiableAd,
                    this@FunGiftAddView
                )
            )
            adPager.visibility = GONE
            indicator.visibility = GONE

            val id = firstAvaiableAd.id.toString()
            val data = BaseTrackData()
            data.statisticsObj = statisticsObjOf(UserProfile, 1)
            data.operateCode = "f000_banner_ad_show"
            data.entrance = "1"
            data.tab = id
            reportEvent(data)
        } else {
            actionButton.visibility = GONE
            adPager.visibility = GONE
            indicator.visibility = GONE
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
