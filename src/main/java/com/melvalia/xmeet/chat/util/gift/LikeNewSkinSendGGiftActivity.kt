/*
 * Shows a bottom gift panel over a dimmed mask. The user picks a gift from tabbed catalog pages or
 * from the backpack, sets a quantity, and then sends it, sends a gift request, or opens recharge.
 * initData and initView read the intent, inflate one of two panel layouts and create both
 * adapters. initListener and initOther depend on those adapters, so they must run after initView.
 * initListener wires selection, paging and the send button. initOther loads the tabs, the first
 * page and the stored relationship, then slides the panel in. selectedGift, giftCount, giftSource
 * and relationship are shared by the send handler, the preview and updateRelationship. A send
 * dispatches through GiftManager with a callback object, and handleSendResult sets the activity
 * result and finishes.
 */
package com.melvalia.xmeet.chat.util.gift

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import com.melvalia.xmeet.im.message.bean.CustomMessage

import app.common.view.CommonHelpers.fileExists as isValidPath
import app.friend.FriendManager
import app.friend.ImManager
import app.friend.UserSession
import app.friend.Wallet
import app.bag.BagManager
import app.ui.base.BaseActivity
import app.util.DeviceInfo
import app.util.LogUtil
import app.util.PrefDelegate
import app.util.setSpanSafe
import app.call.CallSession as CallManager
import app.call.CallSession
import d.Ooo.OO.r.chat.GiftPagerAdapter
import d.Ooo.OO.r.chat.GiftTabAdapter
import app.chat.gift.ActivityGiftCallback
import app.chat.gift.GiftManager
import app.chat.gift.GiftPanelAnimationListener
import app.chat.gift.GiftSendCallback
import app.chat.gift.GiftSendResultCallback
import app.chat.gift.GiftSumSelectListener
import app.chat.gift.GiftTabsRefreshAction
import app.chat.gift.RelationshipUpdater
import app.chat.callback.toast
import app.chat.callback.trackEvent
import app.chat.widget.ClickEventListener
import app.obf.core.ui.chat.message.GiftDialog as GiftEffectDialog
import app.obf.core.ui.chat.message.QuantityPopup
import app.obf.core.ui.chat.message.PriceSelectionCallback
import app.ui.relation.dialog.RelationDialog
import app.ui.relation.dialog.RelationDialog as SubsGuideDialog
import app.ui.relation.dialog.UnlockRelationDialog
import app.config2.FeatureRegistry
import app.obf.core.util.ExternalImSend
import app.obf.core.util.NoticeMarker as WalletUpdateEvent
import app.pay.BuyController
import app.subscription.SubsManager2
import d.Ooo.OO.track.BaseTrackData
import com.opensource.svgaplayer.SVGACallback

import java.math.BigDecimal

