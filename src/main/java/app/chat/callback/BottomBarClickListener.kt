/*
 * Routes taps on the chat's feature grid to actions by the item's integer type. Each type runs its
 * own chain of early-return guards (ban check, auth checks, checkPhotoPermission, canLoadMore,
 * call state, isCallPending) before it acts. The action may open a gift entry, show a dialog,
 * request audio permission, or start a 0-to-1 animator whose update and end listeners move the
 * input bar between panels. RecordAudioPermissionCallback continues the recording path once the
 * permission result arrives. Its nested PermissionSettingsCallback handles the result of a second
 * request. All state read and written lives on the passed activity, such as gridPanelShown,
 * emojiPanelShown, addPanelShown and isAnimating.
 */
package app.chat.callback

import android.animation.ObjectAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import d.Ooo.OO.track.BaseTrackData
import app.call.CallSession as CallManager
import app.call.CallSettings
import d.Ooo.OO.r.chat.GiftFeatureAdapter
import d.Ooo.OO.r.chat2.ChatPageView
import app.chat.util.ChatEventTracker
import app.common.view.CommonHelpers
import app.friend.UserProfile
import app.image.BanChecker
import app.image.DecorationCache
import app.res.StringRes2
import app.res.StyleRes
import app.res2.ViewIds
import app.ui.dialog4.CallbackClickListener
import app.ui.dialog4.OpenSettingsClickListener
import app.ui.dialog4.PermissionHelper
import app.util.Logger2
import com.funme.lite.R
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.de.FunNewDecoratiionActivity
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity

/**
 * 底部菜单栏项目点击监听器
 */
class BottomBarClickListener(val activity: MeetNewSkinChaatActivity) : GiftFeatureAdapter.FeatureClickCallback {
    
