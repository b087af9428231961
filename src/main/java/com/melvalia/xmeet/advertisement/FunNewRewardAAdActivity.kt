/*
 * Shows a reward-ad screen. initData requests inspire-ad data for the current user's type and
 * tags. It publishes the top ads to AdStore.topAdsLiveData and reports a "t000_ad_show" track
 * event. It then fills the reward panel and the bottom ad list and starts a countdown. initView
 * lets the layout draw under a transparent status bar and moves the title below it. The response
 * is kept in adResponse, and the same activity is passed to the click and timer helpers.
 * countDownTimer is cancelled before each restart and again in onDestroy.
 */
package com.melvalia.xmeet.advertisement

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.launcher.AdStore
import app.ads.launcher.CloseAdClickListener
import app.ads.launcher.RewardAdClickListener
import app.ads.launcher.RewardAdapter
import app.ads.launcher.RewardCountdownTimer
import app.ads.launcher.RewardDetailHandler
import app.ads.launcher.RewardListener
import d.Ooo.OO.api.FunmeApi
import app.ui.base.BaseActivity
import app.network.ApiServiceProvider
import app.util.StatusBarUtils as StatusBarUtil
import app.chat.callback.launchRequest
import app.chat.callback.reportTrack
import d.Ooo.OO.track.BaseTrackData
import app.friend.UserProfile
import app.res2.ViewIds
import app.common.view.CommonHelpers
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGetInspireAdRequest
import com.melvalia.xmeet.bean.MeetGetInspireAAdResponse

class FunNewRewardAAdActivity : BaseActivity() {
    /**
     * Set only when the request returns a non-null response. The text bindings below read it with
     * !!, so they depend on the assignment at the start of that branch.
     */
    @JvmField var adResponse: MeetGetInspireAAdResponse? = null
    /**
     * Kept so that a new countdown can cancel the old one and onDestroy can stop it, because a
     * CountDownTimer keeps ticking until it is cancelled.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Nothing in this file assigns it, so it is written from outside through the JvmField. It is
     * only cleared here, in onDestroy.
     */
    @JvmField var rewardListener: RewardListener? = null

    override fun getLayoutId(): Int {
        return R.layout.cw
    }

    override fun initData() {
        val request = LikeGetInspireAdRequest(
            UserProfile.getInstance().userType(),
            UserProfile.getInstance().tags
        )
        // The success lambda gets a response that may be null, so every use of it below checks for
        // null first.
        launchRequest(ApiServiceProvider.getService(FunmeApi::class.java).getInspireAd(
            request, UserProfile.getInstance().accessToken()
        ), null, this, true, {
            if (it?.bottomAds.isNullOrEmpty() && it != null) {
                it.topAds
            }
            // The value is posted even when it is null, so observers also see the case with no top
            // ads.
            AdStore.topAdsLiveData.postValue(it?.topAds)
            // Tab "1" means top ads exist and bottom ads are not empty. Tab "2" means there are no
            // top ads but bottom ads exist. Any other combination reports nothing. Example: topAds
            // null and three bottomAds gives tab "2".
            if (it?.topAds != null && it.bottomAds.isNullOrEmpty().not()) {
                BaseTrackData().apply {
                    operateCode = "t000_ad_show"
                    statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    tab = "1"
                }.also {
                    reportTrack(it)
                }
            } else if (it?.topAds == null && it?.bottomAds.isNullOrEmpty().not()) {
                BaseTrackData().apply {
                    operateCode = "t000_ad_show"
                    statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    tab = "2"
                }.also {
                    reportTrack(it)
                }
            }
            if (it != null) {
                adResponse = it
                findViewById<TextView>(ViewIds.tv_today_reward).text =
                    getString(R.string.aul, adResponse!!.totalTime)
                // The panel needs a first award entry whose num is not 0f. A null num also passes,
                // because null != 0f.
                if (it.topAds?.awardContent.isNullOrEmpty().not() && it.topAds?.awardContent?.get(
                        0
                    )?.num != 0f
                ) {
                    // "diamond" and "integral" each choose their own label, remaining-times text
                    // and button background. Any other currency hides the panel.
                    when (it.topAds?.awardContent?.get(0)?.currency) {
                        "diamond" -> {
                            findViewById<LinearLayout>(ViewIds.ll_reward_ad).visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.tv_reward).text = getString(R.string.ayo)
                            findViewById<TextView>(ViewIds.tv_reward_times).text =
                                getString(R.string.ajf, adResponse!!.topAds!!.remainTime)
                            findViewById<TextView>(ViewIds.iv_reward).apply {
                                text = getString(R.string.aym)
                                background = ContextCompat.getDrawable(
                                    this@FunNewRewardAAdActivity,
                                    R.drawable.ao3
                                )
                            }
                        }
                        "integral" -> {
                            findViewById<LinearLayout>(ViewIds.ll_reward_ad).visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.tv_reward).text = getString(R.string.ayp)
                            findViewById<TextView>(ViewIds.tv_reward_times).text =
                                getString(R.string.ajg, adResponse!!.topAds!!.remainTime)
                            findViewById<TextView>(ViewIds.iv_reward).apply {
                                text = getString(R.string.ayn)
                                background = ContextCompat.getDrawable(
                                    this@FunNewRewardAAdActivity,
                                    R.drawable.ao4
                                )
                            }
                        }
                        else -> {
                            findViewById<LinearLayout>(ViewIds.ll_reward_ad).visibility = View.GONE
                        }
                    }

                    // The click listener is attached in all three currency cases, including the
                    // one that hides the panel.
                    findViewById<TextView>(ViewIds.iv_reward).setOnClickListener(
                        RewardAdClickListener(
                            this
                        )
                    )
                } else {
                    findViewById<LinearLayout>(ViewIds.ll_reward_ad).visibility = View.GONE
                }

                val bottomAds = it.bottomAds
                val countdownSeconds = it.countdownSeconds
                // The old timer is cancelled before it is replaced, so a repeated initData never
                // leaves two countdowns running.
                countDownTimer?.cancel()
                countDownTimer = RewardCountdownTimer(
                    this,
                    countdownSeconds * 1000L
                ).also { it.start() }
                // When bottomAds is null, the RecyclerView keeps its current adapter. An empty
                // list still installs a new, empty adapter.
                bottomAds?.let { list ->
                    val rewardAdapter = RewardAdapter(list)
                    rewardAdapter.onItemClick = RewardDetailHandler(this)
                    findViewById<RecyclerView>(ViewIds.rv_reward).adapter = rewardAdapter
                }
            }
        }, null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The LAYOUT_STABLE and LAYOUT_FULLSCREEN flags, together with the transparent colour, let
        // the content extend under the status bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        findViewById<TextView>(ViewIds.tv_title).run {
            // The cast requires tv_title to sit directly in a ConstraintLayout. The margin grows
            // by the status-bar height each time this block runs.
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(
                this@FunNewRewardAAdActivity
            )
            // Assigning layoutParams again is what makes the view apply the changed margin.
            this.layoutParams = layoutParams
        }

        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(CloseAdClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardListener = null
        // Cancelling here stops timer callbacks from reaching this activity after it is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
