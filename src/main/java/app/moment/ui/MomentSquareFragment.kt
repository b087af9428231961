/*
 * Shows a paged feed of moments in one of four list modes picked by tabType: three square tabs (0,
 * 2, 3) and a single user's list (1). It turns presenter callbacks into changes on
 * MomentAdapter.dataList. The expected order is initViews, then initListeners, then loadData.
 * requestLoad fetches once, and fetchMoments or the scroll preloader then asks the presenter for
 * pages, which come back through showMoments or showLoading4. The fields cursor, refreshing and
 * noMoreData are shared across these calls. EventBus handlers insert a draft row (id -1) and
 * remove deleted, blocked or unliked moments; a topic header row uses id -2. Square tabs share one
 * video player, and only the tab stored in CachedVideoPlayer.momentRef drives it.
 */
package app.moment.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import d.Ooo.OO.track.BaseTrackData
import app.ads.launcher.AdDialog
import app.chat.callback.ChatStarter
import app.chat.callback.showToastRes
import app.chat.callback.showToastText
import app.chat.callback.trackEvent
import app.chat.util.ChatEventTracker
import app.ui.widget.cell.metrics.ScreenMetrics
import app.common.view.CommonHelpers
import app.friend.UserProfile
import app.welvavan.HelperBannerNavigator
import app.meet.box.ui.ActionSheetDialog
import app.meet.box.ui.LikeBoxLoadingView
import moment.api.MomentDetailView as MomentDetailPresenter
import moment.api.MomentView
import app.moment.draft.MomentSender
import app.moment.draft.MomentTopicUtil
import app.moment.filter.CachedVideoPlayer
import app.moment.filter.MomentAutoPlayManager
import app.moment.model.CommonAdapter
import app.moment.model.CommonViewHolder
import app.moment.post.MomentPresenter
import app.obf.core.util.LikeMarker
import app.obf.core.util.MatchMarker
import app.obf.core.util.MomentEvent
import app.obf.core.util.ScoreEvent as PublishMomentEvent
import app.obf.core.util.UpDataMeCancelLike
import app.res2.ViewIds
import app.square.moment.adapter.MomentAdapter
import app.ui.base.BaseActivity
import app.ui.base.MvpFragment
import app.ui.dialog3.CommonDialog
import app.util.Logger2
import app.util.logInfo
import app.video.player.LoadingTipView
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.bean.FunTopicMoment
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView
import com.melvalia.xmeet.profile.ui.MeetNewSkinOfficialPProfileActivity
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity
import com.melvalia.xmeet.square.ui.activity.FunNewSkinUserMomenntSquareActivity
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * 动态广场列表 Fragment（热门、附近、最新），也用于用户个人动态列表
 */
@SuppressLint("UseRequireInsteadOfGet")
class MomentSquareFragment : MvpFragment(), MomentView {
    /**
     * Read the first time the lazy adapter is built to pick its keyword, so it has to be set
     * before the adapter is first used. It also picks the presenter call arguments, the video
     * handling and which header rows refresh adds back.
     */
    @JvmField
    var tabType = 0// 广场动态：0=热门，2=附近，3=最新；1=用户个人动态
    /**
     * Set by requestLoad after the first fetch and never reset here, so later requestLoad calls
     * (for example from every onResume on the nearby tab) do nothing.
     */
    private var hasLoaded = false//  数据是否已加载
    /**
     * Copied from setUserVisibleHint; gates video handling in the scroll listener and in
     * onActivityResult.
     */
    private var userVisible = false
    /**
     * Its mState, together with refreshHeader's, is checked before preloading so that no new
     * request starts while one of the excluded states is active.
     */
    private var loadMoreFooter: LikeBoxLoadingView? = null
    private var refreshHeader: LoadingTipView? = null
    /**
     * Set to true by fetchMoments and to false by load-more or preload; showMoments uses it to
     * decide whether to clear the old rows.
     */
    @JvmField var refreshing = false
    /**
     * Set by showMoments; while true, the idle-scroll preloader makes no request.
     */
    private var noMoreData = false
    /**
     * Time of the last accepted item click, used for the one-second debounce in onItemClick.
     */
    @JvmField var lastClickTime: Long = 0// 上次点击时间
    var lastVisiblePosition = 1// 最后可见位置

