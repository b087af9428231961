/*
 * Shows a new-user offer of three goods packages from BuyController, lets the user switch between
 * them, and buys the selected one, with a countdown to the offer's expiry. initView logs a show
 * event, sizes the root layout and starts a one-second CountDownTimer toward getExpiryTime(true).
 * initData fills three tab views and three detail groups from the first three goods, then clicks
 * the cached tab. The pay button's view tag holds the selected goods object; updatePriceViews and
 * the pay path both read it. Paying looks up the SKU details in PayManager and passes them to
 * BuyController.createPreorderDefault with purchase and message callbacks.
 */
package com.melvalia.xmeet.pay.view.newUser

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.appsflyer.AppsFlyerLib
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGoodsReesponse
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics

import app.ui.base.BaseActivity
import app.util.CacheValueDelegate
import app.util.TimeSync
import app.util.dpIntToPx
import app.util.getAppStringFormatted
import app.util.setSize
import app.chat.gift.GiftManager
import app.chat.callback.showToast
import app.chat.callback.trackEvent
import app.meet.box.ui.GridSpacingDecoration
import app.dress.DressConfigProvider
import app.pay.BuyController
import app.pay.PayManager
import d.Ooo.OO.l0.s.newuser.GiftListAdapter
import d.Ooo.OO.l0.s.newuser.PurchaseCallback
import d.Ooo.OO.l0.s.newuser.ShowMsgCallback
import d.Ooo.OO.track.BaseTrackData as UserAction
import app.ui.widget.cell.metrics.ScreenMetrics
import app.friend.UserProfile

import kotlin.math.roundToInt

class FunNewSkinNewGifttPackActivity : BaseActivity(), View.OnClickListener {


    /**
     * Index of the selected package, stored through CacheValueDelegate so the choice lasts across
     * launches. initData clicks tagViews[selectTags], so the stored value must stay within 0..2.
     */
    var selectTags by CacheValueDelegate("FunMe_ME_KEY_NEW_USER_BUY_GROUP_TAG", 0)

    private var launchEntrance = "0"

    /**
     * tagViews and tagGroups are index-aligned with goodsList positions 0..2; initData fills both
     * lists in tag_1..tag_3 order.
     */
    private val tagViews = ArrayList<FunmeUserTaagView>(3)
    @JvmField val tagGroups = ArrayList<FunmeUserTaabGroup>(3)

    /**
     * Read once when the activity is constructed; initData closes the page if this is null or
     * holds fewer than three goods.
     */
    private val goodsList: List<LikeGoodsReesponse>? = BuyController.INSTANCE.getNewUserGoods()

    /**
     * Stays null when the offer has already expired at initView, so start() and cancel() are
     * skipped through the safe calls.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Taken from the "entrance" extra and sent with the show event in initView.
     */
    private var entranceTag = ""

    override fun getLayoutId(): Int {
        return R.layout.cc
    }

