/*
 * Shows a gift pack offer as a popup that scales in, and lets the user buy it. initOther picks the
 * pack in one of two ways: if the id extra is "-1" it takes the first pack from
 * GiftPackAutoShower.autoShowPacks, otherwise it fetches that id from the server. The chosen pack
 * goes to bindGiftPack and then to showGuide. The guide's OK button checks the wallet balance,
 * hides the guide and sends the deduct-assets request. The flags animating, guideShown and
 * resultShown are shared by the back key and the outside-tap handlers, which use them to decide
 * which view to animate away before finishing.
 */
package com.melvalia.xmeet.pack

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeGiftPPack
import com.melvalia.xmeet.bean.LikeGiftPacks
import com.melvalia.xmeet.bean.LikeGiftPackRequest
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest
import com.melvalia.xmeet.chat.ui.FunmeDrawLineTextView
import app.friend.UserProfile
import app.friend.Wallet
import app.ui.base.FullScreenActivity
import app.util.DeviceInfo
import app.util.Logger2
import app.bag.GiftPackAutoShower
import app.bag.GiftPackFetchFailureHandler
import app.bag.GiftPackFilter
import app.bag.PurchaseFailureHandler
import app.bag.PurchaseResultHandler
import app.bag.PurchaseSuccessHandler
import app.gift.ui.GiftAdapter
import app.pay.BuyController
import app.call.ActivityStack
import app.call.CallSession
import app.chat.gift.GiftManager
import app.chat.callback.executeRequest
import app.chat.callback.handleClick as handleClickEvent
import app.chat.callback.reportTrack
import app.chat.callback.showToast
import app.chat.widget.ClickEventListener
import d.Ooo.OO.track.BaseTrackData
import app.res2.ViewIds

class MeetNewSkinGiftPPackActivity : FullScreenActivity(),  ClickEventListener {
    /**
     * Null until initOther chooses a pack. bindGiftPack, showGuide and the purchase all read it
     * and fall back to 0 or empty values when it is null.
     */
    @JvmField var giftPack: LikeGiftPPack? = null
    private var giftAdapter: GiftAdapter? = null
    /**
     * True while any of the three scale animations is running. onKeyDown swallows Back during that
     * time.
     */
    @JvmField var animating = false
    /**
     * Becomes true only when the show animation ends and is cleared when the hide animation ends.
     * dismissWithAnimation uses it to pick the guide-hide path.
     */
    private var guideShown = false
    /**
     * Exposed as a field. Within this class it is only reset, in hideResultWithAnimation.
     */
    @JvmField var resultShown = false

    /**
     * "-1" means no specific pack was requested and the auto-show list is used. The tv_guide_ok
     * handler checks this sentinel again.
     */
    private var giftPackId = "-1"
    companion object {
        /**
         * Passes the id as a string extra. overridePendingTransition(0,0) turns off the window
         * transition, so the popup's own scale animation is the only entrance effect.
         */
        fun start(activity : Activity, giftPackId:String){
            val intent = Intent(activity, MeetNewSkinGiftPPackActivity::class.java)
            intent.putExtra("key_gift_pack_id",giftPackId)
            activity.startActivity(intent)
            activity.overridePendingTransition(0,0)
        }
    }

    override fun getLayoutId(): Int = R.layout.bm

    override fun initOther() {
        super.initOther()
        // A missing extra falls back to "-1" and takes the auto-show path.
        val packIdStr = intent.getStringExtra("key_gift_pack_id")?:"-1"
        giftPackId = packIdStr
        if(packIdStr=="-1"){
            val packs = GiftPackAutoShower.autoShowPacks
            // Only the first auto-show pack is used. An empty list shows a toast and closes the
            // activity before anything is bound.
            giftPack = packs.firstOrNull()
            if (giftPack == null) {
                showToast(this,getString(R.string.yh))
                finish()
                return
            }
            bindGiftPack()
            showGuide()
            return
        }
        // The loading dialog stays up until filterSuccess finds a pack and calls hideLoading.
        showLoading()
        val packManager = GiftPackAutoShower.INSTANCE
        val packId = giftPackId
        // The same callback is passed to both the filter and the failure handler. If the list is
        // empty, giftPack stays null on this path, so the activity shows a toast and finishes.
        val filterSuccess : (ArrayList<LikeGiftPPack>)->Unit = {
            if(it.isNotEmpty()){
                giftPack = it.get(0)
            }
            if(giftPack==null){
                showToast(this, getString(R.string.yh))
                finish()
            }else{
                bindGiftPack()
                showGuide()
                hideLoading()
            }
        }
        // Turns the string id into the int the request needs. For example "12" becomes 12, while
        // any string that fails to parse becomes 0.
        val packIdInt = try{
            packId.toInt()
        }catch (e:Exception){
            0
        }
        Logger2.logInfo("about_gift",StringBuilder().apply {
            append("开始拉取礼物 礼物礼包id:")
            append("$packIdInt")
        }.toString())
        // The request always carries one pack id, wrapped in a list.
        val requestBody = LikeGiftPackRequest(arrayListOf(packIdInt))
        executeRequest(
            packManager.getService().getGiftpacks(requestBody, UserProfile.getInstance().userId6),
            null,
            false,
            GiftPackFilter(packIdInt, filterSuccess),
            GiftPackFetchFailureHandler(filterSuccess)
        )
    }

