/*
 * Runs a decoration store screen with four tabs, indices 0 to 3, each a two-column grid page in a
 * ViewPager2 backed by its own DressAdapter. A preview area above the grid shows the user's
 * avatar, pendant, card, car and bubble from UserProfile and DecorationCache, and each adapter's
 * selection listener swaps one of those previews for the chosen dress. selectTab is the only path
 * that changes pages: it starts a goods request while that tab's loadedTabs flag is false, moves
 * the pager and sets which preview views, buy button and tab header show. The pager's currentItem
 * is the shared tab index read by currentDress, showBuyDialog and the me button, so a dress can be
 * bought only while its own tab is showing. Buying goes through showBuyDialog, which checks call
 * state and VIP status before building a DecorationBuyDialog with the current dress and priceId.
 */
package com.melvalia.xmeet.de

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.network.callback.ApiCallbackAltHandler
import app.network.callback.HttpErrorHandler
import app.network.callback.transform.IoMainTransformer
import app.ui.observers.BaseVmActivity
import app.util.DeviceInfo
import app.call.CallSession
import decoration.ui.DecorationBuyDialog
import decoration.ui.DecorationResultObserver
import decoration.ui.DecorationStoreHolder
import decoration.ui.DressAdapter
import decoration.ui.DressLoadLambda
import decoration.ui.DressSaveLambda
import decoration.ui.FinishActivityListener
import decoration.ui.HideCarCallback
import decoration.ui.HideSvgaClickListener
import decoration.ui.LikePurchaseObserver
import decoration.ui.LikeScrollRunnable
import decoration.ui.LikeStoreObserver
import decoration.ui.LikeTabThreeListener
import decoration.ui.LikeTabZeroListener
import decoration.ui.PurchaseDressFunction
import decoration.ui.ScrollLeftRunnable
import decoration.ui.ScrollRightRunnable
import decoration.ui.ShowCarFunction
import decoration.ui.StoreStateObserver
import decoration.ui.StoreTabClickListener
import decoration.ui.TabClickListener
import decoration.ui.TabScrollRunnable
import decoration.ui.WearDialog
import app.dress.DressConfigProvider
import app.chat.callback.RequestHelper
import app.chat.widget.ClickEventListener
import app.image.DecorationCache
import app.image.ImageLoader
import app.subscription.SubsManager2
import d.Ooo.OO.track.BaseTrackData
import app.friend.UserProfile
import app.common.base.helper.valueOfPlus
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeDressSStore
import com.melvalia.xmeet.bean.MeetDressRequest
import com.melvalia.xmeet.bean.MeetPendanttConfig
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.widget.MeetBuyTitleeTabView
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import io.reactivex.internal.functions.Functions

/**
 * Tab index i maps to the same slot everywhere: wear 0, card 1, car 2, bubble 3, for the adapters,
 * pager pages, header tabs and the request type i + 1.
 */
class LikeNewDecorationSStoreActivity : BaseVmActivity<DecorationStoreViewModel>() {

    /**
     * Set from the "from" extra in initData, empty when absent; the value "MyDecoration" makes the
     * me button return a result instead of opening another screen.
     */
    private var from = ""
    /**
     * Set from the "entrance" extra in initData; checked before from when choosing the tracking
     * entrance code.
     */
    private var entrance = ""

    /**
     * Tab to open first, from the "tab" extra with default 0; it must be 0 to 3, because selectTab
     * indexes loadedTabs with it.
     */
    private var initialTab = 0
    /**
     * From the "priceId" extra, -1 when absent; passed unchanged into every DecorationBuyDialog
     * this screen creates.
     */
    @JvmField var priceId = -1L
    /**
     * Holds the dialog most recently built by showBuyDialog; each purchase attempt replaces it
     * with a new instance.
     */
    @JvmField var buyDialog: DecorationBuyDialog? = null
    @JvmField var wearDialog: WearDialog? = null

    /**
     * One flag per tab index 0 to 3; while a flag is false, selectTab starts a fresh goods request
     * each time that tab is selected.
     */
    @JvmField val loadedTabs = BooleanArray(4)

    /**
     * The second constructor argument equals the pager position each adapter is bound to in
     * onBindViewHolder, and the index currentDress reads it by.
     */
    @JvmField val wearAdapter = DressAdapter("DecorationStore", 0)
    @JvmField val cardAdapter = DressAdapter("DecorationStore", 1)
    @JvmField val carAdapter = DressAdapter("DecorationStore", 2)
    @JvmField val bubbleAdapter = DressAdapter("DecorationStore", 3)

