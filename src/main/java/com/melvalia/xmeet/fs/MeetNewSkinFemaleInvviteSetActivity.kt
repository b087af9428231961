/*
 * Lets the user pick people to invite from a two-page pager and sends the invites through the
 * presenter. Page 0 shows online users and page 1 shows buddy users. The presenter delivers data
 * through showUsers, showMoreUsers and addSelection, which fill onlineUsers and buddyUsers. Each
 * of these filters out users already invited that UTC day and copies the lists into the adapter
 * pages through syncPagerLists. initView must create the adapter before initListener runs, or the
 * safe calls there skip wiring the photo and empty callbacks.
 */
package com.melvalia.xmeet.fs

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.call.CallSettings
import app.chat.widget.ClickEventListener
import app.chat.callback.handleClick
import app.chat.callback.report
import app.chat.callback.showToast
import app.invite.InviteSentRunnable
import app.meet.call.model.CallSelection
import app.meet.call.view.ProfileListPagerView
import app.meet.call.view.ProfileListView
import meet.presenter.InviteUsersPresenter
import app.moment.photo.PhotoPagerAdapter
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import d.Ooo.OO.track.BaseTrackData
import app.friend.UserProfile
import app.friend.UserTimeTracker
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class MeetNewSkinFemaleInvviteSetActivity: MvpActivity(), ProfileListView, ClickEventListener {
    /**
     * Created in initView; every use goes through a safe call, so calls made before then do
     * nothing.
     */
    private var adapter: PhotoPagerAdapter? = null
    /**
     * Holds the users for pager page 1. It is appended to by showMoreUsers and pruned by
     * filterInvitedUsers.
     */
    private val buddyUsers = ArrayList<MeetUserShoowInfo>()
    /**
     * Holds the users for pager page 0. It is appended to by showUsers and pruned by
     * filterInvitedUsers.
     */
    private val onlineUsers = ArrayList<MeetUserShoowInfo>()
    /**
     * Holds a default CallSelection until addSelection replaces it; its timestamp and userIds
     * drive both the filter and the cap.
     */
    private var inviteInfo = CallSelection()
    /**
     * This list is given to the adapter as its users, and its size drives the counter text and the
     * invite button state.
     */
    private val selectedUsers = ArrayList<MeetUserShoowInfo>()
    /**
     * Stays 0 until addSelection sets it. While it is 0, an empty selection already equals the
     * cap, so the counter takes the highlight colour.
     */
    private var maxSelectCount = 0
    override fun getLayoutId(): Int
        = R.layout.bg

    override fun createPresenter(): BasePresenter<*> {
        return InviteUsersPresenter()
    }


    override fun initData() {
        (presenter as ProfileListPagerView?)?.hideEmpty()
        BaseTrackData().apply {
            operateCode = "f000_video_invite_show"
        }.report()
        CallSettings.getInstance().syncCallSettings()
    }

    override fun initListener() {
        super.initListener()
        val vpList: ViewPager = findViewById(ViewIds.vp_list)
        vpList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        findViewById<TextView>(ViewIds.tv_online).isSelected = true
                        findViewById<TextView>(ViewIds.tv_match).isSelected = false
                    }

                    else -> {
                        findViewById<TextView>(ViewIds.tv_match).isSelected = true
                        findViewById<TextView>(ViewIds.tv_online).isSelected = false
                    }
                }
                // Switching pages drops the current picks so a selection never spans both lists.
                selectedUsers.clear()
                updateSelectionText()
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Rebuilds both pages only once a swipe settles, not during the scroll.
                    syncPagerLists()
                }
            }
        })
        adapter?.onEmptyClick = {
            updateSelectionText()
        }
        adapter?.onPhotoClick = {
            FunNewSkinUserProofileActivity.launch(
                this@MeetNewSkinFemaleInvviteSetActivity,
                formPage = 18,
                currentItem = it
            )
        }
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_invite).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fl_buddy).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fl_online).setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Replaces the presenter and attaches this activity to it as the view.
        presenter = InviteUsersPresenter().apply {
            attachView(this@MeetNewSkinFemaleInvviteSetActivity)
        }
        adapter = PhotoPagerAdapter()
        findViewById<ViewPager>(ViewIds.vp_list).adapter = adapter
        val pages = arrayListOf<ArrayList<MeetUserShoowInfo>>()
        // Two empty pages must exist before syncPagerLists, which reads indices 0 and 1 directly.
        pages.add(arrayListOf())
        pages.add(arrayListOf())
        adapter?.pages = pages
        adapter?.users = selectedUsers
        findViewById<TextView>(ViewIds.tv_online).isSelected = true

    }

    /**
     * Appends rather than replaces, so repeated deliveries accumulate until filterInvitedUsers
     * prunes invited ids.
     */
    override fun showUsers(users: List<MeetUserShoowInfo>) {
        adapter?.firstPageShowsEmpty = false
        onlineUsers.addAll(users)
        filterInvitedUsers()
        syncPagerLists()
    }

    override fun showMoreUsers(users: List<MeetUserShoowInfo>) {
        adapter?.otherPagesShowEmpty = false
        buddyUsers.addAll(users)
        filterInvitedUsers()
        syncPagerLists()
    }

    /**
     * Clears each adapter page and refills it from the matching list, then redraws. Page 0 gets
     * onlineUsers and page 1 gets buddyUsers.
     */
    fun syncPagerLists() {
        adapter?.pages?.get(0)?.clear()
        adapter?.pages?.get(0)?.addAll(onlineUsers)
        adapter?.pages?.get(1)?.clear()
        adapter?.pages?.get(1)?.addAll(buddyUsers)
        adapter?.notifyDataSetChanged()
    }


    /**
     * Compares the yyyy-MM-dd strings in UTC. A stored timestamp from an earlier UTC day gives a
     * different string, so nothing is removed.
     */
    fun filterInvitedUsers() {
        // 只有当前邀请有效时才进行filtering
        val currentTimeMillis = UserTimeTracker.getInstance().getCurrentTime()
        val selectedTimestamp = inviteInfo.timestamp
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val currentDate = Date(currentTimeMillis)
        val selectedDate = Date(selectedTimestamp)
        val currentDateStr = sdf.format(currentDate)
        val selectedDateStr = sdf.format(selectedDate)
        if (currentDateStr == selectedDateStr) {
            val filteredOnlineUsers = onlineUsers.filter { user ->
                !inviteInfo.userIds.contains(user.userId)
            }
            onlineUsers.clear()
            onlineUsers.addAll(filteredOnlineUsers)

            val filteredBuddyUsers = buddyUsers.filter { user ->
                !inviteInfo.userIds.contains(user.userId)
            }
            buddyUsers.clear()
            buddyUsers.addAll(filteredBuddyUsers)
        }

    }

    /**
     * Caps picks at 20 minus today's invited count. For example, 5 ids invited today gives 15,
     * while a record from another UTC day gives 20. It then re-filters and resyncs the lists.
     */
    override fun addSelection(bean: CallSelection) {
        inviteInfo = bean

        // 只有当前邀请有效时maxSelectCount = 20-已邀请人数，否则用20
        val currentTimeMillis = UserTimeTracker.getInstance().getCurrentTime()
        val selectedTimestamp = inviteInfo.timestamp
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val currentDate = Date(currentTimeMillis)
        val selectedDate = Date(selectedTimestamp)
        val currentDateStr = sdf.format(currentDate)
        val selectedDateStr = sdf.format(selectedDate)
        if (currentDateStr == selectedDateStr) {
            maxSelectCount =
                20 - inviteInfo.userIds.size
            updateAdapterState()
        } else {
            maxSelectCount = 20
            updateAdapterState()
        }
        filterInvitedUsers()
        syncPagerLists()
    }

    /**
     * Pushes the new cap to the adapter as pageSize and refreshes both the pager and the counter.
     */
    fun updateAdapterState() {
        adapter?.users = selectedUsers
        adapter?.pageSize = maxSelectCount
        adapter?.notifyDataSetChanged()
        updateSelectionText()
    }

    fun updateSelectionText() {
        // Formats the selected count against the cap, for example 3 and 15.
        findViewById<TextView>(ViewIds.tv_cur_select_sum)
            .text = getString(R.string.ama, selectedUsers.size, maxSelectCount)
        // The invite button shows as active whenever at least one user is picked.
        findViewById<TextView>(ViewIds.tv_invite).isSelected = selectedUsers.isNotEmpty()
        // The colour switches only on an exact match with the cap.
        if (selectedUsers.size == maxSelectCount) {
            findViewById<TextView>(ViewIds.tv_cur_select_sum).setTextColor(Color.parseColor("#FFFF5D88"))
        } else {
            findViewById<TextView>(ViewIds.tv_cur_select_sum).setTextColor(Color.parseColor("#803C3C43"))
        }
    }

    override fun onClick(v: View) {
        // Hands the click to handleClick together with this listener.
        handleClick(this, v)
    }

    override fun onClickEvent(v: View) {
        // Each branch matches the clicked view against a view looked up by id.
        if(v == findViewById<ImageView>(ViewIds.iv_back)) {
            finish()
        } else if(v == findViewById<TextView>(ViewIds.tv_invite)) {
            if(selectedUsers.isEmpty()) return
            val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing network or one reported unavailable stops the send before any loading UI
            // appears.
            if(cm.activeNetworkInfo?.isAvailable != true) {
                showNetworkError()
                return
            }
            // Only superstar profiles send invites; everyone else has their selection cleared and
            // is sent to sign-up.
            if(UserProfile.getInstance().isSuperstar()) {
                showLoading()
                // The count is read before the request, so the delay uses the number sent.
                val selectCount = selectedUsers.size
                (presenter as ProfileListPagerView?)?.sendInvites(
                    selectedUsers,
                    inviteInfo
                ) { success ->
                    if (!success) {
                        showToast(this, getString(R.string.a0y))
                        hideLoading()
                    } else {
                        // On success, InviteSentRunnable runs after 100 ms per user, for example
                        // 300 ms for 3 users.
                        findViewById<TextView>(ViewIds.tv_invite)
                            .postDelayed(
                                InviteSentRunnable(this@MeetNewSkinFemaleInvviteSetActivity),
                                selectCount * 100L
                            )
                    }
                }
            } else {
                selectedUsers.clear()
                updateSelectionText()
                syncPagerLists()
                showToast(this, getString(R.string.act))
                MeetNewSkinStarSiignUpActivity.start(this)
            }

            // The report fires in both the superstar and non-superstar branches, once the empty
            // and network checks pass.
            BaseTrackData().apply {
                operateCode = "c000_video_invite_cc"
            }.report()

        }  else if(v == findViewById<FrameLayout>(ViewIds.fl_buddy)) {
            // The buddy tab moves the pager to page 1; page selection then updates the tabs and
            // clears picks.
            findViewById<ViewPager>(ViewIds.vp_list).setCurrentItem(1, true)
        } else if(v == findViewById<FrameLayout>(ViewIds.fl_online)) {
            findViewById<ViewPager>(ViewIds.vp_list).setCurrentItem(0, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the pager whenever the activity comes back to the foreground.
        adapter?.notifyDataSetChanged()
    }
}
