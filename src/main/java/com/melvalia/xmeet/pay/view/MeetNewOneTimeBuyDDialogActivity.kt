/*
 * Shows a full-screen first-purchase diamond offer and reports show and success tracking events.
 * initView attaches the close and purchase listeners, sends both a show track and a tracked event,
 * and fills the views from the fixed product. initData can then replace those texts with store SKU
 * details and matching entries from BuyController's goods list. startPurchase hands a completed
 * order to BuyController and finishes only when its callback runs.
 */
package com.melvalia.xmeet.pay.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.call.ActivityStack
import app.call.CallSession as CallManager
import app.config2.FirstPurchaseConfig
import app.pay.BuyController
import app.pay.PayManager
import app.pay.buy.ui.OneTimeBuyClickListener
import app.pay.buy.ui.OneTimeBuyCloseClickListener
import app.pay.gift.callback.BaseFullScreenDialog
import app.chat.callback.RequestHelper
import d.Ooo.OO.track.BaseTrackData
import app.util.PrefDelegate
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGoodsReesponse
import android.view.View
import android.widget.TextView
import kotlin.math.ceil

class MeetNewOneTimeBuyDDialogActivity : BaseFullScreenDialog() {
    // The views of layout f8.
    private val btn_close get() = findViewById<View>(R.id.btn_close)
    private val btn_purchase get() = findViewById<View>(R.id.btn_purchase)
    private val tv_diamond_count get() = findViewById<TextView>(R.id.tv_diamond_count)
    private val tv_original_price get() = findViewById<TextView>(R.id.tv_original_price)
    private val tv_price_off get() = findViewById<TextView>(R.id.tv_price_off)
    private val tv_price get() = findViewById<TextView>(R.id.tv_price)

    /**
     * Read from preferences with default 0 and passed as the user id to onPurchaseSuccess.
     */
    @get:JvmName("userIdPref") private val userId by PrefDelegate("FunMe_ME_USER_ID", 0)

    companion object Launcher {
        // The entrance travels as the "ENTRANCE" extra and is read back by trackEvent for every
        // tracked event.
        fun start(context: Context ,entrance :String) {
            val intent = Intent(context, MeetNewOneTimeBuyDDialogActivity::class.java)
            intent.putExtra("ENTRANCE", entrance)
            context.startActivity(intent)
        }

        /** The companion under the name Java callers use. */
        @JvmField
        val launcher: Launcher = this
    }

    override fun getLayoutId(): Int {
        return R.layout.f8
    }

    /**
     * Fixed values shown by initView until initData replaces them.
     */
    @JvmField val product = FirstPurchaseConfig.FirstPurchaseBean(
        "com.funme.lite.first",
        239, "$9.99",
        "$5.99",
        "27%OFF"
    )


    override fun initView(savedInstanceState: Bundle?) {
        btn_close.setOnClickListener(OneTimeBuyCloseClickListener(this))
        btn_purchase.setOnClickListener(OneTimeBuyClickListener(this))
        trackEvent("f000_gems_topup_first_show")
        val trackData = BaseTrackData()
        trackData.operateCode = "f000"
        trackData.statisticsObj = product.productId

        RequestHelper.reportShowTrack(trackData)

        tv_diamond_count.text = "${product.diamondCount}"
        tv_original_price.text = product.originalPrice
        tv_price_off.text = product.off
        tv_price.text = product.price
    }

    fun trackEvent(trackType: String) {
        val trackData = BaseTrackData()
        trackData.operateCode = trackType
        // A missing extra keeps the default entrance, converted to its string form.
        trackData.entrance = intent.getStringExtra("ENTRANCE") ?: trackData.entrance.toString()
        trackData.statisticsObj = product.productId
        RequestHelper.reportTrack(trackData)
    }

    override fun startPurchase(tranId: String, productId: String, orderId: String, amount: String, bean: LikeGoodsReesponse) {
        // Looks up the SKU for the product id passed in, not the fixed product's id.
        val skuDetails = PayManager.getInstance2().getSkuDetails(productId);
        Toast.makeText(this, getString(R.string.ke), Toast.LENGTH_SHORT).show()
        trackEvent("t000_gems_topup_first_suc")
        // finish runs only inside the success callback, so the dialog stays open until
        // BuyController invokes it.
        BuyController.INSTANCE.onPurchaseSuccess(this, userId, orderId, skuDetails) {
            finish();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance2().detach(null)
    }

    override fun initData() {
        val one = PayManager.getInstance2().getSkuDetails(product.productId)

        var oneTimeGood: LikeGoodsReesponse? = null
        for (good in BuyController.INSTANCE.getGoodsList()) {
            if (good.originId == product.productId) {
                oneTimeGood = good
                break
            }
        }

        var oneGood: LikeGoodsReesponse? = null
        // This second good is the reference that the offer's diamond count is compared against.
        for (good in BuyController.INSTANCE.getGoodsList()) {
            if (good.originId == "com.funme.lite.two3") {
                oneGood = good
                break
            }
        }
        // Store price wins; otherwise the good's amount, or 5.99 when no good matched, with a
        // "US$" prefix.
        tv_price.text = (one?.price ?: "US$${oneTimeGood?.amount ?: 5.99f}")
        if (oneGood != null && oneTimeGood != null) {
            // The label is the offer's extra diamonds over the reference count, rounded up: with
            // num 300 and 239, 61 / 239 = 0.2552, so 25.52 becomes "26% OFF".
            val extraRatio = (oneTimeGood!!.num - oneGood!!.num).toFloat() / oneGood!!.num.toFloat()
            val extraPercent = extraRatio * 100
            val sale = ceil(extraPercent).toInt()
            tv_price_off.text = "$sale% OFF"
        }

        if (oneTimeGood != null) {
            tv_diamond_count.text = "${oneTimeGood.num}"
            // Without attach_info the original price keeps the fixed value set in initView.
            oneTimeGood!!.attach_info?.run {
                tv_original_price.text = "US$$origin_price"
            }
        }

    }

    override fun onResume() {
        super.onResume()
        CallManager.getInstance().sendStopHandlerMessage()
    }

    override fun onPause() {
        // No activities left in the stack: update the call service state
        if (!ActivityStack.getInstance().hasActivities()) {
            CallManager.getInstance().notifyServiceState()
        }
        super.onPause()
    }

    /**
     * Intentionally empty, so finishing a payment triggers nothing here.
     */
    override fun onPayFinished() {

    }

}