    override fun getLayoutId() = R.layout.b6

    override fun isFullScreen() = true

    /**
     * Reads the tab and priceId extras, pushes top-anchored preview views below the status bar,
     * draws the profile's current decorations, builds the pager, then selects the first tab before
     * wiring the selection listeners in onSelectDress.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initialTab = intent.getIntExtra("tab", 0)
        priceId = intent.getLongExtra("priceId", -1L)
        // Each view below gets the status bar height added to its top margin; every one must be a
        // direct child of a ConstraintLayout or the cast throws ClassCastException.
        val statusBarHeight = DeviceInfo.getStatusBarHeight(this)
        val p = findViewById<ImageView>(R.id.iv_back).layoutParams as ConstraintLayout.LayoutParams
        p.topMargin += statusBarHeight

        val p1 = findViewById<FunmeAvatarImageView>(R.id.iv_avatar).layoutParams as ConstraintLayout.LayoutParams
        p1.topMargin += statusBarHeight

        val p2 = findViewById<ImageView>(R.id.iv_image).layoutParams as ConstraintLayout.LayoutParams
        p2.topMargin += statusBarHeight

        val p3 = findViewById<ImageView>(R.id.iv_car).layoutParams as ConstraintLayout.LayoutParams
        p3.topMargin += statusBarHeight

        val p5 = findViewById<ImageView>(R.id.iv_bubble).layoutParams as ConstraintLayout.LayoutParams
        p5.topMargin += statusBarHeight

        //头像展示
        val profile = UserProfile.getInstance()
        // Resolved once and reused further down as the rounded image in the card tab's preview.
        val imgUrl = RequestHelper.resolveUrl(profile.facadesPath)
        ImageLoader.helper.load(
            this@LikeNewDecorationSStoreActivity,
            imgUrl,
            findViewById(R.id.iv_avatar),
            needBaseUrl = false
        )
        // Shows the pendant the user already wears; selecting a dress on the wear tab later
        // replaces it with a preview-only config.
        val pendant = DressConfigProvider.buildConfig(profile.pendant)
        findViewById<FunmeAvatarImageView>(R.id.iv_avatar).setPendant(pendant)

        //装扮box
        var code = profile.card
        // A null card code becomes empty so the cache lookup is skipped; a code missing from
        // DecorationCache leaves the card animation unset.
        code = code ?: ""
        // The card preview shows the avatar image whether or not a card is worn.
        ImageLoader.helper.loadRoundedWithDefaults(
            this,
            imgUrl,
            findViewById(R.id.iv_image),
            4
        )
        if (code.isNotEmpty()) {
            val dress = DecorationCache.decorationMap[code]
            dress?.also {
                val url = it.dynamicPreviewUrl
                // Prefers the animated preview and falls back to previewUrl when dynamicPreviewUrl
                // is null or empty.
                findViewById<FunSvggaView>(R.id.msv_card).setSrc(url?.takeIf { s -> s.isNotEmpty() } ?: it.previewUrl)
            }
        }

        // Car and bubble follow the card pattern but load only the static preview; with no code a
        // fixed placeholder drawable is shown, and an uncached code leaves the view as the layout
        // set it.
        code = profile.car
        code = code ?: ""
        if (code.isNotEmpty()) {
            val dress = DecorationCache.decorationMap[code]
            dress?.also {
                ImageLoader.helper.load(this@LikeNewDecorationSStoreActivity, it.previewUrl, findViewById(R.id.iv_car))
            }
        } else {
            findViewById<ImageView>(R.id.iv_car).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a5u))
        }

        code = profile.bubble
        code = code ?: ""
        if (code.isNotEmpty()) {
            val dress = DecorationCache.decorationMap[code]
            dress?.also {
                ImageLoader.helper.load(this@LikeNewDecorationSStoreActivity, it.previewUrl, findViewById(R.id.iv_bubble))
            }
        } else {
            findViewById<ImageView>(R.id.iv_bubble).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.a5t))
        }

        // Swipes are disabled so pages change only through selectTab, and an offscreen limit of 4
        // keeps all four grids attached once created.
        findViewById<ViewPager2>(R.id.vp_list).also {
            it.isUserInputEnabled = false
            it.offscreenPageLimit = 4
            // Each page is a fresh two-column grid RecyclerView; onBindViewHolder gives page i the
            // adapter for tab i, so rebinding a page restores the same adapter.
            it.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val rv = holder.itemView as RecyclerView
                    when (position) {
                        0 -> rv.adapter = wearAdapter
                        1 -> rv.adapter = cardAdapter
                        2 -> rv.adapter = carAdapter
                        3 -> rv.adapter = bubbleAdapter
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val rv = RecyclerView(parent.context)
                    rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    rv.layoutManager = GridLayoutManager(parent.context, 2)
                    rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    return GridViewHolder(rv)
                }

                override fun getItemCount() = 4
            }
        }
        // Runs before onSelectDress, so the first goods request starts before any selection
        // listener is installed.
        selectTab(initialTab)
        onSelectDress()
    }

    /**
     * Installs one selectionListener per adapter. Each shows the buy button, updates its own
     * preview, then either opens the buy dialog when buy is true or sends a c000_store_ornament_cc
     * tracking event.
     */
    private fun onSelectDress() {
        wearAdapter.selectionListener = { dress, buy ->
            findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
            findViewById<View>(R.id.bg_buy).visibility =
                if (findViewById<ViewPager2>(R.id.vp_list).currentItem == 2) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            if (findViewById<View>(R.id.iv_avatar_bg).visibility == View.VISIBLE) {
                findViewById<View>(R.id.iv_avatar_bg).visibility = View.INVISIBLE
            }

            val pendant = MeetPendanttConfig(dress.name, dress.code, dress.resource, 0L)
            findViewById<FunmeAvatarImageView>(R.id.iv_avatar).setPendant(pendant)
            if (buy) {
                // showBuyDialog reads the dress again through currentDress on the pager's current
                // page, not from this lambda's argument.
                showBuyDialog(this@LikeNewDecorationSStoreActivity)
            } else {
                val meData = BaseTrackData()
                meData.operateCode = "c000_store_ornament_cc"
                meData.statisticsObj = UserProfile.valueOfPlus(1)
                RequestHelper.track(meData)
            }
        }
        cardAdapter.selectionListener = { dress, buy ->
            findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
            findViewById<View>(R.id.bg_buy).visibility =
                if (findViewById<ViewPager2>(R.id.vp_list).currentItem == 2) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            findViewById<FunSvggaView>(R.id.msv_card).also {
                // Reset first so the previous card animation stops, then the same
                // dynamic-then-static fallback as in initView is applied.
                it.reset()
                val url = dress.dynamicPreviewUrl
                it.setSrc(url?.takeIf { s -> s.isNotEmpty() } ?: dress.previewUrl)
            }

            if (buy) {
                showBuyDialog(this@LikeNewDecorationSStoreActivity)
            } else {
                val meData = BaseTrackData()
                meData.operateCode = "c000_store_ornament_cc"
                meData.statisticsObj = UserProfile.valueOfPlus(1)
                RequestHelper.track(meData)
            }
        }
        carAdapter.selectionListener = { dress, buy ->
            findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
            findViewById<View>(R.id.bg_buy).visibility =
                if (findViewById<ViewPager2>(R.id.vp_list).currentItem == 2) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            ImageLoader.helper.load(this@LikeNewDecorationSStoreActivity, dress.previewUrl, findViewById(R.id.iv_car), null)
            findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
            playSvga(this@LikeNewDecorationSStoreActivity, dress.dynamicPreviewUrl)
            if (buy) {
                showBuyDialog(this@LikeNewDecorationSStoreActivity)
            } else {
                val meData = BaseTrackData()
                meData.operateCode = "c000_store_ornament_cc"
                meData.statisticsObj = UserProfile.valueOfPlus(1)
                RequestHelper.track(meData)
            }
        }
        bubbleAdapter.selectionListener = { dress, buy ->
            findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
            findViewById<View>(R.id.bg_buy).visibility =
                if (findViewById<ViewPager2>(R.id.vp_list).currentItem == 2) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            ImageLoader.helper.load(this@LikeNewDecorationSStoreActivity, dress.previewUrl, findViewById(R.id.iv_bubble), null)
            if (buy) {
                showBuyDialog(this@LikeNewDecorationSStoreActivity)
            } else {
                val meData = BaseTrackData()
                meData.operateCode = "c000_store_ornament_cc"
                meData.statisticsObj = UserProfile.valueOfPlus(1)
                RequestHelper.track(meData)
            }
        }
    }

