/*
 * Shows one moment with its comment list, and lets the user like it, open profiles or chats from
 * it, reply and manage comments. The presenter fetches the moment and its comment pages and
 * reports back through the CommentView callbacks: showMomentDetail, showComments, showReplyResult,
 * showCommentCount and onUserBlocked. The adapter always keeps the moment itself as row 0, so
 * comments start at row 1. A bottom input bar switches between the soft keyboard and an emoji
 * panel of the same height. The flags emojiPanelShowing and emojiPanelClick track that switch and
 * gate the back key.
 */
package com.melvalia.xmeet.square.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.funme.lite.R
import com.melvalia.xmeet.bean.FunSensitiiveWord
import com.melvalia.xmeet.bean.MeetCommment
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView
import com.melvalia.xmeet.player.FunMeExoPlay
import com.melvalia.xmeet.profile.ui.MeetNewSkinOfficialPProfileActivity

import app.moment.model.CommonAdapter as BaseRecyclerAdapter
import app.moment.model.CommonViewHolder as BaseViewHolder
import app.ui.dialog3.CommonDialog
import app.ui.base.MvpActivity
import app.ui.base.BasePresenter
import app.ui.base.BaseView
import app.ui.swipe.PullHeaderView as RefreshHeader
import lib.common.app.base.util.ServerTime
import lib.common.app.base.util.TrackLogger
import app.util.getAppString
import app.util.setSpanSafe as setSpanSafely
import lib.common.app.chat.ChatLauncher
import app.chat.widget.ClickEventListener
import d.Ooo.OO.r.chat.MediaRecorder2
import lib.common.app.chat.showToast
import lib.common.app.chat.trackEvent
import app.chat.util.ChatEventTracker
import app.chat.util.KeyboardHeightWatcher
import app.obf.core.util.MomentEvent
import app.obf.core.util.UpDataMeCancelLike
import moment.api.CommentView
import moment.api.MomentLikeView
import app.moment.filter.MomentVideoManager
import app.moment.filter.SensitiveWordFilter
import app.moment.post.MomentCommentPresenter
import app.likedetail.anim.ActivityActionClickListener
import app.likedetail.anim.ActivityActionListener
import app.likedetail.anim.AdapterRefreshOnDismissListener
import app.likedetail.anim.BackPressClickListener
import app.likedetail.anim.CommentOptionsDialogTask
import lib.common.app.moment.ui.action.EmojiDeleteListener
import app.likedetail.anim.EmojiInsertListener
import app.likedetail.anim.EmojiLayoutShowRunnable as EmojiLayoutShowTask
import app.likedetail.anim.EmojiAnimationListener as EmojiShowAnimListener
import app.likedetail.anim.LikeDetailInputBarListener as EmojiShowUpdateListener
import app.likedetail.anim.DeleteLikeMomentAction
import app.likedetail.anim.MomentDetailResetTask as KeyboardSwitchTask
import app.likedetail.anim.FocusInputRunnable as LikeDetailFocusTask
import app.likedetail.anim.FinishActivityRunnable as MomentDeletedTask
import app.likedetail.anim.RecyclerRefreshTask as RecyclerScrollTask
import app.likedetail.anim.ReportOrDeleteTask as ReplyMenuCallback
import app.likedetail.anim.CommentSubmitTask as SendCommentCallback
import app.square.moment.adapter.MomentAdapter2
import lib.common.app.restrict.MuteManager
import d.Ooo.OO.track.BaseTrackData
import app.meet.box.ui.ActionSheetDialog as ChatPresenter2
import app.meet.box.ui.CriticalMessageView as ChatSwipeCallback
import app.friend.FriendManager
import lib.common.app.user.UserManager
import app.res2.ViewIds
import app.common.view.CommonHelpers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends MvpActivity for the layout and presenter lifecycle, and implements CommentView so the
 * presenter can push moment and comment results back here.
 */
