/*
 * Subscription guide screen for one trial product. initView stores the guide type and push flag,
 * styles the headline, reports a show event, creates FunmeSubsConnect for a single product id and
 * starts a countdown to the guide's expiry. onSkuDetailsLoaded replaces the default price with the
 * store price and sets priceLoaded, which onClick requires before continueSubscribe is called. The
 * companion computes a 24-hour expiry from a cached timestamp for each guide type, and
 * shouldShowSubsGuide uses it to either show a toast or launch this screen. onDestroy marks a
 * push-launched guide as shown and sends a follow-up greeting guide for types 1 and 3.
 */
package com.melvalia.xmeet.sub.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.funme.lite.R
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.sub.FunmeSubsConnect
import app.friend.UserProfile
import app.image.SubscribeGuidePrefs
import app.outline.Outlines
import app.util.CacheValueDelegate
import app.util.PrefDelegate
import app.util.TimeSync
import app.util.setSpanSafe
import app.res2.ViewIds
import app.chat.callback.reportTrack
import app.chat.callback.showToast
import app.chat.util.FemaleGreetGuider
import app.subscription.SubscriptionUtilsKt.bindAgreementText
import app.subscription.SubsBannerBean
import app.subs.banner.BannerAdapter2
import app.subs.banner.BannerViewHolder
import d.Ooo.OO.track.BaseTrackData
import subscribe.ui.SubscribeBaseActivity

class FunNewSkinSubsGuuideActivity : SubscribeBaseActivity(), View.OnClickListener {

    /**
     * Shown until SKU details supply the real store price.
     */
    private var price: String = "\$29.99"
    /**
     * Gates the subscribe button in onClick.
     */
    private var priceLoaded = false
    private var guideType: Int = 0
    private var fromPush: Boolean = false
    private var countDownTimer: CountDownTimer? = null


    override fun getLayoutId(): Int {
        return R.layout.g0
    }

    /**
     * This screen has no banner pages, so the base hooks get no setup, a null adapter and an empty
     * item list.
     */
    override fun setupPages() {
    }

    override fun createPagerAdapter(): BannerAdapter2<BannerViewHolder>? {
        return null
    }

    override fun createPageItems(): MutableList<SubsBannerBean> {
        return mutableListOf()
    }

    override fun onSkuDetailsLoaded(skuList: List<SkuDetails>) {
        for (skuDetails in skuList) {
            // Only the first product id is matched; with the single id passed in initView, its
            // SkuDetails sets the price.
            if (subscriptionConnect.productIds != null && subscriptionConnect.productIds!!.isNotEmpty()) {
                if (TextUtils.equals(skuDetails.sku, subscriptionConnect.productIds!![0])) {
                    price = skuDetails.price
                    priceLoaded = true
                }
            }
        }
        // Runs even when no SKU matched, in which case the default price is shown.
        findViewById<TextView>(ViewIds.tv_cancel_anytime).text = getString(R.string.aq7, price)
        bindAgreementText(this, privacyView)
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
        super.onPurchaseSuccess(purchase)
        val track = BaseTrackData()
        track.operateCode = "t000_subscribe_7free_suc"
        track.statisticsObj = Outlines.statisticsOf(UserProfile, 1)
        reportTrack(track)
        // After a successful purchase, records this guide type as shown for the current user.
        SubscribeGuidePrefs.setSubscribeGuideShownTime(
            UserProfile.instance.userId6,
            guideType,
            false
        )
    }

