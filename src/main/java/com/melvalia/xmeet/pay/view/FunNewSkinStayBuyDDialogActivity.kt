/*
 * Shows a one-time, time-limited bundle offer as a dialog-style screen, launched only through the
 * companion's startIfAllowed gate. The gate checks a 24-hour window, a stored purchase flag and
 * BuyController before it starts the activity. initView takes the single goods group from
 * BuyController, fills the price labels and counts down to the end of the window. initData relies
 * on that goodsResponse and turns its currencies, items and gifts into RewardItem rows for
 * RewardAdapter. startPurchase records success so the gate refuses later launches, and onDestroy
 * reports the close and runs extra one-time work only on the first close.
 */
package com.melvalia.xmeet.pay.view

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.callback.glideWith
import app.chat.callback.launchRequest
import app.chat.callback.reportEvent
import app.chat.callback.reportEvent as reportPage
import app.chat.callback.showToast
import app.chat.util.FemaleGreetGuider
import app.chat.gift.GiftManager
import app.friend.UserProfile
import app.pay.PayManager
import app.pay.buy.ui.CloseClickListener
import app.pay.buy.ui.LightAnimationStarter
import app.pay.buy.ui.SkinStayBuyClickListener
import app.pay.gift.callback.BaseBillingActivity
import app.pay.gift.callback.BaseWindowActivity
import app.pay.BuyController
import d.Ooo.OO.track.BaseTrackData
import app.util.CacheValueDelegate
import app.util.PrefDelegate
import app.util.TimeSync
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGoodsReesponse
import com.melvalia.xmeet.bean.MeetFemaleGuider
import com.melvalia.xmeet.mvpframework.base.BaseApplication

class FunNewSkinStayBuyDDialogActivity : BaseWindowActivity() {
    /**
     * Filled once by initData, in the order currencies, items, gifts; RewardAdapter reads it by
     * position, so the list order is the on-screen order.
     */
    private val rewardItems = ArrayList<RewardItem>()
    /**
     * Set in initView only when BuyController holds exactly one goods group; if it stays null the
     * screen finishes.
     */
    @JvmField var goodsResponse: LikeGoodsReesponse? = null
    /**
     * Created only while the offer window is still open, so it stays null once the window has
     * ended; onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * onDestroy cancels it when set; nothing in this class assigns it.
     */
    var animator: ValueAnimator? = null

