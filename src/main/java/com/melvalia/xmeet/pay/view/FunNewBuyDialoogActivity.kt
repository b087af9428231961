/*
 * Shows a grid of buyable goods in a window-style activity, preselects one item, sends exposure
 * tracking, and hands a finished purchase to BuyController before closing. launch passes the
 * entrance and diamond values as intent extras and also stores them in companion fields, which
 * finish later reads. initView works out the preselected index from the controller's last
 * purchased product and its continuous count. A SubscriptionUpdate event replaces the list.
 * onDestroy runs a chain of checks to decide whether to open the follow-up offer dialog.
 */
package com.melvalia.xmeet.pay.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGoodsReesponse
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView

import app.call.ActivityStack
import app.call.CallSession as CallManager
import app.obf.core.util.SubscriptionUpdate
import invite.ui.ExitInviteHelper
import app.pay.BuyController
import app.pay.PayManager
import app.pay.buy.ui.BuyDialogContentView
import app.pay.buy.ui.GoodsAdapter
import app.pay.buy.ui.GoodsClickFunction
import app.pay.gift.callback.BaseBillingActivity
import app.pay.gift.callback.BaseWindowActivity
import app.chat.callback.reportTrack
import app.chat.callback.reportTrack as reportTrackBatch
import app.chat.callback.showToast
import app.chat.callback.showToastRes
import d.Ooo.OO.track.BaseTrackData
import app.friend.UserProfile
import app.friend.Wallet
import app.util.DeviceInfo
import app.util.PrefDelegate
import app.util.logInfoTagged
import app.res2.ViewIds

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FunNewBuyDialoogActivity : BaseWindowActivity(), View.OnClickListener {

    /**
     * Fields written by launch are static, so each launch overwrites the values seen by every
     * instance until the next launch.
     */
    companion object Launcher {
        @JvmField var diamond:Float = 0f
        @JvmField var entrance2: String = "1"

        fun launch(context: Context, entrance: String, diamond: Float) {

            val intent = Intent(context, FunNewBuyDialoogActivity::class.java)
            val payNone = BaseBillingActivity.PAY_NONE
            intent.putExtra("ENTRANCE", entrance)
            intent.putExtra("DIAMOND", diamond)
            // If an instance of this activity is already in the task, the activities above it are
            // cleared instead of a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            // These are set after startActivity returns. The new instance is created later on the
            // main thread, so finish still sees this launch's entrance.
            Launcher.diamond = diamond
            entrance2 = entrance
        }

        /** The companion and [launch] under the names Java callers use. */
        @JvmField
        val launcher: Launcher = this

        /**
         * Same as launch, under a second name.
         */
        fun start(context: Context, entrance: String, diamond: Float) = launch(context, entrance, diamond)
    }

    /**
     * Index into goodsList chosen in initView and used for the first exposure event.
     */
    private var initialPosition: Int = 0

    /**
     * Set in startPurchase. When true, finish skips the invite helper.
     */
    private var purchased: Boolean = false

    private lateinit var mRecyclerView: XFunmeRecyclerView

    private var sourceType: Int = 1

    /**
     * Snapshot taken when the activity is constructed. updateSubscription replaces it.
     */
    private var goodsList: ArrayList<LikeGoodsReesponse> = BuyController.INSTANCE.getAvailableGoods()

    /**
     * Read from preferences with a default of 0. Passed to requestGoodsDelivery and
     * onPurchaseSuccess.
     */
    @get:JvmName("userIdPref") private val userId: Int by PrefDelegate("FunMe_ME_USER_ID",0)

    override fun initView(savedInstanceState: Bundle?) {
        var diamond:Float = intent.getFloatExtra("DIAMOND",0.0f)
        var entrance = this.entrance
        // Each known entrance shows a toast. Values with no branch, such as "0", "7" or "8", show
        // nothing.
        when (entrance) {
            "1" -> showToastRes(this, R.string.amr)
            "2" -> showToastRes(this, R.string.amj)
            "3" -> showToastRes(this, R.string.amj)
            "4" -> showToastRes(this, R.string.al_)
            "5" -> showToastRes(this, R.string.ap7)
            "6" -> showToastRes(this, R.string.ap7)
            "9" -> showToastRes(this, R.string.ac1)
            "10" -> showToastRes(this, R.string.ac1)
            "11" -> showToastRes(this, R.string.yg)
        }

        loadingDialog.setCancelable(false)

        // 默认选中的商品位置
        val initialPosition = if (TextUtils.isEmpty(BuyController.INSTANCE.getLastProductId()) &&
            goodsList.find { it.mark == 1 } == null
        ) {
            // The hard-coded product id is looked up only when there is no last product id and no
            // item has mark 1. indexOfFirst gives -1 if the id is absent, which falls through to
            // the branch below.
            goodsList.indexOfFirst { TextUtils.equals(it.originId, "com.funme.lite.four") }
        } else {
            -1
        }

        // Example with 5 goods where the last bought item is at index 3: a continuous count of 1
        // keeps index 3, while a count of 2 moves to 4. If the last item was at index 4,
        // coerceAtMost holds the result at maxIndex 4.
        this.initialPosition = if (initialPosition >= 0) {
            initialPosition
        } else {
            val maxIndex = goodsList.size - 1
            val lastIndex = goodsList.indexOfFirst {
                TextUtils.equals(
                    it.originId,
                    BuyController.INSTANCE.getLastProductId()
                )
            }
            when {
                // An unknown last product defaults to the second item, index 1, whatever the list
                // size.
                lastIndex < 0 -> 1
                BuyController.INSTANCE.continuousCount < 2 -> lastIndex
                else -> (lastIndex + 1).coerceAtMost(maxIndex)
            }
        }

        BuyController.INSTANCE.requestGoodsDelivery(userId, null, null)

        val tvNumber = findViewById<TextView>(ViewIds.tv_number)
        tvNumber.setText(Wallet.instance.availableBalance().toInt().toString())
        mRecyclerView = findViewById(R.id.a19)
        // 商品列表适配器与商品点击事件
        val goodsAdapter = GoodsAdapter(goodsList)
        // Item clicks are routed through GoodsClickFunction bound to this activity.
        goodsAdapter.onItemClick = GoodsClickFunction(this) as (LikeGoodsReesponse) -> Unit
        mRecyclerView.adapter = goodsAdapter
        // Goods are laid out three per row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        mRecyclerView.layoutManager = gridLayoutManager
        val buyDialogContentView = BuyDialogContentView(this)
        // The header's visible height is 19dp converted to pixels for this device.
        buyDialogContentView.visibleHeight = DeviceInfo.dpToPx(buyDialogContentView.context, 19.0f);
        mRecyclerView.setRefreshHeader(buyDialogContentView)
        mRecyclerView.setLoadingMoreEnabled(true)
        mRecyclerView.refresh()

        // This guards index 1 (the default above) on lists with fewer than two items, including an
        // empty list.
        if (goodsList.size > this.initialPosition) {
            trackEvent(
                "f000_gems_topup_pop_show",
                goodsList[this.initialPosition].originId
            )
        }
        val tdd1 = BaseTrackData()
        tdd1.operateCode = "f000"
        // The ids are joined with '#' into one batch exposure record.
        val productIds = arrayOf("com.funme.lite.three", "com.funme.lite.four", "com.funme.lite.five", "com.funme.lite.six",
            "com.funme.lite.seven", "com.funme.lite.five2", "com.funme.lite.two2", "com.funme.lite.two3",
            "com.funme.lite.two4", "com.funme.lite.two5", "com.funme.lite.two6")
        val statisticsObj2 = StringBuilder()
        for (id in productIds) {
            statisticsObj2.append(id)
            statisticsObj2.append("#")
        }
        // Drops the trailing '#'. This needs the array to be non-empty, since deleteCharAt(-1)
        // would throw.
        statisticsObj2.deleteCharAt(statisticsObj2.length - 1)
        tdd1.statisticsObj = statisticsObj2.toString()
        reportTrackBatch(tdd1)
        UserProfile.getInstance()
        findViewById<ImageView>(ViewIds.iv_popup_banner).visibility = View.GONE
    }

    override fun onClick(v: View?) {


    }

    override fun getLayoutId(): Int {
        return R.layout.e4
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // Detaches before the offer checks run and before super.onDestroy.
        PayManager.getInstance2().detach(null)
        // 满足条件时展示内购套餐弹窗
        val shouldShowOneTimeOffer = BuyController.INSTANCE.shouldShowOneTimeOffer(0)
        if (shouldShowOneTimeOffer) {
            val balance = Wallet.instance.totalBalance()
            // The offer is considered only when the total balance is under 10.
            if (balance < 10) {
                val disShowSub = BuyController.INSTANCE.getBuyDialogShowTimes() >= 5
                if ( disShowSub ) {
                    if (BuyController.INSTANCE.getBuyDialogShowTimes() == -1) {
                        logInfoTagged(BuyController.INSTANCE, "buyGroup", "不满足内购套餐弹窗只展示一次")
                    } else {
                        val subscriptions = BuyController.INSTANCE.getGoodsGroupList()
                        if (!subscriptions.isNullOrEmpty()) {
                            // The offer eligibility is re-checked with argument 1 before the
                            // dialog is launched.
                            if (BuyController.INSTANCE.shouldShowOneTimeOffer(1)) {
                                // Setting the count to -1 makes later checks fail the >= 5 test,
                                // so this branch is reached once until the count is reset.
                                BuyController.INSTANCE.setBuyDialogShowTimes(-1)
                                FunNewSkinStayBuyDDialogActivity.startIfAllowed()
                            } else {
                                logInfoTagged(BuyController.INSTANCE, "buyGroup", "已经购买过内购套餐")
                            }
                        } else {
                            logInfoTagged(BuyController.INSTANCE, "buyGroup", "没有获取到内购套餐商品列表")
                        }
                    }
                } else {
                    logInfoTagged(BuyController.INSTANCE,"buyGroup","不满足触发5次以上充值弹窗")
                }
            } else {
                logInfoTagged(BuyController.INSTANCE, "buyGroup", "不满足钻石数小于10")
            }
        } else {
            logInfoTagged(BuyController.INSTANCE,"buyGroup","不满足无内购行为")
        }
        super.onDestroy()
    }

    override fun startPurchase(tranId: String, productId: String, orderId: String, amount: String, bean: LikeGoodsReesponse) {
        val details = PayManager.getInstance2().getSkuDetails(productId)
        // Marked before the callback, so finish skips the invite path after a purchase.
        purchased = true
        val string = getString(R.string.ke)
        showToast(this, string)
        trackEvent("t000_gems_topup_pop_suc", productId)
        // finish runs from the completion lambda passed to onPurchaseSuccess.
        BuyController.INSTANCE.onPurchaseSuccess(this, userId, orderId, details) {
            finish()
        }
    }

    fun trackEvent(operateCode: String, statisticsObj: String) {
        val tdd1 = BaseTrackData()
        tdd1.operateCode = operateCode
        // sourceType is 1 and is never reassigned here, so every event reports entrance "1".
        tdd1.entrance = sourceType.toString() //曝光入口
        tdd1.statisticsObj = statisticsObj

        reportTrack(tdd1)
    }

    override fun finish() {
        if (!purchased && UserProfile.getInstance().payStatus() == 0 ){
            if ( entrance2 == "1"  ||  entrance2 == "2"  ||  entrance2 == "3"  ||  entrance2 == "4"  ||  entrance2 == "5"  ||  entrance2 == "6"  ) {
            }
        }
        super.finish()
        // 未购买时关闭弹窗，尝试展示邀请分享
        if (entrance != "0" && !purchased) {
            logInfoTagged(this, "showInviteShareIfNeed", "6")
            ExitInviteHelper.instance.handleEntrance(3, "")
        }
    }

    override fun onPause() {
        // Notifies the call session of service state only when ActivityStack reports no
        // activities.
        if (!ActivityStack.getInstance().hasActivities()) {
            CallManager.getInstance().notifyServiceState()
        }
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        CallManager.getInstance().sendStopHandlerMessage()
    }

    /**
     * Runs on the main thread, so the adapter is updated on the UI thread. The as? cast does
     * nothing if the adapter is not a GoodsAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSubscription(event: SubscriptionUpdate) {
        goodsList = BuyController.INSTANCE.getAvailableGoods()
        (mRecyclerView.adapter as? GoodsAdapter)?.setData(goodsList)
    }

    override fun onPayFinished() {
    }

    override fun userEventBus(): Boolean {
        return true
    }
}