    override fun initListener() {
        findViewById<ImageView>(ViewIds.btn_close).setOnClickListener(this)
        findViewById<CardView>(ViewIds.btn_subscribe).setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        guideType = intent.getIntExtra("type", 0)
        fromPush = intent.getBooleanExtra("push", false)
        val tvFreeTrial = findViewById<TextView>(R.id.akt)
        val str = resources.getString(R.string.x2)
        val ss = SpannableString(str)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFB632"))
        val sizeSpan = AbsoluteSizeSpan(60, true)
        // Both spans cover only the first character (range 0 to 1), giving it the orange colour
        // and a size of 60 dp.
        ss.setSpanSafe(colorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpanSafe(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val track = BaseTrackData()
        track.operateCode = "f000_subscribe_7free_show"
        track.statisticsObj = Outlines.statisticsOf(UserProfile, 1)
        reportTrack(track)
        tvFreeTrial?.text = ss

        privacyView = findViewById<TextView>(ViewIds.tv_tip)
        // Assigns the base-class fields privacyView and subscriptionConnect, which
        // onSkuDetailsLoaded and onClick read later.
        subscriptionConnect = FunmeSubsConnect(arrayOf("com.funme.lite.month1.7d"), null, this)

        // Passing 0 means an empty cache falls back to the current time. An expiry already in the
        // past shows "00h 00m 00s" and creates no timer; otherwise the timer counts down the
        // remaining milliseconds with a 1-second tick.
        if (getGuideExpiry(guideType, 0) < TimeSync.getInstance().now())
            updateCountdown(0)
        else {
            countDownTimer =
                object : CountDownTimer(
                    FunNewSkinSubsGuuideActivity.getGuideExpiry(
                        guideType,
                        0
                    ) - TimeSync.getInstance().now(), 1000
                ) {
                    override fun onFinish() {
                        updateCountdown(0)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        updateCountdown(millisUntilFinished)

                    }
                }
        }
        // Null when the guide had already expired, so no timer starts.
        countDownTimer?.start()

        // Placeholder text using the default price; onSkuDetailsLoaded later replaces it with the
        // formatted string resource.
        findViewById<TextView>(ViewIds.tv_cancel_anytime).text = "then $price/month"
    }

    /**
     * Splits the milliseconds into zero-padded hours, minutes and seconds. For example, 3,725,000
     * ms gives 1 h with 125,000 ms left, then 2 m with 5,000 ms left, then 5 s, so "01h 02m 05s".
     * Hours are not capped at 24, and any exception leaves the text unchanged.
     */
    fun updateCountdown(millisUntilFinished: Long) {
        try {
            var tempTime = millisUntilFinished

            var result = ""
            //时
            val hours = tempTime / (1000 * 60 * 60)
            tempTime -= hours * (1000 * 60 * 60)
            if (hours > 9) {
                result = "${hours}h "
            } else {
                result = "0${hours}h "
            }
            //分
            val minutes = tempTime / (1000 * 60)
            tempTime -= minutes * (1000 * 60)
            if (minutes > 9) {
                result = "$result$minutes" + "m "
            } else {
                result = "${result}0${minutes}m "
            }
            //秒
            val seconds = tempTime / 1000
            if (seconds > 9) {
                result = "$result${seconds}s"
            } else {
                result = "${result}0${seconds}s"
            }
            findViewById<TextView>(ViewIds.tv_time_left).text = result
        } catch (e: Exception) {
        }
    }


    override fun onClick(v: View?) {
        // Compares the clicked view with the looked-up views by reference.
        if (v == findViewById<ImageView>(ViewIds.btn_close)) {
            finish()
        } else if (v == findViewById<CardView>(ViewIds.btn_subscribe)) {

            val track = BaseTrackData()
            track.operateCode = "c000_subscribe_7free_get"
            track.statisticsObj = Outlines.statisticsOf(UserProfile, 1)
            reportTrack(track)

            // Without a loaded price, a toast is shown instead of starting the purchase.
            if (priceLoaded) {
                if (subscriptionConnect.productIds != null && subscriptionConnect.productIds!!.isNotEmpty()) {
                    continueSubscribe(subscriptionConnect.productIds!![0])
                    // This second event carries no statisticsObj, unlike the click event above.
                    val track = BaseTrackData()
                    track.operateCode = "c000_subscribe_7free_sub"
                    reportTrack(track)
                }
            } else {
                val message = getString(R.string.r3)
                showToast(this, message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val prefs = SubscribeGuidePrefs.getPrefs()
        val userId = UserProfile.instance.userId6
        // The flag key is userId + prefix + guideType and defaults to true. The block runs only
        // for push launches whose flag is unset or still true, and then sends greeting guide 7 for
        // type 3 or 8 for type 1, and none for other types.
        if (prefs.getBoolean(userId.toString() + "FunMe_ME_KEY_FIRST_SHOW_SUBS_GUIDE_" + guideType, true) && fromPush) {
            SubscribeGuidePrefs.setSubscribeGuideShownTime(
                UserProfile.instance.userId6,
                guideType,
                false
            )
            if (guideType == 3) {
                FemaleGreetGuider.instance.sendGuideByType(7)
            } else if (guideType == 1) {
                FemaleGreetGuider.instance.sendGuideByType(8)
            }
        }
        // Stops the ticks from updating views after the activity is destroyed.
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * Suffixed with the guide type, for example "FunMe_ME_KEY_SUBS_GUIDE_TIME_3" for type 3.
         */
        private const val KEY_SUBS_GUIDE_TIME = "FunMe_ME_KEY_SUBS_GUIDE_TIME_"

        /**
         * 是否免费试一试用户
         */
        private var trialUser: Boolean by PrefDelegate("FunMe_ME_KEY_IS_TRIAL_USER", false)

        /**
         * 获取引导订阅时间过期时间
         */
        fun getGuideExpiry(guideType: Int, time: Long): Long {
            // Local delegated property: each read and write goes through CacheValueDelegate under
            // the key for this guide type, with a default of 0.
            var lastTime: Long by CacheValueDelegate(
                KEY_SUBS_GUIDE_TIME + guideType.toString(),
                0L
            )
            // Fallback order is cached value, then the passed time, then now. For example, with an
            // empty cache and time 1,000,000, the result is 1,000,000 + 86,400,000 = 87,400,000.
            if (lastTime == 0L) {
                lastTime = time
            }
            if (lastTime == 0L) {
                lastTime = TimeSync.getInstance().now()
            }
            return lastTime + 24 * 60 * 60 * 1000
        }

        /**
         * 是否显示引导, 试一下试用户不显示
         */
        fun shouldShowSubsGuide(
            guideType: Int,
            time: Long,
            fromPush: Boolean = false
        ) {
            // A toast is shown instead of the screen once the 24-hour window has passed or the
            // user is flagged as a trial user.
            if (TimeSync.getInstance().now() > getGuideExpiry(guideType, time) || trialUser) {
                Toast.makeText(
                    BaseApplication.appContext,
                    BaseApplication.appContext.getString(R.string.k9),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val intent = Intent(
                BaseApplication.appContext,
                FunNewSkinSubsGuuideActivity::class.java
            )
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("type", guideType)
            intent.putExtra("push", fromPush)
            BaseApplication.appContext.startActivity(intent)
        }
    }
}
