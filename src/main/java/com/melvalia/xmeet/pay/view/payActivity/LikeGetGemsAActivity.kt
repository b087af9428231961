/*
 * Sells gem packs: it shows a three-column grid of goods from GemsPresenter, the current gem
 * balance, and sends tracking events when the screen is shown, when a pack is tapped and when a
 * purchase succeeds. start passes the entrance id as an extra. initData reads it, shows the
 * balance and asks the presenter to load goods for the stored user id. initView builds a
 * GoodsAdapter over the presenter's goods list and wires taps either to a web page or to
 * startPayment. reportPurchase, refreshGoods and the EventBus handlers push the presenter's
 * current list or the wallet balance back into the views.
 */
package com.melvalia.xmeet.pay.view.payActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import app.ui.base.BasePresenter
import app.util.DeviceInfo
import app.util.PrefDelegate
import app.util.logInfo
import app.ui.swipe.BaseBottomDialog
import app.call.ActivityStack
import app.call.CallSession as CallManager
import app.obf.core.util.NoticeMarker
import app.obf.core.util.SubscriptionUpdate
import invite.ui.ExitInviteHelper
import app.pay.BuyController
import app.pay.PayManager
import app.pay.buy.ui.GoodsAdapter
import app.pay.gift.callback.BasePayActivity
import app.topup.gems.CloseGemsClickListener
import app.topup.gems.GemsListView
import app.topup.gems.GemsPresenter
import app.topup.gems.GemsPresenter as GemsPresenterImpl
import app.topup.gems.GiftBannerObserver
import app.topup.gems.OpenGemsHistoryListener
import app.chat.callback.RequestHelper
import d.Ooo.OO.track.BaseTrackData
import app.friend.UserShowInfo
import app.friend.Wallet

import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGoodsReesponse
import com.melvalia.xmeet.web.MeetWebViewAActivity

import android.widget.ImageView
import android.widget.TextView
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 宝石购买页面
 */
class LikeGetGemsAActivity : BasePayActivity(), View.OnClickListener, GemsListView {
    // The views of layout bl.
    private val iv_back get() = findViewById<ImageView>(R.id.iv_back)
    private val iv_history get() = findViewById<ImageView>(R.id.iv_history)
    private val iv_popup_banner get() = findViewById<ImageView>(R.id.iv_popup_banner)
    private val recycler_view get() = findViewById<XFunmeRecyclerView>(R.id.recycler_view)
    private val tv_my_gems get() = findViewById<TextView>(R.id.tv_my_gems)
    /**
     * Read through PrefDelegate with default 0, so a missing preference sends user id 0 to
     * loadGoods and onPurchaseSuccess.
     */
    @get:JvmName("userIdPref") private val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    /**
     * Stays empty unless the SHOW_ENTRANCE extra is present; empty maps to no entrance code, so
     * the entrance-tagged events are skipped.
     */
    private var showEntrance: String = ""

    override fun createPresenter(): BasePresenter<*> {
        return GemsPresenterImpl()
    }

    private var showNoGems = true

    /** True until the gift-pack banner has been shown on this screen (GiftBannerObserver). */
    @JvmField
    var isFirstShow = true