    /**
     * At most one when branch runs per tap, and a type with no branch, such as 9, is ignored
     * without any feedback.
     */
    override fun onFeatureClick(item: GiftFeatureAdapter.MoreLayoutItem, view: View) {
        // While isBlocked2 is set, every feature tap is swallowed before any guard, tracking or UI
        // change.
        if (activity.isBlocked2) {
            return
        }
        
        when (item.type) {
            // 发送礼物按钮
            0 -> {
                // The keyboard and the gift panel (hideGiftPanel is passed 200L) are both hidden
                // before the send-gift entry opens, so the entry is not covered by either.
                activity.hideKeyboard()
                activity.hideGiftPanel(200L)
                RequestHelper.openChatEntry(activity, MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift)
            }
            // 请求礼物按钮
            1 -> {
                // The click is tracked, with the session type as a string in statisticsObj, and
                // the request-gift entry opens only while isCallPending is true; otherwise only
                // the R.string.of toast appears.
                if (activity.isCallPending) {
                    val track = CommonHelpers.createTrackDataFromTracker(ChatEventTracker.INSTANCE).apply {
                        operateCode = "c000_chat_bar_reque_click"
                        statisticsObj = ChatStarter.sessionType.toString()
                    }
                    RequestHelper.trackEvent(track)
                    
                    activity.hideKeyboard()
                    activity.hideGiftPanel(200L)
                    RequestHelper.openChatEntry(activity, MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGift)
                } else {
                    activity.showToast(R.string.of, 1)
                }
            }
            // Types 2 and 3 share one guard chain, in this order: ban check, a gender/auth tip
            // while more is loading, an auth tip when isAgoreShown, checkPhotoPermission, then
            // canLoadMore; the first guard that fires ends the click.
            2 -> {
                // checkBanEndTimeOne returning true stops the click here, and this code shows no
                // message of its own.
                if (BanChecker.checkBanEndTimeOne(false, 1)) {
                    return
                }
                
                // Example: with isLoadingMore true, gender2 1 and authState2 0, tip R.string.mj is
                // shown and nothing else runs; gender2 2, or authState2 1, passes this check.
                if (activity.isLoadingMore()) {
                    if (UserProfile.getInstance().getGender2() == 1 &&
                        UserProfile.getInstance().getAuthState2() != 1) {
                        RequestHelper.showTip(activity, R.string.mj)
                        return
                    }
                }
                // Independent of the check above, so a user whose authState2 is not 1 is stopped
                // here whenever isAgoreShown, whatever the gender.
                if (activity.isAgoreShown && UserProfile.getInstance().getAuthState2() != 1) {
                    RequestHelper.showTip(activity, R.string.mj)
                    return
                }
                
                // A true result from checkPhotoPermission(true) ends the click; false lets the
                // chain continue.
                if (activity.checkPhotoPermission(true)) {
                    return
                }
                
                if (!activity.canLoadMore()) {
                    return
                }
                
                // 判断是否正在通话中
                if (CallManager.getInstance().isVoiceCallState()) {
                    RequestHelper.showTip(activity, R.string.ln)
                } else if (CallManager.getInstance().isVideoCallState()) {
                    RequestHelper.showTip(activity, R.string.lo)
                } else {
                    // The voice call is checked before the video call, so at most one tip appears;
                    // the badgeLazy dialog is shown only with neither call active and
                    // isCallPending true.
                    if (activity.isCallPending) {
                        val dialog = activity.badgeLazy.value
                        dialog.show()
                    } else {
                        activity.showToast(R.string.ou, 1)
                    }
                }
            }
            3 -> {
                if (BanChecker.checkBanEndTimeOne(false, 1)) {
                    return
                }
                
                if (activity.isLoadingMore()) {
                    if (UserProfile.getInstance().getGender2() == 1 &&
                        UserProfile.getInstance().getAuthState2() != 1) {
                        RequestHelper.showTip(activity, R.string.mj)
                        return
                    }
                }
                if (activity.isAgoreShown && UserProfile.getInstance().getAuthState2() != 1) {
                    RequestHelper.showTip(activity, R.string.mj)
                    return
                }
                
                if (activity.checkPhotoPermission(true)) {
                    return
                }
                
                // Unlike type 2, type 3 has no call-state check, and when canLoadMore is false
                // nothing happens and no toast is shown; the safe call skips setProgressVisible
                // when presenter is null.
                if (activity.canLoadMore()) {
                    if (activity.isCallPending) {
                        val presenter = activity.presenter as ChatPageView?
                        presenter?.setProgressVisible(false)
                    } else {
                        activity.showToast(R.string.ou, 1)
                    }
                }
            }
            // 录音
            4 -> {
                // Recording needs only the ban check, checkPhotoPermission and canLoadMore,
                // skipping the gender and auth checks of types 2 and 3.
                if (BanChecker.checkBanEndTimeOne(false, 1)) {
                    return
                }
                
                if (activity.checkPhotoPermission(true)) {
                    return
                }
                
                if (activity.canLoadMore()) {
                    // 判断是否正在通话中
                    if (CallManager.getInstance().isVoiceCallState()) {
                        RequestHelper.showTip(activity, R.string.ln)
                    } else if (CallManager.getInstance().isVideoCallState()) {
                        RequestHelper.showTip(activity, R.string.lo)
                    } else {
                        if (activity.isCallPending) {
                            // deny starts empty; the callback keeps the same one-entry
                            // permissionList so it can request exactly RECORD_AUDIO again when the
                            // result lacks it.
                            val deny = ArrayList<String>()
                            val permissionList = ArrayList<String>()
                            permissionList.add("android.permission.RECORD_AUDIO")
                            activity.requestRuntimePermissions(
                                activity, 
                                permissionList, 
                                deny, 
                                RecordAudioPermissionCallback(activity, permissionList)
                            )
                        } else {
                            activity.showToast(R.string.ou, 1)
                        }
                    }
                }
            }
            5 -> {
                // Connectivity is checked before handleCallType(1): a null active network, or one
                // reporting not available, shows R.string.acj and stops.
                val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.getActiveNetworkInfo()
                if (netInfo == null || !netInfo.isAvailable) {
                    RequestHelper.showTip(activity, R.string.acj)
                    return
                }
                
                activity.handleCallType(1)
            }
            // 私照和私照视频
            6 -> {
                Logger2.logInfo("about_chat", "点击私照和私照视频功能")
                // The gift panel is hidden before the permission check, so it closes even when
                // checkPhotoPermission ends the click.
                activity.hideGiftPanel(200L)
                
                if (activity.checkPhotoPermission(true)) {
                    return
                }
                
                if (activity.canLoadMore()) {
                    if (activity.isCallPending) {
                        val dialog = activity.emptyLazy.value
                        dialog.show()
                    } else {
                        activity.showToast(R.string.ou, 1)
                    }
                }
            }
            // 话题库
            7 -> {
                // When isAnimating is set, this tap hides the topic lib over 200L and returns,
                // skipping the tracking and any animator.
                if (activity.isAnimating) {
                    activity.hideTopicLib(200L)
                    return
                }
                
                activity.hideKeyboard()
                
                val track = CommonHelpers.createTrackDataFromTracker(ChatEventTracker.INSTANCE).apply {
                    operateCode = "c000_chat_topic_cc"
                }
                RequestHelper.trackEvent(track)
                
                // The starting state is picked by first match: emoji keyboard shown, then
                // gridPanelShown, emojiPanelShown, addPanelShown, else no panel; each path pairs a
                // 0-to-1 animator with its own update and end listener.
                if (activity.getEmojiKeyboard().isShown) {
                    activity.getEmojiKeyboard().show(activity)
                    activity.hideKeyboard()
                    
                    val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)
                    animator.setDuration(100)
                    
                    val animUpdate = InputLayoutExpandListener(activity)
                    animator.addUpdateListener(animUpdate)
                    
                    val animListener = KeyboardToTopicLibAnimatorListener(activity)
                    animator.addListener(animListener)
                    
                    // Every path calls setInputIntercept(true) right before its animator starts.
                    activity.setInputIntercept(true)
                    animator.start()
                    // Only this path sets isAnimating here, and its 100 ms duration is half that
                    // of the other paths.
                    activity.isAnimating = true
                } else {
                    if (activity.gridPanelShown) {
                        val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)
                        animator.setDuration(200)
                        
                        val animUpdate = VoiceToTopicLibListener(activity)
                        animator.addUpdateListener(animUpdate)
                        
                        val animListener = VoiceToTopicLibAnimatorListener(activity)
                        animator.addListener(animListener)
                        
                        activity.setInputIntercept(true)
                        animator.start()
                    } else {
                        if (activity.emojiPanelShown) {
                            val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)
                            animator.setDuration(200)
                            
                            val animUpdate = EmojiToTopicLibListener(activity)
                            animator.addUpdateListener(animUpdate)
                            
                            val animListener = EmojiTopicAnimatorListener(activity)
                            animator.addListener(animListener)
                            
                            activity.setInputIntercept(true)
                            animator.start()
                        } else {
                            if (activity.addPanelShown) {
                                val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)
                                animator.setDuration(200)
                                
                                val animUpdate = InputMarginAndAlphaListener(activity)
                                animator.addUpdateListener(animUpdate)
                                
                                val animListener = TopicLibShowListener(activity)
                                animator.addListener(animListener)
                                
                                activity.setInputIntercept(true)
                                animator.start()
                            } else {
                                val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)?.apply {
                                    setDuration(200)
                                    addUpdateListener(InputMarginMaxListener(activity))
                                    addListener(ChatAnimationListener(activity))
                                }
                                activity.setInputIntercept(true)
                                animator?.start()
                            }
                        }
                    }
                }
            }
            // 翻译开关
            8 -> {
                // The view's selected state is flipped first and then drives everything else: the
                // stored translateSwitch, the tracking code and showing or hiding the translate
                // view all read it, so they stay in step.
                view.isSelected = !view.isSelected
                
                CallSettings.getInstance().translateSwitch = view.isSelected
                
                val track = CommonHelpers.createTrackDataFromTracker(ChatEventTracker.INSTANCE).apply {
                    operateCode = if (view.isSelected)
                        "t000_chat_trans_adv_open" else "t000_chat_trans_adv_close"
                    statisticsObj = CommonHelpers.userStatValue(UserProfile, 1)
                }
                RequestHelper.trackEvent(track)
                
                if (view.isSelected) {
                    activity.showTranslateView()
                } else {
                    activity.hideTranslateView()
                }
            }
            // 装饰
            10 -> {
                FunNewDecoratiionActivity.start(activity, "chat")
            }
            // 商店
            11 -> {
                // 更新缓存和标记
                activity.showStoreRedDot = false
                
                // The visit time is set from DecorationCache.lastUpdateTime rather than the clock,
                // so the stored mark matches the cache's last update.
                val currentTime = DecorationCache.lastUpdateTime
                activity.storeVisitTime = currentTime
                
                // 跳转埋点
                val track = BaseTrackData().apply {
                    operateCode = "c000_store_cc"
                    statisticsObj = CommonHelpers.userStatValue(UserProfile, 1)
                    // The entrance value "11" matches this item's type value.
                    entrance = "11"
                }
                RequestHelper.trackEvent(track)
                
                LikeNewDecorationSStoreActivity.start(activity, "chat")
                
                // 找到商店项目并移除红点
                val allItems = activity.moreViewPagerAdapter.features
                // Linear search for the first feature of type 11 across the flat list that spans
                // all pages.
                var idx = -1
                for (i in allItems.indices) {
                    if (allItems[i].type == 11) {
                        idx = i
                        break
                    }
                }
                
                // The flat index is split into pages of 8 items: idx 10 gives page 1, slot 2; idx
                // 7 gives page 0, slot 7.
                val page = idx / 8
                val pageItemIdx = idx % 8
                
                val pages = activity.moreViewPagerAdapter.pages
                val items = pages[page].features
                // The red flag is cleared on that page's own feature list, and only that one slot
                // is refreshed with notifyItemChanged, not the whole page.
                items[pageItemIdx].red = false
                
                activity.moreViewPagerAdapter.pages[page]
                    .notifyItemChanged(pageItemIdx)
            }
            12 -> {
                RequestHelper.openMoreMenu(activity)
            }
        }
    }
    
    /**
     * 录音权限回调内部类
     */
    class RecordAudioPermissionCallback(
        private val activity: MeetNewSkinChaatActivity,
        private val permissionList: ArrayList<String>
    ) : PermissionHelper.PermissionCallback {
        
        /**
         * Continues the recording path from type 4: a result list containing RECORD_AUDIO opens
         * the voice panel, and anything else requests the same list again through
         * PermissionHelper.
         */
        override fun onPermissionsResult(permissions: ArrayList<String>) {
            if (permissions.contains("android.permission.RECORD_AUDIO")) {
                // If the voice grid is already shown, it is animated with 200L and no flags change
                // here.
                if (activity.gridPanelShown) {
                    activity.animateVoiceLayout(200L)
                } else {
                    // Otherwise the keyboard is hidden and the current panel, checked in the order
                    // emoji keyboard, add panel, emoji panel, isAnimating, picks how the voice
                    // layout appears.
                    activity.hideKeyboard()
                    if (activity.getEmojiKeyboard().isShown) {
                        activity.getEmojiKeyboard().show(activity)
                        activity.hideKeyboard()
                        
                        val inputView = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout)
                        val layoutParams = inputView.getLayoutParams() as LinearLayout.LayoutParams
                        // The input bar's bottom margin is reset to inputBottomMargin at once,
                        // with no animation, before the voice layout is posted.
                        layoutParams.bottomMargin = activity.inputBottomMargin
                        inputView.setLayoutParams(layoutParams)
                        
                        activity.setInputIntercept(true)
                        // VoiceLayoutShowRunnable runs 100 ms later on activity.handler, but
                        // gridPanelShown is set to true right away, so the flag is already set
                        // during that delay.
                        activity.handler.postDelayed(VoiceLayoutShowRunnable(activity), 100L)
                        activity.gridPanelShown = true
                    } else {
                        if (activity.addPanelShown) {
                            // Going from the add panel to voice is a direct visibility swap with
                            // no animator: the add layout is hidden, rotateMoreIcon(false) is
                            // called and the voice layout is shown.
                            activity.findViewById<View>(ViewIds.fl_add_layout).setVisibility(View.GONE)
                            activity.rotateMoreIcon(false)
                            activity.findViewById<View>(ViewIds.fl_voice_layout).setVisibility(View.VISIBLE)
                            activity.gridPanelShown = true
                        } else {
                            if (activity.emojiPanelShown) {
                                // Going from the emoji panel to voice also swaps visibility
                                // without animation, resetting the emoji button image to
                                // R.drawable.a3u and clearing emojiPanelShown.
                                activity.findViewById<ImageView>(ViewIds.iv_input_emoji)
                                    .setImageResource(R.drawable.a3u)
                                activity.findViewById<View>(ViewIds.fl_emoji_layout).setVisibility(View.GONE)
                                activity.emojiPanelShown = false
                                
                                activity.findViewById<View>(ViewIds.fl_voice_layout).setVisibility(View.VISIBLE)
                                activity.gridPanelShown = true
                            } else {
                                // With isAnimating set, the transition uses the topic-lib listener
                                // pair; otherwise it uses the plain-input pair. Both run 200 ms
                                // and enable input intercept before starting.
                                if (activity.isAnimating) {
                                    val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)
                                    animator.setDuration(200)
                                    
                                    val animUpdate = InputMarginReverseAlphaListener(activity)
                                    animator.addUpdateListener(animUpdate)
                                    
                                    val animListener = TopicLibAnimatorListener(activity)
                                    animator.addListener(animListener)
                                    
                                    activity.setInputIntercept(true)
                                    animator.start()
                                } else {
                                    val animator = ObjectAnimator.ofFloat(0.0f, 1.0f)?.apply {
                                        setDuration(200)
                                        
                                        val animUpdate = InputMarginFromNOnlyListener(activity)
                                        addUpdateListener(animUpdate)
                                        
                                        val animListener = VoiceLayoutAnimListener(activity)
                                        addListener(animListener)
                                    }
                                    activity.setInputIntercept(true)
                                    animator?.start()
                                }
                            }
                        }
                    }
                }
            } else {
                // The same permissionList is requested again, and PermissionSettingsCallback
                // handles that second result.
                PermissionHelper.requestPermissions(
                    activity, 
                    permissionList, 
                    PermissionSettingsCallback(activity)
                )
            }
        }
        
        override fun cancel() {
        }
        
        /**
         * 权限设置回调内部类
         */
        class PermissionSettingsCallback(
            private val activity: MeetNewSkinChaatActivity
        ) : PermissionHelper.PermissionCallback {
            
            override fun onPermissionsResult(permissions: ArrayList<String>) {
                // A non-empty result shows a non-cancelable dialog (title R.string.o2, message
                // R.string.o1) that closes only through its buttons: the positive one uses
                // OpenSettingsClickListener, the negative one CallbackClickListener. An empty list
                // shows nothing.
                if (permissions.size > 0) {
                    val title = activity.getString(R.string.o2)
                    val tip = activity.getString(R.string.o1)
                    val builder = AlertDialog.Builder(activity, StyleRes.DefaultDialogTheme)
                    builder.setCancelable(false)
                    builder.setTitle(title)
                    builder.setMessage(tip)
                    builder.setPositiveButton(
                        activity.getText(StringRes2.permission_goto_set),
                        OpenSettingsClickListener(null, activity)
                    )
                    builder.setNegativeButton(
                        activity.getText(StringRes2.permission_no_set),
                        CallbackClickListener(null)
                    )
                    builder.show()
                }
            }
            
            override fun cancel() {
            }
        }
    }
}