    /**
     * The moment whose avatar or chat button was tapped last; upDataMomentRemove removes it when a
     * MatchMarker event arrives.
     */
    private var pendingMoment: MeetMomeent? = null
    /**
     * Row with id -1 built from MomentSender data; every refresh that clears the list adds it back
     * near the top, and it is set to null once sending reports state 3.
     */
    @JvmField var draftMoment: MeetMomeent? = null //   正在发送的动态
    /**
     * Kept only for tab 0 and added again after the header rows on each clearing refresh.
     */
    private var topMoment: MeetMomeent? = null //  热门置顶动态
    /**
     * Passed unchanged to the presenter on every fetch; this class never changes it.
     */
    @JvmField
    var pageNumber = 0
    /**
     * Null means start from the beginning; a value of -1 from the presenter is never stored, so
     * the previous cursor stays.
     */
    @JvmField var cursor: Long? = null//分页游标
    /**
     * When it is not -1, every load goes through onMomentLiked with this page instead of
     * onMomentsLoaded.
     */
    @JvmField
    var targetPage = -1
    /**
     * Read back when the report screen (request 1000) returns RESULT_OK.
     */
    @JvmField
    var reportMoment: MeetMomeent? = null//待举报动态
    @JvmField
    var dialog: Dialog? = null


    override fun getLayoutId(): Int = R.layout.gk