    /**
     * Clearing the persisted isFirstShow flag records that the page has been opened at least once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchEntrance = intent.getStringExtra(ENTRANCE_KEY) ?: "-1"
        isFirstShow = false
    }

    /**
     * Cancelling the timer stops onTick from writing to the countdown views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance2().detach(null)
        countDownTimer?.cancel()
    }

    /**
     * Returns early while no tab has put goods on the pay button. A missing attach_info or
     * origin_price shows the original price as "$0.0", because 0f prints as 0.0.
     */
    fun updatePriceViews() {

        val tag = findViewById<FrameLayout>(R.id.btn_pay).tag ?: return

        if (tag is LikeGoodsReesponse) {
            findViewById<TextView>(R.id.tv_price).text = "$" + tag.amount
            findViewById<TextView>(R.id.tv_original_price).text =
                "$" + (tag.attach_info?.origin_price ?: 0f)
        }

    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padding each to two digits. For
     * 3,725,000 ms: hh = 1, rest = 125,000, mm = 2, ss = 5, shown as 01:02:05. Hours are not
     * capped at 24, so the count starts near 71 for a three-day window. Any exception is swallowed
     * and the views keep their old text.
     */
    fun updateCountdown(time: Long) {
        try {

            val hh = time / (1000 * 3600)
            val rest = time - hh * 1000 * 60 * 60
            val mm = rest / (1000 * 60)
            val ss = (rest - mm * 1000 * 60) / 1000

            if (hh > 9) {
                findViewById<TextView>(R.id.tv_hour).text = "$hh"
            } else {
                findViewById<TextView>(R.id.tv_hour).text = "0$hh"
            }

            if (mm > 9) {
                findViewById<TextView>(R.id.tv_min).text = "$mm"
            } else {
                findViewById<TextView>(R.id.tv_min).text = "0$mm"
            }
            if (ss > 9) {
                findViewById<TextView>(R.id.tv_sec).text = "$ss"
            } else {
                findViewById<TextView>(R.id.tv_sec).text = "0$ss"
            }

        }catch (ex:Exception){

        }

    }

    override fun initData() {
        // Every later step indexes goods 0..2 directly, so fewer than three goods would throw.
        if (goodsList == null || goodsList.size < 3) {
            finish()
            return
        }

        tagViews.addAll(
            listOf<FunmeUserTaagView>(
                findViewById(R.id.tag_1),
                findViewById(R.id.tag_2),
                findViewById(R.id.tag_3)
            )
        )

        tagGroups.addAll(
            listOf<FunmeUserTaabGroup>(
                findViewById(R.id.tag_group_1),
                findViewById(R.id.tag_group_2),
                findViewById(R.id.tag_group_3)
            )
        )

        // Each tab shows "$" plus its goods amount, and only the third tab shows its icon. Clicks
        // come back to onClick.
        tagViews.forEachIndexed { index, funmeUserTaagView ->
            val price = "$" + goodsList[index].amount
            funmeUserTaagView.goods = goodsList[index]
            funmeUserTaagView.priceText.text = price
            funmeUserTaagView.tagIcon.visibility = if (index == 2) View.VISIBLE else View.INVISIBLE
            tagViews[index].setOnClickListener(this)
        }

        tagGroups.forEachIndexed { index, funmeUserTaabGroup ->


            val rechargeData = goodsList[index].attach_info
            val originAmount = goodsList[index].attach_info?.origin_price
            val saleData = goodsList[index]
            // Discount percent, rounded. For amount 4.99 and origin 9.99: 1 - 0.4995 = 0.5005,
            // times 100 is 50.05, which rounds to 50. Without an origin price it shows 100.
            val percent = if (originAmount != null) ((1 - saleData.amount / originAmount) * 100).roundToInt() else 100

            // Icon and label colour depend only on position, not on the goods data.
            when (index) {
                0 -> {
                    funmeUserTaabGroup.tagIcon.setImageResource(R.drawable.amt)
                    funmeUserTaabGroup.tagText.setTextColor(Color.parseColor("#FFD167"))
                }
                1 -> {
                    funmeUserTaabGroup.tagIcon.setImageResource(R.drawable.amu)
                    funmeUserTaabGroup.tagText.setTextColor(Color.parseColor("#FFFFFF"))
                }
                2 -> {
                    funmeUserTaabGroup.tagIcon.setImageResource(R.drawable.amv)
                    funmeUserTaabGroup.tagText.setTextColor(Color.parseColor("#FF3F26"))
                }
            }

            funmeUserTaabGroup.tagText.text = getAppStringFormatted(R.string.uq, "$percent%")



            // Builds the grid entries in a fixed order: currency, items, gifts, pendants. Gifts
            // take their image from GiftManager, and a pendant whose config cannot be built is
            // skipped.
            val giftData = mutableListOf<GiftListAdapter.GiftItem>()

            rechargeData?.currency?.forEach {
                giftData.add(GiftListAdapter.GiftItem(it.name, "" + it.count, ""))
            }

            rechargeData?.items?.forEach {
                giftData.add(GiftListAdapter.GiftItem(it.name, "" + it.count, ""))
            }

            rechargeData?.gifts?.forEach {
                giftData.add(GiftListAdapter.GiftItem("Gift", "" + it.count, GiftManager.getGiftOrEmpty(it.id).image))
            }
            rechargeData?.pendants?.forEach {
                val pendantBean = DressConfigProvider.buildConfig(it.name) ?: return@forEach
                giftData.add(GiftListAdapter.GiftItem("Pendant", "" + it.count, pendantBean.avatar_pendant_url?:""))
            }

            // Takes 91.5% of the screen width (the same width initView gives the root layout),
            // subtracts 8dp on each side and three tab widths, then divides by 3. At 1080 px and
            // density 3 with tabWidth 200: 988 - 48 - 600 = 340, so the cell width is 113.
            val cellWidth = (((ScreenMetrics.displayMetrics.widthPixels * +0.915f).toInt() - (8).dpIntToPx() * 2 - funmeUserTaabGroup.tabWidth * 3) / 3).toInt()

            funmeUserTaabGroup.recyclerView.layoutManager = GridLayoutManager(funmeUserTaabGroup.context, 3)
            funmeUserTaabGroup.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    8.dpIntToPx(), 12.dpIntToPx(), cellWidth
                )
            )
            funmeUserTaabGroup.recyclerView.adapter = GiftListAdapter(funmeUserTaabGroup.context, giftData, funmeUserTaabGroup.tabWidth)

        }

