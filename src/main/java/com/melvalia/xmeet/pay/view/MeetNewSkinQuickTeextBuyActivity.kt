/*
 * Shows a pop-up that offers three goods for purchase, lets the user pick one and buy it, and
 * reports analytics events along the way. The three goods are chosen once, in the constructor, and
 * stored in goodsData, so every later lifecycle method can read it. The flow is: initView fills
 * the three price slots, initData highlights the middle slot, and taps go through onClickEvent,
 * which either changes selectedIndex through selectPlan or starts purchaseGoods for the selected
 * slot. startPurchase then reports the result and closes the pop-up through finish, which
 * refreshes the wallet. Resource density is rescaled to a 375-unit-wide design, so layout sizes
 * follow the screen width.
 */
package com.melvalia.xmeet.pay.view

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.ViewIds
import app.chat.widget.ClickEventListener
import app.chat.callback.RequestHelper
import app.chat.util.ChatEventTracker
import app.friend.UserProfile
import app.friend.Wallet
import app.pay.BuyController
import app.pay.PayManager as ChatPresenter2
import app.pay.gift.callback.BaseBillingActivity
import app.subscription.SubsManager2
import app.ui.widget.cell.metrics.ScreenMetrics
import d.Ooo.OO.track.BaseTrackData
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGoodsReesponse
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import java.util.HashMap

class MeetNewSkinQuickTeextBuyActivity: BaseBillingActivity(), ClickEventListener{
    /**
     * Slot index 0..2 of the current choice. It indexes goodsData.ids and is sent as entrance
     * (index + 1, so 1..3) in the tracking events.
     */
    private var selectedIndex = 0
    /**
     * This is assigned in init, so it is always set before initView or onClickEvent reads it.
     */
    private lateinit var goodsData: BuyController.GoodsBundle

    override fun getLayoutId(): Int = R.layout.cj

    init {
        // 1. 获取所有可用商品
        val available = BuyController.INSTANCE.getAvailableGoods()

        // 2. 过滤出要展示的档位（按 mark / originId 筛选）
        val filtered: List<LikeGoodsReesponse> = available
            .filter { it.mark != 1 && it.originId != "com.funme.lite.first" }

        // 3. 计算三个商品的 id 列表，缺少时使用默认 id
        val all = BuyController.INSTANCE.getGoodsList()
        // Slots with no filtered goods fall back to fixed ids. If a fallback equals an id already
        // used, the map ends up with one key, and both slots show the same goods.
        val id1 = filtered.getOrNull(0)?.originId ?: "com.funme.lite.two3"
        val id2 = filtered.getOrNull(1)?.originId ?: "com.funme.lite.three"
        val id3 = filtered.getOrNull(2)?.originId ?: "com.funme.lite.four"
        val ids = arrayListOf(id1, id2, id3)

        // 4. 构造 id -> LikeGoodsReesponse 的映射
        val goods = HashMap<String, LikeGoodsReesponse?>()

        // The lookup uses the full goods list, not the filtered one. A fallback id missing from
        // that list maps to null, and the slot's views are then left unfilled.
        goods[id1]= all.firstOrNull { it.originId == id1 }
        goods[id2]=all.firstOrNull { it.originId == id2 }
        goods[id3]=all.firstOrNull { it.originId == id3 }


        // 5. 赋值给成员
        goodsData = BuyController.GoodsBundle(
            ids,
            goods
        )
        // The middle slot is the default. This matches selectPlan(1) in initData.
        selectedIndex=1

    }
    /**
     * Read from the "from" intent extra in initView (default 0). It is used only as the entrance
     * of the subscription click event.
     */
    private var fromSource = 0
    override fun initData() {

        selectPlan(1)
        // VIP users do not see the subscription entry.
        if (UserProfile.instance.isVip){
            findViewById<LinearLayout>(ViewIds.ll_to_subs).visibility=View.GONE
        }
    }

