/*
 * Shows a single topic page: a header with the topic's blurred background, rounded icon, "#name"
 * and introduction, above a paged list of that topic's moments. initView builds the adapter,
 * layout manager and footer; initListener then attaches the adapter callbacks, so it needs
 * momentAdapter to exist already, because the `?.` assignments skip every callback when it is
 * null. initData resolves the topic from the intent and asks the presenter for data, which comes
 * back through showTopicMomentList, showEmptyTopic and showError. Scroll and lifecycle callbacks
 * drive ListVideoPlayer, and edits or deletions come back through onActivityResult and MomentEvent
 * posts.
 */
package com.melvalia.xmeet.square.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.funme.lite.R
import com.melvalia.xmeet.bean.FunTopicMoment
import com.melvalia.xmeet.bean.LikeToppic
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity

import app.moment.draft.MomentTopicUtil
import app.obf.core.util.MomentEvent
import app.chat.callback.ChatStarter
import app.chat.widget.ClickEventListener
import app.common.core.ext.handleClick
import app.common.core.ext.showToast
import app.common.core.ext.showToastRes
import app.common.core.ext.toAvatarUrl
import app.common.core.ext.toBackgroundUrl
import app.common.core.ext.trackEvent
import app.moment.model.CommonAdapter
import app.moment.model.CommonViewHolder
import app.ui.base.MvpActivity
import app.util.DeviceInfo
import app.util.LogPrinter
import app.image.AppRequestManager
import moment.api.MomentListView
import moment.api.TopicView
import app.moment.post.MomentLikePresenter
import app.likedetail.anim.MomentOptionsAction
import app.likedetail.anim.RecyclerRefreshTask
import app.square.moment.adapter.MomentAdapter
import d.Ooo.OO.v0.dialog.DismissClickListener
import d.Ooo.OO.v0.dialog.LoadingDialog
import app.video.player.LoadingTipView
import app.moment.filter.ListVideoPlayer
import d.Ooo.OO.track.BaseTrackData
import app.common.core.user.UserSession
import app.meet.box.ui.ActionSheetDialog
import app.meet.box.ui.LikeBoxLoadingView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.common.view.CommonHelpers
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

import android.widget.ImageView
import com.melvalia.xmeet.square.ui.view.FunmeTextClickMoreView

import org.greenrobot.eventbus.ThreadMode

