/*
 * Shows an official account's profile screen: a one-item banner, back and chat buttons, and a
 * four-column grid of media gathered from the account's moments. Unless the feature registry
 * reports a restriction, it fetches moment pages, collecting image items (type 1) and video items
 * (type 2) into pendingItems across pages via the cursor. Collection stops when four items are
 * gathered or the pages run out, and the list is then handed to the adapter. The enter transition
 * is postponed until the banner first lays out. The start helper launches the screen with the
 * officialUserId extra that initData reads.
 */
package com.melvalia.xmeet.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.feature.api.AppApi
import app.chat.callback.RequestHelper
import app.config2.FeatureRegistry
import app.conversation.list.FacadeBannerAdapter
import app.friend.UserProfile
import app.profile.ui.AssistantClickListener
import app.profile.ui.OfficialBackClickListener
import app.profile.ui.OfficialTouchListener
import app.profile.ui.RefreshOfficialProfileAction
import profile.actions.moments.MomentAdapter
import app.ui.base.BaseActivity
import app.network.ApiServiceProvider
import app.util.DeviceInfo
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest
import com.melvalia.xmeet.bean.MeetFacaade
import com.melvalia.xmeet.square.ui.activity.FunNewSkinUserMomenntSquareActivity
import com.melvalia.xmeet.widget.LikeBounceScrrollView
import com.youth.banner.Banner

class MeetNewSkinOfficialPProfileActivity : BaseActivity() {
    /**
     * Read from the "officialUserId" extra in initData; -1 when the extra is missing.
     */
    private var officialUserId = -1
    /**
     * Built on first use of value, which both initView and showMomentItems trigger; grid item
     * clicks go to RefreshOfficialProfileAction.
     */
    private val adapterLazy = lazy {
        MomentAdapter(this).apply {
            onItemClick = RefreshOfficialProfileAction(this@MeetNewSkinOfficialPProfileActivity)
        }
    }
    /**
     * Media gathered by loadMoments across pages; emptied when a fresh load starts and after each
     * time it is shown.
     */
    private val pendingItems = arrayListOf<MomentAdapter.MomentDate>()
    /**
     * Paging cursor sent with each request; null asks for the first page, and every finished load
     * resets it to null.
     */
    private var cursor: Long? = null

    override fun getLayoutId(): Int {
        return R.layout.ce
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initData() {
        officialUserId = intent.getIntExtra("officialUserId", -1)
        // When restricted, no request is made, so the moments grid is never filled.
        if (!FeatureRegistry.isRestricted()) {
            loadMoments(false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The scroll view gets a negative top margin equal to the status bar height, letting
        // content reach the top edge in full-screen mode, while the back button below is pushed
        // down by the same amount.
        val layoutParams = findViewById<LikeBounceScrrollView>(ViewIds.scrollView).layoutParams
        val topMargin =
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = -DeviceInfo.getStatusBarHeight(
                    this@MeetNewSkinOfficialPProfileActivity
                )
            }
        findViewById<LikeBounceScrrollView>(ViewIds.scrollView).layoutParams = topMargin
        findViewById<ImageView>(ViewIds.iv_back).layoutParams = ((findViewById<ImageView>(ViewIds.iv_back)
            .layoutParams) as ViewGroup.MarginLayoutParams).apply {
            this.topMargin = DeviceInfo.getStatusBarHeight(this@MeetNewSkinOfficialPProfileActivity)
        }
        // Holds the enter transition until the banner's first global layout; the listener removes
        // itself there so the transition is started only once.
        supportPostponeEnterTransition()
        findViewById<Banner<*, *>>(ViewIds.banner).addBannerLifecycleObserver(this)
        findViewById<Banner<*, *>>(ViewIds.banner).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<Banner<*, *>>(ViewIds.banner).viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    supportStartPostponedEnterTransition()
                }
            })
        // Four columns, matching the four-item threshold at which loadMoments stops collecting.
        findViewById<RecyclerView>(ViewIds.recycler_moment).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(ViewIds.recycler_moment).adapter = adapterLazy.value;
        findViewById<RecyclerView>(ViewIds.recycler_moment).setOnTouchListener(
            OfficialTouchListener(
                this
            )
        )
        // The banner gets a single item built from a local drawable, and auto-loop is off, so
        // there is nothing to page through.
        val facadeItems: MutableList<MeetFacaade> = ArrayList<MeetFacaade>()
        facadeItems.add(
            MeetFacaade(
                0,
                "",
                0,
                null,
                R.drawable.ang
            )
        )
        val adapter = FacadeBannerAdapter(facadeItems)