    /**
     * All four observers use this activity as lifecycle owner, so they receive updates only while
     * it is at least started and are removed when it is destroyed.
     */
    override fun initData() {
        // Missing extras become empty strings, which match none of the branches in the me button
        // handler.
        from = intent.getStringExtra("from") ?: ""
        entrance = intent.getStringExtra("entrance") ?: ""

        getViewModel().dressListData.observe(this, LikeStoreObserver(this))
        getViewModel().pageTitleData.observe(this, LikePurchaseObserver(this))
        getViewModel().pageIndexData.observe(this, DecorationResultObserver(this))
        // Unlike the three above, this LiveData is held on DecorationStoreHolder rather than on
        // the view model.
        DecorationStoreHolder.liveData.observe(this, StoreStateObserver(this))
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(FinishActivityListener(this))
        findViewById<MeetBuyTitleeTabView>(R.id.tab_head_wear).setOnClickListener(LikeTabZeroListener(this))
        findViewById<MeetBuyTitleeTabView>(R.id.tab_card).setOnClickListener(TabClickListener(this))
        findViewById<MeetBuyTitleeTabView>(R.id.tab_car).setOnClickListener(StoreTabClickListener(this))
        findViewById<MeetBuyTitleeTabView>(R.id.tab_bubble).setOnClickListener(LikeTabThreeListener(this))
        // When opened with from "MyDecoration", which start launches for a result, returns the
        // current tab as back_tab and finishes. Otherwise it opens FunNewDecoratiionActivity on
        // the same tab and sends a c000_store_my_cc event whose entrance code depends on the
        // extras.
        findViewById<FrameLayout>(R.id.fl_me).setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(view: View?) {
                if (TextUtils.equals(from, "MyDecoration")) {
                    val it = Intent()
                    it.putExtra("back_tab", findViewById<ViewPager2>(R.id.vp_list).currentItem)
                    setResult(Activity.RESULT_OK, it)
                    finish()
                } else {
                    FunNewDecoratiionActivity.launcher.start(
                        this@LikeNewDecorationSStoreActivity, "DecorationStore",
                        findViewById<ViewPager2>(R.id.vp_list).currentItem
                    )
                    // The tab index as text, e.g. "2" while the car page is showing.
                    val m = findViewById<ViewPager2>(R.id.vp_list).currentItem.toString()
                    // entrance is tested first and from only when entrance matches none of its
                    // five values. So entrance "chat" with from "me" tracks entrance "10", and a
                    // screen matching neither list sends no event.
                    if (TextUtils.equals(entrance, "detail")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "4"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(entrance, "level")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "5"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(entrance, "code")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "7"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(entrance, "chat_room")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "8"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(entrance, "chat")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "10"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(from, "me")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "1"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(from, "balance")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "2"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(from, "detail")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "3"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(from, "renewal")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "6"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(from, "chat_room")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "9"
                        meData.tab = m
                        RequestHelper.track(meData)
                    } else if (TextUtils.equals(from, "chat")) {
                        val meData = BaseTrackData()
                        meData.operateCode = "c000_store_my_cc"
                        meData.statisticsObj = UserProfile.valueOfPlus(1)
                        meData.entrance = "11"
                        meData.tab = m
                        RequestHelper.track(meData)
                    }
                }
            }
        })
        // The click is tracked before showBuyDialog runs its checks, so the event is sent even
        // when a call blocks the dialog.
        findViewById<TextView>(R.id.tv_buy).setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(view: View?) {
                val meData = BaseTrackData()
                meData.operateCode = "c000_store_buy_cc"
                meData.statisticsObj = UserProfile.valueOfPlus(1)
                RequestHelper.track(meData)
                showBuyDialog(this@LikeNewDecorationSStoreActivity)
            }
        })
        // Replays the car animation with the selected car's dynamic URL. It falls back to the car
        // in the profile when nothing is selected or that URL is null; an empty URL is not
        // replaced, and playSvga then only resets.
        findViewById<ImageView>(R.id.iv_play).setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(view: View?) {
                val dress = carAdapter.selectedDress
                var url = dress?.dynamicPreviewUrl
                if (dress == null || url == null) {
                    val code = UserProfile.getInstance().car
                    val dress2 = DecorationCache.decorationMap[code]
                    // A code missing from the cache leaves url as it was, possibly null, so
                    // playSvga only resets the view.
                    if (dress2 != null) {
                        url = dress2.dynamicPreviewUrl
                    }
                }
                playSvga(this@LikeNewDecorationSStoreActivity, url)
            }
        })
        findViewById<FunSvggaView>(R.id.msv_car).setOnClickListener(HideSvgaClickListener(this))
    }


    /**
     * An OK result carrying back_tab switches to that tab; a null intent or missing extra gives
     * -1, which is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val m = data?.getIntExtra("back_tab", -1) ?: -1
            if (m != -1) {
                selectTab(m)
            }
        }
    }

    /**
     * Clears both animation views only when the activity is finishing, so a screen that is merely
     * stopped keeps its loaded animations.
     */
    override fun onStop() {
        super.onStop()
        if (this.isFinishing) {
            findViewById<FunSvggaView>(R.id.msv_card).clear()
            findViewById<FunSvggaView>(R.id.msv_car).clear()
        }
    }

    /**
     * i must be 0 to 3, since loadedTabs throws for other values. Starts a goods request when tab
     * i is not loaded, moves the pager, shows only tab i's preview views and marks only tab i's
     * header as selected.
     */
    fun selectTab(i: Int) {
        if (!loadedTabs[i]) {
            getViewModel().apply {
                // The request type and the third argument are both i + 1, e.g. the car tab, i = 2,
                // asks for type 3.
                val o = dressService.getDressGoods(
                    MeetDressRequest(i + 1),
                    UserProfile.getInstance().userId6, i + 1
                )
                val dressSaveLambda = DressSaveLambda(this, i)
                val dressLoadLambda = DressLoadLambda(i, this)

                // Loading is shown before subscribing; both the success handler and the error
                // handler are given dressLoadLambda.
                showLoading()
                // Completion and subscription callbacks are RxJava no-ops, so only the next and
                // error handlers act on the result.
                o.compose(IoMainTransformer()).subscribe(
                    ApiCallbackAltHandler(
                        dressSaveLambda, this,
                        dressLoadLambda, o, true
                    ),
                    HttpErrorHandler(true, this, dressLoadLambda),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
            }
        }
        // Runs whether or not a request was started, so reselecting a loaded tab only switches
        // views.
        findViewById<ViewPager2>(R.id.vp_list).currentItem = i
        findViewById<FunmeAvatarImageView>(R.id.iv_avatar).visibility = if (i == 0) View.VISIBLE else View.GONE
        // On tab 0 the backdrop shows only when the user wears no pendant; INVISIBLE rather than
        // GONE keeps its space on every tab.
        findViewById<View>(R.id.iv_avatar_bg).visibility =
            if (i == 0) {
                if (UserProfile.getInstance().pendant.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
            } else {
                View.INVISIBLE
            }
        findViewById<View>(R.id.iv_avatar_shadow).visibility = if (i == 0) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_image).visibility = if (i == 1) View.VISIBLE else View.GONE
        findViewById<FunSvggaView>(R.id.msv_card).visibility = if (i == 1) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_card_shadow).visibility = if (i == 1) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_car).visibility = if (i == 2) View.VISIBLE else View.GONE
        // The replay button needs the car tab plus either a car in the profile or a car selected
        // in the adapter.
        findViewById<View>(R.id.iv_play).visibility =
            if (i == 2 && (!UserProfile.getInstance().car.isNullOrEmpty()
                        || carAdapter.selectedDress != null)
            ) {
                View.VISIBLE
            } else View.GONE
        findViewById<ImageView>(R.id.iv_bubble).visibility = if (i == 3) View.VISIBLE else View.GONE
        // Shows only when tab i's own adapter has a selection, e.g. moving to the bubble tab with
        // nothing picked there hides it even if the wear tab has a selection.
        findViewById<TextView>(R.id.tv_buy).visibility =
            if (i == 0 && wearAdapter.selectedDress != null
                || i == 1 && cardAdapter.selectedDress != null
                || i == 2 && carAdapter.selectedDress != null
                || i == 3 && bubbleAdapter.selectedDress != null
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Copies tv_buy's visibility except on the car tab, where the backdrop is always hidden;
        // it must run after tv_buy is set because it reads that value.
        findViewById<View>(R.id.bg_buy).visibility =
            if (i == 2) View.GONE else findViewById<TextView>(R.id.tv_buy).visibility

        // Stops any car animation on every tab switch, including a switch to the car tab itself.
        findViewById<FunSvggaView>(R.id.msv_car).reset()

        // Each block selects or deselects one header and posts a scroll runnable only for the
        // chosen one; posting defers the scroll to a later pass of the main thread's message
        // queue.
        if (i == 0) {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_head_wear).select()
            findViewById<HorizontalScrollView>(R.id.tab_scroll_view).post(TabScrollRunnable(this))
        } else {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_head_wear).deselect()
        }
        if (i == 1) {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_card).select()
            findViewById<HorizontalScrollView>(R.id.tab_scroll_view).post(ScrollLeftRunnable(this))
        } else {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_card).deselect()
        }
        if (i == 2) {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_car).select()
            findViewById<HorizontalScrollView>(R.id.tab_scroll_view).post(ScrollRightRunnable(this))
        } else {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_car).deselect()
        }
        if (i == 3) {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_bubble).select()
            findViewById<HorizontalScrollView>(R.id.tab_scroll_view).post(LikeScrollRunnable(this))
        } else {
            findViewById<MeetBuyTitleeTabView>(R.id.tab_bubble).deselect()
        }
    }

    /**
     * Returns the selection of the adapter for the pager's current page, cast to LikeDressSStore.
     * It throws NullPointerException when that tab has no selection and ClassCastException for
     * another dress type; an index outside 0 to 3 falls back to the wear adapter.
     */
    private fun currentDress(): LikeDressSStore {
        return when (findViewById<ViewPager2>(R.id.vp_list).currentItem) {
            0 -> wearAdapter.selectedDress!!
            1 -> cardAdapter.selectedDress!!
            2 -> carAdapter.selectedDress!!
            3 -> bubbleAdapter.selectedDress!!
            else -> wearAdapter.selectedDress!!
        } as LikeDressSStore
    }

    /** The dress selected on the current tab, for the Java observers (see currentDress). */
    fun getSelectedDress(): LikeDressSStore = currentDress()

    /**
     * Holds the launcher and the buy and animation helpers; each helper takes the activity as an
     * explicit argument.
     */
    companion object {
        // The other name some Java listeners reach this companion by.
        @JvmField
        val Companion2: Companion = this

        // All four extras are always written, so absent arguments reach initView and initData as
        // "", 0, "" and -1. Only from "MyDecoration" uses startActivityForResult, with request
        // code 1234, which lets the me button hand back back_tab.
        fun start(activity: Activity, from: String = "", tab: Int = 0, myEntrance: String = "", priceId: Long = -1) {
            val intent = Intent(activity, LikeNewDecorationSStoreActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("tab", tab)
            intent.putExtra("entrance", myEntrance)
            intent.putExtra("priceId", priceId)
            if (from == "MyDecoration") {
                activity.startActivityForResult(intent, 1234)
            } else {
                activity.startActivity(intent)
            }
        }

        // Blocks buying with a toast during a video call or a voice call. A dress whose property
        // is 1 opens the subscription screen for a non-VIP user. Otherwise it builds a new
        // DecorationBuyDialog, stores it in buyDialog and shows it. The current tab needs a
        // selection, because currentDress throws without one.
        fun showBuyDialog(it: LikeNewDecorationSStoreActivity) {
            if (CallSession.getInstance().isVideoCallState) {
                RequestHelper.showToast(it, R.string.av8)
                return
            }
            if (CallSession.getInstance().isVoiceCallState) {
                RequestHelper.showToast(it, R.string.av9)
                return
            }
            when {
                it.currentDress().property == 1 && !UserProfile.getInstance().isVip
                -> SubsManager2.INSTANCE.openSubsActivity(it, 18)

                else -> {
                    // The tab index, so the dialog gets the same index that selected the dress it
                    // is given.
                    val position = it.findViewById<ViewPager2>(R.id.vp_list).currentItem
                    it.buyDialog = DecorationBuyDialog(
                        it,
                        position,
                        it.currentDress(),
                        it.priceId,
                        PurchaseDressFunction(it)
                    )
                    it.buyDialog?.show()
                }
            }
        }

        // Always resets the car animation view first. A non-empty URL is then loaded to play once
        // at full width, with ShowCarFunction as onComplete and HideCarCallback as listen. If
        // findViewById returns null, nothing happens.
        fun playSvga(it: LikeNewDecorationSStoreActivity, url: String?) {
            it.findViewById<FunSvggaView>(R.id.msv_car)?.also { my ->
                my.reset()
                if (!url.isNullOrEmpty()) {
                    my.setSrc(url)
                    my.loops = 1
                    my.fitWidth = true
                    my.onComplete = ShowCarFunction(it)
                    my.listen = HideCarCallback(it)
                }
            }

        }

    }
}
