/*
 * Fragment that shows one tab of recommended users in a two-column grid, with ads, popups and
 * video autoplay. The presenter, cast to RecommendCardView, loads pages through setFilterState,
 * and each result comes back through showAdsPage. showAdsPage merges the users into
 * UserListAdapter and then chooses between asking for the next page, showing the empty panel and
 * marking the end of the list. requestSent, requestPage and needsFirstTip are shared by the load
 * paths: the first blocks duplicate page requests, the second is the next page to ask for, and the
 * third makes the next arriving data schedule handler message 0, which autoplays one visible video
 * cover. EventBus handlers update or prune the list, and the adapter callbacks in initListeners
 * attach only if initViews has already installed the UserListAdapter.
 */
package app.filter.listener

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.player.FunMeExoPlay
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity
import com.melvalia.xmeet.widget.FunNewXRecycclerView2
import app.ads.launcher.AdDialog
import app.meet.box.ui.CriticalMessageView
import app.chat.callback.ChatStarter
import app.chat.callback.RequestHelper
import app.chat.util.AccostManager
import app.chat.util.ChatEventTracker
import app.config2.FeatureRegistry
import app.data.db.PreferenceProperty
import app.obf.core.util.UpDataMeCancelLike
import app.obf.core.util.UpDataMeReport
import app.obf.core.util.UserShowInfoHolder
import app.home.recommend.adapter.UserListAdapter
import app.filter.model.RecommendFilterDefaults
import app.recommend.RecommendPresenter
import app.meet.recommend.view.RecommendAdsView
import app.meet.recommend.view.RecommendCardView
import app.friend.FriendManager
import app.friend.UserProfile
import app.welvavan.OffsetItemDecoration
import app.home.listeners.RecommendFragment as HomeRecommendFragment
import app.res2.ViewIds
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter
import app.ui.base.MvpFragment
import app.util.LogUtil as Logger
import app.util.dpIntToPx
import app.util.logInfo
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment : MvpFragment(), RecommendAdsView,
    Handler.Callback {
    /**
     * Tab kind: 2 needs location permission and names the nearby source, 3 the new source, and 1
     * or any other value the popular source. Only type 1 gets the distance-based
     * ScrollRefreshListener.
     */
    @JvmField var recommendType = 1
    /**
     * listPosition captured when the avatar is clicked while firstCrushTip is set; -1 means none.
     * canShowChatGuide needs it to equal listPosition.
     */
    @JvmField var guidePosition = -1
    /**
     * Picks the tracking code for the first non-duplicate page (show_suc) versus later pages
     * (getdata).
     */
    var firstLoad = true
    /**
     * Adapter position of the avatar click waiting for the chat guide, or -1. tryShowChatGuide
     * looks for its view one position later, which matches the one-position offset getSpanSize
     * applies.
     */
    @JvmField var chatGuideItem = -1
    /**
     * Must be 0 for canShowChatGuide to pass.
     */
    @JvmField var loadingCount = 0
    /**
     * Compared with guidePosition to decide whether the chat guide may show.
     */
    @JvmField var listPosition = 0
    /**
     * scrollToTop jumps straight to the top above 20 and scrolls smoothly otherwise.
     */
    var scrollDistance = 0
    /**
     * Set once the chat guide is shown, so that only the next chat click reports the guide-click
     * event.
     */
    var chatGuideShown = false
    /**
     * Set by upDataMatchList while a guide item is pending and cleared by tryShowChatGuide;
     * canShowChatGuide requires it.
     */
    @JvmField var hasPendingMatch = false
    /**
     * Must be 0 for canShowChatGuide to pass.
     */
    @JvmField var pendingOps = 0
    /**
     * Location guide popup; it is dismissed when the fragment becomes invisible.
     */
    @JvmField var locationPopup: GuidePopup? = null
    @JvmField var chatGuideTip: TipPopup? = null
    /**
     * Heartbeat popup from an avatar click; a new click dismisses the showing one before replacing
     * it.
     */
    @JvmField var actionPopup: HeartbeatPopup? = null
    var recommendUsers:List<MeetUserShoowInfo>?=null
    /**
     * True while a page request is in flight. It blocks load-more and short-page follow-ups, and
     * showAdsPage and showEmpty clear it.
     */
    var requestSent = false

    /**
     * Preference-backed flags that default to true. firstCrushTip is persisted as false once the
     * chat guide has been shown.
     */
    var firstAccostTip: Boolean by PreferenceProperty("keyAccostGuide", true)
    var firstCrushTip: Boolean by PreferenceProperty("keyCrushGuide", true)
    /**
     * Page the next load-more or follow-up request asks for. refreshData resets it to 1, and an
     * empty or duplicate page n (1 or 2) sets it to n + 1.
     */
    @JvmField var requestPage = 1
    /**
     * Keeps loadRecommendData to a single run per fragment instance, even though onResume calls it
     * on every resume.
     */
    var loadRequested = false
    /**
     * Set while a refresh or a preloaded cache is showing. It decides the second addUsers argument
     * and whether the first request shows progress.
     */
    @JvmField var isRefreshing = false
    /**
     * When set, the next page that brings new users posts autoplay message 0 one second later.
     * Refresh, load-more and onStop arm it.
     */
    @JvmField var needsFirstTip = false
    /**
     * Main-thread handler that sends its messages to handleMessage below; message 0 is the video
     * autoplay.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), this)

    override fun getLayoutId() = R.layout.gq

    override fun createPresenter(): BasePresenter<*>? = RecommendPresenter()

    override fun needEventBus() = true

    /**
     * Opens a chat with the user only when hosted by a BaseActivity. The source string follows
     * recommendType, e.g. 2 gives FROM_RECOMMEND_NEARBY and 5 gives FROM_RECOMMEND_POPULAR.
     */
    override fun addUser(user: MeetUserShoowInfo) {
        val activity = activity
        if (activity is BaseActivity) {
            val activeSource = when (recommendType) {
                2 -> "FROM_RECOMMEND_NEARBY"
                3 -> "FROM_RECOMMEND_NEW"
                else -> "FROM_RECOMMEND_POPULAR"
            }
            ChatStarter.INSTANCE.openChat(
                activity,
                user.userId.toString(),
                activeSource,
                user.avatar,
                user.nickname,
                1111,
                false,
                false
            )
        }
    }

    /**
     * Presenter callback for a page of users. New users are merged in, and a short page 1 or 2
     * requests more. An empty or all-duplicate page 1 or 2 requests the following page unless the
     * filter is limited. An empty refresh shows the empty panel, and any other case marks no more
     * data.
     */
    override fun showAdsPage(
        list: MutableList<MeetUserShoowInfo>?,
        startPageBase: Int,
        mSuccess: Boolean,
        isOnRefresh: Boolean
    ) {
        // The request that produced this response is done, so load-more and follow-ups may send
        // again.
        requestSent = false
        requireView().findViewById<View>(ViewIds.layout_error).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.ll_empty).visibility = View.GONE
        val recommend_list = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        // A refresh with data replaces the old users. An empty refresh leaves them in place until
        // the empty branch below.
        if (isOnRefresh && !list.isNullOrEmpty()) {
            (recommend_list.adapter as? UserListAdapter)?.users?.clear()
            recommend_list.adapter?.notifyDataSetChanged()
        }
        if (!list.isNullOrEmpty()) {
            val mList = recommend_list.adapter as? UserListAdapter
            //数据重复
            val allDuplicated = mList != null &&
                list.all { cItem -> mList.users.any { item -> item.userId == cItem.userId } }
            if (!allDuplicated) {
                // Autoplay one second after fresh data, armed by refresh, load-more or onStop.
                if (needsFirstTip) {
                    handler.sendEmptyMessageDelayed(0, 1000)
                    needsFirstTip = false
                }
                recommend_list.refreshComplete()
                recommend_list.loadMoreComplete()
                val adapter = recommend_list.adapter as? UserListAdapter
                if (adapter != null) {
                    // Second addUsers argument: always true outside a refresh. During a refresh it
                    // is true only if the adapter still holds users, which is false right after
                    // the clear above.
                    val hLoad = if (isRefreshing) {
                        ((recommend_list.adapter as? UserListAdapter)?.users?.size ?: 0) > 0
                    } else {
                        true
                    }
                    adapter.addUsers(list, hLoad)
                    (presenter as RecommendCardView?)?.showNearbyCards(adapter.users, recommendType)
                }
                val type = if (firstLoad) {
                    "t000_UserRefer_show_suc"
                } else {
                    "t000_UserRefer_getdata"
                }
                RequestHelper.reportEvent(BaseTrackData().apply {
                    this.operateCode = type
                    // Gender 0 reports "1" and any other gender reports "2".
                    this.statisticsObj = if (UserProfile.instance.gender == 0) "1" else "2"
                })
                isRefreshing = false
                firstLoad = false
                // A page 1 or 2 with fewer than 14 users asks at once for requestPage, unless the
                // list is already loading or a request is in flight. Example: page 1 returning 10
                // users triggers it.
                if (list.size < 14
                    && startPageBase in 1..2) {
                    if (recommend_list.loading) return

                    //请求下页
                    if (!requestSent) {
                        (presenter as RecommendCardView?)?.setFilterState(
                            false,
                            recommendType,
                            requestPage,
                            false
                        )
                        requestSent = true
                    }
                }
                // Skips the empty and no-more handling below, since new users were shown.
                return
            }
        }
        // Reached with an empty or all-duplicate page. Page 1 or 2 moves on while the filter is
        // not limited, e.g. startPageBase 1 sets requestPage to 2.
        if (startPageBase in 1..2
            && !RecommendFilterDefaults.filter.isLimit
        ) {
            requestPage = startPageBase + 1
            (presenter as RecommendCardView?)?.setFilterState(
                mSuccess,
                recommendType,
                requestPage,
                isOnRefresh
            )
            //分割线
            if (startPageBase == 1) {
                // On page 1 the divider goes at the current user count when the page was all
                // duplicates, at 0 when it was empty, and nothing changes if there is no adapter
                // (logged as -1).
                val setPos = (recommend_list.adapter as? UserListAdapter)?.users?.size ?: -1
                (recommend_list.adapter as? UserListAdapter)?.headerMode =
                    if (!list.isNullOrEmpty()) setPos else 0
                Logger.d("RecommendUsers", "分割位置:$setPos")
            }
            if (mSuccess) {
                view?.post(ShowLoadingTask(this))
            }
            requestSent = true
            return
        }
        // A refresh that returned nothing: the divider is cleared, the adapter gets an empty list,
        // and the empty panel shows.
        if (isOnRefresh && list.isNullOrEmpty()) {
            val mList = recommend_list.adapter as? UserListAdapter
            if (mList != null) {
                mList.headerMode = -1
                mList.addUsers(emptyList(), false)
                (presenter as RecommendCardView?)?.showNearbyCards(mList.users, recommendType)
            }
            requireView().findViewById<LinearLayout>(ViewIds.ll_empty).visibility = View.VISIBLE
        } else {
            // Pages past 2, or a limited filter, end the list.
            recommend_list.setNoMoreData()
        }
        // Both the pull header and the footer are stopped on every path that reaches here.
        recommend_list.refreshComplete()
        recommend_list.loadMoreComplete()
    }

    /**
     * Builds the list: adapter for recommendType, status footer, pull-refresh header, item
     * offsets, two-column grid, scroll listeners and observers of the parent's LiveData.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
            .setAdapter(UserListAdapter(requireActivity(), recommendType))
        requireView().findViewById<LinearLayout>(ViewIds.ll_empty).visibility = View.GONE
        requireView().findViewById<Button>(ViewIds.btn_refresh).setOnClickListener(FilterClickListener(this))

        val list = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        list.footer = StatusFooterView(requireContext())
        list.setLoadingMoreEnabled(true)

        val header = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        header.header = CriticalMessageView(requireContext())
        header.setPullRefreshEnabled(true)

        val homeFragment = parentFragment as? HomeRecommendFragment
        requireView().findViewById<RecyclerView>(ViewIds.recommend_list).addItemDecoration(OffsetItemDecoration())
        val recyclerview =
            requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // List positions are one ahead of adapter positions, so the type is read at position -
            // 1. Types 2, 3 and 4 (past position 0) and type 6 fill both columns, and everything
            // else takes one. Example: position 5 with type 3 at index 4 spans 2.
            override fun getSpanSize(position: Int): Int {
                val recyclerview = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
                val adapter = recyclerview.adapter!!
                val type = adapter.getItemViewType(position - 1)
                if (position > 0 && (type == 2 || type == 3 || type == 4)) {
                    return layoutManager.spanCount
                }
                if (type == 6) {
                    return layoutManager.spanCount
                }
                return 1

            }

        })
        recyclerview.setLayoutManager(layoutManager)
        if (recommendType == 1) {
            // Minimum scroll before ScrollRefreshListener reloads: 210 dp in px divided by 1.25
            // and times 3. At 2 px per dp that is 420 / 1.25 * 3 = 1008 px.
            val panDis = dpIntToPx(210) / 1.25 * 3
            requireView().findViewById<RecyclerView>(ViewIds.recommend_list).addOnScrollListener(
                ScrollRefreshListener(
                    panDis,
                    this
                )
            )
        }
        requireView().findViewById<TextView>(ViewIds.tv_error).setText(R.string.acj)
        requireView().findViewById<Button>(ViewIds.btn_setting).setText(R.string.aix)
        requireView().findViewById<RecyclerView>(ViewIds.recommend_list).addOnScrollListener(RecommendScrollListener(this))

        (requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list).adapter as? UserListAdapter)?.apply {
            // The adapter gets a preload listener bound to the parent fragment, which may be null.
            scrollListener = PreloadScrollListener(homeFragment)
        }

        // Parent LiveData observers tied to this fragment's lifecycle; they are skipped when the
        // parent is not a HomeRecommendFragment.
        homeFragment?.firstPageAds?.observe(this, BannerLoadObserver(this))

        homeFragment?.usersLiveData?.observe(this, UserListObserver(this))

        homeFragment?.otherPageAds?.observe(this, PairResultObserver(this))
    }

    /**
     * The nearby tab without fine location shows the permission panel instead of loading; other
     * tabs load directly.
     */
    override fun loadData() {
        if (recommendType == 2) {
            //检查定位权限
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //位置申请
                showLocationRequest()
            } else {
                loadRecommendData()
            }
        } else {
            loadRecommendData()
        }
    }

    /**
     * The permission is checked again on each resume, so granting it in settings hides the panel
     * and loads. loadRequested still limits loading to once.
     */
    override fun onResume() {
        super.onResume()
        if (recommendType == 2) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showLocationRequest()
            } else {
                requireView().findViewById<FrameLayout>(ViewIds.fl_request_local).visibility = View.GONE
                loadRecommendData()
            }
        }
    }

    /**
     * Cancels pending autoplay and re-arms it, so the next data arrival after returning schedules
     * playback.
     */
    override fun onStop() {
        super.onStop()
        needsFirstTip = true
        handler.removeMessages(0)
    }

    /**
     * Becoming visible reports the show event; becoming hidden dismisses the heartbeat and
     * location popups.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            RequestHelper.reportEvent(BaseTrackData().apply {
                this.operateCode = "f000_UserRefer_show"
                this.statisticsObj = if (UserProfile.instance.gender == 0) "1" else "2"
            })
        } else {
            if (actionPopup != null && actionPopup!!.isShowing) {
                actionPopup!!.dismiss()
            }
            if (locationPopup != null && locationPopup!!.isShowing) {
                locationPopup!!.dismiss()
            }
        }
    }

    /**
     * The loading indicator appears only while this tab is the visible one.
     */
    override fun showLoading() {
        if (userVisibleHint) {
            super.showLoading()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun upDataMatchList(userShowInfoHolder: UserShowInfoHolder) {
        if (chatGuideItem != -1) {
            hasPendingMatch = true
        }
        val level = userShowInfoHolder.level
        if (level == null || level != 0) {
            (view?.findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)?.adapter as? UserListAdapter)?.also {
                runCatching {
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun upDataMeCancelLike(upDataMeCancelLike: UpDataMeCancelLike) {
        val recommend_list = view?.findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        val currentCore = (recommend_list?.adapter as? UserListAdapter)?.users
            ?.filter { it.userId.toString() != upDataMeCancelLike.userId }
        if (currentCore?.size != (recommend_list?.adapter as? UserListAdapter)?.users?.size) {
            currentCore?.let { filtered -> (recommend_list?.adapter as? UserListAdapter)?.addUsers(filtered,false) }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun upDataMeReport(upDataMeReport: UpDataMeReport) {
        val recommend_list = view?.findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        val currentCore = (recommend_list?.adapter as? UserListAdapter)?.users
            ?.filter { it.userId.toString() != upDataMeReport.userId }
        if (currentCore?.size != (recommend_list?.adapter as? UserListAdapter)?.users?.size) {
            currentCore?.let { filtered -> (recommend_list?.adapter as? UserListAdapter)?.addUsers(filtered,false) }
        }
    }

    /**
     * Stores the banners under this list position in the adapter's ad map and rebuilds the items.
     */
    fun setAdBanners(position: Int, banners: List<FunAdsRessponse>) {
        val recyclerview = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        (recyclerview.getAdapter() as? UserListAdapter)?.apply {
            adMap[position] = banners
            // 更新
            rebuildItems()
        }
    }

    /**
     * Returns true for every message. Nothing happens once the activity is gone or finishing.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return true
        }
        when (msg.what) {
            0 -> {
                logInfo(this,"wait 1s play video")
                val recommend_list = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
                val adapter = recommend_list.adapter as UserListAdapter
                // Autoplay runs only when no user is already selected in the adapter.
                if (adapter.selectedUser == null) {
                    // The grid manager is a GridLayoutManager, which extends LinearLayoutManager,
                    // so this cast holds for the grid set in initViews.
                    val layoutManager =
                        recommend_list.layoutManager as LinearLayoutManager
                    var firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    var lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    val firstView = layoutManager.findViewByPosition(firstVisiblePosition)
                    if (firstView != null) {
                        val rect = Rect()
                        firstView.getLocalVisibleRect(rect)
                        // Rows less than two-thirds visible are skipped one grid row at a time.
                        // Example: a 300 px cell showing 150 px is under 200, so the first
                        // position moves 2 ahead.
                        if ((rect.bottom - rect.top) < firstView.height * 2 / 3.0f) {
                            firstVisiblePosition += 2
                        }
                        val lastView = layoutManager.findViewByPosition(lastVisiblePosition)
                        if (lastView != null) {
                            lastView.getLocalVisibleRect(rect)
                            if ((rect.bottom - rect.top) < lastView.height * 2 / 3.0f) {
                                lastVisiblePosition -= 2
                            }

                            // Walks the visible range and starts the first cell whose tag is a
                            // user with a videoCover, muted and uncached. The break keeps it to
                            // one video.
                            var i = firstVisiblePosition
                            while (i <= lastVisiblePosition) {
                                val view = layoutManager.findViewByPosition(i)
                                val user = view?.tag as? MeetUserShoowInfo
                                val videoCover = user?.videoCover
                                if (view != null && videoCover != null) {
                                    val preview = view.findViewById<ImageView>(R.id.s_)
                                    val player = view.findViewById<FunMeExoPlay?>(R.id.awe)
                                    if (player != null) {
                                        player.visibility = View.VISIBLE
                                    }
                                    if (player != null) {
                                        player.setVolume(0f)
                                    }
                                    if (player != null) {
                                        player.cacheEnabled = false
                                    }
                                    if (player != null) {
                                        player.setFullVideoAspectRatio(true)
                                    }
                                    if (player != null) {
                                        player.setUrl(RequestHelper.toFullUrl(videoCover))
                                    }
                                    if (player != null) {
                                        // Preview and release callbacks get the cover ImageView,
                                        // so they can toggle it against the player.
                                        player.setPlayingCallback(ShowPreviewAction(preview, player, this, user))
                                    }
                                    if (player != null) {
                                        player.setReleaseCallBack(HidePreviewAction(preview, player, this))
                                    }
                                    if (player != null) {
                                        player.start()
                                    }
                                    break
                                }
                                i++
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    override fun initListeners() {
        val recyclerview = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        recyclerview.setLoadingListener(object : FunNewXRecycclerView2.LoadingListener {
            // Pull-to-refresh reloads page 1 without a progress dialog.
            override fun onRefresh() {
                refreshData(false)
            }

            // Load-more is ignored while loading or while a request is out. Otherwise it asks for
            // requestPage and arms autoplay.
            override fun onLoadMore() {
                if (recyclerview.loading) {
                    return
                }
                if (!requestSent) {
                    (presenter as RecommendCardView?)?.setFilterState(false, recommendType, requestPage, false)
                    requestSent = true
                    needsFirstTip = true
                }
            }
        })

        (recyclerview.adapter as? UserListAdapter)?.apply {
            // When the bound position is the pending guide item and canShowChatGuide passes, the
            // hint task is posted to run after the current layout pass.
            bindCallback = { _, position ->
                if (canShowChatGuide() && chatGuideItem == position) {
                    val recyclerview=requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
                    recyclerview.post(ShowChatHintTask(this@RecommendFragment))
                }
            }
        }

        (recyclerview.adapter as? UserListAdapter)?.apply {
            actionListener = object : UserListAdapter.OnItemActionListener {

                // The first chat click after the guide reports the guide click once. The user is
                // then removed through the presenter and the direct-chat click is tracked.
                override fun onChatClick(user: MeetUserShoowInfo, pos: Int) {
                    if (chatGuideShown) {
                        chatGuideShown = false
                        RequestHelper.reportEvent(BaseTrackData().apply {
                            this.operateCode = "c000_chat_guide_cc"
                            this.statisticsObj = (UserProfile.instance.gender + 1).toString()
                        })
                    }
                    Logger.d("RecommendUsers", user.toString())
                    (presenter as RecommendCardView?)?.removeUser(user)
                    ChatEventTracker.INSTANCE.trackProfileDirectChatClick(
                        user.gender, 4, pos, trackSource, user.userId.toString())
                }

                // API 25 and below open the profile without a transition. Newer versions share the
                // clicked view under the name "banner". The tracked tab is pos + 1, so positions
                // count from 1.
                override fun onItemClick(view: View, user: MeetUserShoowInfo, pos: Int) {
                    Logger.d("RecommendUsers", user.toString())
                    val activity = this@RecommendFragment.activity!!
                    //跳转个人主页
                    if (Build.VERSION.SDK_INT <= 25) {
                        FunNewSkinUserProofileActivity.launch(
                            activity, 11,
                            user, 0, algorithm = trackSource, position = pos
                        )
                    } else {
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity, Pair<View, String>(view, "banner")
                        ).toBundle().let { bundle ->
                            FunNewSkinUserProofileActivity.launch(
                                activity, 11, user, 0, bundle, algorithm = trackSource, position = pos
                            )
                        }
                    }
                    RequestHelper.reportEvent(BaseTrackData().apply {
                        this.operateCode = "c000_UserRefer_detail"
                        this.statisticsObj = if (UserProfile.instance.gender == 0) "1" else "2"
                        this.tab = "${pos +1}"
                        this.activityCode=trackSource
                        this.relativeObj=user.userId.toString()
                    })
                }

                // While firstCrushTip is set, the click records where the chat guide should later
                // appear. It replaces any showing heartbeat popup and runs LoadRecommendTask 1.5 s
                // later.
                override fun onAvatarClick(view: View, user: MeetUserShoowInfo, pos: Int) {
                    if (this@RecommendFragment.activity == null) return
                    setLoadingVisible(true)
                    if (firstCrushTip) {
                        guidePosition = listPosition
                        chatGuideItem = pos
                    }
                    if (actionPopup != null && actionPopup!!.isShowing) {
                        actionPopup!!.dismiss()
                    }
                    val popup = HeartbeatPopup(this@RecommendFragment.context!!)
                    actionPopup = popup
                    popup.showAtAnchor(this@RecommendFragment.activity!!, view)
                    val recyclerview = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
                    recyclerview.postDelayed(LoadRecommendTask(this@RecommendFragment, user, pos), 1500L)
                }

                // Opens the video cover screen with page code 11 and the clicked user.
                override fun onNameClick(view: View?, user: MeetUserShoowInfo, pos: Int) {
                    val intent = Intent(requireActivity(), MeetNewSkinUserVideeoCoverActivity::class.java).apply {
                        putExtra("FROM_PAGE", 11)
                        putExtra("CURRENT_ITEM", user)
                    }
                    requireActivity().startActivity(intent)
                }
            }
        }

        requireView().findViewById<Button>(ViewIds.btn_setting).setOnClickListener(FilterApplyClickListener(this))
    }

    /**
     * Type 2 without permission does nothing. Otherwise it asks for page 1 as a refresh, clears
     * the divider, marks the request in flight, resets requestPage and arms autoplay.
     */
    fun refreshData(showProgress: Boolean) {
        if (recommendType == 2) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        val recommendUserPresenter = (presenter as RecommendCardView?)
        isRefreshing = true
        recommendUserPresenter?.setFilterState(showProgress , recommendType, 1, true)
        val recyclerview = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        recyclerview.startRefresh()
        (recyclerview.adapter as? UserListAdapter)?.headerMode = -1
        requestSent = true
        requestPage = 1
        needsFirstTip = true
    }

    /**
     * Shows the location guide at the on-screen position and size of the anchor view. Any
     * exception is swallowed, including the cast failing when the host is not a BaseActivity.
     */
    fun showLocationTip(view: View) {
        try {
            val anchor = view.findViewById<View>(R.id.ru)
            val arr = IntArray(2)
            anchor.getLocationOnScreen(arr)
            val x = arr[0]
            val y = arr[1]
            locationPopup = GuidePopup(activity as BaseActivity)
            locationPopup!!.setOnDismissListener(LocationPopupDismissListener(this))
            if (locationPopup != null) {
                locationPopup!!.showAtPosition(activity as BaseActivity, x, y, anchor.width, anchor.height)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * True only with a pending match, no pendingOps, no loadingCount, and listPosition equal to
     * the position captured at the avatar click.
     */
    fun canShowChatGuide(): Boolean {
        return hasPendingMatch && (pendingOps == 0) && (listPosition == guidePosition) && loadingCount == 0
    }

    fun scrollToTop() {
        val recommend_list = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        if (scrollDistance > 20) {
            recommend_list.scrollToPosition(0)
        } else {
            recommend_list.smoothScrollToPosition(0)
        }
    }

    /**
     * Places the chat tip at the button's on-screen position, reports the show event and sets
     * chatGuideShown. Failures are swallowed.
     */
    fun showChatGuide(view: View) {
        try {
            val arr = IntArray(2)
            //chatButton
            view.getLocationOnScreen(arr)
            val x = arr[0]
            val y = arr[1]
            chatGuideTip = TipPopup(activity as BaseActivity)
            chatGuideTip!!.setOnDismissListener(ChatGuideDismissListener(this))
            if (chatGuideTip != null) {
                chatGuideTip!!.showAt(activity as BaseActivity, x, y, view.width, view.height)
            }
            RequestHelper.reportEvent(BaseTrackData().apply {
                this.operateCode = "f000_chat_guide_show"
                this.statisticsObj = (UserProfile.instance.gender + 1).toString()
            })
            chatGuideShown = true
        } catch (ex: Exception) {
        }
    }

    /**
     * The guide shows only if item chatGuideItem + 1 lies in the completely visible range.
     * Example: fully visible 3..8 with chatGuideItem 4 uses the view at 5. All guide state is
     * cleared first, so it shows at most once.
     */
    fun tryShowChatGuide() {
        if (canShowChatGuide() && chatGuideItem != -1) {
            val recyclerView = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val fvp = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lvp = layoutManager.findLastCompletelyVisibleItemPosition()
            if (fvp <= chatGuideItem + 1 && chatGuideItem < lvp) {
                val itemView = layoutManager.findViewByPosition(chatGuideItem + 1)
                if (itemView != null) {
                    try {
                        chatGuideItem = -1
                        guidePosition = -1
                        hasPendingMatch = false
                        firstCrushTip = false

                        itemView.findViewById<View?>(R.id.sx)?.let { showChatGuide(it) }
                    } catch (ex: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Shows the location request panel; its text opens the settings handler.
     */
    fun showLocationRequest() {
        requireView().findViewById<FrameLayout>(ViewIds.fl_request_local).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.tv_request_local).setOnClickListener(OpenSettingsClickListener(this))
    }

    /**
     * Runs once. It first shows whatever page the presenter already holds for this type and then
     * requests requestPage. Progress shows only when nothing was preloaded.
     */
    fun loadRecommendData() {
        if (loadRequested) return

        val mList = (presenter as RecommendCardView?)?.getUserPage(recommendType)
        if (!mList.isNullOrEmpty()) {
            isRefreshing = true
            val recycle = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
            val adapter = recycle.adapter as? UserListAdapter
            adapter?.addUsers(mList , false)
            recycle.loadMoreComplete()
        }

        (presenter as RecommendCardView?)?.setFilterState(!isRefreshing, recommendType, requestPage, true)
        requestSent = true
        loadRequested = true

        val homeFragment = parentFragment as? HomeRecommendFragment
        homeFragment?.visibleLiveData?.observe(this, PopupDismissObserver(this))
    }

    /**
     * True when the user is already a friend or is currently being accosted.
     */
    fun isBlocked(user: MeetUserShoowInfo): Boolean {
        return FriendManager.isFriend2(user.userId.toString()) || AccostManager.instance.isAccosting(
            user.userId.toString()
        )
    }

    /**
     * Tracking algorithm name for the tab type, taken from the feature config; empty for types
     * other than 1 to 3.
     */
    val trackSource: String
        get() = when (recommendType) {
            1 -> FeatureRegistry.getFunmeConfig().allAlgorithm
            2 -> FeatureRegistry.getFunmeConfig().nearbyAlgorithm
            3 -> FeatureRegistry.getFunmeConfig().newAlgorithm
            else -> ""
        }

    /**
     * Releases the request flag and resets the footer. The error layout replaces the list only
     * when the adapter is empty. While the network reports available, the parent's disconnect text
     * shows for 3 s, and each call restarts that timer.
     */
    override fun showEmpty() { // 显示网络错误内容
        val recyclerview = requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
        recyclerview.footer?.reset()
        requestSent = false
        if (recyclerview.adapter?.itemCount == 0) {
            requireView().findViewById<View>(ViewIds.layout_error).visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
        }
        (parentFragment as HomeRecommendFragment?)?.apply {
            if (!isDetached && !isRemoving && view?.findViewById<TextView>(ViewIds.tv_disconnect) != null) {
                val cm = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                    view!!.findViewById<TextView>(ViewIds.tv_disconnect).run {
                        if (visibility== View.GONE) {
                            visibility=(View.VISIBLE)
                        }
                        removeCallbacks(hideTask)
                        postDelayed(hideTask, 3000)
                    }
                }
            }
        }
    }

    /**
     * Shows the ad dialog unless the activity is missing or destroyed. Closing it calls the
     * presenter's setLoading(6, true).
     */
    override fun showAds(adsResponse: FunAdsRessponse) { // 广告弹窗
        val activity = activity ?: return
        if (activity.isDestroyed) return
        AdDialog(activity, adsResponse).apply {
            onLinkClick = LinkClickHandler(activity)
            onCloseListener = {
                (presenter as RecommendCardView?)?.setLoading(6,true)
            }
        }.show()
    }

    /**
     * View lookup the Java helpers of this page use; null when there is no view or no such id.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object
}