    fun showGuide() {
        // INVISIBLE hides the view but keeps its layout space. onAnimationStart makes it visible
        // once the scale-in begins.
        findViewById<LinearLayout>(ViewIds.ll_guide_view).visibility = View.INVISIBLE
        // Scales from 0 to 1 on both axes around the view's own centre (pivot 0.5, 0.5).
        val scaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 200
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                findViewById<LinearLayout>(ViewIds.ll_guide_view).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                guideShown = true
                animating = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animating = true
        findViewById<LinearLayout>(ViewIds.ll_guide_view).startAnimation(scaleAnimation)
        // The tracking event records the pack id, or 0 when there is no pack.
        val packId = giftPack?.packId?:0
        reportTrack(BaseTrackData().apply {
            operateCode = "f000_giftpack_limit_show"
            statisticsObj = packId.toString()
        })
    }

    private fun bindGiftPack() {
        // Despite its name, this is the number of gifts in the pack. It only chooses the grid
        // height below.
        val priceCount = giftPack?.giftList?.size?:0
        // The price is truncated by toInt, so 99.9 is shown as "99".
        findViewById<TextView>(ViewIds.tv_price).text = "${giftPack?.priceInfo?.price?.toInt()}"
        // The crossed-out value is the sum over gifts of unit price times quantity. For example, 3
        // of a gift priced 10 plus 2 of a gift priced 5 gives 40.
        findViewById<FunmeDrawLineTextView>(ViewIds.tv_line_price).text =
            (giftPack?.giftList ?: arrayListOf()).map {
                val price = GiftManager.getGiftPrice(it.giftId)
                price * it.num
            }.sum().toInt().toString()

        // A three-column grid that scrolls vertically.
        val gridLayoutManager: LinearLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The height depends on the gift count: 1 to 3 gifts (one row of three) get 100dp, 4 to 6
        // get 200dp, and more get 250dp. For example, 7 gifts give 250dp.
        val layoutParams = findViewById<RecyclerView>(ViewIds.rv_guide_gift_list).layoutParams as LinearLayout.LayoutParams
        // 3 6 大于6
        if(priceCount<=3){
            layoutParams.height = DeviceInfo.dpToPx(this,100f)
        }else if(priceCount<=6){
            layoutParams.height = DeviceInfo.dpToPx(this,200f)
        }else{
            layoutParams.height = DeviceInfo.dpToPx(this,250f)
        }
        findViewById<RecyclerView>(ViewIds.rv_guide_gift_list).layoutParams = layoutParams
        findViewById<RecyclerView>(ViewIds.rv_guide_gift_list).layoutManager = gridLayoutManager
        // Each call creates a new adapter and replaces its gifts with the pack's list, which is
        // empty when the pack has no gifts.
        giftAdapter = GiftAdapter(false)
        findViewById<RecyclerView>(ViewIds.rv_guide_gift_list).adapter = giftAdapter
        giftAdapter?.let {
            val newGiftList = giftPack?.giftList?: arrayListOf()
            it.gifts.clear()
            it.gifts.addAll(newGiftList)
            it.notifyDataSetChanged()
        }
        // Both FunmeDrawLineTextView price labels get a draw-line width of 6.
        findViewById<FunmeDrawLineTextView>(ViewIds.tv_line_price).setDrawLineWidth(6f)
        findViewById<FunmeDrawLineTextView>(ViewIds.tv_line_price_gems).setDrawLineWidth(6f)
    }