    companion object {
        /**
         * With the default entranceId of "", the screen sends no entrance-tagged events.
         * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and clears the
         * activities above it.
         */
        fun start(context: Context, showNoGems: Boolean, entranceId: String = "") {
            val intent = Intent(context, LikeGetGemsAActivity::class.java)
            intent.putExtra("SHOW_NO_GEMS", showNoGems)
            intent.putExtra("SHOW_ENTRANCE", entranceId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            logInfo(this, "SHOW_ENTRANCE$entranceId")
            context.startActivity(intent)
        }

        /** The companion under the name Java callers use. */
        @JvmField
        val launcher: Companion = this
    }

    /** [Companion]'s Java form of start under the type name Launcher. */
    object Launcher {
        /** Bit 4 of mask leaves entranceId at its default (""). */
        @JvmStatic
        fun startDefault(companion: Companion, context: Context, showNoGems: Boolean, entranceId: String?, mask: Int) =
            companion.start(context, showNoGems, if (mask and 4 != 0) "" else entranceId ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.bl
    }

    override fun initData() {
        // Only a non-null extra overwrites showEntrance, so a missing extra leaves it as "".
        intent.getStringExtra("SHOW_ENTRANCE")?.let {
            showEntrance = it
        }
        // The balance is truncated to Int before display, so 12.9 shows as "12".
        this.tv_my_gems.text = Wallet.instance.totalBalance().toInt().toString()

        BaseTrackData().apply {
            this.operateCode = "f000"
            val sb = StringBuilder()
            arrayOf(
                "com.funme.lite.three",
                "com.funme.lite.four",
                "com.funme.lite.five",
                "com.funme.lite.six",
                "com.funme.lite.seven",
                "com.funme.lite.five2",
                "com.funme.lite.two2",
                "com.funme.lite.two3",
                "com.funme.lite.two4",
                "com.funme.lite.two5",
                "com.funme.lite.two6"
            ).forEach {
                sb.append(it).append("#")
            }
            // The product ids are joined with '#' and the trailing separator is removed, so "a#b#"
            // becomes "a#b". The array is never empty, so deleteCharAt always has a character to
            // remove.
            statisticsObj = sb.deleteCharAt(sb.length - 1).toString()
            RequestHelper.trackEvent(this)
        }

        (presenter as GemsPresenter?)?.loadGoods(userId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        iv_back.setOnClickListener(CloseGemsClickListener(this))

        // The adapter is built on the presenter's list. presenter!! throws if no presenter exists
        // yet.
        val data = (presenter!! as GemsPresenter).getGoods()
        adapter = GoodsAdapter(data)
        // Each tap sends j005 with the pack's originId, then an entrance event if the entrance is
        // known. A pack whose mark is -2 opens MeetWebViewAActivity with its currencyCode; any
        // other mark, including null, goes to startPayment.
        adapter.onItemClick = { goods ->
            val goodsId = goods.originId
            BaseTrackData().apply {
                operateCode = "j005"
                statisticsObj = goodsId
                trackType = "0"
                RequestHelper.trackEvent(this)
            }
            val entranceCode = getEntranceCode() //个人中心界面点击宝石的入口统计
            if (entranceCode.isNotEmpty()) {
                // Sent only when getEntranceCode maps showEntrance to a non-empty code.
                BaseTrackData().apply {
                    operateCode = "c000_gems_topup_cilck"
                    this.statisticsObj = goodsId
                    this.entrance = entranceCode
                    RequestHelper.trackGemsEvent(this)
                }
            }
            if (goods.mark?.toInt() == -2) {
                //跳转网页
                MeetWebViewAActivity.start(
                    this,
                    goods.currencyCode,
                    entry = "101",
                    pos = "2"
                )

            } else {
                //正常支付
                startPayment(goods)
            }
        }
        recycler_view.setAdapter(adapter)
        // Three packs per row.
        val layoutManager = GridLayoutManager(this, 3)
        recycler_view.setLayoutManager(layoutManager)

        // The observer is bound to this activity's lifecycle, so banner updates stop once the
        // screen is destroyed.
        BuyController.giftPackLiveData.observe(this, GiftBannerObserver(this))

        // The header's 30dp visible height matches the getCriticalViewHeight value in
        // RefreshHeader.
        recycler_view.refreshHeader = RefreshHeader(this).apply {
            setVisibleHeight(DeviceInfo.dpToPx(context, 30F))
        }
        recycler_view.setLoadingMoreEnabled(true)
        recycler_view.refresh()
        iv_history.setOnClickListener(OpenGemsHistoryListener(this))


        BaseTrackData().apply {
            operateCode = "f000_gems_topup_show"
            // The event payload is the string form of the current UserShowInfo instance.
            statisticsObj = UserShowInfo.getInstance().toString()
            RequestHelper.trackGemsEvent(this)
        }

        // The popup banner starts hidden.
        iv_popup_banner.visibility = View.GONE
    }

    /**
     * Maps the launch entrance to a tracking code, for example "luckybox_topup" to "3"; any
     * unlisted value gives "", which turns off entrance tracking.
     */
    fun getEntranceCode(): String {
        return when (this.showEntrance) {
            "Me" -> "1" //个人界面点击获取宝石
            "superslot_topup" -> "2" //拉霸里点击获取宝石获取
            "luckybox_topup" -> "3" //宝箱里点击获取
            "crazyturntable_topup" -> "4" //转盘里点击获取
            "DecorationBuyDialog" -> "5" //购买装饰里点击获取
            else -> ""
        }
    }

    override fun onClick(v: View?) {
        // Acts only on views whose tag is a LikeGoodsReesponse and ignores all others. Unlike the
        // adapter callback, it has no mark -2 branch and always starts payment.
        val goodsInfo = v?.tag as? LikeGoodsReesponse
        if (goodsInfo != null) {
            val goodsId = goodsInfo.originId
            BaseTrackData().apply {
                operateCode = "j005"
                statisticsObj = goodsId
                trackType = "0"
                RequestHelper.trackEvent(this)
            }
            val entranceCode = getEntranceCode() //个人中心界面点击宝石的入口统计
            if (entranceCode.isNotEmpty()) {
                BaseTrackData().apply {
                    operateCode = "c000_gems_topup_cilck"
                    this.statisticsObj = goodsId
                    this.entrance = entranceCode
                    RequestHelper.trackGemsEvent(this)
                }
            }
            startPayment(goodsInfo)
        }
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: GoodsAdapter

    override fun dismissLoading() {

    }

    /**
     * The safe cast makes this a no-op until the recycler holds a GoodsAdapter.
     */
    override fun refreshGoods() {
        (recycler_view.adapter as? GoodsAdapter)?.let {
            it.setData((presenter!! as GemsPresenter).getGoods())
        }
    }

    override fun onPause() {
        // When ActivityStack reports no activities, the call service state is notified before the
        // pause completes.
        if (!ActivityStack.getInstance().hasActivities()) {
            CallManager.instance().notifyServiceState()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        CallManager.instance().sendStopHandlerMessage()
    }

    /**
     * 购买成功回调
     * */

    override fun reportPurchase(
        tranId: String,
        productId: String,
        orderId: String,
        amount: String
    ) {
        // 购买后移除标记为1的首个商品
        (recycler_view.adapter as? GoodsAdapter)?.let {
            // Only the first item is checked. [mark 1, mark 0] becomes [mark 0], while [mark 0,
            // mark 1] stays unchanged.
            val first = it.dataList.first()
            if (first.mark?.toInt() == 1) {
                it.dataList.removeAt(0)
                it.notifyDataSetChanged()
            }
        }

        // The SKU details are looked up by the purchased productId and passed, together with the
        // user id and order id, to BuyController.
        val productBean = PayManager.getInstance2().getSkuDetails(productId)
        BuyController.INSTANCE.onPurchaseSuccess(
            this@LikeGetGemsAActivity,
            userId,
            orderId,
            productBean,
            null
        )

        (presenter as GemsPresenter?)?.loadGoods(userId)

        //获取宝石入口
        getEntranceCode().takeIf { it.isNotEmpty() }?.let {
            BaseTrackData().apply {
                // The success event carries the productId and is sent only with a known entrance
                // code.
                operateCode = "t000_gems_topup_suc"
                statisticsObj = productId
                entrance = it
                RequestHelper.trackGemsEvent(this)
            }
        }
    }

    /**
     * Used only as the recycler's refresh header. Its content and offset hooks are empty, and it
     * supplies just a 30dp critical height.
     */
    inner class RefreshHeader(context: LikeGetGemsAActivity) :
        BaseBottomDialog(context) {
        override fun onOffsetChanged(scrollDy: Int, maxDy: Int) {

        }

        override fun onCreateContent(container: FrameLayout) {
        }

        override fun getCriticalViewHeight(): Int {
            return DeviceInfo.dpToPx(context, 30F)
        }

    }

    override fun userEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletUpdate(event: NoticeMarker) {
        // Runs on the main thread and re-reads the wallet total after each NoticeMarker, truncated
        // as in initData.
        this.tv_my_gems.text = Wallet.instance.totalBalance().toInt().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipUpdate(event: SubscriptionUpdate) {
        // Both SubscriptionUpdate handlers receive every such event. This one redraws the current
        // items, and the next one replaces them with the presenter's list.
        recycler_view.adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSubscription(event: SubscriptionUpdate) {
        (recycler_view.adapter as? GoodsAdapter)?.let {
            it.setData((presenter!! as GemsPresenter).getGoods())
        }
    }

    override fun finish() {
        // After the screen closes, the exit is reported to ExitInviteHelper with code 2 and the
        // launch entrance, and then the wallet is refreshed.
        super.finish()
        ExitInviteHelper.instance.handleEntrance(
            2,
            showEntrance
        )
        Wallet.instance.refreshWallet()
    }
}