    /** The view lookup the Java listeners of this page use. */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)
    override fun needEventBus(): Boolean = true//需要EventBus

    override fun createPresenter(): MomentDetailPresenter {
        return MomentPresenter()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Falls back to the application instance when the fragment has no activity yet; a tabType
     * outside 0 to 3 gets an empty keyword.
     */
    val adapter: MomentAdapter by lazy {
        MomentAdapter(activity ?: BaseApplication.getInstance()).apply {
            keyword = when (tabType) {//热门、最新、附近+个人主页
                0 -> "1.动态广场-popular"
                2 -> "2.动态广场-nearby"
                3 -> "3.动态广场-new"
                1 -> "5.用户个人动态列表"
                else -> ""
            }
        }
    }

    /**
     * Shows the location-permission banner and gives its text a click listener that holds this
     * fragment.
     */
    fun showLocationHint() { // 显示定位权限提示
        requireView().findViewById<FrameLayout>(ViewIds.fl_request_local).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.tv_request_local).setOnClickListener(OpenAppSettingsListener(this))
    }




    //-----------------MvpView  实现 MvpView 接口，用于接收 Presenter 的回调----------------
    override fun onUserBlocked(momentId: Long) { // 按动态 id 从列表中移除该动态
        // Matches by momentId rather than object equality; the toast appears only if a row was
        // removed, but the empty view is checked either way.
        val momentToRemove = adapter.dataList.firstOrNull { it.momentId == momentId }
        if (momentToRemove != null) {
            adapter.removeItem(momentToRemove, false)
            adapter.notifyDataSetChanged()
            showToastRes(R.string.a9r)
        }
        if (adapter.dataList.isEmpty()) {// 如果列表为空，显示 empty view
            requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility= View.VISIBLE
        }
    }

    /**
     * Does nothing if the fragment is detached or its activity is already destroyed; closing the
     * ad reports status 7 with true to the presenter.
     */
    override fun showAds(adsResponse: FunAdsRessponse) {
        val activity = activity ?: return
        if (activity.isDestroyed) return
        AdDialog(activity, adsResponse).apply {
            onLinkClick = LinkClickHandler(activity, this@MomentSquareFragment)
            onCloseListener = {
                (this@MomentSquareFragment.presenter as MomentDetailPresenter?)?.onStatusChanged(7, true)
            }
            show()
        }
    }


    /**
     * Only stores the moment; it appears in the list at the next refresh that clears the rows.
     */
    override fun showMoment(moment: MeetMomeent) {
        // 只有动态广场热门才保存置顶动态
        if (tabType == 0) {
            topMoment = moment
        }
    }

    /**
     * The posted MomentEvent is also received by this fragment's updateMomentDelete, which takes
     * the moment out of the list.
     */
    override fun onMomentRefresh(moment: MeetMomeent) {
        showToastRes(R.string.akk)
        EventBus.getDefault().post(MomentEvent(moment))
    }
    /**
     * indexOf relies on MeetMomeent equality, so a moment with no equal entry returns -1 and is
     * ignored.
     */
    override fun onMomentChanged(target: MeetMomeent) { //  动态变化后更新对应条目
        val index: Int = adapter.dataList.indexOf(target)
        if (index >= 0 && index < adapter.dataList.size) {
            adapter.setItem(index, target)
        }
    }

    /**
     * Merges one page. Rows whose momentId is already listed are dropped, and a nextCursor of -1
     * means the cursor stays as it is. Example: during a refresh, a page of 3 new moments with
     * cursor 42 hides the loading views, stores 42, clears the list, adds back the topic header,
     * draft and top rows, then appends the 3. A later non-refresh page with no new rows and a null
     * cursor shows "no more" and sets noMoreData.
     */
    override fun showMoments(moments: List<MeetMomeent>, nextCursor: Long?) { //数据加载,显示动态列表
        val momentsToAdd = ArrayList<MeetMomeent>() // 待添加的列表moments
        moments.forEach { moment ->//排除列表中已存在的动态
            val id = moment.momentId
            if (adapter.dataList.firstOrNull { it.momentId == id } == null) {
                momentsToAdd.add(moment)
            }
        }
        // True in every case except an empty page together with a nextCursor of -1.
        if (momentsToAdd.isNotEmpty() || nextCursor == null|| nextCursor != -1L) {
            requireView().findViewById<LinearLayout>(ViewIds.fl_loading).visibility = View.GONE // 隐藏加载中
            hideLoading()
        }
        requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility=View.GONE //将空列表 设置隐藏
        requireView().findViewById<View>(ViewIds.layout_error).visibility = View.GONE//将显示错误视图 设置隐藏

        if (nextCursor == null|| nextCursor != -1L) { //正常更新游标
            cursor = nextCursor
        }
        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).refreshComplete()

        //下拉刷新：清空旧数据
        if (refreshing && (nextCursor == null|| nextCursor != -1L)&& momentsToAdd.isNotEmpty()) {
            adapter.dataList.clear()
            if (MomentTopicUtil.getInstance().copyHotOngoingTopics().isNotEmpty() && tabType != 1) { //用户个人动态页不需要话题
                adapter.addItem(MeetMomeent(-2L))
            }
            draftMoment?.let { adapter.addItem(it) } //重新添加正在发送的动态
            //添加动态广场热门的置顶贴
            if (tabType != 1) topMoment?.let { adapter.addItem(it) }
            adapter.notifyDataSetChanged()
        }

        // Parsed as (new rows and a non-null cursor) or refreshing, so a refresh always ends with
        // loadMoreComplete. A non-refresh page with a null cursor or no new rows shows "no more".
        if (momentsToAdd.isNotEmpty() && nextCursor != null || refreshing) {
            requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).loadMoreComplete()// 完成加载更多
            noMoreData = false
            adapter.addItems(momentsToAdd, true)
        } else {
            requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).showNoMore() // 没有更多数据
            noMoreData = true
            adapter.addItems(momentsToAdd, true)
        }

        // The empty view is not shown when the cursor is -1, even if the list is empty.
        if (adapter.dataList.isEmpty() && (nextCursor == null|| nextCursor != -1L)) { // 适配器列表空：empty view
            requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility = View.VISIBLE
        }

        // Posts a runnable holding this fragment, so it runs after the items just added have been
        // laid out; tab 1 uses a different runnable from the square tabs.
        when (tabType) {
            0,2,3 ->  requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view)
                ?.post(RefreshRunnable(this@MomentSquareFragment))
            1 -> requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view)
                ?.post(RecyclerRefreshRunnable(this@MomentSquareFragment))
        }

    }

    override fun showErrorMsg(errorMsg: String) {
    }
    /**
     * Called when a list request fails. The error page and its tracking event appear only when no
     * rows exist, so a failure keeps any list already shown. showToast true ends a pull refresh
     * with a toast; false marks load-more as failed.
     */
    override fun showLoading4(showToast: Boolean) { //动态列表请求失败
        requireView().findViewById<LinearLayout>(ViewIds.fl_loading).visibility = View.GONE // 隐藏加载中
        requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility = View.GONE //隐藏空视图
        if (adapter.dataList.isEmpty()) {
            requireView().findViewById<View>(ViewIds.layout_error).visibility = View.VISIBLE // 显示错误页面
            val track = BaseTrackData().apply {
                operateCode = "f000_post_show_failed"
                statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
            }
            trackEvent(track)
        }

        if (showToast) { // 结束刷新并提示
            requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).refreshComplete()
            showToastRes(R.string.a4q)
        } else {// 加载更多失败
            requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).loadMoreFail()
        }
    }
    //--------------------------------


    override fun initViews(view: View) {
        // Uses activity!!, so it needs the fragment to be attached; header and footer are set
        // before the adapter.
        super.initViews(view)
        //初始化加载更多 footer 和刷新 header
        loadMoreFooter = LikeBoxLoadingView(activity!!)
        refreshHeader = LoadingTipView(activity!!)
        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).run{
            footerView=loadMoreFooter
            setLoadingMoreEnabled(true)
        }
        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).run{
            headerView=refreshHeader
            setPullRefreshEnabled(true)
        }
        requireView().findViewById<TextView>(ViewIds.tv_error).setText(R.string.acj)
        requireView().findViewById<Button>(ViewIds.btn_setting).setText(R.string.aix)


        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).setAdapter(adapter)
        // A view recreated with an adapter that still holds rows skips the loading overlay.
        if (adapter.dataList.size == 0) {//列表为空时显示加载动画
            requireView().findViewById<LinearLayout>(ViewIds.fl_loading).visibility=View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(ViewIds.fl_loading).visibility=View.GONE
        }
        //设置布局管理器
        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(activity!!)
        (requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations=false
        requireView().findViewById<TextView>(ViewIds.tv_retry).visibility = View.GONE


        when (tabType) {
            0  -> { // 热门：滚动距离超过一屏时通知 presenter
                // Threshold is the screen height minus 200 px; for example, a 1920 px screen gives
                // 1720.
                val screenHeight = ScreenMetrics.displayMetrics.heightPixels - 200
                requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).addOnScrollListener(ScrollThresholdListener(screenHeight,this))
            }
        }
    }

    /**
     * 设置监听：下拉刷新、加载更多、预加载、视频播放、条目点击、头像、评论、私聊、删除、更多菜单、话题、重试、前往设置
     */
    override fun initListeners() {

        // A pull refresh goes through fetchMoments, so it sets refreshing and resets the list
        // state; only tab 0 sends the refresh tracking event.
        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).setLoadingListener(object : XFunmeRecyclerView.LoadingListener {
            override fun onRefresh() {
                this@MomentSquareFragment.fetchMoments(pageNumber)
                if (tabType == 0) {
                    val track = BaseTrackData().apply {
                        operateCode = "t000_post_fresh"
                        statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    }
                    trackEvent(track)
                }
            }

            // Sends the ids already viewed, plus the listed ids not yet viewed, so the presenter
            // can tell the two apart.
            override fun onLoadMore() {
                refreshing = false
                if (targetPage != -1) (presenter as MomentDetailPresenter?)?.onMomentLiked(refreshing, cursor, targetPage)
                 else   (presenter as MomentDetailPresenter?)?.onMomentsLoaded(refreshing, cursor, tabType,pageNumber, adapter.viewedMomentIds.toList(), adapter.dataList.map { it.momentId }.filter { !adapter.viewedMomentIds.toList().contains(it) })
            }
        })

        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the square tab registered in momentRef may release the shared player; tab 1
                // checks its own auto-play manager instead.
                if (userVisible &&(tabType == 0 || tabType == 2 || tabType == 3)){
                    // Only the square tab registered in CachedVideoPlayer.momentRef controls the
                    // shared player, so hidden tabs do not release each other's video.
                    if (CachedVideoPlayer.momentRef?.get() == this@MomentSquareFragment) {
                        CachedVideoPlayer.instance.releaseIfHidden()
                    }
                }else if (userVisible && tabType == 1){
                    MomentAutoPlayManager.checkAttachedHolder()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {//滚动停止时预加载更多
                // Preloads only after scrolling stops and while neither the footer nor the header
                // is in one of the excluded states.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreFooter?.mState != 2 && loadMoreFooter?.mState != -1 && loadMoreFooter?.mState != -2 && loadMoreFooter?.mState != 1 && refreshHeader?.mState != 2) {
                    val view = getRecyclerView() ?: return
                    val layoutManager = view.layoutManager ?: return
                    // Any layout manager other than these two would fail the LinearLayoutManager
                    // cast.
                    lastVisiblePosition = if (layoutManager is GridLayoutManager) layoutManager.findLastVisibleItemPosition()
                        else (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val totalItemCount = adapter.itemCount
                    // Example: 25 items with the last visible at position 17 leaves 8, which is
                    // under 10, so a preload starts; at position 14 it leaves 11 and nothing
                    // happens.
                    if (totalItemCount > 0 && totalItemCount - lastVisiblePosition < 10 && !noMoreData) { // 距离底部不足10条时自动加载更多
                        logInfo(this, "开始预加载")
                        val viewedMomentIds = adapter.viewedMomentIds.toList()
                        refreshing = false
                        // With a target page set, the preload uses onMomentLiked and stops here.
                        if (targetPage != -1) {
                            (presenter as MomentDetailPresenter?)?.onMomentLiked(refreshing, cursor, targetPage)
                            return
                        }
                        (presenter as MomentDetailPresenter?)?.onMomentsLoaded(refreshing, cursor, tabType, pageNumber,viewedMomentIds, adapter.dataList.map { it.momentId }.filter { !viewedMomentIds.contains(it) })
                    }
                }
                // Square tabs return here whether or not they own the player, so the tab-1 branch
                // below never runs for them.
                if (userVisible && (tabType == 0 || tabType == 2 || tabType == 3)) {
                    if (CachedVideoPlayer.momentRef?.get() == this@MomentSquareFragment) {
                        Logger2.log("moment_video", "广场切换热门或者附近：$tabType 当前滚动状态 $newState")
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 滚动停止后释放不可见的播放器并播放可见视频
                            CachedVideoPlayer.instance.releaseIfHidden()
                            // A new visible video starts only when no holder is currently
                            // referenced.
                            if (CachedVideoPlayer.holderSoftRef == null) {
                                CachedVideoPlayer.instance.playVisibleVideo(recyclerView)
                            }
                        }
                    }
                    return
                }
                if (tabType == 1){ // 用户个人动态列表
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        MomentAutoPlayManager.checkAttachedHolder()
                        if (MomentAutoPlayManager.attachedHolder == null) {
                            MomentAutoPlayManager.playFirstVisibleItem(recyclerView)
                        }
                    }
                }
            }
        })

        // abs keeps the debounce working if the clock moves backwards. The official flag is
        // officialUserId != -1, and the source code passed is 1 for tab 0 and 3 for all others.
        adapter.itemClickListener = object : CommonAdapter.OnItemClickListener<MeetMomeent> { //item 点击：跳转动态详情页
            override fun onItemSelected(item: MeetMomeent) {}
            override fun onItemClick(adapter: CommonAdapter<MeetMomeent>, holder: CommonViewHolder, item: MeetMomeent, position: Int) {
                if (abs(System.currentTimeMillis() - lastClickTime) >= 1000L) { // 防止点击过快
                    lastClickTime = System.currentTimeMillis() // 记录点击时间
                    LikeNewMomentSquareeDetailActivity.start(activity!!, item, item.momentId, item.officialUserId != -1, if (tabType==0) 1 else 3, false, this@MomentSquareFragment)
                }
            }
        }

        //头像：官方账号跳转官方主页，其他跳转个人页
        adapter.onMomentAvatarClick = { holder, item, position->
            pendingMoment = item
            val sharedElements = Pair(holder.findView<View>(R.id.a9z), "banner")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, sharedElements).toBundle()

            if (item.officialUserId != -1) {
                // Official accounts open their own profile screen without the shared-element
                // options built above.
                MeetNewSkinOfficialPProfileActivity.start(activity!!, item.officialUserId)
            } else {
                (presenter as MomentDetailPresenter?)?.openMomentPage(activity!!, item.userId, 7, options)
            }
        }
        //跳转动态详情页
        adapter.onMomentMoreClick = { holder, item, position->
            LikeNewMomentSquareeDetailActivity.start(activity!!, item, item.momentId, item.officialUserId != -1, if (tabType==0) 1 else 3, true, this@MomentSquareFragment)
        }
        // Maps tabType to the presenter's type: 0 to 1, 1 to 2, 2 to 6, 3 to 7, anything else to
        // 1.
        adapter.onMomentCommentClick = { holder, item, position->
           val type = if (tabType == 0) 1 else if (tabType == 1) 2 else if (tabType == 2) 6 else if (tabType == 3) 7 else 1
           (presenter as MomentDetailPresenter?)?.onMomentUpdate(type ,item)
        }

        //私聊：从动态进入聊天
        adapter.onMomentLikeClick = { holder, item, position->
            pendingMoment = item
            ChatStarter.INSTANCE.openChat(activity as BaseActivity, item.userId.toString(), "FROM_MOMENT", item.avatar?:"", item.nickname?:"", 0, false, true)
            ChatEventTracker.trackChatClick(item.gender, 2, -1, "", item.userId.toString())
        }

        // Sharing is handed entirely to the presenter.
        adapter.onMomentShareClick = { holder, item, position->
            (presenter as MomentDetailPresenter?)?.onMomentClick(item)
        }

        // The dialog is built lazily on first use, so the fragment must have an activity by then.
        adapter.onEmptyAction = { // 显示放弃发布确认框
            reportDialogLazy.value.show()
            val track = BaseTrackData().apply {
                operateCode = "f000_pubpost_discard_show"; statisticsObj = CommonHelpers.valueOfPlus(
                    UserProfile, 1
                )
            }
            trackEvent(track)
        }

        // The single action is delete when the moment's userId equals the current user's, and
        // report otherwise; PostMenuAction gets the moment and its adapter position.
        adapter.onMomentDeleteClick = { holder, item, position-> // 更多菜单：自己的动态为删除，别人的动态为举报
            if (activity != null) {
                val isMine: Boolean = UserProfile.getInstance().userId == item.userId
                ActionSheetDialog(activity!!).apply {
                    setText1Res(if (isMine)  R.string.sl else R.string.akj)
                    setText1Color(R.color.b5)
                    setCancelRes(R.string.kw)
                    text1Callback = PostMenuAction(isMine, this@MomentSquareFragment, item, position) as () -> Unit
                }.show()
            }
        }

        // Topics that MomentTopicUtil reports as past show a toast and do not open.
        adapter.onTopicSelected = { topic -> //话题点击：话题已下架则提示，否则进入话题页
            if (MomentTopicUtil.getInstance().hasPastTopic(topic.topicId)) {
                val content = getString(R.string.av0)
                showToastText(content)
            } else {
                FunNewSkinMomentSquaareTopicActivity.start(context!!,topic.topicId)
            }
        }
        // Both buttons get listeners that hold this fragment; tv_retry is hidden by initViews and
        // fetchMoments.
        requireView().findViewById<Button>(ViewIds.btn_setting).setOnClickListener(RetryClickListener(this))
        requireView().findViewById<TextView>(ViewIds.tv_retry).setOnClickListener(RetryLoadClickListener(this))
    }

    // 页面跳转后的数据回传：1=动态详情页，1000=举报
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request 1 is the detail screen. The returned moment is matched by momentId. RESULT_OK
        // (-1) swaps in the returned copy, and 2 removes the row. Playback resumes after a 200 ms
        // delay whenever a moment came back, even if no row matched it.
        if (requestCode == 1) {
            val returnedMoment = (intent?.getSerializableExtra("MOMENT") as? MeetMomeent)//从动态详情页面回调数据
            if (returnedMoment != null) {
                var currentMoment: MeetMomeent? = null
                for (item in adapter.dataList) {
                    if (item.momentId == returnedMoment.momentId) {
                        currentMoment = item
                        break
                    }
                }
                if (currentMoment != null) {
                    if (resultCode == -1) { // 用详情页返回的数据替换当前动态
                        // The index is taken before removal so the replacement goes into the same
                        // slot, and it keeps the old row's isListPlay.
                        var index = adapter.dataList.indexOf(currentMoment)
                        adapter.dataList.remove(currentMoment)
                        returnedMoment.isListPlay = currentMoment.isListPlay
                        adapter.dataList.add(index, returnedMoment)
                        adapter.notifyDataSetChanged()
                    } else {
                        if (resultCode == 2) {// 动态已被移除
                         adapter.removeItem(currentMoment, false)
                         adapter.notifyDataSetChanged()

                            if (adapter.dataList.isEmpty()) {// 如果列表为空，显示 empty view
                                requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility= View.VISIBLE
                            }
                        }
                    }
                }
                //恢复视频播放
                if (userVisible &&(tabType == 0 || tabType == 2 || tabType == 3)){
                    getRecyclerView()?.postDelayed(PrefetchRunnable(this), 200)
                }else if (tabType == 1){
                    getRecyclerView()?.postDelayed(RecyclerScrollRunnable(this), 200)
                }
            }
        }
        // After a successful report, onMomentRefresh shows a toast and posts the MomentEvent that
        // removes the reported moment; tracking then records both users' genders.
        if (requestCode == 1000 && resultCode == -1) {
            val moment = reportMoment ?: return
            onMomentRefresh(moment)
            reportMoment?.let {
                val targetGender = it.gender
                val track = BaseTrackData().apply {
                    operateCode = "t000_post_report_suc"
                    statisticsObj = genderLabel(UserProfile.getInstance().gender, targetGender)
                }
                trackEvent(track)
            }
        }
    }

    /**
     * Implements Function1 so it can be assigned as the ad's link callback; it opens the link,
     * then reports status 6 with true.
     */
    private class LinkClickHandler(
        private val activity: FragmentActivity,
        private val fragment: MomentSquareFragment
    ) : Function1<String, Unit> {//处理广告链接
        override fun invoke(link: String) {
            HelperBannerNavigator.handleLink(activity, link,null)
            (fragment.presenter as MomentDetailPresenter?)?.onStatusChanged(6, true)
        }
    }

    //放弃发布确认对话框
    private val reportDialogLazy = lazy {
        // Uses activity!! when first shown; cancel and OK map to DiscardRetryAction and
        // DiscardConfirmAction.
        CommonDialog(activity!!).apply {
            setTitleRes(R.string.sm)
            setCancelTextRes(R.string.sw)
            setOkTextRes(R.string.al8)
            cancelCallback = DiscardRetryAction.INSTANCE as () -> Unit
            okCallback = DiscardConfirmAction(this@MomentSquareFragment) as () -> Unit
        }
    }

    /**
     * The nearby tab checks the permission again on every resume, so granting it in settings hides
     * the banner and loads; hasLoaded keeps that load to once.
     */
    override fun onResume() {
        super.onResume()
        if (tabType == 2) {
            // 附近：需要定位权限
            val locationPermission =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)

            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                showLocationHint()
            } else {
                requireView().findViewById<FrameLayout>(ViewIds.fl_request_local).visibility = View.GONE
                requestLoad()
            }
        }
    }

    @Subscribe
    fun onPublishMoment(event: PublishMomentEvent) { // 热门页插入正在发送的动态
        // Handled only on tab 0 for type 1. Any earlier draft row is removed before a new one with
        // id -1 is built from MomentSender.sendData; the !! calls throw if sendData is null.
        if (tabType == 0 && event.type == 1) {
            draftMoment?.let { adapter.removeItem(it) }
            val topics = ArrayList<FunTopicMoment>()
            for (t in MomentSender.instance.sendData!!.topics) {
                topics.add(FunTopicMoment(t, 0))
            }
            val userId = UserProfile.getInstance().userId
            val nickname = UserProfile.getInstance().nickname
            val avatar = UserProfile.getInstance().avatar
            val gender = UserProfile.getInstance().gender
            val country = UserProfile.getInstance().country
            val age = UserProfile.getInstance().age
            val content = MomentSender.instance.sendData!!.context ?: ""
            val level = UserProfile.getInstance().level
            val vipType = UserProfile.getInstance().vipType
            // The draft row shows no wealth or charm level: neither the profile nor MeetMomeent has one.
            // Each media URL carries its size as query parameters, for example an 800 by 600 image
            // becomes "url?h=800&w=600".
            val images = MomentSender.instance.sendData!!.images.map { "${it.url}?h=${it.height}&w=${it.width}" }
            // Only the first video is used; with no video the field is an empty string.
            val video = if (MomentSender.instance.sendData!!.videos.isNotEmpty()) {
                val url = MomentSender.instance.sendData!!.videos[0].url
                val height = MomentSender.instance.sendData!!.videos[0].height
                "$url?h=$height&w=${MomentSender.instance.sendData!!.videos[0].width}"
            } else {
                ""
            }
            // MeetMomeent keeps no charm level or country; isVip is the subscription status.
            val isVip = UserProfile.getInstance().getVip()
            val type = MomentSender.instance.sendData?.type
            draftMoment = MeetMomeent(-1L, content, images, video, userId, avatar, nickname, gender, age, level = level,
                goodsType = vipType, isVip = isVip, topicIds = topics, draftType = type)
            // Null for an empty list; if the first row is the topic header (-2), the draft goes
            // right after it, otherwise it goes on top.
            val item = adapter.getItem(0)
            if (item != null && item.momentId == -2L) { // 话题条目之后插入
                adapter.insertItem(1, draftMoment!!, false)
            } else {
                adapter.insertItem(0, draftMoment!!, false)
            }
            requireView().findViewById<View>(ViewIds.layout_error).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.fl_loading).visibility = View.GONE
            adapter.notifyDataSetChanged()
            getRecyclerView()?.scrollToPosition(1)
            val sender = MomentSender.instance
            // A new listener is added for every publish event. On state 3 it copies the server id,
            // images and video into the draft row and sets draftMoment to null.
            sender.listeners.add(object : MomentSender.ProgressListener {
                override fun onSendProgress(state: Int, progress: Float, moment: MeetMomeent?) {
                    if (state == 3) { // 发送完成：用返回的数据更新本地动态
                        draftMoment!!.momentId = moment!!.momentId
                        draftMoment!!.images = moment.images
                        draftMoment!!.video = moment.video
                        adapter.notifyDataSetChanged()
                        draftMoment = null
                    }
                }
            })
        }
    }

    /**
     * Removes the last moment whose avatar or chat was opened, then clears it whether or not a row
     * was removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataMomentRemove(event: MatchMarker) {
        val moment = pendingMoment
        if (moment != null) {
            adapter.removeItem(moment, true)
            adapter.notifyDataSetChanged()

        }
        pendingMoment=null
    }


    /**
     * Redraws every row so they pick up the changed user data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: LikeMarker) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Ignored while hosted in the user-moment activity; the try block swallows exceptions such as
     * requireView failing once the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMomentDelete(event: MomentEvent) { // 动态被删除：个人动态页不处理
        if (activity is FunNewSkinUserMomenntSquareActivity) return
        try {
            adapter.removeItem(event.moment,false)
            adapter.notifyDataSetChanged()
            if (adapter.dataList.isEmpty()) {// 如果列表为空，显示 empty view
                requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility= View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Compares userId as a string with event.userId; removing through the iterator avoids
     * ConcurrentModificationException while looping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMeCancelLike(event: UpDataMeCancelLike) {//移除该用户的全部动态
        try {
            val iterator = adapter.dataList.iterator()
            while (iterator.hasNext()) {
                val moment = iterator.next()
                if (moment.userId.toString() == event.userId) {
                    iterator.remove()
                }
            }
            adapter.notifyDataSetChanged()
            if (adapter.dataList.isEmpty()) {// 如果列表为空，显示 empty view
                requireView().findViewById<LinearLayout>(ViewIds.vw_empty).visibility= View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Adds up vertical scroll and reports status 7 with false once the list has moved more than
     * the threshold since the last report. Example: with a threshold of 1720, scrolling 1000 then
     * stopping reports nothing; another 900 gives 1900, which reports and sets the new baseline to
     * 1900. abs makes scrolling back up count as well.
     */
    class ScrollThresholdListener(
        private val threshold: Int,
        private val fragment: MomentSquareFragment
    ) : RecyclerView.OnScrollListener() {
        private var totalScrollY = 0
        private var lastDragY = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            totalScrollY += dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 如果滚动停止
                if (abs(totalScrollY - lastDragY) > threshold) { // 如果滚动距离大于阈值
                    lastDragY = totalScrollY
                    (fragment.presenter as MomentDetailPresenter?)?.onStatusChanged(7, false)
                }
            }
        }
    }

    /**
     * Runs only once per fragment because of hasLoaded; shows the loading state before fetching.
     */
    fun requestLoad() { //请求加载
        if (hasLoaded) return
        showLoading()
        fetchMoments(pageNumber)
        hasLoaded = true
    }

    /**
     * The parameter hides the pageNumber field. Only tab 1 resets cursor to null, so a square-tab
     * refresh sends the last stored cursor.
     */
    fun fetchMoments(pageNumber: Int) { //刷新动态列表
        refreshing = true
        requireView().findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).resetState()
        if (tabType==1){
            //用户个人动态列表从头加载
            cursor = null
        }
        requireView().findViewById<TextView>(ViewIds.tv_retry).visibility = View.GONE
        if ((targetPage != -1 )) {
            (presenter as MomentDetailPresenter?)?.onMomentLiked(refreshing, cursor, targetPage)
        }else {
            (presenter as MomentDetailPresenter?)?.onMomentsLoaded(refreshing, cursor, tabType, pageNumber,adapter.viewedMomentIds.toList(), adapter.dataList.map { it.momentId }.filter { !adapter.viewedMomentIds.toList().contains(it) })
        }
    }

    /**
     * A square tab becoming visible takes the shared player, marks the playing holder's moment as
     * list-playing, detaches the player, and restarts visible video only on Wi-Fi. userVisible is
     * updated last.
     */
    override fun setUserVisibleHint(userVisible: Boolean) {
        super.setUserVisibleHint(userVisible)
        if (userVisible) {
            when (tabType) {
                0,2,3-> {// 切换到广场页时接管视频播放
                    CachedVideoPlayer.momentRef = WeakReference(this)
                    Logger2.log("moment_video", "广场切换热门或者附近：$tabType")
                    val holder = CachedVideoPlayer.holderSoftRef?.get()
                    if (holder != null) {
                        val  moment = (holder.tag as? MeetMomeent)
                        moment?.let { it.isListPlay=true }
                    }
                    CachedVideoPlayer.instance.detachPlayer()
                    if (CachedVideoPlayer.instance.isWifi()) {
                        getRecyclerView()?.let { CachedVideoPlayer.instance.playVisibleVideo(it) }
                    }
                }
            }
        }
        this@MomentSquareFragment.userVisible = userVisible
    }
    /**
     * Null once the view is destroyed; callers use safe calls.
     */
    fun getRecyclerView(): RecyclerView? {
        return view?.findViewById<XFunmeRecyclerView>(ViewIds.recycler_view)
    }

    /**
     * The nearby tab needs fine location permission first and otherwise shows the banner; every
     * other tab loads at once.
     */
    override fun loadData() {//页面初始化
        when (tabType){
            2 ->{  if (ContextCompat.checkSelfPermission(context!!,Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED) {
                showLocationHint()
            } else {
                requestLoad()
            }}
            else ->  requestLoad()
        }
    }
}