    /**
     * Reverses showGuide over 200 ms. end runs only after the view is GONE and both flags are
     * cleared, so finish or the purchase starts after the guide has disappeared.
     */
    private fun hideGuideWithAnimation(end:()->Unit) {
        val scaleAnimation = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 200
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<LinearLayout>(ViewIds.ll_guide_view).visibility = View.GONE
                guideShown = false
                animating = false
                end.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animating = true
        findViewById<LinearLayout>(ViewIds.ll_guide_view).startAnimation(scaleAnimation)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The loading dialog cannot be dismissed by tapping outside or by Back while a fetch or
        // purchase is in flight.
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
    }

    override fun initData() {
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * The three clickable views share this activity as their click listener and are told apart in
     * onClickEvent.
     */
    override fun initListener() {
        super.initListener()
        findViewById<TextView>(ViewIds.tv_guide_ok).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_result_ok_2).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fl_main).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        handleClickEvent(this, view)
    }

    override fun onClickEvent(view: View) {
        // Each branch compares the clicked view with the view found by id.
        when(view){
            findViewById<TextView>(ViewIds.tv_guide_ok) ->{
                // On the auto-show path the list is checked again at click time. If it is empty,
                // the activity shows a toast and finishes instead of buying.
                if(giftPackId=="-1"){
                    val packs = GiftPackAutoShower.autoShowPacks
                    if(packs.isEmpty()){
                        showToast(this,getString(R.string.ac5))
                        finish()
                        return
                    }
                }
                // If the balance is less than the price, for example 50 against 80, the buy dialog
                // opens and the guide stays on screen.
                val balance = Wallet.instance.totalBalance()
                val price = (giftPack?.priceInfo?.price?:0f)
                if(balance<price){
                    BuyController.INSTANCE.showBuyDialog(this,0f,12)
                    return
                }
                // The purchase starts only after the guide's hide animation has finished.
                hideGuideWithAnimation {
                    showLoading()
                    val packManager = GiftPackAutoShower.INSTANCE
                    val packId = giftPack?.packId?:0
                    val price = giftPack?.priceInfo?.price?:0f
                    val callback = PurchaseResultHandler(this)
                    Logger2.logInfo("about_gift","开始购买礼包id:$packId")
                    // The price is added to the used amount before the request is sent. The
                    // success handler and the failure handler each receive the same price and the
                    // same PurchaseResultHandler.
                    Wallet.instance.addUsedAmount(price)
                    executeRequest(
                        packManager.getService().deductAssets(
                            MeetDeductAsseetsRequest(
                                type = 11,
                                giftPack = LikeGiftPacks(packId)
                            ),
                            UserProfile.getInstance().userId6
                        ),
                        null,
                        false,
                        PurchaseSuccessHandler(price) { callback.invoke(it) },
                        PurchaseFailureHandler(price) { callback.invoke(it) }
                    )
                    // This tracking event is reported when the request is sent, not when its
                    // result arrives.
                    reportTrack(BaseTrackData().apply {
                        operateCode = "c000_giftpack_limit_buy"
                        statisticsObj = (giftPack?.packId?:0).toString()
                    })
                }
            }
            // Closes the activity only after the result view has scaled away.
            findViewById<TextView>(ViewIds.tv_result_ok_2) ->{
                hideResultWithAnimation {
                    finish()
                }
            }
            // A tap on the root layout dismisses whichever view is currently showing.
            findViewById<FrameLayout>(ViewIds.fl_main) ->{
                dismissWithAnimation()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. During an animation it is ignored, so a second hide does not
        // start on top of one that is running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (animating) {
                return true
            }
            dismissWithAnimation()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun dismissWithAnimation() {
        // The guide is checked before the result. If neither is showing, the activity finishes at
        // once.
        when {
            guideShown -> {
                hideGuideWithAnimation {
                    finish()
                }
            }
            resultShown -> {
                hideResultWithAnimation {
                    finish()
                }
            }
            else -> finish()
        }
    }

    /**
     * Same as hideGuideWithAnimation, but it runs for 300 ms on ll_result_view2 and clears
     * resultShown.
     */
    private fun hideResultWithAnimation(end:()->Unit) {
        val scaleAnimation = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<LinearLayout>(ViewIds.ll_result_view2).visibility = View.GONE
                resultShown = false
                animating = false
                end.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animating = true
        findViewById<LinearLayout>(ViewIds.ll_result_view2).startAnimation(scaleAnimation)
    }

    override fun onPause() {
        // CallSession is notified before super.onPause, and only when ActivityStack reports no
        // activities.
        if (!ActivityStack.getInstance().hasActivities()) {
            CallSession.getInstance().notifyServiceState()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume each time the popup returns to the foreground.
        CallSession.getInstance().sendStopHandlerMessage()
    }
}