class LikeNewMomentSquareeDetailActivity :
    MvpActivity(), CommentView {
    /**
     * Starts as the moment passed in the intent. showMomentDetail replaces it with the presenter's
     * copy, and it is returned to the caller in onBackPressed and onUserBlocked.
     */
    @JvmField
    var moment //  当前显示的动态
            : MeetMomeent? = null
    /**
     * Read from the intent in initData. It is the id used for the first comment request and for
     * the follow-update calls made from initData and the retry button.
     */
    @JvmField
    var momentId: Long = 0
    var isOfficial = false
    /**
     * Paging cursor from the last showComments call. onLoadMore sends it back to the presenter to
     * ask for the next page.
     */
    var cursor //  当前页
            : Long? = null
    /**
     * Comment currently being replied to. Null means a new top-level comment; showReplyResult and
     * the moment-row click reset it to null.
     */
    @JvmField
    var replyTarget //  回复目标
            : MeetCommment? = null
    lateinit var textWatcher: TextWatcher
    /**
     * Shared by onItemSelected and onItemClick, so a tap on one throttles the other for one second
     * as well.
     */
    var lastClickTime: Long = 0
    /**
     * The JvmName avoids a JVM signature clash between this property's generated setter and the
     * function setEmojiPanelHeight(Int), which take the same parameter type.
     */
    @set:JvmName("setEmojiPanelHeightValue")
    var emojiPanelHeight = 0
    /**
     * True while the emoji panel counts as open. The keyboard-to-emoji branch sets it before the
     * panel appears, and the animated hide clears it only when the animation ends.
     */
    @JvmField
    var emojiPanelShowing = false
    /**
     * True while a keyboard/emoji switch or a panel animation is running. onKeyDown swallows the
     * back key during that time.
     */
    @JvmField
    var emojiPanelClick = false
    /**
     * Lets the first showComments call always end with loadMoreComplete, even when it returns no
     * comments.
     */
    var firstLoadEmpty = true
    /**
     * Bound to the main looper, so the delayed emoji and keyboard switch tasks it posts run on the
     * UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    override fun getLayoutId(): Int {
        return R.layout.c0
    }

    override fun createPresenter(): MomentCommentPresenter? {
        return MomentCommentPresenter()
    }

    /**
     * The presenter calls below use safe casts, so they do nothing while presenter is still null.
     * initView must have created it first.
     */
    override fun initData() {
        // moment is assigned before the lazy adapter is first touched further down. The adapter
        // therefore captures the intent's moment when it is built.
        moment = intent.getSerializableExtra("MOMENT") as MeetMomeent?
        momentId = intent.getLongExtra("MOMENT_ID", 0L)
        // The comment request passes -1L as the cursor for the first page. onLoadMore later passes
        // the stored cursor instead.
        isOfficial = intent.getBooleanExtra("OFFICIAL", false)
        (presenter as MomentLikeView?)?.notifyReport(isOfficial, momentId, -1L)
        (presenter as MomentLikeView?)?.notifyFollowUpdate(isOfficial, momentId)
        // If a comment was passed in, the screen opens as a reply to it. Otherwise the hint
        // depends on the current user's gender: 0 uses azb, any other value uses aza.
        replyTarget = intent.getSerializableExtra("COMMENT") as MeetCommment?
        if (replyTarget == null) {
            if (UserManager.current().gender == 0) {
                findViewById<MeetChatEditView>(ViewIds.et_input).setHintText(
                    getString(
                        R.string.azb
                    )
                )
            } else {
                findViewById<MeetChatEditView>(ViewIds.et_input).setHintText(
                    getString(
                        R.string.aza
                    )
                )
            }
        } else {
            // The reply hint is formatted with the target's nickname, or an empty string if it is
            // null.
            findViewById<MeetChatEditView>(ViewIds.et_input).editText.hint =
                getString(R.string.ajv, replyTarget?.nickname ?: "")
            // Posting the focus task puts it after the pending layout pass, so focus is requested
            // once the input view is attached and measured.
            findViewById<MeetChatEditView>(ViewIds.et_input).post(
                LikeDetailFocusTask(
                    this
                )
            )
        }
        // This first access builds the lazy adapter, which inserts the moment placeholder row.
        findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).setAdapter(adapter)
        findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(ViewIds.rv_emoji_list).setAdapter(emojiAdapter)
        val emojiList = findViewById<RecyclerView>(ViewIds.rv_emoji_list)
        // GridLayoutManager extends LinearLayoutManager, so it fits the declared type. The emoji
        // list uses 8 columns that scroll vertically.
        val manager: LinearLayoutManager = GridLayoutManager(this, 8)
        manager.orientation = RecyclerView.VERTICAL
        emojiList.setLayoutManager(manager)
    }

    /**
     * Wires every click, paging and text listener. The adapter callbacks pass their items to the
     * presenter or to the input helpers defined further down.
     */
    override fun initListener() {
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(BackPressClickListener(this))
        findViewById<ImageView>(ViewIds.iv_right_icon)
            .setOnClickListener(object : ClickEventListener {
                override fun onClickEvent(v: View?) {
                    // A null moment falls back to an empty name, user id 0 and an empty target id,
                    // so the menu still opens.
                    val name = moment?.nickname ?: ""
                    val userId = moment?.userId ?: 0
                    val targetId: String = moment?.momentId?.toString() ?: ""
                    // Type 2 marks the target as the moment itself (3 is used for comments).
                    // showReplyMenu uses this to pick the menu text.
                    showReplyMenu(
                        2,
                        name,
                        userId,
                        targetId
                    )
                }
            })
        findViewById<XFunmeRecyclerView>(ViewIds.recycler_view)
            .setLoadingListener(object : XFunmeRecyclerView.LoadingListener {
                // Each page request sends the cursor stored by the previous showComments. Nothing
                // is requested while moment is null.
                override fun onLoadMore() {
                    val current = moment
                    if (current != null) {
                        (presenter as MomentLikeView?)?.notifyReport(
                            isOfficial, current.momentId, cursor
                        )
                    }
                }

                override fun onRefresh() {}
            })
        // Like taps are forwarded to the presenter as update type 3 with the tapped moment.
        adapter.onMomentLikeClickListener = { _, item, _ ->
            (presenter as MomentLikeView?)?.onMomentUpdate(3, item)
        }

        // An officialUserId other than -1 marks an official account. That case opens a fixed
        // assistant chat with request code 1111; other users open a direct chat with their own id,
        // avatar and nickname.
        adapter.onMomentAvatarClickListener = { _, item, _ ->
            if (item.officialUserId != -1) {
                ChatLauncher.openChat(
                    this@LikeNewMomentSquareeDetailActivity,
                    "assistant_prod",
                    "FROM_MOMENT_DIRECT",
                    "",
                    getString(R.string.xf),
                    1111
                )
            } else {
                ChatLauncher.openChat(
                    this@LikeNewMomentSquareeDetailActivity,
                    item.userId.toString(),
                    "FROM_MOMENT_DIRECT",
                    item.avatar ?: "",
                    item.nickname ?: "",
                    0
                )
                // 点击动态直接进入私聊的埋点
                ChatEventTracker.trackChatClick(
                    item.gender,
                    3,
                    0, null, item.userId.toString()
                )
            }
        }

        adapter.onTopicClickListener = {
            FunNewSkinMomentSquaareTopicActivity.start(
                this@LikeNewMomentSquareeDetailActivity,
                it.topicId
            )
        }
        adapter.onMomentCommentClickListener = { _, item, _ ->
            (presenter as MomentLikeView?)?.onMomentClick(item)
        }
        // An officialId other than -1 opens the official profile. Otherwise the moment page opens
        // with code 8 when mediaType is 0 and 9 for any other media type.
        adapter.onUserClickListener = { _, officialId, pos, mediaType ->
            if (officialId != -1) {
                MeetNewSkinOfficialPProfileActivity.start(
                    this@LikeNewMomentSquareeDetailActivity,
                    officialId
                )
            } else {
                (presenter as MomentLikeView?)?.openMomentPage(
                    this@LikeNewMomentSquareeDetailActivity,
                    pos,
                    if (mediaType == 0) 8 else 9, null
                )
            }
        }
        // Passes 2 for an official moment and 1 otherwise. A null moment counts as non-official
        // because the fallback is -1.
        adapter.onCommentClickListener = { _, item, _ ->
            (presenter as MomentLikeView?)?.notifyCountUpdate(
                if ((moment?.officialUserId ?: -1) != -1) 2 else 1,
                item.commentId
            )
        }
        // Tapping the moment row starts a fresh top-level comment when the moment belongs to
        // someone else. On the user's own moment it only closes the keyboard or emoji panel.
        adapter.onMomentItemClickListener = { _, _, _ ->
            if (!isOwnMoment) {
                replyTarget = null
                findViewById<MeetChatEditView>(ViewIds.et_input).editText.setText("")
                if (UserManager.current().gender == 0) {
                    findViewById<MeetChatEditView>(ViewIds.et_input)
                        .setHintText(getString(R.string.azb))
                } else {
                    findViewById<MeetChatEditView>(ViewIds.et_input)
                        .setHintText(getString(R.string.aza))
                }
                findViewById<MeetChatEditView>(ViewIds.et_input).editText.requestFocus()
                showInputKeyboard()
            } else {
                hideInputPanel()
            }
        }
        // Both handlers check lastClickTime against a one-second window. Example: a tap at 5000 ms
        // is handled, one at 5600 ms is ignored, and one at 6000 ms is handled again.
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<MeetCommment> {
            override fun onItemSelected(item: MeetCommment) {
                // 1 秒内只响应一次点击
                if (Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000L) {
                    lastClickTime = System.currentTimeMillis()
                    showReplyMenu(3, item.nickname ?: "", item.userId, item.commentId.toString())
                }
            }

            // A normal tap on a comment makes it the reply target, clears the draft and focuses
            // the input with a reply hint.
            override fun onItemClick(
                adapter: BaseRecyclerAdapter<MeetCommment>,
                holder: BaseViewHolder,
                item: MeetCommment,
                pos: Int
            ) {
                if (Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000L) {
                    lastClickTime = System.currentTimeMillis()
                    replyTarget = item
                    findViewById<MeetChatEditView>(ViewIds.et_input).editText.setText("")
                    // A comment with userType 2 shows the fixed official name xf instead of the
                    // nickname stored on the comment.
                    val replyName =
                        if (item.userType == 2) getString(R.string.xf) else item.nickname
                    findViewById<MeetChatEditView>(ViewIds.et_input).editText.hint =
                        getString(R.string.ajv, replyName)
                    findViewById<MeetChatEditView>(ViewIds.et_input).editText.requestFocus()
                    showInputKeyboard()
                }
            }
        }
        // Long press is allowed only for the moment's owner or the comment's author. It highlights
        // the comment text and offers a single action dialog for that comment.
        adapter.itemLongClickListener = object : BaseRecyclerAdapter.OnItemLongClickListener<MeetCommment> {
            override fun onItemLongClick(
                adapter: BaseRecyclerAdapter<MeetCommment>,
                holder: BaseViewHolder,
                item: MeetCommment,
                pos: Int
            ) {
                // -10086 is the id of the placeholder row at index 0, so the moment row never
                // opens the comment menu.
                if (item.commentId == -10086L) return
                if (isOwnMoment || item.userId == UserManager.current().userId) {
                    // A real reply needs both replyCommentId and replyUserId to be non-null and
                    // non-zero. In that case the text is the reply prefix followed by the content;
                    // otherwise it is the plain content.
                    val replyOrComment: String =
                        if (item.replyCommentId != null && item.replyCommentId != 0L &&
                            item.replyUserId != null && item.replyUserId != 0
                        ) {
                            val replyNickName =
                                if (item.replyUserType == 2) getAppString(R.string.xf) else item.replyNickname ?: ""
                            val reply = getString(R.string.aju, replyNickName)
                            val spannableString = SpannableString(reply + item.content)
                            spannableString.setSpanSafely(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        this@LikeNewMomentSquareeDetailActivity,
                                        R.color.dr
                                    )
                                ),
                                0,
                                reply.length,
                                17
                            )
                            spannableString.toString()
                        } else {
                            item.content
                        }
                    // 长按的评论加上背景色
                    val spannableStringBuilder =
                        SpannableStringBuilder(replyOrComment)
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole
                    // string, from 0 to its length.
                    spannableStringBuilder.setSpanSafely(
                        BackgroundColorSpan(Color.parseColor("#40FFB000")),
                        0,
                        replyOrComment.length,
                        33
                    )
                    // The highlight is written straight into the bound row's view. It stays until
                    // that row is bound again.
                    holder.findView<TextView>(R.id.aiu).text = spannableStringBuilder
                    val dialog = ChatPresenter2(this@LikeNewMomentSquareeDetailActivity)
                    dialog.setText1(getString(R.string.sg))
                    dialog.setText2Color(R.color.dl)
                    dialog.setCancelRes(R.string.kw)
                    // CommentOptionsDialogTask receives the long-pressed comment, so the first
                    // dialog action works on that item.
                    dialog.text1Callback = CommentOptionsDialogTask(
                        this@LikeNewMomentSquareeDetailActivity, item
                    ) as () -> Unit
                    // The adapter is handed to the dismiss listener, which runs whether or not the
                    // action was chosen.
                    dialog.setOnDismissListener(AdapterRefreshOnDismissListener(adapter))
                    dialog.show()
                }
            }
        }
        // Three cases: if the panel is open, hide it; if the keyboard is open, swap the keyboard
        // for the panel; otherwise slide the panel in from nothing.
        findViewById<ImageView>(ViewIds.iv_input_emoji).setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                if (emojiPanelShowing) {
                    hideEmojiPanel(200L)
                } else if (emojiKeyboardLazy.isKeyboardShowing) {
                    // 键盘正在显示：先收起键盘，再延迟显示表情布局
                    emojiKeyboardLazy.lockLayout(this@LikeNewMomentSquareeDetailActivity)
                    // The input bar's bottom margin is first set to the panel height, so the bar
                    // stays where the keyboard had pushed it while the keyboard goes away.
                    hideKeyboard()
                    val rl_input_layout =
                        findViewById<RelativeLayout>(ViewIds.rl_input_layout)
                    val layoutParams =
                        rl_input_layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.bottomMargin = emojiPanelHeight
                    findViewById<RelativeLayout>(ViewIds.rl_input_layout).layoutParams = layoutParams
                    // emojiPanelClick blocks the back key until the posted task shows the panel.
                    // emojiPanelShowing is set at once so a second tap takes the hide branch.
                    emojiPanelClick = true
                    handler.postDelayed(
                        EmojiLayoutShowTask(this@LikeNewMomentSquareeDetailActivity), 100L
                    )
                    emojiPanelShowing = true
                } else {
                    // Animates from 0 to 1 over 200 ms. The update and animation listeners receive
                    // this activity and handle the panel and margin changes.
                    val animator: ValueAnimator? =
                        ObjectAnimator.ofFloat(0f, 1f)
                    animator?.duration = 200L
                    animator?.addUpdateListener(EmojiShowUpdateListener(this@LikeNewMomentSquareeDetailActivity))
                    animator?.addListener(EmojiShowAnimListener(this@LikeNewMomentSquareeDetailActivity))
                    emojiPanelClick = true
                    animator?.start()
                }
            }
        })

        findViewById<MeetChatEditView>(ViewIds.et_input)
            .setOnClickListener(ActivityActionClickListener(this))
        // Only afterTextChanged does anything. An empty draft disables the send icon and switches
        // the emoji delete icon; any text enables both.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (null != s) {
                    if (s.toString() == "") {
                        findViewById<ImageView>(ViewIds.iv_input_send).isClickable = false
                        findViewById<ImageView>(ViewIds.iv_input_send)
                            .setImageResource(R.drawable.a3y)
                        // 输入内容为空，需要修改表情键盘的删除按钮
                        updateEmojiDeleteIcon(false)
                    } else {
                        findViewById<ImageView>(ViewIds.iv_input_send).isClickable = true
                        findViewById<ImageView>(ViewIds.iv_input_send)
                            .setImageResource(R.drawable.a3z)
                        updateEmojiDeleteIcon(true)
                    }
                }
            }
        }
        findViewById<MeetChatEditView>(ViewIds.et_input).editText.addTextChangedListener(
            textWatcher
        )
        // Checks run in order and each one can stop the send: MuteManager.checkMuted, then the
        // stored mute end time, then the block check, then blank text, then an all-digit pattern,
        // and finally the sensitive-word filter.
        findViewById<ImageView>(ViewIds.iv_input_send).setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                if (MuteManager.checkMuted()) {
                    return
                }
                // Long.MIN_VALUE means no mute state is known yet: a refresh is started and this
                // send goes ahead. -1 or an end time later than the server clock counts as muted.
                val muteUntil = MuteManager.muteUntil
                val muted: Boolean
                if (muteUntil == Long.MIN_VALUE) {
                    MuteManager.refreshMuteState()
                    muted = false
                } else if (muteUntil == -1L || muteUntil > ServerTime.get().currentTime()) {
                    Toast.makeText(BaseApplication.instance(), R.string.g6, Toast.LENGTH_LONG).show()
                    muted = true
                } else {
                    muted = false
                }
                if (muted) {
                    return
                }
                // 非官方动态的发布者在列表中时不能评论
                if ((moment?.officialUserId ?: -1) == -1) {
                    // With no moment loaded, sending stops here without any message.
                    val publisher = moment ?: return
                    if (FriendManager.isBlocked(publisher.userId)) {
                        showToast(getString(R.string.ag_))
                        return
                    }
                }
                // A null text is treated as empty, so it hits the blank check.
                val textStr: String =
                    findViewById<MeetChatEditView>(ViewIds.et_input).editText.text?.toString() ?: ""
                if (textStr.isBlank()) {
                    showToast(getString(R.string.q6))
                } else if (SensitiveWordFilter.digitSequencePattern.matcher(textStr).matches()) {
                    showToast(getString(R.string.e9))
                } else {
                    // The filter is called with level 1 and reports its matches to
                    // SendCommentCallback, which also keeps the original text to submit.
                    SensitiveWordFilter.filterSensitive(
                        textStr,
                        1,
                        SendCommentCallback(this@LikeNewMomentSquareeDetailActivity, textStr) as (ArrayList<FunSensitiiveWord>) -> Unit
                    )
                }
            }
        })
        // The retry button on the error layout repeats only the follow-update request, not the
        // comment request.
        findViewById<Button>(ViewIds.btn_setting).setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                (presenter as MomentLikeView?)?.notifyFollowUpdate(
                    isOfficial,
                    momentId
                )
            }
        })
        // 表情键盘删除按钮
        findViewById<FrameLayout>(ViewIds.fl_emoji_delete).setOnClickListener(
            EmojiDeleteListener(this)
        )
    }

    /**
     * Creates the presenter and attaches this view, then sets up the refresh header, load-more
     * paging, scroll handling, the 200-character input limit, the hint and the show events.
     */
    override fun initView(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        (presenter as BasePresenter<BaseView>).attachView(this)
        findViewById<TextView>(ViewIds.tv_title).setText(R.string.a9s)
        // The refresh header is set and then animated to height 0. onRefresh is empty, so only
        // load-more paging drives requests.
        val callback: RefreshHeader = ChatSwipeCallback(this)
        val recyclerView = findViewById<XFunmeRecyclerView>(ViewIds.recycler_view)
        recyclerView.refreshHeader = callback
        recyclerView.setLoadingMoreEnabled(true)
        // 列表滚动时收起表情面板或键盘
        findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Any non-idle scroll state, dragging or settling, closes the emoji panel at once,
            // with duration 0, or hides the keyboard.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (emojiPanelShowing) {
                        hideEmojiPanel(0L)
                    } else if (emojiKeyboardLazy.isKeyboardShowing) {
                        hideKeyboard()
                    }
                }
            }
        })
        callback.animateToHeight(0)
        findViewById<TextView>(ViewIds.tv_error).setText(R.string.acj)
        findViewById<Button>(ViewIds.btn_setting).setText(R.string.aix)
        // A LengthFilter of 200 caps a comment at 200 characters while typing.
        findViewById<MeetChatEditView>(ViewIds.et_input)
            .editText.filters = arrayOf(
            InputFilter.LengthFilter(200)
        )
        if (UserManager.current().gender == 0) {
            findViewById<MeetChatEditView>(ViewIds.et_input)
                .setHintText(getString(R.string.azb))
        } else {
            findViewById<MeetChatEditView>(ViewIds.et_input)
                .setHintText(getString(R.string.aza))
        }

        // Reads the intent again into locals, so this part does not depend on whether initData has
        // already run.
        val moment = intent.getSerializableExtra("MOMENT") as MeetMomeent?
        val isOfficial = intent.getBooleanExtra("OFFICIAL", false)
        // Official moments hide the more-options icon, so showReplyMenu(2, ...) cannot be opened
        // for them.
        findViewById<ImageView>(ViewIds.iv_right_icon).visibility = if (isOfficial) {
            View.GONE
        } else {
            View.VISIBLE
        } //官方动态不显示三个点
        findViewById<ImageView>(ViewIds.iv_right_icon).setImageResource(R.drawable.aa5)
        if (moment != null) {
            // ENTRANCE defaults to 1 here. The show event logs the viewer/author gender pair and
            // the entrance, and the statistic event logs the moment id and the viewer's id.
            val entrance = intent.getIntExtra("ENTRANCE", 1).toString()
            val gender = moment.gender
            val showData = BaseTrackData()
            showData.eventName = "f000_postdet_show"
            showData.param1 = showData.genderLabel(UserManager.current().gender, gender)
            showData.param2 = entrance
            trackEvent(showData)
            val momentId = moment.momentId.toString()
            val statisticData = BaseTrackData()
            statisticData.eventName = "f000_postdet_statistic"
            statisticData.param1 = momentId
            statisticData.param2 = UserManager.current().userId.toString()
            trackEvent(statisticData)
        }
    }

    /**
     * Only request code 1000 with RESULT_OK passes the current moment to onMomentRefresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val current = moment
            if (current != null) {
                onMomentRefresh(current)
            }
        }
    }

    /**
     * The possibly updated moment, for example with a new comment count, goes back to a caller
     * that used startActivityForResult.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("MOMENT", moment)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    // 返回键先处理表情面板
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // onKeyDown runs before onBackPressed. Consuming the back key here means the activity does
        // not close while the panel is animating or open.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (emojiPanelClick) {
                    // 表情面板动画进行中，暂不处理返回键
                    return true
                } else if (emojiPanelShowing) {
                    hideEmojiPanel(200L)
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showErrorMsg(errorMsg: String) {}
    /**
     * The presenter calls this when there is nothing to show. It only ends the pull-refresh state.
     */
    override fun showEmpty() {
        findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).refreshComplete()
    }

    /**
     * Swaps the content for the error layout and logs a failure event. Code 4003 also runs the
     * blocked flow, which closes the screen.
     */
    override fun showCommentCount(code: Int) {
        findViewById<View>(ViewIds.layout_empty).visibility = View.VISIBLE
        findViewById<RelativeLayout>(ViewIds.rl_content).visibility = View.GONE
        // A null moment passes -1L as the id.
        if (code == 4003) {
            onUserBlocked(moment?.momentId ?: -1L)
        }
        val trackData = BaseTrackData()
        trackData.eventName = "f000_postdet_show_failed"
        trackData.param1 = CommonHelpers.userGenderLabel(UserManager, 1)
        trackEvent(trackData)
    }

    /**
     * Hides the retry button, shows the blocked message as text and toast, and returns result code
     * 2 with the moment. MomentDeletedTask runs one second later.
     */
    override fun onUserBlocked(momentId: Long) {
        findViewById<Button>(ViewIds.btn_setting).visibility = View.GONE
        findViewById<TextView>(ViewIds.tv_error).setText(R.string.a9r)
        showToast(R.string.a9r)
        val intent = Intent()
        intent.putExtra("MOMENT", moment)
        setResult(2, intent)
        Handler().postDelayed(MomentDeletedTask(this), 1000L)
    }

    /**
     * Builds the just-sent comment locally from the current user's profile and inserts it below
     * the moment row, so it appears without reloading the list.
     */
    override fun showReplyResult(
        commentId: Long?,
        content: String,
        replyOfficial: Boolean,
        replyCommentId: Long,
        replyUserId: Int,
        replyNickName: String
    ) {
        // A null commentId becomes -1. For a reply to an official comment, a fixed reply user id
        // and the official name xf replace the given id and nickname.
        val comment = MeetCommment(
            commentId ?: -1L,
            UserManager.current().userId,
            UserManager.current().nickname,
            UserManager.current().avatar,
            UserManager.current().gender,
            content,
            0,
            false,
            ServerTime.get().currentTime(),
            replyCommentId,
            if (replyOfficial) 100000003 else replyUserId,
            if (replyOfficial) getString(R.string.xf) else replyNickName,
            UserManager.current().age,
            UserManager.current().country,
            0,
            0,
            UserManager.current().level,
            UserManager.current().isVip
        )
        comment.userType = 1
        // replyUserType 2 marks the target as official, the same value checked on long press and
        // on tap.
        comment.replyUserType = if (replyOfficial) 2 else 1
        replyTarget = null
        val current = moment
        // Only non-official moments have their comment count increased locally. Example: 5 becomes
        // 6, and notifyItemChanged(0) then redraws the moment row with the new count.
        if (current != null && current.officialUserId == -1) {
            current.commentCount = current.commentCount + 1
        }
        adapter.notifyItemChanged(0)
        // Index 1 is the first slot after the moment placeholder, so the newest comment shows at
        // the top of the list.
        adapter.insertItem(1, comment, true)
        findViewById<MeetChatEditView>(ViewIds.et_input).editText.setText("")
        if (UserManager.current().gender == 0) {
            findViewById<MeetChatEditView>(ViewIds.et_input)
                .setHintText(getString(R.string.azb))
        } else {
            findViewById<MeetChatEditView>(ViewIds.et_input)
                .setHintText(getString(R.string.aza))
        }
        showToast(R.string.qa)
        hideInputPanel()
    }

    /**
     * Any change to the moment is shown by redrawing only row 0.
     */
    override fun onMomentChanged(target: MeetMomeent) {
        adapter.notifyItemChanged(0)
    }

    /**
     * Replaces the shown moment with the presenter's copy and redraws the whole list. A scroll
     * task is posted 200 ms later.
     */
    override fun showMomentDetail(moment: MeetMomeent) {
        findViewById<View>(ViewIds.layout_empty).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.rl_content).visibility = View.VISIBLE

        // 保留之前的翻译状态
        moment.is_show_translate = this.moment?.is_show_translate ?: false
        // The translation state of the previous copy is kept, so a reload does not undo a
        // translation the user opened.
        moment.translate_content = this.moment?.translate_content
        moment.translate_code = this.moment?.translate_code
        this.moment = moment
        // isOfficial is derived again from the loaded moment, overriding the intent's OFFICIAL
        // extra for later requests.
        isOfficial = moment.officialUserId != -1
        adapter.moment = moment
        isOwnMoment
        adapter.notifyDataSetChanged()
        val recycleView =
            findViewById<XFunmeRecyclerView?>(ViewIds.recycler_view)
        recycleView?.postDelayed(RecyclerScrollTask(recycleView), 200L)
        val trackData = BaseTrackData()
        trackData.eventName = "f000_postdet_getpost_suc"
        trackData.param1 = trackData.genderLabel(UserManager.current().gender, moment.gender)
        trackEvent(trackData)
        intent.getIntExtra("ENTRANCE", -1)
    }

    override fun onMomentRefresh(moment: MeetMomeent) {}
    /**
     * Stores the next-page cursor, updates the load-more footer, replaces the adapter data and
     * logs an event.
     */
    override fun showComments(list: List<MeetCommment>?, cursor: Long?) {
        this.cursor = cursor
        // Because of operator precedence, this reads as (non-empty list and cursor not null) or
        // first load. Example: a later page with an empty list or a null cursor calls showNoMore.
        if (list != null && list.isNotEmpty() && cursor != null || firstLoadEmpty) {
            findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).loadMoreComplete()
        } else {
            findViewById<XFunmeRecyclerView>(ViewIds.recycler_view).showNoMore()
        }
        firstLoadEmpty = false

        // 自己的动态里剔除列表中用户的评论
        val current = moment
        // On the viewer's own moment, comments from user ids in FriendManager.blockedIds() are
        // left out before display.
        if (current != null && current.userId == UserManager.current().userId) {
            val mLists = list ?: emptyList()
            val blockedIds = FriendManager.blockedIds()
            val filterFriendList = mLists.filterTo(ArrayList()) {
                !blockedIds.contains(it.userId)
            }
            adapter.setData(filterFriendList, true)
        } else {
            adapter.setData(list ?: emptyList(), true)
        }
        val trackData = BaseTrackData()
        trackData.eventName = "t000_postdet_getcom_suc"
        trackData.param1 = trackData.genderLabel(UserManager.current().gender, moment?.gender ?: 0)
        trackEvent(trackData)
    }

    /**
     * Runs on the main thread. If the event's user id matches the moment author's id as a string,
     * it broadcasts a MomentEvent for the moment and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpDataMeCancelLike(event: UpDataMeCancelLike) {
        // With no moment loaded, the right side is null, so only an event whose userId is also
        // null would match.
        if (event.userId == moment?.userId?.toString()) {
            val current = moment
            if (current != null) {
                EventBus.getDefault().post(MomentEvent(current))
            }
            finish()
        }
    }

    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * Built on first access, which is setAdapter in initData. It takes the moment present at that
     * time and inserts the placeholder row that every index in this class assumes.
     */
    val adapter: MomentAdapter2 by lazy {
        val adapter = MomentAdapter2(this)
        adapter.moment = this@LikeNewMomentSquareeDetailActivity.moment
        isOwnMoment
        // 列表第一项是动态本身的占位
        adapter.addItem(MeetCommment(-10086L), false)
        adapter
    }
    /**
     * Adapter for the emoji grid. Its listener inserts the chosen emoji through this activity.
     */
    val emojiAdapter: MediaRecorder2 by lazy {
        val recorder2 = MediaRecorder2()
        recorder2.listener = EmojiInsertListener(this)
        recorder2
    }

    /**
     * Confirmation dialog whose OK action is DeleteLikeMomentAction for this activity.
     */
    val deleteDialog: CommonDialog by lazy {
        val commonDialog = CommonDialog(this)
        commonDialog.setMessageRes(R.string.sj)
        commonDialog.setOkTextRes(R.string.sg)
        commonDialog.setTitleRes(R.string.kw)
        commonDialog.setOkTextColor(R.color.dl)
        commonDialog.okCallback = DeleteLikeMomentAction(this) as () -> Unit
        commonDialog
    }

    /**
     * Informational dialog. No OK callback is set here.
     */
    val menuDialog: CommonDialog by lazy {
        val commonDialog = CommonDialog(this)
        commonDialog.setMessageRes(R.string.a_b)
        commonDialog.setOkTextRes(R.string.a_a)
        commonDialog.setOkTextColor(R.color.dr)
        commonDialog.setTitleRes(R.string.a__)
        commonDialog
    }

    /**
     * Built on first use. That first access also sizes the emoji panel to the keyboard height the
     * watcher reports, so both take the same space.
     */
    val emojiKeyboardLazy: KeyboardHeightWatcher by lazy {
        val keyboardHeightWatcher = KeyboardHeightWatcher(this)
        keyboardHeightWatcher.listener = ActivityActionListener(this)
        // 表情面板高度与键盘高度一致
        emojiPanelHeight = keyboardHeightWatcher.keyboardHeight
        // Setting the field on the line above is repeated inside this call, which also applies the
        // height to the panel's layout params.
        setEmojiPanelHeight(keyboardHeightWatcher.keyboardHeight)
        keyboardHeightWatcher
    }

    /**
     * 设置新的表情面板高度
     */
    fun setEmojiPanelHeight(height: Int) {
        // The stored height is also the target bottom margin for the input bar in the
        // keyboard-to-emoji switch and in hideEmojiPanel.
        emojiPanelHeight = height
        val layoutParams =
            findViewById<View>(ViewIds.fl_emoji_layout).layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = height
        findViewById<View>(ViewIds.fl_emoji_layout).layoutParams = layoutParams
    }

    /**
     * Called with true when the draft has text and false when it is empty, so the delete icon
     * tracks whether there is anything to delete.
     */
    fun updateEmojiDeleteIcon(add: Boolean) {
        if (add) {
            // 切换成有删除按钮的图片
            findViewById<ImageView>(ViewIds.iv_emoji_delete).setImageResource(R.drawable.a6o)
        } else {
            findViewById<ImageView>(ViewIds.iv_emoji_delete).setImageResource(R.drawable.a6n)
        }
    }

    /**
     * 回复菜单
     *
     * @param type     2 动态  3 评论
     * @param nickname 目标用户的昵称
     * @param userId   目标用户id
     * @param targetId 动态或评论的id
     */
    fun showReplyMenu(
        type: Int,
        nickname: String,
        userId: Int,
        targetId: String
    ) {
        val dialog2 =
            ChatPresenter2(this)
        // Comments (type 3) always use ajy. For the moment itself, the owner gets sl and everyone
        // else akj. Example: type 2 on the viewer's own moment uses sl.
        val textRes =
            if (type == 3) R.string.ajy else if (isOwnMoment) R.string.sl else R.string.akj
        dialog2.setText1Res(textRes)
        dialog2.setText2Color(R.color.dl)
        dialog2.setCancelRes(R.string.kw)
        dialog2.findViewById<TextView>(ViewIds.tv_cancel)
            ?.setTextColor(ContextCompat.getColor(this, R.color.a_))
        // The callback receives the chosen text id, the type, the user id and the target id, so
        // one menu action can work for both moments and comments.
        dialog2.text1Callback = ReplyMenuCallback(
            this,
            textRes,
            type,
            userId,
            targetId
        ) as () -> Unit
        dialog2.show()
    }

    /**
     * 隐藏输入面板：显示表情面板时收起表情面板，否则收起键盘
     * @param duration 动画时间，传0表示立即隐藏
     */
    fun hideInputPanel(duration: Long = 200L) {
        // If neither the emoji panel nor the keyboard is showing, nothing happens.
        if (emojiPanelShowing) {
            hideEmojiPanel(duration)
        } else if (emojiKeyboardLazy.isKeyboardShowing) {
            hideKeyboard()
        }
    }

    /**
     * Opens the keyboard for the input field, switching from the emoji panel first when that panel
     * is what is showing.
     */
    fun showInputKeyboard() {
        // When the emoji panel is up and the keyboard is not, the layout is locked and the switch
        // is deferred 200 ms to KeyboardSwitchTask. emojiPanelClick blocks the back key in the
        // meantime.
        if (!emojiKeyboardLazy.isKeyboardShowing && emojiPanelShowing) {
            // 表情面板显示中，延迟切换到键盘
            emojiKeyboardLazy.lockLayout(this)
            emojiPanelClick = true
            handler.postDelayed(KeyboardSwitchTask(this), 200L)
        } else {
            showKeyboard(findViewById<MeetChatEditView>(ViewIds.et_input).editText)
        }
    }

    /**
     * 隐藏表情面板
     *
     * @param duration 动画时间，传0表示立即隐藏
     */
    fun hideEmojiPanel(duration: Long) {
        // Duration 0 hides the panel and resets the input bar's margin in one step, with no
        // animation or callbacks.
        if (duration == 0L) {
            findViewById<View>(ViewIds.fl_emoji_layout).visibility = View.GONE
            emojiPanelShowing = false
            val layoutParams =
                findViewById<RelativeLayout>(ViewIds.rl_input_layout).layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = 0
            findViewById<RelativeLayout>(ViewIds.rl_input_layout).layoutParams = layoutParams
        } else {
            // Animates from 1 to 0. Each frame sets the margin to emojiPanelHeight times the
            // value; with a 600 px panel at 0.5 that is 300 px, so the input bar slides down.
            val animator: ValueAnimator = ObjectAnimator.ofFloat(1f, 0f)
            animator.duration = duration
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val layoutParams =
                    findViewById<RelativeLayout>(ViewIds.rl_input_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = (emojiPanelHeight * value).toInt()
                findViewById<RelativeLayout>(ViewIds.rl_input_layout).layoutParams = layoutParams
            }
            // The panel view is hidden as soon as the animation starts, and only the input bar's
            // margin shrinks after that.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    emojiPanelClick = false
                }

                // emojiPanelShowing clears only on a normal end. A cancelled animation clears
                // emojiPanelClick but leaves the panel marked as showing.
                override fun onAnimationEnd(animation: Animator) {
                    emojiPanelShowing = false
                    emojiPanelClick = false
                }

                override fun onAnimationStart(animation: Animator) {
                    findViewById<View>(ViewIds.fl_emoji_layout).visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Set before start, so the back key is swallowed for the whole animation.
            emojiPanelClick = true
            animator.start()
        }
    }

    override fun onPause() {
        super.onPause()
        TrackLogger.log(
            "moment_video",
            "onPause " + "个人动态"
        )
        // The video player is shared through MomentVideoManager, so pausing it here stops playback
        // when the screen is left.
        val funMeExoPlay: FunMeExoPlay? = MomentVideoManager.getPlayer()
        funMeExoPlay?.pause()
    }

    override fun onResume() {
        super.onResume()
        TrackLogger.log(
            "moment_video",
            "生命周期" + "onResume " + "个人动态"
        )
    }

    /**
     * Removes the text watcher set in initListener, then releases the shared player and clears its
     * view reference before the base teardown.
     */
    override fun onDestroy() {
        findViewById<MeetChatEditView>(ViewIds.et_input).editText.removeTextChangedListener(
            textWatcher
        )
        TrackLogger.log(
            "moment_video",
            "onDestroy " + "个人动态"
        )
        MomentVideoManager.releasePlayer()
        MomentVideoManager.viewRef = null
        super.onDestroy()
    }

    /**
     * Computed on every read from the current moment, so it changes after showMomentDetail. It is
     * false while no moment is loaded.
     */
    val isOwnMoment: Boolean
        get() {
            val current = moment
            return current != null && current.userId == UserManager.current().userId
        }

    /**
     * Entry point that packs all arguments into intent extras read by initData and initView.
     */
    companion object navigator {
        fun start(
            context: Context,
            momentObj: MeetMomeent?,
            momentId: Long,
            isOfficial: Boolean,
            entrance: Int,
            writeComment: Boolean = false,
            fragment: Fragment? = null,
            comment: MeetCommment? = null
        ) {
            val intent = Intent(context, LikeNewMomentSquareeDetailActivity::class.java)
            intent.putExtra("MOMENT", momentObj)
            intent.putExtra("MOMENT_ID", momentId)
            intent.putExtra("OFFICIAL", isOfficial)
            intent.putExtra("WRITE_COMMENT", writeComment)
            intent.putExtra("COMMENT", comment)
            intent.putExtra("ENTRANCE", entrance)
            // From an Activity the screen starts for a result with request code 1. If a fragment
            // is given, it receives the result instead of the activity.
            if (context is Activity) {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 1)
                } else {
                    context.startActivityForResult(intent, 1)
                }
            } else {
                // Any other context uses a plain start, so no result comes back to the caller.
                context.startActivity(intent)
            }
        }
    }
}
