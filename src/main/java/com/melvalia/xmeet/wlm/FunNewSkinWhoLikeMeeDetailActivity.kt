/*
 * Shows the users who liked the current user and lets the viewer act on each entry, with a
 * LikeDetailPresenter loading the list and reporting the results back through the MeetUserView
 * callbacks. initView sets up the presenter and the list, initListener connects item, button and
 * pull-to-refresh actions to presenter calls, and initData starts the first load. After each
 * change to the list, the activity switches between the list and the loading frame, and most
 * changes also post the remaining count as UpDataLikeMe. EventBus subscribers remove or reload
 * entries when other screens report changes.
 */
package com.melvalia.xmeet.wlm

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import app.util.StatusBarUtils
import app.conversation.list.WhoSeeMeAdapter
import app.telrinex.ui.HintTextCell
import app.meet.main.common.AppSession
import app.meet.main.common.EventTracker
import app.obf.core.util.FilterUser
import app.obf.core.util.ReportMarker
import app.obf.core.util.ToggleHolder
import app.obf.core.util.UpDataLikeMe
import app.obf.core.util.UpDataMeCancelLike
import app.like.ui.EditProfileClickListener
import app.like.ui.FinishClickListener
import app.meet.contract.MeetUserPresenter
import app.meet.contract.MeetUserView
import app.like.presenter.LikeDetailPresenter
import d.Ooo.OO.track.BaseTrackData
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity
import org.greenrobot.eventbus.ThreadMode

class FunNewSkinWhoLikeMeeDetailActivity : MvpActivity(), MeetUserView {

    /**
     * Time in milliseconds of the last item click that was accepted. For example, with an accepted
     * click at 5000, a click at 5600 is dropped (a gap of 600) and a click at 6100 is accepted (a
     * gap of 1100).
     */
    private var lastClickTime: Long = 0

    /**
     * Built on first use and shared by all callbacks, so dataList is the single source for the
     * counts posted from this screen.
     */
    private val adapter by lazy { WhoSeeMeAdapter(this) }


    override fun getLayoutId(): Int {
        return R.layout.d8
    }

    /**
     * Removes the user first, so the UpDataLikeMe count posted below already leaves them out. If
     * the user has no facades, cloudphoto is null and the path argument becomes the string "null".
     * The activity then closes.
     */
    override fun showLikeSuccess(userShowInfo: MeetUserShoowInfo) {
        adapter.removeItem(userShowInfo, false)
        val otherUserId = userShowInfo.userId.toString()
        val cloudphoto = userShowInfo.facades.firstOrNull()
        AppSession.startChat(
            this,
            otherUserId,
            "FROM_WHO_LIKE_ME",
            cloudphoto?.path.toString(),
            userShowInfo.nickname,
            1111,
            userShowInfo.recommendUser
        )
        updateEmptyState()
        org.greenrobot.eventbus.EventBus.getDefault().post(FilterUser(userShowInfo.userId))
        org.greenrobot.eventbus.EventBus.getDefault().post(UpDataLikeMe(adapter.itemCount))
        finish()
    }

    /**
     * Does the same removal and broadcasts as showLikeSuccess, but opens no chat and keeps the
     * screen open.
     */
    override fun showSuperLikeSuccess(userShowInfo: MeetUserShoowInfo) {
        adapter.removeItem(userShowInfo, false)
        org.greenrobot.eventbus.EventBus.getDefault().post(FilterUser(userShowInfo.userId))
        updateEmptyState()
        org.greenrobot.eventbus.EventBus.getDefault().post(UpDataLikeMe(adapter.itemCount))
    }

    override fun createPresenter(): BasePresenter<*>? {
        return LikeDetailPresenter()
    }


