/*
 * Hosts the moment square screen: a header with send, notification and topic buttons above a
 * ViewPager of moment list fragments, which a row of three tabs switches between. initViews sets
 * up the pager, tab highlight and badges, and initListeners wires the clicks and keeps the tab
 * highlight matching the selected page. onClickEvent handles the header buttons. EventBus
 * subscribers refresh the comment badge and topic red dot, and return to the first page on a
 * ScoreEvent of type 1. Video playback state lives in the shared CachedVideoPlayer object, which
 * this fragment detaches or resumes when its visibility hint changes and before opening the send
 * screen.
 */
package app.home.listeners

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.chat.callback.RequestHelper
import app.chat.widget.ClickEventListener
import app.common.view.CommonHelpers
import app.config2.FeatureRegistry
import app.data.db.PreferenceProperty
import app.friend.UserProfile
import app.image.BanChecker
import app.moment.comment.MomentCommentCounter
import app.moment.draft.MomentTopicUtil
import app.moment.filter.CachedVideoPlayer
import app.moment.ui.MomentSquareFragment as MomentListFragment
import app.obf.core.util.GiftMarker
import app.obf.core.util.PendantMarker
import app.obf.core.util.ScoreEvent
import app.res2.ViewIds
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BaseView
import app.ui.base.MvpFragment
import app.ui.meet.recommend.BeautyPresetPresenter
import app.util.Logger2.LogPrinter
import app.util.StatusBarUtils
import app.util.setMargins
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.square.ui.activity.MeetNewSkinMomentSquareeTopicListActivity
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity
import com.melvalia.xmeet.squarenotification.FunNewMomentSquareeNotifyActivity
import com.melvalia.xmeet.widget.FunTabeeView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("UseRequireInsteadOfGet")
class MomentSquareFragment : MvpFragment(), BaseView, ClickEventListener {

    /**
     * Persisted under the key keyTopicLastIntoTime with a default of 0. It is written only when
     * the topic button is clicked, and is set to the topic API's lastUpdateTime.
     */
    private var topicLastIntoTime by PreferenceProperty("keyTopicLastIntoTime", 0L)

    /**
     * ViewPager的适配器
     */
    private val adapterLazy by lazy {
        // Created lazily, once per fragment instance, with this fragment's child fragment manager.
        MeetNewSkinMainSquareePagerAdapter(childFragmentManager)
    }


    override fun getLayoutId() = R.layout.gs

    /** The view lookup the Java click listeners of this page use. */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /**
     * The header gets a top margin equal to the status bar height so it sits below the status bar.
     * The pager starts on page 0, and updateTabStates highlights the matching first tab. With at
     * most three pages, an offscreen limit of 2 keeps every page's fragment alive from any
     * position.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        val cl_top = requireView().findViewById<ConstraintLayout>(ViewIds.cl_top)
        cl_top.setMargins(top = StatusBarUtils.getStatusBarHeight(requireContext()))
        updateRedPoint()
        val viewpager = requireView().findViewById<ViewPager>(ViewIds.viewpager)
        viewpager.offscreenPageLimit = 2
        viewpager.adapter = adapterLazy
        viewpager.currentItem = 0
        updateTabStates()
        requireView().findViewById<ImageView>(ViewIds.iv_square_send).setImageResource(R.drawable.aeq)
        updateTopicRedPoint()
        // Both tabs are made visible here. initListeners sets them to GONE under restriction, so
        // the restricted layout depends on that call running after this one.
        requireView().findViewById<FunTabeeView>(ViewIds.tab_nearly).visibility = View.VISIBLE
        requireView().findViewById<FunTabeeView>(ViewIds.tab_new).visibility = View.VISIBLE
    }

    override fun createPresenter() = BeautyPresetPresenter()

    override fun loadData() {

    }

    override fun initListeners() {
        requireView().findViewById<ImageView>(ViewIds.iv_square_send).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_notice).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_topic).setOnClickListener(this)
        // Under restriction the adapter holds a single page, so hiding the tabs for pages 1 and 2
        // leaves no tab that points at a missing page.
        if (FeatureRegistry.isRestricted()) {
            requireView().findViewById<FunTabeeView>(ViewIds.tab_nearly).visibility = View.GONE
            requireView().findViewById<FunTabeeView>(ViewIds.tab_new).visibility = View.GONE
        }
        requireView().findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Keeps the tab highlight in step with swipes, because tab clicks are not the
                    // only way to change pages. For example, swiping from page 0 to 1 highlights
                    // tab_nearly and scrolls the tab strip fully right. Page 2 changes only the
                    // highlight, and returning to page 0 scrolls the strip back left.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            // 推荐
                            0 -> {
                                updateTabStates()
                                requireView().findViewById<HorizontalScrollView>(ViewIds.tab_scroll).fullScroll(View.FOCUS_LEFT)
                            }
                            // 同城
                            1 -> {
                                requireView().findViewById<FunTabeeView>(ViewIds.tab_for_you).deselect()
                                requireView().findViewById<FunTabeeView>(ViewIds.tab_new).deselect()
                                requireView().findViewById<FunTabeeView>(ViewIds.tab_nearly).select()
                                requireView().findViewById<HorizontalScrollView>(ViewIds.tab_scroll).fullScroll(View.FOCUS_RIGHT)
                            }
                            // 新人
                            2 -> {
                                requireView().findViewById<FunTabeeView>(ViewIds.tab_for_you).deselect()
                                requireView().findViewById<FunTabeeView>(ViewIds.tab_nearly).deselect()
                                requireView().findViewById<FunTabeeView>(ViewIds.tab_new).select()
                            }
                        }
                    }
                }
        )

        //推荐
        requireView().findViewById<FunTabeeView>(ViewIds.tab_for_you).setOnClickListener(PagerTabLeftClickListener(this))
        // 附近
        requireView().findViewById<FunTabeeView>(ViewIds.tab_nearly).setOnClickListener(PagerTabRightClickListener(this))
        //新人
        requireView().findViewById<FunTabeeView>(ViewIds.tab_new).setOnClickListener(PagerTabEndClickListener(this))
    }

    /**
     * 更新tablayout状态
     */
    private fun updateTabStates() {
        // Highlights only the first tab; it is used on start-up, when page 0 is selected and after
        // a type 1 ScoreEvent.
        requireView().findViewById<FunTabeeView>(ViewIds.tab_nearly).deselect()
        requireView().findViewById<FunTabeeView>(ViewIds.tab_new).deselect()
        requireView().findViewById<FunTabeeView>(ViewIds.tab_for_you).select()
    }