    // 支付成功回调
    override fun startPurchase(
        tranId: String,
        productId: String,
        orderId: String,
        amount: String,
        bean: LikeGoodsReesponse
    ) {
        // This SKU may be null. It is passed to onPurchaseSuccess as is.
        val sku = ChatPresenter2.getInstance2().getSkuDetails(productId)
        RequestHelper.showToast(this,getString(R.string.ke))
        val oo = BaseTrackData()
        oo.operateCode = "t000_gems_topup_pop_suc"
        oo.entrance = "0"
        oo.statisticsObj = productId
        RequestHelper.reportEvent(oo)
        val successData = BaseTrackData()
        successData.operateCode = "t000_getgemsorvip_gems_suc"
        successData.statisticsObj = UserProfile.getInstance().plus(1)
        successData.entrance = (selectedIndex+1).toString()
        RequestHelper.reportEvent(successData)
        // finish runs only in this callback, so the pop-up stays open until onPurchaseSuccess
        // calls back.
        BuyController.INSTANCE.onPurchaseSuccess(
            this,
            UserProfile.instance.userId,
            orderId,
            sku
        ) {
            // 成功后关闭弹窗
            finish()
        }
    }

    override fun onPayFinished() {

    }

    /**
     * Every slot is first reset to the unselected colours, then only the matching slot is
     * highlighted. An index outside 0..2 leaves no slot highlighted, but selectedIndex still takes
     * that value.
     */
    private fun selectPlan(selectIndex:Int){
        selectedIndex = selectIndex
        findViewById<FrameLayout>(ViewIds.fl_select_1).isSelected= false
        findViewById<TextView>(ViewIds.tv_extra_tip_1).setTextColor(resources.getColor(R.color.dr))
        findViewById<TextView>(ViewIds.tv_price_1).setTextColor(resources.getColor(R.color.dq))


        findViewById<FrameLayout>(ViewIds.fl_select_2).isSelected= false
        findViewById<TextView>(ViewIds.tv_extra_tip_2).setTextColor(resources.getColor(R.color.dr))
        findViewById<TextView>(ViewIds.tv_price_2).setTextColor(resources.getColor(R.color.dq))

        findViewById<FrameLayout>(ViewIds.fl_select_3).isSelected= false
        findViewById<TextView>(ViewIds.tv_extra_tip_3).setTextColor(resources.getColor(R.color.dr))
        findViewById<TextView>(ViewIds.tv_price_3).setTextColor(resources.getColor(R.color.dq))
        when(selectIndex){
            0->{
                findViewById<FrameLayout>(ViewIds.fl_select_1).isSelected= true
                findViewById<TextView>(ViewIds.tv_extra_tip_1).setTextColor(resources.getColor(R.color.b6))
                findViewById<TextView>(ViewIds.tv_price_1).setTextColor(resources.getColor(R.color.b6))
            }
            1->{
                findViewById<FrameLayout>(ViewIds.fl_select_2).isSelected= true
                findViewById<TextView>(ViewIds.tv_extra_tip_2).setTextColor(resources.getColor(R.color.b6))
                findViewById<TextView>(ViewIds.tv_price_2).setTextColor(resources.getColor(R.color.b6))
            }
            2->{
                findViewById<FrameLayout>(ViewIds.fl_select_3).isSelected= true
                findViewById<TextView>(ViewIds.tv_extra_tip_3).setTextColor(resources.getColor(R.color.b6))
                findViewById<TextView>(ViewIds.tv_price_3).setTextColor(resources.getColor(R.color.b6))
            }
        }
    }