class FunNewSkinMomentSquaareTopicActivity : MvpActivity(), MomentListView,
    ClickEventListener {
    // The views of layout c3.
    private val xrv_moment: XFunmeRecyclerView get() = findViewById(R.id.xrv_moment)
    /**
     * Like xrv_moment, each of these getters runs findViewById on every read, so no view reference
     * is cached in a field.
     */
    private val iv_empty: View get() = findViewById(R.id.iv_empty)
    private val iv_topic_bg: ImageView get() = findViewById(R.id.iv_topic_bg)
    private val iv_icon: ImageView get() = findViewById(R.id.iv_icon)
    private val iv_icon_shadow: ImageView get() = findViewById(R.id.iv_icon_shadow)
    private val iv_back: ImageView get() = findViewById(R.id.iv_back)
    private val tv_topic_name: TextView get() = findViewById(R.id.tv_topic_name)
    private val tv_topic_intr: FunmeTextClickMoreView get() = findViewById(R.id.tv_topic_intr)
    private val tv_join_in: TextView get() = findViewById(R.id.tv_join_in)
    /**
     * Null until initView creates it; every use goes through `?.`, so calls made before then do
     * nothing.
     */
    private var momentAdapter: MomentAdapter? = null
    // The presenter as this page's type (MvpActivity holds it as a BasePresenter).
    private var presenter: TopicView?
        get() = (this as MvpActivity).presenter as TopicView?
        set(value) { (this as MvpActivity).presenter = value }
    /**
     * The list footer, kept here so the scroll listener can read its mState before preloading.
     */
    private var loadingView: LikeBoxLoadingView? = null
    /**
     * Stays FLAG_NONE (0) when the launching intent carries no topic id.
     */
    private var topicId = 0
    private var topic: LikeToppic? = null
    @JvmField var tipDialog: Dialog? = null
    @JvmField var moreDialog: Dialog? = null
    /**
     * Read only when request 1000 returns RESULT_OK; if it is null at that point, nothing is
     * posted or tracked.
     */
    @JvmField var currentMoment: MeetMomeent? = null
    /**
     * Set by showEmptyTopic and cleared only by a refreshing showTopicMomentList; while it is true
     * the scroll listener does not preload.
     */
    private var loadingMore = false
    @get:JvmName("topicLoadingDialog")
    private val loadingDialog: LoadingDialog by  lazy  {
        LoadingDialog(this@FunNewSkinMomentSquaareTopicActivity)
    }


    /**
     * Runs once per refresh cycle: the loadingMore guard returns early until
     * showTopicMomentList(refresh = true) clears it again.
     */
    override fun showEmptyTopic() {
        if ( loadingMore) {
            return
        }
        loadingMore = true
        xrv_moment.setLoadingMoreEnabled(false)
        // A marker item is appended only when the hot ongoing topic list is non-empty; it has
        // momentId -3 and carries this page's topicId as its only FunTopicMoment.
        if (MomentTopicUtil.api.copyHotOngoingTopics().isNotEmpty()) {
            val topicMMoment =
                FunTopicMoment(topicId, 0)
            val momeent = MeetMomeent(
                momentId = -3L,
                topicIds = arrayListOf(topicMMoment)
            )
            momentAdapter?.addItem(momeent, false)
        }
        // Notifies even when nothing was added, so the list redraws after load-more is turned off.
        momentAdapter?.notifyDataSetChanged()
    }

    /**
     * Merges one page of moments into the adapter, skipping any moment whose momentId is already
     * listed.
     */
    override fun showTopicMomentList(refresh: Boolean, moments: ArrayList<MeetMomeent>) {
        hideLoading()
        if (refresh) {
            momentAdapter?.dataList?.clear()
        }
        val add = ArrayList<MeetMomeent>()
        for (important in moments) {
            // Each incoming moment is checked against the current list only. For example, with ids
            // 5 and 6 listed, a page of 6 and 7 appends just 7; after a refresh the list is empty,
            // so the whole page is kept.
            val has = momentAdapter?.dataList?.firstOrNull {o-> o.momentId == important.momentId }
            if (has != null){
                continue
            }
            add.add(important)
        }

        momentAdapter?.dataList?.addAll(add)
        momentAdapter?.notifyDataSetChanged()
        // A refresh reverses what showEmptyTopic did: it clears loadingMore and turns paging back
        // on.
        if (refresh) {
            loadingMore = false
            xrv_moment.setLoadingMoreEnabled(true)
        }
        xrv_moment.setEmpty(iv_empty)
        if (refresh) {
            // Runs only on refresh and posts RecyclerRefreshTask 200 ms later, after
            // notifyDataSetChanged has been queued.
            xrv_moment?.let { it.postDelayed(RecyclerRefreshTask(it), 200L) }
        }
    }

    override fun showLoadingTopic() {
        xrv_moment.startLoading()
    }

    /**
     * Removes the first item whose momentId equals the given id, refreshes the list and shows a
     * toast. Nothing happens if no item matches, and any exception is swallowed.
     */
    override fun onUserBlocked(userId: Long) {
        try {
            val momeent = momentAdapter?.dataList?.firstOrNull { it.momentId == userId}
            momeent?.let {
                momentAdapter?.removeItem(momeent, false)
                momentAdapter?.notifyDataSetChanged()
                showToastRes(this@FunNewSkinMomentSquaareTopicActivity, R.string.a9r)
            }

        } catch (ignored: Exception) {
        }
    }


    /**
     * initView also builds its own MomentLikePresenter, attaches this view to it and stores it
     * through the presenter property.
     */
    override fun createPresenter(): MomentLikePresenter = MomentLikePresenter()


    /**
     * updateMomentDelete in this class subscribes to the same event type, so while it is
     * registered it also receives this post and removes that moment from the list.
     */
    override fun onMomentRefresh(moment: MeetMomeent) {
        EventBus.getDefault().post(MomentEvent(moment))
    }

    /**
     * Reads the topic id and looks the topic up. If no topic is found, it shows a toast, finishes
     * and returns, so the steps below never run with a null topic.
     */
    override fun initData() {
        topicId = intent.getIntExtra(KEY_TOPIC_KEY, FLAG_NONE)
        topic = MomentTopicUtil.api.findTopicById(topicId)
        if (topic == null) {
            showToast(
                this@FunNewSkinMomentSquaareTopicActivity,
                getString(R.string.auz)
            )
            finish()
            return
        }
        (Glide.with(this) as AppRequestManager).load(topic?.background?.toBackgroundUrl())
            .centerCrop().transform(BlurTransformation(25, 1))
            .into(iv_topic_bg)
        (Glide.with(this) as AppRequestManager).load(
            topic?.avatar?.toAvatarUrl()
        ).transform(RoundedCorners(DeviceInfo.dpToPx(this, 4f)))
            .into(iv_icon)
        // Prefixes the name with "#": a topic named "Travel" shows as "#Travel".
        tv_topic_name.text =
            topic?.let { String.format("#%s", it.name) }
        val introduction = topic?.introduction ?: ""

        // In the header both "%0a" and real newlines become spaces, so "a%0ab" shows as "a b". The
        // more dialog instead turns "%0a" into line breaks.
        if (introduction.length > 0) {
            tv_topic_intr.setTextContext(introduction.replace("%0a", " ").replace("\n", " "))
        }
        // topic cannot be null here, because the null case returned above.
        presenter?.showTopic(topic!!)
        showLoading()
    }

    override fun initListener() {
        super.initListener()
        iv_back.setOnClickListener(this@FunNewSkinMomentSquaareTopicActivity)
        tv_join_in.setOnClickListener(this@FunNewSkinMomentSquaareTopicActivity)
        xrv_moment.setLoadingListener(object : XFunmeRecyclerView.LoadingListener {

            // Refresh and load-more call the same presenter method and differ only in the refresh
            // flag.
            override fun onRefresh() {
                presenter?.showTopicState(topic!!, true)
            }

            override fun onLoadMore() {
                presenter?.showTopicState(
                    topic!!,
                    false
                )
            }
        })
        // A past topic only shows a toast. A different topic opens a new page for it and finishes
        // this one. Choosing the current topic does nothing.
        momentAdapter?.onTopicSelected = {
            if (MomentTopicUtil.api.hasPastTopic(it.topicId)) {
                showToast(
                    this@FunNewSkinMomentSquaareTopicActivity,
                    getString(R.string.av0)
                )
            } else if (it.topicId != topicId) {
                start(this@FunNewSkinMomentSquaareTopicActivity, it.topicId)
                finish()
            }
        }
        momentAdapter?.onMomentShareClick = { adapter, momeent, po ->
            presenter?.onMomentClick(
                momeent
            )
        }
        momentAdapter?.itemClickListener = object : CommonAdapter.OnItemClickListener<MeetMomeent> {
            override fun onItemSelected(item: MeetMomeent) {
            }

            override fun onItemClick(
                adapter: CommonAdapter<MeetMomeent>,
                holder: CommonViewHolder,
                item: MeetMomeent,
                position: Int
            ) {
                // The official flag is true for any officialUserId other than -1. Item clicks pass
                // false as the last argument, and the more button passes true.
                LikeNewMomentSquareeDetailActivity.navigator.start(
                    this@FunNewSkinMomentSquaareTopicActivity,
                    item,
                    item.momentId,
                    item.officialUserId != -1,
                    1,
                    false
                )
            }
        }
        // Uses the avatar view a9z as a shared element named "banner" for the transition into the
        // user's moment page.
        momentAdapter?.onMomentAvatarClick =  { holder, momeent, position ->
            val p1 = Pair<View, String>(holder.findView(R.id.a9z), "banner")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this@FunNewSkinMomentSquaareTopicActivity,
                p1
            ).toBundle()
            presenter?.openMomentPage(
                this@FunNewSkinMomentSquaareTopicActivity,
                momeent.userId,
                7,
                options
            )
        }

        // Own moments and other users' moments get different text on the first action-sheet entry,
        // and MomentOptionsAction receives isOwn to handle the choice.
        momentAdapter?.onMomentDeleteClick = { adapter,momeent, position ->
            val isOwn = UserSession.get().userId == momeent.userId
            val p =  ActionSheetDialog(this@FunNewSkinMomentSquaareTopicActivity)

            p.setText1Res(if(isOwn) R.string.sl else R.string.akj)
            p.setText1Color(R.color.b5)
            p.setCancelRes(R.string.kw)

            p.text1Callback =  MomentOptionsAction(isOwn,this@FunNewSkinMomentSquaareTopicActivity,momeent,position) as () -> Unit
            p.show()

        }
        momentAdapter?.onMomentMoreClick =  { adapter, momeent, position ->
            LikeNewMomentSquareeDetailActivity.navigator.start(
                this@FunNewSkinMomentSquaareTopicActivity,
                momeent,
                momeent.momentId,
                momeent.officialUserId != -1,
                1,
                true
            )
        }



        // Opens a chat with the moment's author, with a null avatar or nickname passed as "".
        momentAdapter?.onMomentLikeClick = { adapter, momeent, position ->

            ChatStarter.openChat(
                this@FunNewSkinMomentSquaareTopicActivity,
                momeent.userId.toString(),
                "FROM_MOMENT",
                momeent.avatar?:"",
                momeent.nickname?:"", 0
            )
        }
        momentAdapter?.onMomentCommentClick =   { adapter, momeent, position ->
            presenter?.onMomentUpdate(
                0,
                momeent
            )
        }

        xrv_moment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Only preload when the footer is idle and no load is running
                    if (loadingView?.mState != 2
                        && loadingView?.mState != -1
                        && loadingView?.mState != -2
                        && loadingView?.mState != 1
                        && !loadingMore
                    ) {
                        val mLayoutManager =
                            xrv_moment?.layoutManager ?: return

                        val lastVisibleItemPosition =
                            (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        val ITEM_LEFT_THRESHOLD = 10
                        // A missing adapter counts as Int.MAX_VALUE, which makes the gap below
                        // huge, so no preload happens.
                        val itemCount = momentAdapter?.itemCount ?: Int.MAX_VALUE
                        // Preloads when fewer than 10 items remain past the last visible row. For
                        // example, 30 items with row 22 visible gives 8, so it loads; with row 15
                        // visible the gap is 15, so it does not.
                        if (itemCount > 0 && itemCount - lastVisibleItemPosition < ITEM_LEFT_THRESHOLD
                        ) {
                            xrv_moment.footer?.collapse()

                            // 开始加载
                            presenter?.showTopicState(
                                topic!!,
                                false
                            )
                        }
                    }
                }

                xrv_moment?.let { recyclerView ->
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Each time scrolling stops, visibility is rechecked, and a visible video
                        // starts only if no holder is already playing.
                        ListVideoPlayer.instance.recheckVisibility()

                        // 只要视频没播放
                        if (ListVideoPlayer.holderRef == null) {
                            ListVideoPlayer.instance.playVisibleVideo(recyclerView)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Visibility is also rechecked on every scroll step, not only when scrolling
                // stops.
                super.onScrolled(recyclerView, dx, dy)
                xrv_moment?.let { recyclerView ->
                    // 滑动时重新检查可见性
                    ListVideoPlayer.instance.recheckVisibility()
                }
            }
        })


        // Fills the dialog with the full introduction in a scrollable view; the OK button
        // dismisses this same dialog. An empty or null introduction clears any earlier text.
        tv_topic_intr.setMoreClick {
            loadingDialog.apply {
                val topic = this@FunNewSkinMomentSquaareTopicActivity.topic!!
                findViewById<TextView>(R.id.tv_topic_title).setText(topic.name)
                findViewById<TextView>(R.id.tv_topic_tip).setMovementMethod(ScrollingMovementMethod.getInstance())
                val introduction = topic.introduction

                if ((introduction?.length ?: 0) > 0) {
                    findViewById<TextView>(R.id.tv_topic_tip).setText(introduction?.replace("%0a", "\n"))
                }else{
                    findViewById<TextView>(R.id.tv_topic_tip).setText("")
                }
                findViewById<TextView>(R.id.tv_ok).setOnClickListener(
                    DismissClickListener(
                        loadingDialog
                    )
                )
                show()
            }
        }
    }

    /**
     * Pushes the five header views down by the status bar height. For example, a 16px top margin
     * with a 24px bar becomes 40px. Each view's layoutParams is assigned back so that it applies
     * the new margin.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val likePresenter = MomentLikePresenter()
        presenter = likePresenter
        likePresenter.attachView(this)
        val statusBarHeight = DeviceInfo.getStatusBarHeight(this@FunNewSkinMomentSquaareTopicActivity)
        val shadowPos = iv_icon_shadow.layoutParams as ViewGroup.MarginLayoutParams
        shadowPos.topMargin += statusBarHeight
        iv_icon_shadow.layoutParams = shadowPos
        val pos = iv_icon.layoutParams as ViewGroup.MarginLayoutParams
        pos.topMargin += statusBarHeight
        iv_icon.layoutParams = pos
        val namePos = tv_topic_name.layoutParams as ViewGroup.MarginLayoutParams
        namePos.topMargin += statusBarHeight
        tv_topic_name.layoutParams = namePos
        val introductionPos = tv_topic_intr.layoutParams as ViewGroup.MarginLayoutParams
        introductionPos.topMargin += statusBarHeight
        tv_topic_intr.layoutParams = introductionPos
        val backPos = iv_back.layoutParams as ViewGroup.MarginLayoutParams
        backPos.topMargin += statusBarHeight
        iv_back.layoutParams = backPos
        // The adapter must exist before initListener runs, otherwise none of its click callbacks
        // are set.
        momentAdapter = MomentAdapter(this@FunNewSkinMomentSquaareTopicActivity)
        xrv_moment.setAdapter(momentAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        val mLayoutManager = LinearLayoutManager(this@FunNewSkinMomentSquaareTopicActivity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        xrv_moment.setLayoutManager(mLayoutManager)
        xrv_moment.apply {
            loadingTip = LoadingTipView(this@FunNewSkinMomentSquaareTopicActivity)
            // Pull-to-refresh is turned off; new pages come from the footer and the scroll
            // preload.
            setPullRefreshEnabled(false)
        }
        // Installed as the footer, and also kept in loadingView so the scroll listener can read
        // its state.
        loadingView = LikeBoxLoadingView(this@FunNewSkinMomentSquaareTopicActivity)
        xrv_moment.apply {
            footer = this@FunNewSkinMomentSquaareTopicActivity.loadingView
            setLoadingMoreEnabled(true)
        }


    }

    override fun getLayoutId(): Int = R.layout.c3

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no adapter, this returns before both branches, including the request 1000 report.
        val adapter = momentAdapter?:return

        // For request 1, a returned MOMENT that matches a listed id either replaces that item
        // (RESULT_OK) or removes it (result code 2). Moments that are not listed, and other result
        // codes, are ignored.
        if (requestCode == 1) {
            val momeent = data?.getSerializableExtra("MOMENT") as? MeetMomeent
            if (momeent != null) {
                val oldMoment = adapter.dataList.firstOrNull() {o-> o.momentId == momeent.momentId}
                if (oldMoment != null) {
                    if (resultCode == RESULT_OK) {
                        // The replacement goes back at the same index and keeps the old isListPlay
                        // value, so list playback state survives the edit.
                        val index = adapter.dataList.indexOf(oldMoment)
                        adapter.dataList.remove(oldMoment)
                        momeent.isListPlay = oldMoment.isListPlay
                        adapter.dataList.add(index, momeent)
                        adapter.notifyDataSetChanged()
                    } else if (resultCode == 2) {
                        adapter.removeItem(oldMoment, false)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Posts the current moment as a MomentEvent, which updateMomentDelete here also receives.
        // It then tracks the result, with a code computed from the viewer's gender and the
        // author's gender.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            val moment = currentMoment ?: return
            EventBus.getDefault().post(MomentEvent(moment))
            currentMoment?.let {
                val gender = it.gender

                trackEvent(BaseTrackData().apply {
                    operateCode = "t000_post_report_suc"
                    statisticsObj = computeTypeCode(UserSession.get().gender, gender)
                })

            }
        }
    }

    override fun onClick(v: View?) {
        handleClick(v)
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * The join button does nothing while topic is null. Otherwise it opens the post composer with
     * this topic id preselected and tracks the tap.
     */
    override fun onClickEvent(v: View?) {
        if (v == iv_back) {
            finish()
        }  else if (v == tv_join_in) {
            val topic = topic
            if (topic != null) {
                MeetNewSkinSendMoomentActivity.Launcher.checkAndLaunch(this@FunNewSkinMomentSquaareTopicActivity, "FROM_TOPIC_MOMENT", arrayListOf(topic.topicId))
                trackEvent(BaseTrackData().apply {
                    operateCode = "c000_topic_detail_join"
                    statisticsObj = CommonHelpers.valueOfPlus(UserSession, 1)
                })
            }
        }
    }

    /**
     * Runs on the main thread and removes whatever moment the event carries; a moment that is not
     * listed or a failing call is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMomentDelete(event: MomentEvent) {
        try {
            momentAdapter?.removeItem(event.moment, false)
            momentAdapter?.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }
    /**
     * Detaches the list player and clears the shared player when the page goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogPrinter.logInfo("moment_video", "onDestroy 话题库")
        ListVideoPlayer.detachPlayer()
        ListVideoPlayer.sharedPlayer = null
    }



    /**
     * Releases the current player on every pause; onResume later rebuilds playback from holderRef.
     */
    override fun onPause() {
      super.onPause()
      LogPrinter.logInfo("moment_video", "onPause 话题库")
      val play = ListVideoPlayer.instance.getPlayer()
      play?.release()

  }

    override fun onResume() {
        super.onResume()
        LogPrinter.logInfo("moment_video", "生命周期onResume 话题库")
        // Playback resumes only on Wi-Fi. The holder's tagged moment is replayed when it has a
        // video and isListPlay is false; otherwise the player is detached.
        if (ListVideoPlayer.isWifi()){
            val holder = ListVideoPlayer.holderRef?.get()
            if (holder != null) {
                val momeent = holder.tag as MeetMomeent
                if (momeent.video != null && !momeent.isListPlay){
                    ListVideoPlayer.instance.getPlayer()?.playMoment(momeent.video!!,momeent.momentId.toString(),momeent.userId,"6.话题详情页")
                    ListVideoPlayer.instance.getPlayer()?.start()
                }else{
                    ListVideoPlayer.detachPlayer()
                }
            }

        }
    }

    /**
     * Stops the list's loading indicator when loading fails.
     */
    override fun showError() {
        xrv_moment.stopLoading()
    }

    companion object{
        val KEY_TOPIC_KEY = "key_topic_key";
        val FLAG_NONE = 0

        @JvmStatic
        fun start(context: Context, id: Int) {
            val intent = Intent(context, FunNewSkinMomentSquaareTopicActivity::class.java)
            intent.putExtra(KEY_TOPIC_KEY, id)
            context.startActivity(intent)
        }
    }

    /**
     * Finds target by equality in the adapter list and replaces it in place. A moment that is no
     * longer listed gives -1 and is skipped.
     */
    override fun onMomentChanged(target: MeetMomeent) {
        val dataList = momentAdapter?.dataList?: return
        val index = dataList.indexOf(target)
        if (index < 0 || index >= dataList.size) {
            //已经被删除了
            return
        }
        val moment = target
        momentAdapter?.setItem(index, moment)

    }
}