    override fun onClick(v: View) {
        // Hands the click to RequestHelper.dispatchClick together with this fragment, which also
        // implements ClickEventListener.
        RequestHelper.dispatchClick(this, v)
    }

    /**
     * Identifies the clicked button by comparing references with the views found by ID, so only
     * the three header views registered in initListeners are matched.
     */
    override fun onClickEvent(view: View) {
        when {
            view === requireView().findViewById<View>(ViewIds.iv_square_send) -> {
                // Before the send screen opens, the shared player is taken out of the list item's
                // play layout and released. That item's moment is marked with isListPlay = true,
                // and the held holder reference is cleared. Any exception from removing the view
                // is ignored so that the release still runs.
                val commonViewHolderSoftReference = CachedVideoPlayer.holderSoftRef
                val holder = commonViewHolderSoftReference?.get()
                if (holder != null) {
                    val play_layout = holder.findView<FrameLayout>(R.id.oj)
                    try {
                        play_layout?.removeView(CachedVideoPlayer.sharedPlayer)
                    } catch (e: Exception) {
                        // ignore
                    }
                    CachedVideoPlayer.sharedPlayer.release()
                    LogPrinter.logInfo("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）")
                    (holder.tag as MeetMomeent).isListPlay = true
                }
                CachedVideoPlayer.holderSoftRef = null
                // The ban check comes after the player teardown, so the video stops even when the
                // send screen is then not opened.
                if (BanChecker.checkBanEndTimeOne() || BanChecker.INSTANCE.checkBanEndTimeTwo()) return
                MeetNewSkinSendMoomentActivity.checkAndLaunch(context!!, "FROM_MOMENT")
            }
            view === requireView().findViewById<View>(ViewIds.iv_notice) -> {
                // Sends a tracking event before the notification screen opens. statisticsObj is
                // derived from UserProfile.statisticsSource and 1 through
                // CommonHelpers.valueOfPlus.
                val trackData = BaseTrackData().apply {
                    operateCode = "c000_postmes_cc"
                    statisticsObj = CommonHelpers.valueOfPlus(UserProfile.statisticsSource, 1)
                }
                RequestHelper.trackEvent(trackData) //打点
                val context = this.context!!
                context.startActivity(Intent(context, FunNewMomentSquareeNotifyActivity::class.java))
            }
            view === requireView().findViewById<View>(ViewIds.iv_topic) -> {
                //进入话题列表时，清除小红点
                topicLastIntoTime = MomentTopicUtil.api.lastUpdateTime
                requireView().findViewById<View>(ViewIds.vw_topic_icon_red_point).visibility = View.GONE
                val context = this.context!!
                context.startActivity(Intent(context, MeetNewSkinMomentSquareeTopicListActivity::class.java))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 发布成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMoment(event: ScoreEvent) {
        // Only type 1 is handled; other types are ignored. The view lookup is null-checked, so the
        // page switch is skipped when the view no longer exists.
        if (event.type == 1) {
            val viewPager = view?.findViewById<ViewPager>(ViewIds.viewpager)
            viewPager?.let {
                it.currentItem = 0
            }
            updateTabStates()
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * CachedVideoPlayer.autoPlayPending holds the last visibility that was handled, so a repeated
     * hint with the same value does nothing. For example, receiving true twice resumes playback
     * only once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //如果activity被销毁了，不需要后续处理
        if (activity == null) return
        //如果两次的可见性不相等才是需要执行的逻辑
        if (isVisibleToUser != CachedVideoPlayer.autoPlayPending) {
            LogPrinter.logInfo("moment_video", "true为进入广场：$isVisibleToUser")
            CachedVideoPlayer.autoPlayPending = isVisibleToUser
            if (isVisibleToUser) {
                // Playback resumes only on Wi-Fi. It needs the list fragment from the weak
                // momentRef and its RecyclerView, and is skipped if either is missing.
                if (CachedVideoPlayer.isWifi()) {
                    val moment = CachedVideoPlayer.momentRef?.get()
                    var recyclerView: RecyclerView? = null
                    if (null != moment) {
                        recyclerView = moment.getRecyclerView()
                    }
                    if (recyclerView != null) {
                        CachedVideoPlayer.playVisibleVideo(recyclerView)
                    }
                }
            } else {
                // On becoming hidden, the playing item's moment is marked with isListPlay = true
                // and the player is detached. The safe cast skips the mark when there is no holder
                // or its tag is not a MeetMomeent.
                val commonViewHolderSoftReference = CachedVideoPlayer.holderSoftRef
                val holder = commonViewHolderSoftReference?.get()
                (holder?.tag as? MeetMomeent)?.isListPlay = true
                CachedVideoPlayer.detachPlayer()
            }
        }
    }

    /**
     * 更新右上角消息小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataMomentNotifyRedPoint(event: GiftMarker) {
        updateRedPoint()
    }

    //更新话题红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataMomentTopicRedPoint(event: PendantMarker) {
        updateTopicRedPoint()
    }

    private fun updateTopicRedPoint() {
        val topicApi = MomentTopicUtil.api
        // The dot shows only when the topic list has updated since it was last read. For example,
        // lastUpdateTime 1000 against lastReadTime 900 shows it, and equal times hide it.
        val haveUpdate = topicApi.lastUpdateTime > topicApi.lastReadTime
        requireView().findViewById<View>(ViewIds.vw_topic_icon_red_point).visibility =
                if (haveUpdate)
                    View.VISIBLE
                else
                    View.GONE
    }

    /***
     * 更新小红点数量
     */
    private fun updateRedPoint() {
        // A count of 0 hides the badge, 1 to 99 shows the number and anything above 99 shows
        // "99+", so 150 displays as "99+". The raw count is also passed to the host activity's tab
        // badge when the host is a MeetMainActtivity.
        if (MomentCommentCounter.commentCount == 0) {
            requireView().findViewById<TextView>(ViewIds.vw_right_icon_red_point).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.vw_right_icon_red_point).run {
                visibility = View.VISIBLE
                text = if (MomentCommentCounter.commentCount > 99) "99+" else MomentCommentCounter.commentCount.toString()
            }
        }
        (activity as? MeetMainActtivity)?.updateTabBadge(
                MomentCommentCounter.commentCount,
                MeetMainActtivity.squareTabIndex
        )
    }

    /**
     * ViewPager适配器
     */
    private class MeetNewSkinMainSquareePagerAdapter(fm: FragmentManager) :
            FragmentStatePagerAdapter(fm) {
        /**
         * The fragments are built once when the adapter is created, and getItem returns these same
         * instances. Without restriction, positions 0, 1 and 2 map to tabType 0, 2 and 3. Under
         * restriction there is only position 0 with tabType 0.
         */
        private val fragments: ArrayList<MomentListFragment> =
                if (!FeatureRegistry.isRestricted()) arrayListOf(
                        MomentListFragment().apply { tabType = 0 },
                        MomentListFragment().apply { tabType = 2 },
                        MomentListFragment().apply { tabType = 3 }
                ) else arrayListOf(
                        MomentListFragment().apply { tabType = 0 }
                )

        /**
         * This is 3 normally and 1 under restriction, which bounds the positions onPageSelected
         * can receive.
         */
        override fun getCount() = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

    }


    companion object {}
}
