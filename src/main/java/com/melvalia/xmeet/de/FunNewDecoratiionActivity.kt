/*
 * Shows the user's four kinds of owned decoration as tabs 0 to 3, with a preview of the worn or
 * selected item above a paged grid, and lets the user wear or take off the item on the current
 * tab. The tab position is the shared key: selectTab, getWearCode, getSelectedDressCode and the
 * per-tab arrays all index by it, and most of them read it from vp_list.currentItem. Each
 * adapter's selectionListener stores that tab's expiry, then refreshes the countdown and the wear
 * button. The view model loads a tab's list on selection and after a purchase event, and the
 * observers registered in initData receive the results. The companion opens the store screen; when
 * this screen was itself opened from the store, it finishes instead and hands the current tab back
 * through an activity result.
 */
package com.melvalia.xmeet.de

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.ui.CarSvgaCallback
import decoration.ui.FunNewStoreObserver
import decoration.ui.CloseClickListener
import decoration.ui.DecorationChangedObserver
import decoration.ui.DecorationObserver
import decoration.ui.DecorationStoreHolder
import decoration.ui.DressAdapter
import decoration.ui.FunNewScrollRunnable
import decoration.ui.FunNewTabOneListener
import decoration.ui.FunNewTabZeroListener
import decoration.ui.FunTabClickListener
import decoration.ui.FunTabThreeClickListener
import app.client.main.decoration.HelpPopupWindow
import decoration.ui.ScrollTabsLeftRunnable
import decoration.ui.ScrollTabsLeftStartRunnable
import decoration.ui.ScrollTabsRightRunnable
import decoration.ui.TipPopupWindow
import app.client.main.decoration.WearDressFailure
import app.client.main.decoration.WearDressSuccess
import app.dress.DressConfigProvider
import app.obf.core.util.IntHolder
import app.chat.callback.avatarUrl
import app.chat.callback.launchRequest
import app.chat.callback.reportEvent
import app.chat.widget.ClickEventListener
import app.ui.observers.BaseVmActivity
import app.util.CacheValueDelegate
import app.util.DeviceInfo
import app.util.TimeSync
import app.client.main.user.UserSession
import app.friend.UserProfile
import app.core.main.helper.DressCache
import app.image.ImageLoader
import app.common.view.CommonHelpers
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetMyDress
import com.melvalia.xmeet.bean.MeetPendanttConfig
import com.melvalia.xmeet.bean.MeetWearDressRequest
import android.widget.ImageView
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.widget.FunTabeeView
import android.widget.HorizontalScrollView
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.Subscribe

/**
 * Runs full screen on layout c7, which is why initView pushes the top views down by the status bar
 * height.
 */
class FunNewDecoratiionActivity : BaseVmActivity<MyDecorationViewModel>() {
    // The views of layout c7.
    private val iv_back get() = findViewById<ImageView>(R.id.iv_back)
    private val iv_store get() = findViewById<ImageView>(R.id.iv_store)
    private val iv_help get() = findViewById<ImageView>(R.id.iv_help)
    private val iv_play get() = findViewById<ImageView>(R.id.iv_play)
    private val iv_avatar get() = findViewById<FunmeAvatarImageView>(R.id.iv_avatar)
    private val iv_avatar_bg get() = findViewById<ImageView>(R.id.iv_avatar_bg)
    private val iv_avatar_shadow get() = findViewById<ImageView>(R.id.iv_avatar_shadow)
    private val iv_image get() = findViewById<ImageView>(R.id.iv_image)
    private val iv_card_shadow get() = findViewById<ImageView>(R.id.iv_card_shadow)
    private val iv_car get() = findViewById<ImageView>(R.id.iv_car)
    private val iv_empty_car get() = findViewById<ImageView>(R.id.iv_empty_car)
    private val iv_bubble get() = findViewById<ImageView>(R.id.iv_bubble)
    private val msv_car get() = findViewById<FunSvggaView>(R.id.msv_car)
    private val msv_card get() = findViewById<FunSvggaView>(R.id.msv_card)
    private val tab_head_wear get() = findViewById<FunTabeeView>(R.id.tab_head_wear)
    private val tab_card get() = findViewById<FunTabeeView>(R.id.tab_card)
    private val tab_car get() = findViewById<FunTabeeView>(R.id.tab_car)
    private val tab_bubble get() = findViewById<FunTabeeView>(R.id.tab_bubble)
    private val tab_scroll_view get() = findViewById<HorizontalScrollView>(R.id.tab_scroll_view)
    private val vp_list get() = findViewById<ViewPager2>(R.id.vp_list)
    private val fl_guide get() = findViewById<FrameLayout>(R.id.fl_guide)
    private val tv_tip get() = findViewById<TextView>(R.id.tv_tip)
    private val tv_time get() = findViewById<TextView>(R.id.tv_time)
    private val tv_wear_take_off get() = findViewById<TextView>(R.id.tv_wear_take_off)