import android.widget.LinearLayout
import android.widget.FrameLayout
import com.melvalia.xmeet.chat.ui.FunGiftRelationShhipProgress
import com.melvalia.xmeet.chat.ui.InstructionsView
import android.widget.ImageView
import com.melvalia.xmeet.chat.ui.FunGiftAddView
import androidx.recyclerview.widget.RecyclerView
import com.melvalia.xmeet.chat.ui.FunSvggaView
import android.widget.TextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeNewSkinSendGGiftActivity : BaseActivity(), ClickEventListener {
    // The views of layout activity_new_skin_send_gift, layout_gift_panel.
    private val fl_bag_tip get() = findViewById<LinearLayout>(R.id.fl_bag_tip)
    /**
     * Each getter calls findViewById again on every access instead of caching the view. Views that
     * live in the panel layout added in initView can only be found after that addView call.
     */
    private val fl_gift get() = findViewById<FrameLayout>(R.id.fl_gift)
    private val fl_gift_bag get() = findViewById<View>(R.id.fl_gift_bag)
    private val fl_gift_content get() = findViewById<FrameLayout>(R.id.fl_gift_content)
    private val fl_gift_layout get() = findViewById<View>(R.id.fl_gift_layout)
    private val fl_gift_layout_container get() = findViewById<FrameLayout>(R.id.fl_gift_layout_container)
    private val fl_gift_relation get() = findViewById<View>(R.id.fl_gift_relation)
    private val grp_gift_relation_ship get() = findViewById<FunGiftRelationShhipProgress>(R.id.grp_gift_relation_ship)
    private val isv_gift get() = findViewById<InstructionsView>(R.id.isv_gift)
    private val iv_gift_empty get() = findViewById<ImageView>(R.id.iv_gift_empty)
    private val layout_gift_ad get() = findViewById<FunGiftAddView>(R.id.layout_gift_ad)
    private val layout_gift_content get() = findViewById<View>(R.id.layout_gift_content)
    private val ll_gift_send_layout get() = findViewById<LinearLayout>(R.id.ll_gift_send_layout)
    private val rv_tabs get() = findViewById<RecyclerView>(R.id.rv_tabs)
    private val siv_gift_preview get() = findViewById<FunSvggaView>(R.id.siv_gift_preview)
    private val tv_gift_diamond_bottom get() = findViewById<TextView>(R.id.tv_gift_diamond_bottom)
    private val tv_gift_relation_ship get() = findViewById<TextView>(R.id.tv_gift_relation_ship)
    private val tv_gift_send get() = findViewById<TextView>(R.id.tv_gift_send)
    private val tv_gift_sum get() = findViewById<TextView>(R.id.tv_gift_sum)
    private val tv_relation_ship_tip get() = findViewById<TextView>(R.id.tv_relation_ship_tip)
    private val vp_gift get() = findViewById<ViewPager>(R.id.vp_gift)
    private val vw_gift_bag_line get() = findViewById<View>(R.id.vw_gift_bag_line)
    private val vw_gift_mask get() = findViewById<View>(R.id.vw_gift_mask)

    /**
     * Read through PrefDelegate under the shown key, with 0 when nothing is stored. It is passed
     * as the sender id to both sendGift and sendBagGift.
     */
    @get:JvmName("meUserId") private val userId by PrefDelegate("FunMe_ME_USER_ID", 0)

    /**
     * Filled from the "gender" extra in initView and passed only to UnlockRelationDialog.
     */
    private var gender: Int = 0

    /**
     * "agore_audio" and "agore_voice" select the tracking fromType and the source code given to
     * sendGift. They also decide whether handleSendResult updates the conversation; any other
     * value takes the plain chat paths.
     */
    private var from: String = ""
    /**
     * initView overwrites the default with the "type" extra, or with "" when the extra is missing.
     * "request_gift" changes the tab list, the button label and the send path; any other value
     * sends normally.
     */
    @JvmField var type: String = "send_gift"
    /**
     * Avatar value from the "face" extra, handed to whichever relation dialog initView creates.
     */
    private var face: String = ""

    /**
     * One pager adapter serves both the grouped catalog and the backpack list; its infiniteLoop
     * flag tells the page listener which mode is active.
     */
    lateinit var ordinaryGiftAdapter: GiftPagerAdapter

    lateinit var giftTabAdapter: GiftTabAdapter

    /**
     * Holds the relation dialog chosen by VIP level in initView; it is used only when
     * fl_gift_relation is clicked.
     */
    private var presenter: PriceSelectionCallback? = null

    /**
     * Null when the current list is empty. Read by the send handler, the preview and
     * updateRelationship.
     */
    @JvmField var selectedGift: FunGifttVo? = null

    /**
     * Reset to 1 on every tab or backpack switch, and set from selectedGiftSum once in initOther.
     */
    @JvmField var giftCount: Int = 1

    /**
     * Used as-is as the conversation lookup key, and parsed to Int for the send calls.
     */
    @JvmField var targetId: String = ""

    /**
     * Count from the "select_gift_sum" extra, with 1 when absent; applied once in initOther after
     * the first page loads.
     */
    private var selectedGiftSum = 1

    /**
     * Stored relationship with the target, loaded in initOther; 0 when no conversation record
     * exists. It is the base of the progress bar and of the text in updateRelationship.
     */
    private var relationship: BigDecimal = BigDecimal(0)

    /**
     * Decides which branch the send button takes, and whether initOther shows the diamond balance.
     */
    @JvmField var giftSource: GiftSource = GiftSource.ordinary

    /**
     * Built on the first tap of the quantity button. Its listener receives both the popup and this
     * activity.
     */
    private val giftSumPopup: QuantityPopup by lazy {
        QuantityPopup(this)
            .apply {
                listener = GiftSumSelectListener(this, this@LikeNewSkinSendGGiftActivity)
            }
    }

    /**
     * ordinary means the tabbed catalog pages from GiftManager; backpack means the ungrouped items
     * built by BagManager.
     */
    enum class GiftSource {
        ordinary, backpack
    }

    /**
     * Switches the panel to catalog mode. It concatenates the gifts of every tab in tab order so
     * the adapter can group them, selects the first gift of tabId, and moves the pager to that
     * tab's first page. Tab selection and initOther both reach it.
     */
    fun loadGiftPage(tabId: Int, giftId: Int? = null) {
        giftSource = GiftSource.ordinary

        vw_gift_bag_line.visibility = View.GONE
        fl_bag_tip.visibility = View.GONE
        fl_gift_content.visibility = View.VISIBLE

        // Uses the same tab source as initOther, so the pages match the tab strip: enabled tabs
        // for requests, all tabs otherwise.
        val tabs = if (this.type == "request_gift") {
            GiftManager.getEnabledTabs()
        } else {
            GiftManager.getAllTabs()
        }
        val allGifts = ArrayList<FunGifttVo>()
        // A tab with no entry in tabGifts contributes nothing, so allGifts holds only gifts that
        // exist.
        tabs.forEach { tabItem ->
            val gifts = GiftManager.tabGifts[tabItem.tabId] ?: ArrayList()
            allGifts.addAll(gifts)
        }

        GiftManager.tabGifts[tabId]?.forEach { it.id }

        this.selectedGift = null
        // The first gift of the requested tab, or null when that tab is missing or empty.
        this.selectedGift = if (!GiftManager.tabGifts[tabId].isNullOrEmpty()) {
            GiftManager.tabGifts[tabId]!![0]
        } else {
            null
        }

        // With infiniteLoop false, the page listener runs its edge-wrapping and tab-tracking
        // logic; the backpack sets it to true.
        ordinaryGiftAdapter.infiniteLoop = false
        ordinaryGiftAdapter.setGiftsGroupedByTab(allGifts, true)
        // Receives the selected gift's id, or 0 when nothing is selected.
        ordinaryGiftAdapter.setSelectedTab(selectedGift?.id ?: 0)
        ordinaryGiftAdapter.notifyDataSetChanged()
        // Jumps to the first page of the requested tab within the combined, grouped list.
        vp_gift.currentItem = ordinaryGiftAdapter.findPageForTab(tabId)

        // With no gifts at all, the pager area is hidden and the empty image is shown instead.
        fl_gift.visibility = if (allGifts.isEmpty()) View.GONE else View.VISIBLE
        iv_gift_empty.visibility = if (allGifts.isEmpty()) View.VISIBLE else View.GONE

        // Dims the send row and blocks both buttons when nothing is selected.
        setSendLayoutEnabled(selectedGift != null)
        // A gift with effectType 2 opens GiftEffectDialog instead of a preview. That dialog's
        // callback clicks the send button, so it goes through the same send handler as a manual
        // tap.
        selectedGift?.let {
            if (it.effectType != 2) {
                showPreview(it)
            } else {
                GiftEffectDialog(this, it, MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift) {
                    tv_gift_send.performClick()
                }.show()
            }
        }
    }

    /**
     * The activity layout that hosts the mask and fl_gift_layout_container; the panel itself is
     * added in initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_new_skin_send_gift
    }

    override fun initData() {
        // A missing target_id becomes "". That later fails toInt, so targetUid stays -1 in the
        // send paths.
        targetId = intent.getStringExtra("target_id") ?: ""
        intent.getIntExtra("select_gift_id", 1)
        selectedGiftSum = intent.getIntExtra("select_gift_sum", 1)
    }

    /**
     * Reads the remaining extras, adds the panel layout and creates both adapters. It also wires
     * tab selection, the preview player and the backpack button, and picks the relation dialog.
     */
    override fun initView(bundle: Bundle?) {
        gender = intent.getIntExtra("gender", 0)
        from = intent.getStringExtra("from") ?: ""
        type = intent.getStringExtra("type") ?: ""
        face = intent.getStringExtra("face") ?: ""

        // The feature flag selects the new-skin panel and applies its pink progress and indicator
        // colours. These colour calls run only in that branch, after the panel containing those
        // views has been added.
        if (FeatureRegistry.getGiftPanelConfig().feature1083) {
            val containView = LayoutInflater.from(this).inflate(R.layout.layout_new_skin_gift_panel, null)
            fl_gift_layout_container.addView(containView)

            grp_gift_relation_ship.setAfterAddProgressColor(Color.parseColor("#FFA8C4"))
            grp_gift_relation_ship.setCurProgressColor(Color.parseColor("#FE76A1"))

            isv_gift.setInColor("#FE76A1")
        } else {
            val containView = LayoutInflater.from(this).inflate(R.layout.layout_gift_panel, null)
            fl_gift_layout_container.addView(containView)
        }

        layout_gift_ad.visibility = View.GONE

        // Sets the mask to black at 0x66 alpha, about 40 % opacity.
        vw_gift_mask.setBackgroundColor(Color.parseColor("#66000000"))

        // Both adapters are created here, and initListener and initOther use them; calling either
        // before initView would hit an uninitialised lateinit.
        ordinaryGiftAdapter = GiftPagerAdapter()
        vp_gift.adapter = ordinaryGiftAdapter

        giftTabAdapter = GiftTabAdapter()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_tabs.layoutManager = layoutManager
        rv_tabs.adapter = giftTabAdapter

        // Reloads the page for the tapped tab, resets the count to 1 and refreshes the
        // relationship text. The setSendEnabled call runs after loadGiftPage, so it overrides the
        // quantity-button clickability set there. With no selection, null != -1 is true, so only a
        // gift whose id is -1 disables the quantity button.
        giftTabAdapter.onTabSelected = { tab ->
            loadGiftPage(tab.tabId)

            giftCount = 1
            tv_gift_sum.text = 1.toString()
            updateRelationship()
            setSendEnabled(selectedGift?.id != -1)
        }

        // The loading dialog shown during a send cannot be dismissed with back or by touching
        // outside it.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)

        // The preview plays once. onFinished resets and hides the player so it does not stay on
        // its last frame.
        siv_gift_preview.setLoops(1)
        siv_gift_preview.setListen(object : SVGACallback {
            override fun onStart() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onFinished() {
                siv_gift_preview.reset()
                siv_gift_preview.visibility = View.GONE
            }
        })

        // Switches to backpack mode. It clears the catalog tab highlight, loads BagManager's gifts
        // as one ungrouped list in looping mode, selects the first one and resets the count to 1,
        // mirroring tab selection.
        fl_gift_bag.setOnClickListener {
            giftSource = GiftSource.backpack

            vw_gift_bag_line.visibility = View.VISIBLE
            fl_bag_tip.visibility = View.VISIBLE
            fl_gift_content.visibility = View.VISIBLE

            giftTabAdapter.apply {
                selectedTab = null
                notifyDataSetChanged()
            }

            val gifts = ArrayList<FunGifttVo>()
            gifts.addAll(
                BagManager.buildGiftVos()
            )
            selectedGift = if (gifts.isNotEmpty()) gifts[0] else null

            // infiniteLoop true makes the page listener skip edge wrapping and only update the
            // indicator.
            ordinaryGiftAdapter.apply {
                this.infiniteLoop = true
                setGiftsUngrouped(gifts)
                setSelectedTab(selectedGift?.id ?: 0)
                notifyDataSetChanged()
            }
            vp_gift.currentItem = 0

            fl_gift.visibility = if (gifts.isEmpty()) View.GONE else View.VISIBLE
            iv_gift_empty.visibility = if (gifts.isEmpty()) View.VISIBLE else View.GONE

            setSendLayoutEnabled(selectedGift != null)
            selectedGift?.let {
                if (it.effectType != 2) {
                    showPreview(it)
                } else {
                    GiftEffectDialog(this, it, MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift) {
                        tv_gift_send.performClick()
                    }.show()
                }
            }

            giftCount = 1
            tv_gift_sum.text = 1.toString()
            updateRelationship()
            setSendEnabled(selectedGift?.id != -1)
        }
        // VIP level 0 gets SubsGuideDialog, which is RelationDialog under an alias; any other
        // level gets UnlockRelationDialog with the target's gender. Both are stored in presenter
        // for the relation click.
        if (UserSession.getInstance().getVipLevel() == 0) {
            presenter = SubsGuideDialog(this, face).apply {
                onConfirm = {
                }
                onAvatarClick = {
                }
            }
        } else {
            presenter = UnlockRelationDialog(this, face, gender).apply {
                onConfirm = {
                }
                onAvatarClick = {
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Picking a gift stores it, enables the quantity button unless its id is -1, and previews
        // it or opens the effect dialog for effectType 2. It then recomputes the relationship gain
        // for the current count.
        ordinaryGiftAdapter.giftListener = object : GiftPagerAdapter.GiftActionListener {
            override fun onGiftSelected(gift: FunGifttVo) {
                selectedGift = gift

                setSendEnabled(gift.id != -1)

                if (gift.effectType != 2) {
                    showPreview(gift)
                } else {
                    GiftEffectDialog(
                        this@LikeNewSkinSendGGiftActivity,
                        gift,
                        MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift,
                        {
                            tv_gift_send.performClick()
                        }
                    ).show()
                }
                updateRelationship()
            }

            override fun onGiftLongClick(v: View, gift: FunGifttVo) {
            }

            override fun onGiftClick(v: View, gift: FunGifttVo) {
            }
        }

        // The first branch is the backpack path, which needs enough items in the bag. The other
        // branch records tracking and checks subscription, then either sends a request message or
        // sends a purchased gift after an affordability check. Every dispatch first requires an
        // available network and a connected IM session.
        tv_gift_send.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(view: View?) {
                if (giftSource == GiftSource.backpack) {
                    // Connectivity is checked through activeNetworkInfo together with ImManager's
                    // connection state; if either check fails, only showNetworkError runs.
                    val manager = this@LikeNewSkinSendGGiftActivity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = manager.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isAvailable && ImManager.getInstance().isImConnected()) {
                        // If the bag lacks giftCount of this gift, the method toasts and stops;
                        // the panel stays open and the loading dialog is not shown.
                        this@LikeNewSkinSendGGiftActivity.selectedGift?.let { selectedGift ->
                            if (!BagManager.hasGift(selectedGift.id, giftCount)) {
                                toast(getString(R.string.gift_not_enough))
                                return@let
                            }
                            // A targetId that is not numeric leaves targetUid at -1.
                            var targetUid = -1
                            try {
                                targetUid = targetId.toInt()
                            } catch (e: Exception) {
                            }

                            if (this@LikeNewSkinSendGGiftActivity.selectedGift == null && targetUid == -1) {
                                finish()
                                return@let
                            }

                            // A target without a stored conversation is sent with relationship 0
                            // and a fresh UserConversationExt.
                            showLoading()
                            var relation = UsersDatabase.getInstance().getConversationDao().findById(targetId)
                            if (relation == null) {
                                relation = UserConversationExt(targetId, relationship = BigDecimal(0.0))
                            }
                            // Dispatches the bag gift through the default-argument form with the
                            // sender, target, gift, count and relationship. ActivityGiftCallback
                            // receives this activity and the conversation record.
                            GiftManager.`sendBagGift$default`(
                                GiftManager.INSTANCE, userId,
                                targetUid,
                                this@LikeNewSkinSendGGiftActivity.selectedGift?.id ?: 1,
                                giftCount,
                                this@LikeNewSkinSendGGiftActivity.selectedGift?.name ?: "",
                                false,
                                "", "",
                                relation.relationship, null, null, null, null,
                                ActivityGiftCallback(
                                    this@LikeNewSkinSendGGiftActivity,
                                    relation
                                ), 1, 0x1e00
                            )
                            // Hides the panel right after dispatch, not after the result arrives;
                            // the loading dialog stays up until the activity finishes.
                            this@LikeNewSkinSendGGiftActivity.playHideAnimation()
                        }
                    } else {
                        showNetworkError()
                    }
                } else {

                    // Tracking only fires from call screens. "agore_audio" reports fromType 1 and
                    // "agore_voice" reports fromType 2; a send uses the male or female event by
                    // CallManager's myGender == 1, and a request uses one event.
                    if (type == "send_gift") {
                        if (from == "agore_audio") {
                            val giftId = selectedGift?.id ?: 1
                            val data = BaseTrackData()
                            data.statisticsObj = giftId.toString()
                            data.eventId = if (CallManager.getInstance().myGender == 1) {
                                "c000_chat_livechat_sendgift_male"
                            } else {
                                "c000_chat_livechat_sendgift_female"
                            }
                            data.fromType = 1.toString()
                            trackEvent(data)
                        } else if (from == "agore_voice") {
                            val giftId = selectedGift?.id ?: 1
                            val data = BaseTrackData()
                            data.statisticsObj = giftId.toString()
                            data.eventId = if (CallManager.getInstance().myGender == 1) {
                                "c000_chat_livechat_sendgift_male"
                            } else {
                                "c000_chat_livechat_sendgift_female"
                            }
                            data.fromType = 2.toString()
                            trackEvent(data)
                        }
                    } else if (type == "request_gift") {
                        if (from == "agore_audio") {
                            val giftId = selectedGift?.id ?: 1
                            val data = BaseTrackData()
                            data.eventId = "c000_chat_livechat_reqgift_send"
                            data.fromType = 1.toString()
                            data.statisticsObj = giftId.toString()
                            trackEvent(data)
                        } else if (from == "agore_voice") {
                            val giftId = selectedGift?.id ?: 1
                            val data = BaseTrackData()
                            data.eventId = "c000_chat_livechat_reqgift_send"
                            data.fromType = 2.toString()
                            data.statisticsObj = giftId.toString()
                            trackEvent(data)
                        }
                    }

                    // A user without a subscription who picked a subscription-only gift is sent to
                    // the subscription screen with argument 7 instead. With no selection at all,
                    // onClickEvent simply returns.
                    if (!UserSession.getInstance().isSubscribed()) {
                        val gift = this@LikeNewSkinSendGGiftActivity.selectedGift ?: return
                        if (GiftManager.isSubsGift(gift.id)) {
                            SubsManager2.INSTANCE.openSubsActivity(this@LikeNewSkinSendGGiftActivity, 7)
                            return
                        }
                    }

                    val manager =
                        this@LikeNewSkinSendGGiftActivity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = manager.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isAvailable && ImManager.getInstance()
                            .isImConnected()
                    ) {

                        // A request hides the panel first, finishes when nothing is selected, and
                        // otherwise sends a request message carrying the stored relationship. No
                        // diamond check applies here.
                        if (type == "request_gift") {
                            playHideAnimation()
                            if (selectedGift == null) {
                                finish()
                                return
                            }
                            showLoading()
                            var relation =
                                UsersDatabase.getInstance().getConversationDao().findById(targetId)
                            if (relation == null) {
                                relation = UserConversationExt(targetId, relationship = BigDecimal(0.0))
                            }
                            LogUtil.d("agore", "聊天界面发送礼物，准备和对方的关系度：${relation.relationship}")
                            GiftManager.sendRequestGiftMessage(
                                targetId,
                                selectedGift?.id ?: 1,
                                giftCount,
                                relation.relationship,
                                GiftSendResultCallback(
                                    this@LikeNewSkinSendGGiftActivity
                                )
                            )
                        } else {
                            // When the wallet cannot cover the gift, the buy dialog opens with the
                            // total price and the panel stays open; for example, price 50 × count
                            // 3 opens it for 150.
                            if (!GiftManager.canAfford(selectedGift!!.id, giftCount)) {
                                BuyController.INSTANCE.showBuyDialog(this@LikeNewSkinSendGGiftActivity, GiftManager.getGiftPrice(selectedGift!!.id) * giftCount, 2)
                            } else {
                                // Unlike the bag path, the hide animation starts before the target
                                // id is parsed.
                                playHideAnimation()
                                var targetUid = -1
                                try {
                                    targetUid = targetId.toInt()
                                } catch (e: Exception) {
                                }

                                if (selectedGift == null && targetUid == -1) {
                                    finish()
                                    return
                                }

                                showLoading()

                                LogUtil.d("agore", "聊天界面发送礼物")

                                var relation =
                                    UsersDatabase.getInstance().getConversationDao().findById(targetId)
                                if (relation == null) {
                                    relation = UserConversationExt(targetId, relationship = BigDecimal(0.0))
                                }

                                LogUtil.d("agore", "聊天界面发送礼物，准备和对方的关系度：${relation.relationship}")

                                // The third argument is a source code: 3 for "agore_audio"; for
                                // "agore_voice", 5 when callType is "speed_call" and 4 otherwise;
                                // 1 for any other from.
                                GiftManager.sendGift(
                                    userId,
                                    targetUid,
                                    if (from == "agore_audio") {
                                        3
                                    } else if (from == "agore_voice") {
                                        if (CallManager.getInstance().callType == "speed_call")
                                            5
                                        else
                                            4
                                    } else 1,
                                    selectedGift?.id ?: 1,
                                    giftCount,
                                    selectedGift?.name ?: "",
                                    false,
                                    "",
                                    relation.relationship,
                                    false,
                                    GiftSendCallback(
                                        this@LikeNewSkinSendGGiftActivity,
                                        relation,
                                        kotlin.jvm.internal.Ref.IntRef().apply { element = targetUid }
                                    )
                                )
                            }
                        }
                    } else {
                        showNetworkError()
                    }
                }
            }
        })

        // Opens the quantity popup above the button, shifted up by 220 dp. The relationship text
        // is refreshed immediately, before any new count is picked.
        tv_gift_sum.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(view: View?) {
                giftSumPopup.showAsDropDown(
                    tv_gift_sum,
                    0,
                    -DeviceInfo.dpToPx(this@LikeNewSkinSendGGiftActivity, 220f),
                    Gravity.TOP
                )
                updateRelationship()
            }
        })

        // In catalog mode this listener keeps the indicator, the tab strip and the selected gift
        // in step with the page. It also wraps the first and last pages to the opposite end; in
        // backpack mode only the indicator is updated.
        vp_gift.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Set when the user starts dragging, so wrapping happens only after a user drag comes
            // to rest and not after a programmatic setCurrentItem.
            var isDragging = false
            override fun onPageScrollStateChanged(state: Int) {
                val giftVpAdapter = this@LikeNewSkinSendGGiftActivity.ordinaryGiftAdapter
                if (giftVpAdapter.infiniteLoop) {
                    return
                }
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        isDragging = true
                    }

                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (!isDragging) return
                        isDragging = false

                        // pendingIndex is the last position onPageSelected recorded. Landing on
                        // page 0 jumps without animation to count - 2, and landing on the last
                        // page jumps to 1; with count 6, page 0 goes to 4 and page 5 goes to 1.
                        val currentItem = giftVpAdapter.pendingIndex
                        if (currentItem == 0) {
                            vp_gift.setCurrentItem(giftVpAdapter.count - 2, false)
                        } else if (currentItem == giftVpAdapter.count - 1) {
                            vp_gift.setCurrentItem(1, false)
                        }
                    }

                    ViewPager.SCROLL_STATE_SETTLING -> {
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Looping mode just passes the page count and position to the indicator. Catalog mode
            // ignores a repeat of the recorded position and only records the two edge pages,
            // leaving the jump to the scroll handler.
            override fun onPageSelected(position: Int) {
                val giftVpAdapter = this@LikeNewSkinSendGGiftActivity.ordinaryGiftAdapter
                if (giftVpAdapter.infiniteLoop) {
                    isv_gift.setPageAndPosition(
                        vp_gift.adapter?.count ?: position,
                        position
                    )
                } else {
                    if (position == giftVpAdapter.pendingIndex) {
                        return
                    }

                    if (position == giftVpAdapter.count - 1 || position == 0) {
                        giftVpAdapter.pendingIndex = position
                        return
                    }
                    // pendingIndex == -1 marks the first selection, which places the indicator at
                    // the tab's start with position 0.
                    val tabId = giftVpAdapter.getTabIdOfPage(position)
                    if (giftVpAdapter.pendingIndex == -1) {
                        isv_gift.setPageAndPosition(giftVpAdapter.positionForTab(tabId), 0)
                    } else {
                        // Within the same tab, the indicator steps one position back when moving
                        // to a lower page and one forward otherwise.
                        if (giftTabAdapter.selectedTab?.tabId == tabId) {
                            isv_gift.setPageAndPosition(
                                isv_gift.page,
                                if (giftVpAdapter.pendingIndex > position) isv_gift.position - 1 else isv_gift.position + 1
                            )
                        } else {
                            // On entering a new tab, the indicator position is startPage - 1 when
                            // arriving backwards or from page 0; otherwise it is 0. For example,
                            // pendingIndex 5 and position 4 give startPage - 1. Arriving from the
                            // last page gives 0.
                            val startPage = giftVpAdapter.positionForTab(tabId)
                            val pos =
                                if (giftVpAdapter.pendingIndex != giftVpAdapter.count - 1 && (giftVpAdapter.pendingIndex == 0 || giftVpAdapter.pendingIndex > position)) {
                                    startPage - 1
                                } else {
                                    0
                                }
                            isv_gift.setPageAndPosition(startPage, pos)
                            giftTabAdapter.selectedTab = GiftManager.getTabById(tabId)
                            giftTabAdapter.notifyDataSetChanged()

                            // The new tab is highlighted and scrolled into view, and selectedGift
                            // becomes will()'s result for that tab's first page.
                            val giftPosition = giftVpAdapter.findPageForTab(tabId)
                            selectedGift = giftVpAdapter.will(giftPosition)
                            giftVpAdapter.setSelectedTab(selectedGift?.id ?: 0)

                            rv_tabs.scrollToPosition(
                                giftTabAdapter.tabs.indexOf(giftTabAdapter.selectedTab)
                            )
                        }
                    }
                    // Recorded after handling, so the next selection can tell its direction and
                    // whether it stayed in the same tab.
                    giftVpAdapter.pendingIndex = position
                }
            }
        })
        // These three views are dispatched by the activity's own onClickEvent below.
        tv_gift_diamond_bottom.setOnClickListener(this)
        vw_gift_mask.setOnClickListener(this)
        fl_gift_relation.setOnClickListener(this)
    }

    override fun onClickEvent(view: View?) {
        when (view) {
            tv_gift_diamond_bottom -> {
                // Opens recharge for the selected gift's price times the count, or for 0 when no
                // gift is selected.
                BuyController.INSTANCE.showBuyDialog(this, selectedGift?.let { GiftManager.getGiftPrice(it.id) * giftCount } ?: 0f, 2)
            }

            // Tapping the mask finishes without calling setResult, so the caller receives the
            // default cancelled result.
            vw_gift_mask -> {
                finish()
            }

            // Passes the stored relationship and the remote call user's gender, or 0 when there is
            // no remote user, to the chosen relation dialog.
            fl_gift_relation -> {
                presenter?.onAmountSelected(relationship, CallManager.getInstance().remoteUserInfo?.gender ?: 0)
            }
        }
    }

    /**
     * Loads the tab list and finishes with a toast when it is empty. Otherwise it registers the
     * refresh listener, selects the first tab and loads its page. It then applies the intent count
     * and stored relationship, labels the panel for the type, animates it in and shows the
     * balance.
     */
    override fun initOther() {
        super.initOther()

        val list = if (type == "request_gift") {
            GiftManager.getEnabledTabs()
        } else {
            GiftManager.getAllTabs()
        }
        if (list.isEmpty()) {
            toast(getString(R.string.gift_list_error))
            finish()
            return
        }
        // The listener holds this activity; onDestroy removes it again.
        GiftManager.addTabsRefreshListener(GiftTabsRefreshAction(this@LikeNewSkinSendGGiftActivity))

        giftTabAdapter.selectedTab = list[0]
        giftTabAdapter.setData(list)
        rv_tabs.scrollToPosition(0)

        loadGiftPage(list[0].tabId)

        // Applied after loadGiftPage so the intent count replaces the default of 1 before the
        // relationship text is computed.
        giftCount = selectedGiftSum
        tv_gift_sum.text = giftCount.toString()

        // A target without a conversation record starts at relationship 0.
        var relation = UsersDatabase.getInstance().getConversationDao().findById(targetId)
        if (relation == null) {
            relation = UserConversationExt(targetId, relationship = BigDecimal(0.0))
        }
        this.relationship = relation.relationship
        updateRelationship()

        setSendEnabled(selectedGift?.id != -1)

        // Requests hide the backpack button and label the action "request"; sends show the
        // backpack and label it "send". The adapter's giftSource is set to match.
        if (type == "request_gift") {
            this.ordinaryGiftAdapter.giftSource = MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGift
            tv_gift_send.text = getString(R.string.request)
            FeatureRegistry.getGiftPanelConfig().feature1083
            fl_gift_bag.visibility = View.GONE
        } else {
            this.ordinaryGiftAdapter.giftSource = MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift
            tv_gift_send.text = getString(R.string.send)
            FeatureRegistry.getGiftPanelConfig().feature1083
            fl_gift_bag.visibility = View.VISIBLE
        }

        this.ordinaryGiftAdapter.notifyDataSetChanged()

        // The relation entry is made visible only when FeatureRegistry is not restricted;
        // otherwise it keeps its layout visibility.
        if (!FeatureRegistry.isRestricted()) {
            fl_gift_relation.visibility = View.VISIBLE
        }

        //蒙层动画
        val anim = AlphaAnimation(0.0f, 1.0f)
        // The 200 ms fade of the mask runs alongside the 200 ms slide of the panel below.
        anim.duration = 200
        vw_gift_mask.startAnimation(anim)

        // The content stays INVISIBLE while it slides up from one panel height below its place.
        // GiftPanelAnimationListener receives the activity for the animation's events.
        fl_gift_layout.visibility = View.VISIBLE
        layout_gift_content.visibility = View.INVISIBLE

        //展示弹窗动画
        val anim2 =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        anim2.duration = 200
        anim2.setAnimationListener(GiftPanelAnimationListener(this))
        layout_gift_content.startAnimation(anim2)

        // Shows the balance now; updateWalletInfo refreshes it on each WalletUpdateEvent delivered
        // to this activity.
        refreshDiamond()

        // The diamond balance is shown only for sends from the catalog.
        if (type == "request_gift") {
            tv_gift_diamond_bottom.visibility = View.GONE
        } else {
            if (giftSource == GiftSource.backpack) {
                tv_gift_diamond_bottom.visibility = View.GONE
            } else {
                tv_gift_diamond_bottom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes the title bar and makes the window fill the screen with no decor padding, so the
     * mask covers everything. This runs before super.onCreate because a window feature has to be
     * requested before the content view is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the adapter's pending refresh task so it does not run after the activity is
        // gone.
        ordinaryGiftAdapter.handler.removeCallbacks(ordinaryGiftAdapter.refreshTask)
        // Drops the tab refresh listener added in initOther, which holds this activity.
        GiftManager.tabsRefreshListeners.removeAll { it is GiftTabsRefreshAction && it.`$activity` === this }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * CallManager and CallSession are the same class imported under two names. Playback is paused
     * only when the session is not active, while onResume resumes unconditionally.
     */
    override fun onPause() {
        if (!CallSession.getInstance().isActive()) {
            CallManager.getInstance().pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        CallManager.getInstance().resume()
    }

    /**
     * Delivered on the main thread, so the balance text can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(event: WalletUpdateEvent) {
        refreshDiamond()
    }

    companion object {
        /** The Java form of [handleSendResult] on [activity]; the second keeps the default-call name. */
        @JvmStatic
        fun handleSendResult(activity: LikeNewSkinSendGGiftActivity, errorCode: Int, imMessage: CustomMessage?, relation: UserConversationExt, gift: FunGifttVo?, giftCount: Int) =
            activity.handleSendResult(errorCode, imMessage, relation, gift, giftCount)

        @JvmStatic
        fun `handleSendResult$default`(activity: LikeNewSkinSendGGiftActivity, errorCode: Int, imMessage: CustomMessage?, relation: UserConversationExt, gift: FunGifttVo?, giftCount: Int) =
            activity.handleSendResult(errorCode, imMessage, relation, gift, giftCount)

        /**
         * Packs the arguments into the extras that initData and initView read, and starts the
         * panel for a result; handleSendResult later supplies that result.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            targetID: String,
            gender: Int,
            from: String,
            type: String = "send_gift",
            selectGiftId: Int = 1,
            selectGiftSum: Int = 1,
            face: String = ""
        ) {
            val intent = Intent(activity, LikeNewSkinSendGGiftActivity::class.java)
            intent.putExtra("target_id", targetID)
            intent.putExtra("gender", gender)
            intent.putExtra("from", from)
            intent.putExtra("type", type)
            intent.putExtra("select_gift_id", selectGiftId)
            intent.putExtra("select_gift_sum", selectGiftSum)
            intent.putExtra("face", face)
            activity.startActivityForResult(intent, requestCode)
            // Disables the window transition so the panel's own slide and fade are the only
            // motion.
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Slides the content down by its own height and fades the mask, both over 200 ms. When the
     * slide ends, the panel layout is gone, but the activity is not finished here.
     */
    fun playHideAnimation() {
        val slideOut = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f
        )
        slideOut.duration = 200
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                layout_gift_content.visibility = View.INVISIBLE
                fl_gift_layout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        layout_gift_content.startAnimation(slideOut)

        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = 200
        vw_gift_mask.startAnimation(fadeOut)
    }

    /**
     * Returns the next relationship milestone: 0.5 below 0.5, 10 below 10, and 20 below 20. From
     * 20 upward it is the next multiple of 20 strictly above the value.
     */
    private fun relationshipStep(relationship: Float): Float {
        return when {
            relationship < 0.5 -> {
                0.5f
            }
            relationship < 10 -> {
                10f
            }
            relationship < 20 -> {
                20f
            }

            else -> {
                // 37.5 gives 20 × 1 + 20 = 40; exactly 40 gives 20 × 2 + 20 = 60.
                20 * (relationship / 20).toInt() + 20f
            }
        }
    }

    /**
     * Shows the whole-number part of the wallet total; toInt truncates, so 12.9 shows as 12.
     */
    private fun refreshDiamond() {
        tv_gift_diamond_bottom.text = Wallet.getInstance().totalBalance().toInt().toString()
    }

    /**
     * Gain = the gift's degree × giftCount. The progress bar animates from the stored relationship
     * by that gain toward the milestone computed from the stored value, not from the sum.
     */
    @SuppressLint("SetTextI18n")
    fun updateRelationship() {
        val degree: Float = (selectedGift?.degree?.toFloat() ?: 0f) * giftCount

        grp_gift_relation_ship.animateProgress(
            relationship.toFloat(),
            degree,
            relationshipStep(relationship.toFloat())
        )

        // The float gain goes through its decimal string into BigDecimal before it is added to the
        // stored relationship.
        val degreeRight = relationship.add(degree.toString().toBigDecimal())
        // Totals above 1000 show in thousands, truncated to two decimals: 1234.5 gives
        // (123.45).toInt() = 123, then 1.23, so the text reads "1.23k/…".
        if (degreeRight.toFloat() > 1000) {
            tv_gift_relation_ship.text =
                "${"%.2f".format((degreeRight.toFloat() / 10).toInt() / 100f)}k/${
                    "%.2f".format(
                        relationshipStep(
                            relationship.toFloat()
                        )
                    )
                }"
        } else {
            // Otherwise the total is truncated to two decimals: 12.345 gives 1234 / 100, shown as
            // "12.34/20.00", where the milestone for 12.345 is 20.
            tv_gift_relation_ship.text =
                "${"%.2f".format((degreeRight.toFloat() * 100).toInt() / 100f)}/${
                    "%.2f".format(
                        relationshipStep(
                            relationship.toFloat()
                        )
                    )
                }"
        }

        // The tip embeds the gain with two decimals and colours the first occurrence of that
        // number in the formatted string.
        val count = "%.2f".format(degree)
        val content = SpannableString(getString(R.string.gift_relationship_tip, count))
        val absSpan = ForegroundColorSpan(Color.parseColor("#FFFF454C"))
        content.setSpanSafe(
            absSpan,
            content.indexOf(count),
            content.indexOf(count) + count.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv_relation_ship_tip.text = content
    }

    /**
     * Affects only the quantity button; the send button keeps whatever setSendLayoutEnabled last
     * set.
     */
    fun setSendEnabled(enabled: Boolean) {
        tv_gift_sum.isClickable = enabled
        tv_gift_sum.alpha = if (enabled) 1f else 0.6f
    }

    /**
     * Dims the whole send row to 60 % and sets the clickability of both the quantity and send
     * buttons.
     */
    private fun setSendLayoutEnabled(enabled: Boolean) {
        ll_gift_send_layout.alpha = if (enabled) 1f else 0.6f
        tv_gift_sum.isClickable = enabled
        tv_gift_send.isClickable = enabled
    }

    /**
     * Only a dynamic-effect gift whose local image path exists on disk is loaded and shown. Every
     * other case resets the player and hides it.
     */
    fun showPreview(gift: FunGifttVo) {
        if (gift.isDynamicEffect()) {
            val path = GiftManager.getDynamicImagePath(gift)
            if (path != null && isValidPath(path)) {
                siv_gift_preview.reset()
                siv_gift_preview.setLocalSrc(path)
                siv_gift_preview.visibility = View.VISIBLE
            } else {
                siv_gift_preview.reset()
                siv_gift_preview.visibility = View.GONE
            }
        } else {
            siv_gift_preview.reset()
            siv_gift_preview.visibility = View.GONE
        }
    }

    /**
     * errorCode 1 forwards the message, updates the conversation for call sources, returns the
     * gift details and finishes. errorCode 2 and every other code finish with result_code 201 and
     * 202. All three use resultCode 200, so callers tell them apart by the result_code extra.
     */
    fun handleSendResult(errorCode: Int, imMessage: CustomMessage?, relation: UserConversationExt, gift: FunGifttVo?, giftCount: Int) {
        when (errorCode) {
            1 -> {
                UsersDatabase.getInstance().conversationExtDao()

                // The message's userID is set to this target before it is posted to the default
                // EventBus as an ExternalImSend.
                if (imMessage != null) {
                    imMessage.userID = this.targetId
                    EventBus.getDefault().post(ExternalImSend(imMessage))
                }
                // Only sends started from a call screen update the conversation's relationship,
                // through FriendManager with the gift and count.
                if (from == "agore_audio" || from == "agore_voice") {
                    FriendManager.getInstance().updateUserConversation(
                        relation.id,
                        RelationshipUpdater(
                            relation,
                            gift,
                            giftCount
                        )
                    )
                }
                val intent = Intent()
                intent.putExtra("result_code", 200)
                intent.putExtra("gift_id", gift?.id)
                intent.putExtra("gift_sum", giftCount)
                intent.putExtra("type", type)
                setResult(200, intent)

                finish()
            }
            // result_code 201 carries no gift details.
            2 -> {
                val intent = Intent()
                intent.putExtra("result_code", 201)
                setResult(200, intent)
                finish()
            }
            else -> {
                // Any code other than 1 or 2 is reported as result_code 202.
                val intent = Intent()
                intent.putExtra("result_code", 202)
                setResult(200, intent)
                finish()
            }
        }
    }
}