    /**
     * The same listener handles all six views. onClickEvent tells them apart by comparing against
     * the views found by id.
     */
    override fun initListener() {
        super.initListener()
        findViewById<LinearLayout>(ViewIds.ll_pay1).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.ll_pay2).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.ll_pay3).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_buy).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.ll_to_subs).setOnClickListener(this)
    }
    override fun initView(savedInstanceState: Bundle?) {

        // Read before the slots are filled. It is kept for the subscription tracking event.
        fromSource = intent.getIntExtra("from",0)
        val ids=goodsData.ids
        val goodsMap=goodsData.goods
        val goods1Byte=goodsMap[ids[0]]
        if (goods1Byte!=null){
            findViewById<TextView>(ViewIds.tv_price_1).text= getPriceText(goods1Byte)
            findViewById<TextView>(ViewIds.tv_price_tip_1).text= goods1Byte.num.toString()
            // A missing description counts as "+0". After "+" is removed, text that is not a
            // number also gives 0. Example: "+20" gives 20, "abc" gives 0.
            val addNum = (goods1Byte.description?:"+0")
                .replace("+", "")
                .toIntOrNull()?:0

            // A non-zero bonus shows the raw description and a percentage of num. Example: num 100
            // and bonus 20 give (20/100)*100 = 20, formatted into R.string.aeo. A zero bonus hides
            // both the bonus and percentage views.
            if (addNum!=0){
                findViewById<TextView>(ViewIds.tv_price_tip_add_1).text= goods1Byte.description
                findViewById<TextView>(ViewIds.tv_extra_tip_1).text= getString(R.string.aeo,((addNum.toFloat()/goods1Byte.num.toFloat())*100).toInt().toString())
            }else{
                findViewById<TextView>(ViewIds.tv_price_tip_add_1).visibility= View.GONE
                findViewById<TextView>(ViewIds.tv_extra_tip_1).visibility= View.GONE
            }

        }
        // Same filling as slot 1, for the second goods.
        val goods2Byte=goodsMap[ids[1]]
        if (goods2Byte!=null){
            findViewById<TextView>(ViewIds.tv_price_2).text= getPriceText(goods2Byte)
            findViewById<TextView>(ViewIds.tv_price_tip_2).text= goods2Byte.num.toString()
            val addNum = (goods2Byte.description?:"+0")
                .replace("+", "")
                .toIntOrNull()?:0

            if (addNum!=0){
                findViewById<TextView>(ViewIds.tv_price_tip_add_2).text= goods2Byte.description
                findViewById<TextView>(ViewIds.tv_extra_tip_2).text= getString(R.string.aeo,((addNum.toFloat()/goods2Byte.num.toFloat())*100).toInt().toString())
            }else{
                findViewById<TextView>(ViewIds.tv_price_tip_add_2).visibility= View.GONE
                findViewById<TextView>(ViewIds.tv_extra_tip_2).visibility= View.GONE
            }
        }

        // Same filling as slot 1, for the third goods.
        val goods3Byte=goodsMap[ids[2]]
        if (goods3Byte!=null){
            findViewById<TextView>(ViewIds.tv_price_3).text= getPriceText(goods3Byte)
            findViewById<TextView>(ViewIds.tv_price_tip_3).text= goods3Byte.num.toString()

            val addNum = (goods3Byte.description?:"+0")
                .replace("+", "")
                .toIntOrNull()?:0
            if (addNum!=0){
                findViewById<TextView>(ViewIds.tv_price_tip_add_3).text= goods3Byte.description
                findViewById<TextView>(ViewIds.tv_extra_tip_3).text= getString(R.string.aeo,((addNum.toFloat()/goods3Byte.num.toFloat())*100).toInt().toString())
            }else{
                findViewById<TextView>(ViewIds.tv_price_tip_add_3).visibility= View.GONE
                findViewById<TextView>(ViewIds.tv_extra_tip_3).visibility= View.GONE
            }
        }



        // The dialog body is set to 90% of the screen width. For example, 1080 px gives 972 px.
        val params = findViewById<LinearLayout>(ViewIds.fl_main).layoutParams as FrameLayout.LayoutParams
        params.width=((ScreenMetrics.displayMetrics.widthPixels*0.9f).toInt())
        findViewById<LinearLayout>(ViewIds.fl_main).layoutParams=params

    }
    /**
     * Uses the store's formatted price once SKU details with a price are loaded. Otherwise it
     * builds "US$" plus the goods amount, so an amount of "4.99" gives "US$4.99".
     */
    fun getPriceText(bean: LikeGoodsReesponse): String {
        val skuDetails = ChatPresenter2.getInstance2().getSkuDetails(bean.originId)
        val priceAmount: String = skuDetails?.price?: "US$" + bean.amount
        return priceAmount
    }
    /**
     * Clicks are passed to RequestHelper.dispatchClick. onClickEvent below is the
     * ClickEventListener callback.
     */
    override fun onClick(view: View) = RequestHelper.dispatchClick(this, view)

    override fun onClickEvent(view: View) {
        if (view == findViewById<LinearLayout>(ViewIds.ll_pay1)){
            selectPlan(0)
        }else if (view ==findViewById<LinearLayout>(ViewIds.ll_pay2)){
            selectPlan(1)
        }else if (view== findViewById<LinearLayout>(ViewIds.ll_pay3)){
            selectPlan(2)
        }else if (view==findViewById<TextView>(ViewIds.tv_cancel)){
            finish()
        }else if (view== findViewById<TextView>(ViewIds.tv_buy)){
            val ids=goodsData.ids
            val goodsMap=goodsData.goods
            //要买的商品
            val goods=goodsMap[ids[selectedIndex]]

            if (goods!=null){
                val skuId=goods.originId
                val trackData=BaseTrackData()
                trackData.operateCode= "c000_gems_topup_pop_cilck"
                trackData.entrance= "0"
                trackData.statisticsObj= skuId
                RequestHelper.reportEvent(trackData)

                val op=BaseTrackData()
                op.operateCode="j005"
                op.statisticsObj=goods.originId
                op.trackType="0"
                RequestHelper.reportExtraEvent(op)

                // The "cc" event is reported after purchaseGoods is called. The two events before
                // it are reported first.
                purchaseGoods(goods)
                val clickData = BaseTrackData()
                clickData.operateCode = "c000_getgemsorvip_gems_cc"
                clickData.statisticsObj = UserProfile.getInstance().plus(1)
                clickData.entrance = (selectedIndex+1).toString()
                RequestHelper.reportEvent(clickData)
            }
        }else if (view == findViewById<LinearLayout>(ViewIds.ll_to_subs)){
            // Opens the subscription screen with the source code 19 and leaves this pop-up open.
            SubsManager2.INSTANCE.openSubsActivity(this,19)
            val subsData = BaseTrackData()
            subsData.operateCode = "c000_getgemsorvip_vip_cc"
            subsData.statisticsObj = UserProfile.getInstance().plus(1)
            subsData.entrance = fromSource.toString()
            RequestHelper.reportEvent(subsData)
        }
    }

    override fun getStatusBarColor(): Int {
        // ARGB hex: alpha cc (about 80%) over black.
        return Color.parseColor("#cc000000")
    }


    override fun finish() {
        // The wallet is refreshed on every close path: cancel, purchase success or any other
        // finish.
        Wallet.instance.refreshWallet()
        super.finish()
        // This is called after super.finish so that it replaces the exit transition for this
        // close.
        this.overridePendingTransition(R.anim.abc_popup_enter, R.anim.abc_popup_exit);
    }

    // 按 375 的设计宽度适配屏幕密度
    private fun adjustDensity(resources: Resources): Resources {

        val displayMetrics = resources.displayMetrics
        val targetWidth = 375f
        // Density becomes pixels per design unit. For example, 1080 px / 375 gives 2.88, and
        // densityDpi becomes (int)(2.88*160) = 460. The metrics object is changed in place, and
        // the same Resources is returned.
        displayMetrics.density = displayMetrics.widthPixels / targetWidth
        displayMetrics.densityDpi = (displayMetrics.density * 160).toInt()
        return resources
    }

    override fun getResources(): Resources {

        // Both the application's resources and this activity's resources are rescaled. Values read
        // through either one then use the 375-wide density. This happens on every getResources
        // call.
        val appResources = BaseApplication.context.resources
        adjustDensity(appResources)
        val superResources = super.getResources()
        return adjustDensity(superResources)

    }
}