    /**
     * Per-tab flag indexed by position 0 to 3; selectTab asks the view model for a tab's page only
     * while that tab's entry is false.
     */
    val loadedTabs = BooleanArray(4)

    /**
     * Expiry per tab, in the same milliseconds as TimeSync.now(). Each adapter's selection
     * listener writes it and selectTab reads it back; the initial 0 hides the countdown.
     */
    val expireTimes = LongArray(4)

    /**
     * Per-tab choice of page kind: true makes onCreateViewHolder inflate layout lc with a store
     * entry button instead of building a two-column grid.
     */
    val useActionHolder = BooleanArray(4)

    /**
     * The second argument matches the tab position; onBindViewHolder attaches adapter N to page N.
     */
    val wearAdapter = DressAdapter("MyDecoration", 0)

    val cardAdapter = DressAdapter("MyDecoration", 1)

    val carAdapter = DressAdapter("MyDecoration", 2)

    val bubbleAdapter = DressAdapter("MyDecoration", 3)

    /**
     * Taken from the "from" extra. "DecorationStore" makes openDecoration return to the caller,
     * and a few other values choose which tracking event it reports.
     */
    var entrance = ""

    var initialTab = 0

    /**
     * Defaults to true; the guide overlay shows only while this flag and isFirstShowDecoration are
     * both true.
     */
    private var isFirstShowStore by CacheValueDelegate("FunMe_ME_KEY_STORE", true)

    /**
     * Cleared at the end of initView, so the guide shows on one launch at most; isFirstShowStore
     * is never written here.
     */
    private var isFirstShowDecoration by CacheValueDelegate("FunMe_KEY_MY_DECORATION", true)

    /**
     * Anchored to iv_store and built only when the first touch lands while the guide is visible.
     */
    private val guidePopup: TipPopupWindow by lazy {
        TipPopupWindow(
            this,
            iv_store
        )
    }

    override fun initData() {
        // A missing extra becomes "", which matches none of the entrance checks in openDecoration.
        entrance = intent.getStringExtra("from") ?: ""
        // The observers are bound to this activity as the lifecycle owner, so they stop receiving
        // once it is destroyed.
        getViewModel().dressListData.observe(this@FunNewDecoratiionActivity, FunNewStoreObserver(this@FunNewDecoratiionActivity))
        getViewModel().messageData.observe(this@FunNewDecoratiionActivity, DecorationObserver(this@FunNewDecoratiionActivity))
        DecorationStoreHolder.liveData.observe(this@FunNewDecoratiionActivity, DecorationChangedObserver(this@FunNewDecoratiionActivity))
    }