        findViewById<Banner<*, *>>(ViewIds.banner)
            .setStartPosition(0)
            .isAutoLoop(false)
            .setCurrentItem(0, false)
            .setAdapter(adapter)
            .addOnPageChangeListener(BannerPageChangeListener())
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(OfficialBackClickListener(this))
        findViewById<ImageView>(ViewIds.btn_chat).setOnClickListener(AssistantClickListener(this))

        // Stays hidden until showMomentItems receives at least one item.
        findViewById<LinearLayout>(ViewIds.ll_moment).visibility = View.GONE;
    }

    /**
     * Opens the moment square for the team, passing the team nickname string, a target user id of
     * 0 and this screen's official user id.
     */
    fun openTeamMoments() {
        // 启动团队动态朋友圈页面
        val teamNickname = getString(R.string.xf)
        val intent = Intent(this, FunNewSkinUserMomenntSquareActivity::class.java)
        intent.putExtra("USER_NICKNAME", teamNickname)
        intent.putExtra("TARGET_USER_ID", 0)
        intent.putExtra("OFFICIAL_USER_ID", officialUserId)
        startActivity(intent)
    }

    /**
     * A cont value of true marks a follow-up page, which keeps what earlier pages added. Example:
     * page one yields 2 images and a non-null cursor, so a second call runs; if that page's first
     * moment has 2 images, the size reaches 4 and the list is shown.
     */
    private fun loadMoments(cont: Boolean) {
        if (!cont) {
            pendingItems.clear()
        }
        val facadeAPIProvider = ApiServiceProvider.getService(AppApi::class.java)
        val userId6 = UserProfile.currentProfile.userId6
        // Requests the page for officialUserId at the current cursor, with the current user's
        // userId6; the result is ignored once the activity is finishing.
        RequestHelper.execute(
            facadeAPIProvider.getOfficialMomentViews(
                LikeOfficialMomentListRequest(
                    officialUserId,
                    cursor
                ), userId6
            ),
            null,
            false,
            onSuccess = {
                if (isFinishing) return@execute Unit
                if (it == null || it.moment.isEmpty()) {
                    // A null or empty page ends the load with whatever was gathered, even if that
                    // is fewer than four items.
                    showMomentItems(pendingItems)
                    pendingItems.clear()
                    cursor = null
                    return@execute Unit
                }

                for (moment in it.moment) {
                    // 首先检查图片
                    if (!moment.images.isNullOrEmpty()) {
                        // All images of a moment are added before the count is checked, so a
                        // moment with 5 images yields 5 items, not 4.
                        for (image in moment.images!!) {
                            pendingItems.add(MomentAdapter.MomentDate(image, 1))
                        }
                        if (pendingItems.size >= 4) {
                            showMomentItems(pendingItems)
                            pendingItems.clear()
                            cursor = null
                            return@execute Unit
                        }
                    }
                    // 如果图片不够，再检查视频
                    if (!moment.video.isNullOrEmpty()) {
                        // The video counts as one more item, checked against the same threshold of
                        // four.
                        pendingItems.add(MomentAdapter.MomentDate(moment.video!!, 2))
                        if (pendingItems.size >= 4) {
                            showMomentItems(pendingItems)
                            pendingItems.clear()
                            cursor = null
                            return@execute Unit
                        }
                    }
                }
                // 设置新的 cursor
                cursor = it.cursor
                if (cursor != null) {
                    // 递归加载下一页
                    loadMoments(true)
                } else {
                    // 没有更多数据，显示内容
                    showMomentItems(pendingItems)
                    // The cursor is already null on this path, so only the list needs emptying.
                    pendingItems.clear()
                }
            },
            onFailure = { status, message ->
                showMomentItems(pendingItems)
                pendingItems.clear()
                cursor = null

            }
        )


    }

    /**
     * Makes the section visible only for a non-empty list, but always passes the list to the
     * adapter, so an empty result also clears the grid.
     */
    private fun showMomentItems(items: ArrayList<MomentAdapter.MomentDate>) {
        if (items.isEmpty()) {
            findViewById<LinearLayout>(ViewIds.ll_moment).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(ViewIds.ll_moment).visibility = View.VISIBLE
        }
        adapterLazy.value.setItems(items)
    }


    companion object {
        const val UNSET = 0

        @JvmStatic
        fun start(context: Context, officialUserId: Int) {
            // Puts officialUserId under the same extra key that initData reads.
            Intent(
                context,
                MeetNewSkinOfficialPProfileActivity::class.java
            ).apply {
                putExtra("officialUserId", officialUserId)
                context.startActivity(this)
            }
        }
    }

}