    companion object {
        /**
         * Set to true by startPurchase; from then on startIfAllowed refuses every launch.
         */
        private var isPaySuccess by PrefDelegate("FunMe_ME_KEY_BUY_GROUP_PAY_SUCCESS", false)
        /**
         * Holds the time of the first request, with 0 meaning not yet recorded; lastTime2 fills it
         * in lazily.
         */
        private var lastTime by CacheValueDelegate("FunMe_ME_KEY_BUY_GROUP_TIME", 0L)

        /**
         * Each of the three guards shows the same toast and returns. The first guard reads
         * lastTime2, so the first call ever starts the 24-hour clock even when a later guard
         * blocks the launch.
         */
        fun startIfAllowed() {
            if (TimeSync.getInstance().now() > lastTime2) {
                Toast.makeText(
                    BaseApplication.getAppContext(),
                    BaseApplication.getAppContext().getString(R.string.k9), Toast.LENGTH_SHORT
                ).show()
                return
            }

            if (isPaySuccess) {
                Toast.makeText(
                    BaseApplication.getAppContext(),
                    BaseApplication.getAppContext().getString(R.string.k9), Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (!BuyController.INSTANCE.shouldShowOneTimeOffer(1)) {
                Toast.makeText(
                    BaseApplication.getAppContext(),
                    BaseApplication.getAppContext().getString(R.string.k9), Toast.LENGTH_SHORT
                ).show()
                return
            }
            val intent =
                Intent(
                    BaseApplication.getAppContext(),
                    FunNewSkinStayBuyDDialogActivity::class.java
                )
            // Android requires NEW_TASK when an activity is started from the application context
            // instead of from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val payNone = BaseBillingActivity.PAY_NONE
            intent.putExtra("ENTRANCE", "12")
            BaseApplication.getAppContext().startActivity(intent)
        }

        // The offer ends 24 hours after the first time it was requested
        val lastTime2: Long
            get() {
                // Example: a first read at time T stores T and returns T + 86,400,000. Later reads
                // keep T, so the deadline never moves.
                if (lastTime == 0L) {
                    lastTime = TimeSync.getInstance().now()
                }
                // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an Int before it is added to
                // the Long.
                return lastTime + 24 * 60 * 60 * 1000
            }
    }

    /**
     * Stays true until a purchase or the first destroy; it gates the one-time close event and the
     * assistant message.
     */
    private var isFirstShow by CacheValueDelegate("FunMe_ME_KEY_FIRST_SHOW_BUY_GROUP", true)

    override fun getLayoutId(): Int {
        return R.layout.fy
    }

    /**
     * Reports success and sets isPaySuccess to block future launches. It clears isFirstShow, then
     * hands the order to BuyController with finish as the completion callback.
     */
    override fun startPurchase(
        tranId: String, productId: String, orderId: String, amount: String,
        bean: LikeGoodsReesponse
    ) {
        val skuDetails = PayManager.getInstance2().getSkuDetails(productId)
        val trackData = BaseTrackData()
        trackData.operateCode = "t000_promote1_buy_suc"
        trackData.statisticsObj = UserProfile.my.plus(1)
        reportEvent(trackData)
        isPaySuccess = true
        showToast(this, getString(R.string.agc))
        // Cleared before finish, so onDestroy skips the first-close event and the assistant
        // message after a purchase.
        isFirstShow = false
        BuyController.INSTANCE.onPurchaseSuccess(
            this, UserProfile.my.userId6, orderId, skuDetails
        ) { finish() }
    }

    /**
     * Only "chat_card" and "integral" get their own titles; every other name, such as "diamond",
     * gets the fallback title.
     */
    private fun getRewardTitle(type: String): String {
        return if (type == "chat_card") {
            getString(R.string.ru)
        } else if (type == "integral") {
            getString(R.string.rw)
        } else {
            getString(R.string.rs)
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Example: 3,725,000 ms gives 1 h
     * (leaving 125,000), 2 min (leaving 5,000) and 5 s, shown as "01", "02", "05".
     */
    private fun updateCountdown(remainingTime: Long) {
        try {
            val hours = remainingTime / (1000 * 60 * 60)
            val minutes = (remainingTime - hours * 1000 * 60 * 60) / (1000 * 60)
            val seconds = (remainingTime - hours * 1000 * 60 * 60 - minutes * 1000 * 60) / (1000)
            // Values of 9 or less get a leading zero, so each field shows at least two digits.
            if (hours > 9) {
                findViewById<TextView>(ViewIds.tv_hour).text = hours.toString()
            } else {
                findViewById<TextView>(ViewIds.tv_hour).text = "0$hours"
            }
            if (minutes > 9) {
                findViewById<TextView>(ViewIds.tv_min).text = minutes.toString()
            } else {
                findViewById<TextView>(ViewIds.tv_min).text = "0$minutes"
            }
            if (seconds > 9) {
                findViewById<TextView>(ViewIds.tv_sec).text = seconds.toString()
            } else {
                findViewById<TextView>(ViewIds.tv_sec).text = "0$seconds"
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reports the show event, then builds rewardItems from goodsResponse's attach_info, where any
     * missing list is skipped. Without rows it finishes; with rows it sets the adapter and reports
     * the page exposure.
     */
    override fun initData() {
        val trackData = BaseTrackData()
        trackData.operateCode = "f000_promote1_show"
        trackData.statisticsObj = UserProfile.my.plus(1)
        reportEvent(trackData)
        goodsResponse?.let { goodsResponse ->
            goodsResponse.attach_info?.let { attachInfo ->
                attachInfo.currency?.let {
                    // Each currency name is kept as the row type, so the adapter can choose icons
                    // for names such as "integral" or "diamond".
                    for (currency in it) {
                        rewardItems.add(
                            RewardItem(
                                currency.name,
                                getRewardTitle(currency.name),
                                currency.count.toString(),
                                getString(R.string.k_)
                            )
                        )
                    }
                }
                attachInfo.items?.let {
                    for (item in it) {
                        rewardItems.add(
                            RewardItem(
                                item.name,
                                getRewardTitle(item.name),
                                item.count.toString(),
                                getString(R.string.kb)
                            )
                        )
                    }
                }
                attachInfo.gifts?.let {
                    for (item in it) {
                        // Gift rows take their title and image from the GiftManager lookup by id
                        // and use the fixed type "Gift".
                        val gift = GiftManager.getGiftOrEmpty(item.id)
                        rewardItems.add(
                            RewardItem(
                                "Gift",
                                gift.name,
                                item.count.toString(),
                                getString(R.string.ka),
                                gift.image
                            )
                        )
                    }
                }
            }
        }
        // Finishing here comes before the adapter and the exposure event, so an empty offer sends
        // no exposure report.
        if (rewardItems.isEmpty()) {
            finish()
            return
        }
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = RewardAdapter()
        val exposureTrackData = BaseTrackData()
        exposureTrackData.operateCode = "f000"
        exposureTrackData.statisticsObj = "com.funme.lite.promote1"
        reportPage(exposureTrackData)
    }

    /**
     * Nothing is done here; after a purchase, startPurchase ends the screen through
     * BuyController's callback.
     */
    override fun onPayFinished() {
    }

    /**
     * Makes the loading dialog non-cancelable, picks the goods group, sets up the countdown and
     * prices, and starts the light effect. It then configures the list and wires the subscribe and
     * close buttons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadingDialog.setCancelable(false)
        val goodsGroupList = BuyController.INSTANCE.goodsGroupList
        // A null list leaves goodsResponse as it was; zero groups or several groups both give
        // null.
        if (goodsGroupList != null) {
            goodsResponse = if (goodsGroupList.size == 1) {
                goodsGroupList[0]
            } else {
                null
            }
        }
        if (goodsResponse == null) {
            finish()
            return
        }
        // Once the window has passed, it shows 00:00:00 and creates no timer.
        if (lastTime2 < TimeSync.getInstance().now()) {
            updateCountdown(0)
        } else {
            // Example: a deadline one hour ahead gives a 3,600,000 ms timer that ticks every 1,000
            // ms with the time left.
            val remainingTime = lastTime2 - TimeSync.getInstance().now()
            countDownTimer = object : CountDownTimer(remainingTime, 1000) {
                override fun onFinish() {
                    updateCountdown(0)
                }

                override fun onTick(millisUntilFinished: Long) {
                    updateCountdown(millisUntilFinished)
                }
            }
        }
        val priceView = findViewById<TextView>(ViewIds.tv_price)
        val originId = goodsResponse?.originId
        val amount = goodsResponse?.amount ?: 0f
        val skuDetails = PayManager.getInstance2().getSkuDetails(originId)
        // Uses the store's formatted price when sku details exist; otherwise it builds a fallback
        // label, e.g. amount 4.99 gives "USD4.99".
        val price = if (skuDetails != null) {
            skuDetails.price
        } else {
            "USD$amount"
        }
        priceView.text = price
        findViewById<TextView>(ViewIds.tv_original_price).text =
            "USD" + (goodsResponse?.attach_info?.origin_price ?: 0f)
        findViewById<TextView>(ViewIds.tv_original_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // Posted to the view's message queue, so LightAnimationStarter runs later on the UI thread
        // rather than during initView.
        findViewById<ImageView>(ViewIds.iv_light).post(LightAnimationStarter(this))
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.tf))
        findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(dividerItemDecoration)

        // Started only after all views are set up; the call does nothing when the window had
        // already ended.
        countDownTimer?.start()
        findViewById<CardView>(ViewIds.btn_subscribe).setOnClickListener(SkinStayBuyClickListener(this))

        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener(CloseClickListener(this))
    }

    /**
     * Always reports the close. Only on the first close does it report the get event, clear
     * isFirstShow and ask the guider's chat service for an assistant message; it then stops the
     * countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        val trackData = BaseTrackData()
        trackData.operateCode = "c000_promote1_close"
        trackData.statisticsObj = UserProfile.my.plus(1)
        reportEvent(trackData)
        if (isFirstShow) {
            val trackData = BaseTrackData()
            trackData.operateCode = "t000_teammeete_promote1get"
            trackData.statisticsObj = UserProfile.my.plus(1)
            reportEvent(trackData)
            isFirstShow = false
            val guider = FemaleGreetGuider.instance
            guider.chatService.tirggerAssistantMsg(MeetFemaleGuider(5), guider.userId)
                .launchRequest(null, false, {})
        }
        countDownTimer?.let {
            it.cancel()
        }
    }

    /**
     * Caches the four row views once per holder, so binding does no lookups.
     */
    class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.ah0)
        val amountView: TextView = itemView.findViewById(R.id.any)
        val descView: TextView = itemView.findViewById(R.id.aja)
        val icon: ImageView = itemView.findViewById(R.id.v_)
    }

    inner class RewardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate =
                LayoutInflater.from(this@FunNewSkinStayBuyDDialogActivity)
                    .inflate(R.layout.kh, parent, false)
            return RewardViewHolder(inflate)
        }

        /**
         * nameView gets the count with an "x" prefix, e.g. "x3", and amountView gets the title.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rewardViewHolder = holder as RewardViewHolder
            val rewardItem = rewardItems[position]
            rewardViewHolder.nameView.text = "x" + rewardItem.amount
            rewardViewHolder.amountView.text = rewardItem.name
            rewardViewHolder.descView.text = rewardItem.des
            // The icon depends on the row type: "Gift" loads the image URL with Glide, "integral"
            // and "diamond" share one drawable, and any other type leaves the icon unchanged.
            when (rewardItem.type) {
                "Gift" -> glideWith(rewardViewHolder.icon).load(rewardItem.img)
                    .into(rewardViewHolder.icon)

                "integral" -> rewardViewHolder.icon.setImageResource(R.drawable.agw)
                "chat_card" -> rewardViewHolder.icon.setImageResource(R.drawable.a77)
                "diamond" -> rewardViewHolder.icon.setImageResource(R.drawable.agw)
                else -> {
                }
            }

        }

        override fun getItemCount(): Int {
            return rewardItems.size
        }
    }

    /**
     * type picks the icon, name is the title, amount is the count as text and des is the label;
     * img is filled only for gift rows and defaults to an empty string.
     */
    class RewardItem(var type: String, var name: String, var amount: String, var des: String,
                     var img: String = "")
}