    override fun initListener() {
        // Swiping is disabled in initView, so these tab listeners are the only way to change
        // pages.
        iv_back.setOnClickListener(CloseClickListener(this))
        tab_head_wear.setOnClickListener(FunNewTabZeroListener(this))
        tab_card.setOnClickListener(FunNewTabOneListener(this))
        tab_car.setOnClickListener(FunTabClickListener(this))
        tab_bubble.setOnClickListener(FunTabThreeClickListener(this))

        iv_store.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                openDecoration(this@FunNewDecoratiionActivity)
            }
        })

        tv_wear_take_off.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                // With the selected item already worn, clear is true and the code sent is "". With
                // nothing selected, dressCode is already "". Only a different, non-empty selection
                // sends its own code, and these are the same cases in which updateTakeOffButton
                // shows ays rather than atj.
                val dressCode = getSelectedDressCode()
                val clear = TextUtils.equals(getWearCode(), dressCode)
                val code = if (clear) "" else dressCode
                val model = getViewModel()
                // The request type is the page position plus one, so the car tab (2) sends 3;
                // WearDressSuccess receives the same code that was sent.
                launchRequest(
                    model.dressService.wearDress(
                        MeetWearDressRequest(vp_list.currentItem + 1, code),
                        UserSession.getInstance().userId
                    ),
                    model,
                    true,
                    WearDressSuccess(model, code),
                    WearDressFailure
                )
            }
        })

        iv_play.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {

                // Falls back to the worn car in DressCache when nothing is selected or the
                // selection has no dynamic URL. If neither exists the URL is "", and playSvga only
                // resets the player.
                val selected = carAdapter.selectedDress
                var url = selected?.dynamicPreviewUrl
                if (selected == null || url == null) {
                    val dress = DressCache.dressMap[UserSession.getInstance().carCode]
                    url = dress?.dynamicPreviewUrl ?: ""
                }
                playSvga(this@FunNewDecoratiionActivity, url)
            }
        })

        iv_help.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                HelpPopupWindow(this@FunNewDecoratiionActivity, 1).show()
            }
        })

        msv_car.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                // Tapping the running car animation stops it and hides it.
                msv_car.reset()
                msv_car.visibility = View.GONE
            }
        })
    }

    /**
     * initialTab must be 0 to 3 or the per-tab arrays throw. It is the only place this field is
     * set, and onActivityResult compares against the current tab, not this launch tab.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initialTab = intent.getIntExtra("tab", 0)

        // In full screen the top views would sit under the status bar, so its height is added to
        // their margins. The guide tip later copies iv_back's margin, which relies on this step
        // having run first.
        val statusBarHeight = DeviceInfo.getStatusBarHeight(this)
        (iv_back.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        (iv_avatar.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        (iv_image.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        (iv_car.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        (iv_empty_car.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        (iv_bubble.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight

        val avatar = avatarUrl(UserSession.getInstance().avatar)
        ImageLoader.helper.load(this, avatar, iv_avatar, crossFade = false)

        // A missing pendant code still builds a config from "" and passes it to setPendant.
        val avatarDressCode = UserSession.getInstance().pendantCode ?: ""
        iv_avatar.setPendant(DressConfigProvider.buildConfig(avatarDressCode))

        val cardDressCode = UserSession.getInstance().cardCode ?: ""
        // The card tab shows the user's avatar in iv_image; the worn card goes to msv_card, using
        // the dynamic preview when its URL is non-empty and previewUrl otherwise.
        ImageLoader.helper.load(this, avatar, iv_image)
        if (cardDressCode.isNotEmpty()) {
            val dress = DressCache.dressMap[cardDressCode]
            // A card code that DressCache does not hold leaves msv_card without a source.
            if (dress != null) {
                val it = dress
                msv_card.setSrc(it.dynamicPreviewUrl.ifEmpty { null } ?: it.previewUrl)
            }
        }

        val carDressCode = UserSession.getInstance().carCode ?: ""
        // With no car worn a placeholder drawable is shown. A worn code that DressCache lacks
        // leaves iv_car as the layout set it.
        if (carDressCode.isNotEmpty()) {
            val dress = DressCache.dressMap[carDressCode]
            if (dress != null) {
                ImageLoader.helper.load(this, dress.previewUrl, iv_car)
            }
        } else {
            iv_car.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a5u))
        }

        val bubbleDressCode = UserSession.getInstance().bubbleCode ?: ""
        // Same rule as the car: a placeholder when none is worn, and nothing when the code is not
        // cached.
        if (bubbleDressCode.isNotEmpty()) {
            val dress = DressCache.dressMap[bubbleDressCode]
            if (dress != null) {
                ImageLoader.helper.load(this, dress.previewUrl, iv_bubble)
            }
        } else {
            iv_bubble.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a5t))
        }

        // A limit of 4 with 4 items keeps every page attached, so each tab's grid survives tab
        // switches.
        vp_list.isUserInputEnabled = false
        vp_list.offscreenPageLimit = 4
        vp_list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Returning the position as the view type gives each page its own type.
            // onCreateViewHolder therefore receives the tab index to read useActionHolder, and
            // holders are not shared between tabs.
            override fun getItemViewType(position: Int): Int {
                return position
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                if (useActionHolder[viewType]) {
                    val root = LayoutInflater.from(parent.context)
                        .inflate(R.layout.lc, parent, false)
                    root.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return DecorationEntryHolder(root)
                }
                val content = RecyclerView(parent.context)
                content.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Two-column grid; the tab's DressAdapter is attached later in onBindViewHolder.
                content.layoutManager = GridLayoutManager(parent.context, 2)
                content.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                return GridHolder(content)
            }

            override fun getItemCount(): Int {
                return 4
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is DecorationEntryHolder) {
                    // asu is the entry button in layout lc and routes through openDecoration like
                    // iv_store.
                    holder.itemView.findViewById<TextView>(R.id.asu).setOnClickListener(
                        DecorationEntryClickListener(this@FunNewDecoratiionActivity)
                    )
                } else if (holder is GridHolder) {
                    val recyclerView = holder.itemView as RecyclerView
                    if (position == 0) {
                        recyclerView.adapter = wearAdapter
                    } else if (position == 1) {
                        recyclerView.adapter = cardAdapter
                    } else if (position == 2) {
                        recyclerView.adapter = carAdapter
                    } else if (position == 3) {
                        recyclerView.adapter = bubbleAdapter
                    }
                }
            }
        }

        // Runs before the selection listeners are set, so the first load and countdown rely only
        // on worn items from UserSession and DressCache.
        selectTab(initialTab)

        // The cast below assumes every item in these adapters is a MeetMyDress.
        wearAdapter.selectionListener = { selectedDress, _ ->
            if (iv_avatar_bg.visibility == View.VISIBLE) {
                // selectTab shows this background on tab 0 only when no pendant is worn; it is
                // hidden once a pendant is previewed over it.
                iv_avatar_bg.visibility = View.INVISIBLE
            }

            val config = MeetPendanttConfig(
                selectedDress.name,
                selectedDress.code,
                selectedDress.resource,
                0L
            )
            iv_avatar.setPendant(config)

            val dress = selectedDress as MeetMyDress
            expireTimes[0] = dress.expire
            updateCountdown(dress.expire, dress.property)
            updateTakeOffButton()
        }

        // Like the other listeners, this stores the selected item's expire at its own tab index,
        // refreshes the countdown from that item and recomputes the wear button. msv_card is reset
        // before the new source is set.
        cardAdapter.selectionListener = { selectedDress, _ ->
            msv_card.reset()
            msv_card.setSrc(
                selectedDress.dynamicPreviewUrl.ifEmpty { null }
                    ?: selectedDress.previewUrl)

            val dress = selectedDress as MeetMyDress
            expireTimes[1] = dress.expire
            updateCountdown(dress.expire, dress.property)
            updateTakeOffButton()
        }

        // fromMine comes from the adapter; the car animation auto-plays only when it is false.
        // iv_play is shown either way so the animation can be replayed.
        carAdapter.selectionListener = { selectedDress, fromMine ->
            ImageLoader.helper.load(this, selectedDress.previewUrl, iv_car, null)
            val dress = selectedDress as MeetMyDress
            expireTimes[2] = dress.expire
            updateCountdown(dress.expire, dress.property)
            iv_play.visibility = View.VISIBLE
            if (!fromMine) {
                playSvga(this, selectedDress.dynamicPreviewUrl)
            }
            updateTakeOffButton()
        }

        // The selected bubble's preview replaces the placeholder or worn bubble drawn in initView.
        bubbleAdapter.selectionListener = { selectedDress, _ ->
            ImageLoader.helper.load(this, selectedDress.previewUrl, iv_bubble, null)
            val dress = selectedDress as MeetMyDress
            expireTimes[3] = dress.expire
            updateCountdown(dress.expire, dress.property)
            updateTakeOffButton()
        }

        // The tip is aligned to iv_back's top margin, which already includes the status bar
        // height.
        if (!isFirstShowStore || !isFirstShowDecoration) {
            fl_guide.visibility = View.GONE
        } else {
            fl_guide.visibility = View.VISIBLE
            val params = tv_tip.layoutParams as FrameLayout.LayoutParams
            params.topMargin = (iv_back.layoutParams as ConstraintLayout.LayoutParams).topMargin
            tv_tip.layoutParams = params
        }
        isFirstShowDecoration = false
    }

    override fun isFullScreen(): Boolean = true
    override fun getLayoutId(): Int = R.layout.c7

    /**
     * position must be 0 to 3 because it indexes loadedTabs and expireTimes. currentItem is set
     * before updateTakeOffButton because that method works out the tab from vp_list.currentItem.
     */
    fun selectTab(position: Int) {
        if (!loadedTabs[position]) {
            getViewModel().loadDressPage(position)
        }
        vp_list.currentItem = position

        iv_avatar.visibility = if (position == 0) View.VISIBLE else View.GONE

        // The placeholder background shows only on tab 0 with no pendant worn; INVISIBLE rather
        // than GONE keeps its space in the layout.
        iv_avatar_bg.visibility = if (position == 0) {
            if (UserSession.getInstance().pendantCode.isNullOrEmpty())
                View.VISIBLE
            else
                View.INVISIBLE
        } else {
            View.INVISIBLE
        }
        iv_avatar_shadow.visibility = if (position == 0) View.VISIBLE else View.GONE

        iv_image.visibility = if (position == 1) View.VISIBLE else View.GONE
        msv_card.visibility = if (position == 1) View.VISIBLE else View.GONE
        iv_card_shadow.visibility = if (position == 1) View.VISIBLE else View.GONE

        iv_car.visibility = if (position == 2) View.VISIBLE else View.GONE
        // On the car tab the play button appears when a car is worn or one is selected in
        // carAdapter.
        iv_play.visibility = if (position == 2) {
            if (!UserSession.getInstance().carCode.isNullOrEmpty() || carAdapter.selectedDress != null) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        iv_help.visibility = if (position == 2) View.VISIBLE else View.GONE

        iv_bubble.visibility = if (position == 3) View.VISIBLE else View.GONE

        updateTakeOffButton()

        // tv_time's top margin in dp per tab: 84 for tabs 0 and 2, 94 for tab 1, 66 for tab 3.
        // Each block below also selects or deselects its tab view and scrolls the tab strip.
        var top = 0f

        // reset car
        msv_car.reset()

        if (position == 0) {
            tab_head_wear.select()
            top = 84f
            tab_scroll_view.post(ScrollTabsLeftStartRunnable(this))

            // Combines the expiry last stored for this tab, 0 until a selection fires, with the
            // worn item's property, -1 when that item is not in DressCache.
            val endTime = expireTimes[position]
            val entity = DressCache.dressMap[UserSession.getInstance().pendantCode]
            updateCountdown(endTime, entity?.property ?: -1)
        } else {
            tab_head_wear.deselect()
        }
        if (position == 1) {
            tab_card.select()
            top = 94f
            tab_scroll_view.post(ScrollTabsLeftRunnable(this))

            val endTime = expireTimes[position]
            val entity = DressCache.dressMap[UserSession.getInstance().cardCode]
            updateCountdown(endTime, entity?.property ?: -1)
        } else {
            tab_card.deselect()
        }
        if (position == 2) {
            tab_car.select()
            top = 84f
            tab_scroll_view.post(ScrollTabsRightRunnable(this))

            val endTime = expireTimes[position]
            val entity = DressCache.dressMap[UserSession.getInstance().carCode]
            updateCountdown(endTime, entity?.property ?: -1)
        } else {
            tab_car.deselect()
        }
        if (position == 3) {
            tab_bubble.select()
            top = 66f
            tab_scroll_view.post(FunNewScrollRunnable(this))

            val endTime = expireTimes[position]
            val entity = DressCache.dressMap[UserSession.getInstance().bubbleCode]
            updateCountdown(endTime, entity?.property ?: -1)
        } else {
            tab_bubble.deselect()
        }
        // translationY is zeroed so that only the margin set here places tv_time.
        tv_time.translationY = 0f
        val params = tv_time.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DeviceInfo.dpToPx(this, top)
        tv_time.layoutParams = params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            // back_tab is the same extra that openDecoration puts in its own result. -1 or the
            // current page leaves the tab unchanged.
            val backTab = intent?.getIntExtra("back_tab", -1) ?: -1
            if (backTab != -1 && backTab != vp_list.currentItem) {
                selectTab(backTab)
            }
        }
    }

    /**
     * Hides the button when the current tab has nothing worn and nothing selected. Otherwise it
     * shows atj when nothing is selected or the selection is already worn, and ays when a
     * different item is selected. Example: car X worn and car Y selected gives ays.
     */
    fun updateTakeOffButton() {
        val wearCode = getWearCode()
        val selectedCode = getSelectedDressCode()
        if (wearCode.isEmpty() && selectedCode.isEmpty()) {
            tv_wear_take_off.visibility = View.GONE
        } else {
            tv_wear_take_off.visibility = View.VISIBLE
            tv_wear_take_off.text = if (selectedCode.isEmpty()) {
                getString(R.string.atj)
            } else {
                if (!TextUtils.equals(selectedCode, wearCode)) {
                    getString(R.string.ays)
                } else {
                    getString(R.string.atj)
                }
            }
        }
    }

    /**
     * Maps the current page to the matching worn code in UserSession; a null code or a page
     * outside 0 to 3 yields "".
     */
    fun getWearCode(): String {
        val wearCode: String?
        val currentItem = vp_list.currentItem
        wearCode = when (currentItem) {
            0 -> UserSession.getInstance().pendantCode
            1 -> UserSession.getInstance().cardCode
            2 -> UserSession.getInstance().carCode
            3 -> UserSession.getInstance().bubbleCode
            else -> ""
        }
        return wearCode ?: ""
    }

    /**
     * Same page mapping over the four adapters; "" means nothing is selected on this tab.
     */
    fun getSelectedDressCode(): String {
        val selectedDress = when (vp_list.currentItem) {
            0 -> wearAdapter.selectedDress
            1 -> cardAdapter.selectedDress
            2 -> carAdapter.selectedDress
            3 -> bubbleAdapter.selectedDress
            else -> null
        }
        return selectedDress?.code ?: ""
    }

    /**
     * property 3 or 4 shows the fixed az_ text and skips the time math. Otherwise an endTime of 0
     * hides tv_time, a negative one shows aji, and any other value shows days and hours left via
     * ajh.
     */
    fun updateCountdown(endTime: Long, property: Int) {

        if (property == 3 || property == 4) {
            tv_time.visibility = View.VISIBLE
            tv_time.text = getString(R.string.az_)
            return
        }

        if (endTime == 0L) {
            tv_time.visibility = View.GONE
        } else {
            tv_time.visibility = View.VISIBLE
        }

        val now = TimeSync.getInstance().now()
        // Clamped to at least 1 second, so an expiry already past still shows 0 days and 1 hour
        // rather than a negative count.
        val remainingSeconds = Math.max((endTime - now) / 1000, 1L)
        if (endTime < 0) {
            tv_time.text = getString(R.string.aji)
            return
        }

        // Example: 174,600 s left gives days = 2 and hours = 48.5 % 24 = 0.5. That truncates to 0
        // and is raised to the floor of 1, so ajh gets (2, 1). With 90,000 s left the result is
        // days 1 and hours 25 % 24 = 1.
        val days = Math.max(0, (remainingSeconds / 60 / 60 / 24).toInt())

        val hours = Math.max(1, (remainingSeconds / 60.0f / 60.0f % 24).toInt())

        tv_time.text = getString(R.string.ajh, days, hours)
    }

    @Subscribe
    fun buySuccess(evenDressBuyEvent: IntHolder) {
        getViewModel().loadDressPage(evenDressBuyEvent.value)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While the guide overlay is visible, the first touch is consumed: it hides the overlay
        // and shows guidePopup at the window origin, and the touch does not reach the views below.
        if (fl_guide.visibility == View.VISIBLE) {
            fl_guide.visibility = View.GONE
            guidePopup.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        // Players are cleared only when finishing, so stopping to open the store leaves the card
        // and car previews in place for the return.
        if (isFinishing) {
            msv_card.clear()
            msv_car.clear()
        }
    }

    companion object Launcher {
        // The name the Java listeners reach this companion by.
        @JvmField
        val launcher: Launcher = this

        /**
         * A launch from the store uses request 1234, so this screen can hand its current tab back
         * through setResult in openDecoration. Any other "from" value starts normally.
         */
        fun start(activity: Activity, from: String = "", tab: Int = 0) {
            val intent = Intent(activity, FunNewDecoratiionActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("tab", tab)
            if (from == "DecorationStore") {
                activity.startActivityForResult(intent, 1234)
            } else {
                activity.startActivity(intent)
            }
        }

        /**
         * Opened from the store, this screen finishes with RESULT_OK and back_tab set to the
         * current page instead of stacking a second store. Otherwise it starts the store for
         * result 1234 with the current tab, this screen's entrance and a priceId of -1.
         */
        @JvmStatic
        fun openDecoration(activity: FunNewDecoratiionActivity) {
            // check for entrance
            if (TextUtils.equals(activity.entrance, "DecorationStore")) {
                val back = Intent()
                back.putExtra("back_tab", activity.vp_list.currentItem)
                activity.setResult(Activity.RESULT_OK, back)
                activity.finish()
                return
            }

            val position = activity.vp_list.currentItem
            val entrance = activity.entrance
            val intent = Intent(activity, LikeNewDecorationSStoreActivity::class.java)
            intent.putExtra("from", "MyDecoration")
            intent.putExtra("tab", position)
            intent.putExtra("entrance", entrance)
            intent.putExtra("priceId", -1L)
            if (TextUtils.equals(intent.getStringExtra("from"), "MyDecoration")) {
                activity.startActivityForResult(intent, 1234)
            } else {
                activity.startActivity(intent)
            }

            // Only level, chat, code, detail and chat_room report. Each sends c000_store_cc with
            // its own entrance code; any other entrance, including "", reports nothing.
            when (activity.entrance) {
                "level" -> {
                    val map = CommonHelpers.createTrackData("5", "entrance")
                    map.operateCode = "c000_store_cc"
                    map.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    map.entrance = "5"
                    reportEvent(map)
                }

                "chat" -> {
                    val map = CommonHelpers.createTrackData("10", "entrance")
                    map.operateCode = "c000_store_cc"
                    map.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    map.entrance = "10"
                    reportEvent(map)
                }

                "code" -> {
                    val map = CommonHelpers.createTrackData("7", "entrance")
                    map.operateCode = "c000_store_cc"
                    map.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    map.entrance = "7"
                    reportEvent(map)
                }

                "detail" -> {
                    val map = CommonHelpers.createTrackData("4", "entrance")
                    map.operateCode = "c000_store_cc"
                    map.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    map.entrance = "4"
                    reportEvent(map)
                }

                "chat_room" -> {
                    val map = CommonHelpers.createTrackData("8", "entrance")
                    map.operateCode = "c000_store_cc"
                    map.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    map.entrance = "8"
                    reportEvent(map)
                }
            }
        }

        @JvmStatic
        fun playSvga(activity: FunNewDecoratiionActivity, url: String) {

            // Resetting first means a call with an empty URL still stops a running animation. The
            // animation plays once, fit to width, and hides msv_car when complete; this method
            // does not make msv_car visible.
            activity.msv_car?.reset()
            if (url.isEmpty()) return

            activity.msv_car?.setSrc(url)
            activity.msv_car?.loops = 1
            activity.msv_car.fitWidth = true

            activity.msv_car?.onComplete = {
                activity.msv_car?.visibility = View.GONE
            }
            activity.msv_car?.listen = CarSvgaCallback(activity)
        }
    }

    /**
     * Their types tell onBindViewHolder whether to wire the store button or attach a grid adapter.
     */
    class DecorationEntryHolder(view: View) : RecyclerView.ViewHolder(view)

    class GridHolder(view: View) : RecyclerView.ViewHolder(view)
}