    /**
     * Shows fl_loading in place of the list when no entries are left. Every method that changes
     * dataList calls this afterwards so the two views stay in step.
     */
    private fun updateEmptyState() {
        if (adapter.dataList.isEmpty()) {
            findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list).visibility =
                View.GONE
            findViewById<FrameLayout>(ViewIds.fl_loading).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(ViewIds.fl_loading).visibility = View.GONE
            findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list)
                .visibility = View.VISIBLE
        }
    }

    /**
     * Only requests the load. The list is filled when the presenter calls showUserList.
     */
    override fun initData() {
        (presenter as MeetUserPresenter?)?.loadUsers()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initListener() {
        super.initListener()
        adapter.onItemClick = { person ->
            if (Math.abs(System.currentTimeMillis() - lastClickTime) > 1000) {
                lastClickTime = System.currentTimeMillis()
                (presenter as MeetUserPresenter?)?.onSuperLikeUser(person)
                // The tracking code depends only on recommendUser and is reported after the
                // presenter call starts.
                val trackData = if (person.recommendUser) {
                    BaseTrackData().apply {
                        operateCode = "c000_chat_likeyou_recom_chat"
                    }
                } else {
                    BaseTrackData().apply {
                        operateCode = "c000_chat_likeyou_real_chat"
                    }
                }
                EventTracker.report(trackData)
            }
        }
        // Unlike onItemClick, this handler has no double-click guard, so repeated taps each call
        // onLikeUser.
        adapter.onFollowClick = { person ->
            (presenter as MeetUserPresenter?)?.onLikeUser(person)
            val trackData = if (person.recommendUser) {
                BaseTrackData().apply {
                    operateCode = "c000_chat_likeyou_recom_nope"
                }
            } else {
                BaseTrackData().apply {
                    operateCode = "c000_chat_likeyou_real_nope"
                }
            }
            EventTracker.report(trackData)
        }
        adapter.onActionClick = { bean, bundle ->
            FunNewSkinUserProofileActivity.launch(this, 0, bean, 0, bundle)
        }
        findViewById<TextView>(ViewIds.tv_goto_edit)
            .setOnClickListener((EditProfileClickListener(this)))
        // Pull-to-refresh reloads the whole list through showUserList, and onLoadMore does
        // nothing, so no further pages are requested.
        findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list).setLoadingListener(object :
            XFunmeRecyclerView.LoadingListener {
            override fun onRefresh() {
                (presenter as MeetUserPresenter?)?.loadUsers()
            }

            override fun onLoadMore() {
            }
        });
        this.findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(
            FinishClickListener(this))
    }

    /**
     * Assigns the presenter and attaches this view, so the presenter casts in the listeners and in
     * initData find a LikeDetailPresenter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val detailPresenter = LikeDetailPresenter()
        presenter = detailPresenter
        detailPresenter.attachView(this)


        val appbar =
            this.findViewById<FrameLayout>(ViewIds.appbar)
        // The cast needs the app bar's parent to be a LinearLayout. Otherwise it throws a
        // ClassCastException.
        val layoutParams =
            appbar.layoutParams as LinearLayout.LayoutParams
        // Moves the app bar below the status bar by that bar's height in pixels.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
        appbar.layoutParams = layoutParams
        (findViewById<XFunmeRecyclerView>(
            ViewIds.rv_like_list
        ).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list).adapter = adapter
        findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list).refreshHeader =
            HintTextCell(this)
        findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list).setPullRefreshEnabled(true)

        findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(resources.getDrawable(R.drawable.y4))

            })
    }

    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * Replaces the list instead of appending to it: dataList is cleared before the new items are
     * added.
     */
    override fun showUserList(result: MutableList<MeetUserShoowInfo>, offset: Int) {
        adapter.dataList.clear()
        adapter.addItems(result, false)
        // Posts the size of the new result, which matches the adapter's count right after the
        // replacement.
        org.greenrobot.eventbus.EventBus.getDefault().post(UpDataLikeMe(result.size))
        updateEmptyState()
        // Ends the pull-to-refresh header, both for a refresh and for the initial load.
        findViewById<XFunmeRecyclerView>(ViewIds.rv_like_list)
                .refreshComplete()
        //发送推荐用户think like个数
        val recomendUserSize = result.filter {
            it.recommendUser
        }.size
        BaseTrackData().apply {
            operateCode = "t000_chat_likeyou_recom"
            statisticsObj = "$recomendUserSize"
        }.apply {
            EventTracker.report(this)
        }
        //发送非推荐用户think like个数
        val realUserSize = result.size - recomendUserSize
        BaseTrackData().apply {
            operateCode = "t000_chat_likeyou_real"
            statisticsObj = "$realUserSize"
        }.apply {
            EventTracker.report(this)
        }
    }

    /**
     * Acts only when visible is true. It removes the first entry whose userId equals count, and
     * does nothing if there is no match. Unlike the presenter callbacks, it posts no UpDataLikeMe.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpDataCancelLikeMe(upDataDataCancelLikeMe: ToggleHolder) {
        if (upDataDataCancelLikeMe.visible) {
            adapter.dataList.filterIsInstance<MeetUserShoowInfo>().find { it.userId == upDataDataCancelLikeMe.count }?.let {
                adapter.removeItem(it, false)
                updateEmptyState()
            }
            return
        }
    }

    /**
     * Any ReportMarker triggers a full reload, whatever the event contains.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpDataWhoLikeInfo(info: ReportMarker) {
        (presenter as MeetUserPresenter?)?.loadUsers()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMeCancelLike(event: UpDataMeCancelLike) {
        try {
            // Matches by comparing userId as a string with event.userId. A matching entry goes to
            // onLikeUser, the same call the follow button makes. Any exception thrown during the
            // lookup or the presenter call is caught and ignored.
            adapter.dataList.filterIsInstance<MeetUserShoowInfo>().find { it.userId.toString() == event.userId }
                ?.let {
                    (presenter as MeetUserPresenter?)?.onLikeUser(it)
                }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