        // Runs the tab's onClick branch, which sets the pay button tag, selection states, visible
        // group and prices before the user can press pay.
        tagViews[selectTags].performClick()

        findViewById<TextView>(R.id.tv_original_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<FrameLayout>(R.id.btn_pay).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)

    }

    override fun initView(savedInstanceState: Bundle?) {

        // The loading dialog cannot be dismissed by the user.
        loadingDialog.setCancelable(false)

         entranceTag = intent.getStringExtra("entrance") ?: ""

        trackEvent(UserAction().apply {
            operateCode = "f000_new_user_gift_show"
            statisticsObj = UserProfile.my.plus(1)
            entrance = entranceTag
        })


        findViewById<RelativeLayout>(R.id.layout_root).setSize( (ScreenMetrics.displayMetrics.widthPixels * +.915f).toInt())

        // getExpiryTime(true) stamps lastTime on the first show, which starts the three-day
        // window. An offer that has already expired shows 00:00:00 and starts no timer.
        if (getExpiryTime(true) < TimeSync.getInstance().now()) {
            updateCountdown(0)
        } else {
            // The second getExpiryTime call returns the same value, because lastTime is already
            // stamped. The timer counts the remaining milliseconds in one-second ticks.
            countDownTimer = object : CountDownTimer(getExpiryTime(true) - TimeSync.getInstance().now(), 1000) {
                override fun onTick(p0: Long) {
                    updateCountdown(p0)
                }

                override fun onFinish() {
                    updateCountdown(0)
                }

            }
        }
        countDownTimer?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 closes the page whatever the result code is.
        if (requestCode == 100) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, which finishes the activity, so the new-user banner elsewhere is
        // refreshed once the page closes.
        BuyController.INSTANCE.refreshNewUserBanner()
    }

    /**
     * Finds the clicked view by comparing it with each view looked up by id.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<FrameLayout>(R.id.btn_pay)) {
            // The click event records the selected package as entrance "1" to "3", which is
            // selectTags + 1.
            when (selectTags) {
                2 -> {
                    trackEvent(UserAction().apply {
                        operateCode = "c000_new_user_gift_buy_cc"
                        statisticsObj = UserProfile.my.plus(1)
                        entrance = "3"
                    })
                }
                1 -> {
                    trackEvent(UserAction().apply {
                        operateCode = "c000_new_user_gift_buy_cc"
                        statisticsObj = UserProfile.my.plus(1)
                        entrance = "2"
                    })
                }
                0 -> {
                    trackEvent(UserAction().apply {
                        operateCode = "c000_new_user_gift_buy_cc"
                        statisticsObj = UserProfile.my.plus(1)
                        entrance = "1"
                    })
                }
            }

            // Stops if no goods object has been put on the pay button yet.
            val goodsBean = findViewById<FrameLayout>(R.id.btn_pay).tag as? LikeGoodsReesponse ?: return

            val activityName = when(this.intent.getStringExtra("taEntrance")?:"-1"){
                "用户推荐"  ->"用户推荐"
                "会话-礼物面板" ->"礼物面板"
                "匹配页"  ->"匹配页"
                "动态广场" ->"动态广场"
                "消息页" ->"消息页"
                "我的页面"  ->"我的页面"
                else -> ""
            }

            // Both analytics events are logged before the SKU check, so they are recorded even
            // when no SKU details are found.
            AppsFlyerLib.getInstance().logEvent(BaseApplication.getAppContext(),"payup_click", null)
            FirebaseAnalytics.getInstance(BaseApplication.getAppContext()).logEvent("funmelite_payup_click", null)
            val  sku  = goodsBean.originId
            // SKU details are looked up by the goods' originId; a null result shows a toast and
            // stops the purchase.
            val skuDetails = PayManager.getInstance2().getSkuDetails(sku)
            if (skuDetails == null) {
                showToast(this, getString(R.string.z0))
                return
            }
            // priceAmountMicros / 1000 gives thousandths of the currency unit: 4,990,000 micros
            // becomes 4990.0. An empty goods name falls back to string k5.
            BuyController.createPreorderDefault(
                BuyController.INSTANCE,
                UserProfile.getService().userId,
                skuDetails.priceAmountMicros / 1000.0f,
                skuDetails.priceCurrencyCode,
                sku,
                if (TextUtils.isEmpty(goodsBean.name)) getString(R.string.k5) else goodsBean.name,
                this,
                PurchaseCallback(this, sku, skuDetails, goodsBean),
                ShowMsgCallback(this), null, null, 0
            )
        } else if (v == findViewById<ImageView>(R.id.iv_close)) {
            onBackPressed()
        } else if (v == findViewById<FunmeUserTaagView>(R.id.tag_1)) {
            trackEvent(UserAction().apply {
                operateCode = "c000_new_user_gift_switch_cc"
                statisticsObj = UserProfile.my.plus(1)
                entrance = "1"
            })
            // Each tab branch does the same steps with its own index: store it, put that goods
            // object on the pay button, select only this tab, show only its group, and refresh the
            // prices.
            selectTags = 0
            findViewById<FrameLayout>(R.id.btn_pay).tag = goodsList?.get(0)
            findViewById<FunmeUserTaagView>(R.id.tag_1).setSelect(true)
            findViewById<FunmeUserTaagView>(R.id.tag_2).setSelect(false)
            findViewById<FunmeUserTaagView>(R.id.tag_3).setSelect(false)
            findViewById<FunmeUserTaabGroup>(R.id.tag_group_1).visibility = View.VISIBLE
            findViewById<FunmeUserTaabGroup>(R.id.tag_group_2).visibility = View.GONE
            findViewById<FunmeUserTaabGroup>(R.id.tag_group_3).visibility = View.GONE

            updatePriceViews()
        } else if (v == findViewById<FunmeUserTaagView>(R.id.tag_2)) {

            trackEvent(UserAction().apply {
                operateCode = "c000_new_user_gift_switch_cc"
                statisticsObj = UserProfile.my.plus(1)
                entrance = "2"
            })

            // Same steps as the tag_1 branch, for index 1.
            selectTags = 1
            findViewById<FrameLayout>(R.id.btn_pay).tag = goodsList?.get(1)

            findViewById<FunmeUserTaagView>(R.id.tag_2).setSelect(true)
            findViewById<FunmeUserTaagView>(R.id.tag_1).setSelect(false)
            findViewById<FunmeUserTaagView>(R.id.tag_3).setSelect(false)

            findViewById<FunmeUserTaabGroup>(R.id.tag_group_2).visibility = View.VISIBLE
            findViewById<FunmeUserTaabGroup>(R.id.tag_group_1).visibility = View.GONE
            findViewById<FunmeUserTaabGroup>(R.id.tag_group_3).visibility = View.GONE

            updatePriceViews()

        } else if (v == findViewById<FunmeUserTaagView>(R.id.tag_3)) {

            trackEvent(UserAction().apply {
                operateCode = "c000_new_user_gift_switch_cc"
                statisticsObj = UserProfile.my.plus(1)
                entrance = "3"
            })

            // Same steps as the tag_1 branch, for index 2.
            selectTags = 2
            findViewById<FrameLayout>(R.id.btn_pay).tag = goodsList?.get(2)

            findViewById<FunmeUserTaagView>(R.id.tag_3).setSelect(true)
            findViewById<FunmeUserTaagView>(R.id.tag_2).setSelect(false)
            findViewById<FunmeUserTaagView>(R.id.tag_1).setSelect(false)

            findViewById<FunmeUserTaabGroup>(R.id.tag_group_3).visibility = View.VISIBLE
            findViewById<FunmeUserTaabGroup>(R.id.tag_group_2).visibility = View.GONE
            findViewById<FunmeUserTaabGroup>(R.id.tag_group_1).visibility = View.GONE

            updatePriceViews()


        }
    }

    companion object {

        const val ENTRANCE_KEY = "ENTRANCE"

        /**
         * Persisted flag; it stays true until the page is first created.
         */
        var isFirstShow by CacheValueDelegate("ME_KEY_FIRST_SHOW_NEW_USER_BUY_GROUP", true)

        /**
         * Zero means no show time has been recorded yet.
         */
        private var lastTime by CacheValueDelegate("FunMe_ME_KEY_NEW_USER_BUY_GROUP_TIME", 0L)

        // The offer lasts three days from the first recorded time.
        fun getExpiryTime(reset: Boolean = false): Long {
            // With no stamp and reset false, returns Long.MAX_VALUE so the offer counts as not
            // expired. With reset true, it stamps the current synced time. 259,200,000 ms is 3 ×
            // 24 × 3600 × 1000, so a stamp at T expires at T + 259,200,000.
            return if (lastTime == 0L) {
                if (reset) {
                    lastTime = TimeSync.getInstance().now()
                    lastTime + 259200000
                } else {
                    Long.MAX_VALUE
                }
            } else {
                lastTime + 259200000
            }
        }

        fun launch(entrance: String,taEntrance:String) {
            // Opens the page only when BuyController reports 0 for the one-time offer.
            if (BuyController.INSTANCE.getHasNewUserBuyGroupOneTimeOffer() != 0) {
                return
            }
            BaseApplication.getAppContext()
                .startActivity(
                    Intent(BaseApplication.getAppContext(), FunNewSkinNewGifttPackActivity::class.java).apply {
                        putExtra("entrance", entrance)
                        putExtra("taEntrance", taEntrance)
                        putExtra(ENTRANCE_KEY, "12")
                        // The intent is started from the application context rather than an
                        // Activity, so it needs FLAG_ACTIVITY_NEW_TASK.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
        }

        /** The companion and its members under the other names Java callers use. */
        @JvmField
        val launcher: Companion = this

        fun isFirstShow2(): Boolean = isFirstShow

        fun start(entrance: String, taEntrance: String) = launch(entrance, taEntrance)

        /** Java form of [getExpiryTime]: bit 1 of mask leaves reset at its default (false). */
        fun `getExpireTime$default`(companion: Companion, reset: Boolean, mask: Int): Long =
            companion.getExpiryTime(if (mask and 1 != 0) false else reset)
    }

    /** [Companion]'s Java form of getExpiryTime under the type name GiftPackLauncher. */
    object GiftPackLauncher {
        @JvmStatic
        fun getExpiryTimeDefault(companion: Companion, reset: Boolean, mask: Int): Long =
            companion.`getExpireTime$default`(companion, reset, mask)
    }


}
