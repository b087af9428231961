/*
 * Runs the settings screen: it routes taps on each row to a handler, mirrors presenter callbacks
 * into rows and switches, and uploads settings when the screen closes. initView creates the
 * presenter, attaches this activity as its view and registers the activity as click listener on
 * every row. onClick passes the view, with this activity as ClickEventListener, to handleClick,
 * and onClickEvent compares the view against each row. Call-related switches read and write the
 * shared CallSettings singleton. accountDeleted is set by showEmpty and read by onDestroy, which
 * skips the upload once it is true.
 */
package com.melvalia.xmeet.setting

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.call.CallSession as CallManager
import app.call.CallSettings
import app.telrinex.TelriNexManager
import app.obf.core.util.TaskMarker
import app.chat.widget.ClickEventListener
import app.chat.callback.handleClick
import app.chat.callback.sendRequest
import app.chat.callback.showToast
import app.chat.callback.trackEvent
import app.image.LocationHelper
import app.pay.BuyController
import app.settings.FeedbackRedPointObserver
import app.settings.MeSettingsPresenter
import app.settings.MeSettingsContract as SettingsPresenter
import app.settings.MeSettingsView as SettingsView
import app.settings.UserSettings
import app.feedback.FeedbackMgr
import app.subscription.SubsManager2
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BasePresenter
import app.ui.base.BasePresenterImpl
import app.ui.base.MvpActivity
import app.ui.dialog3.CommonDialog
import app.ui.dialog4.CallbackClickListener
import app.ui.dialog4.OpenSettingsClickListener
import app.ui.dialog4.PermissionHelper as PermissionRequester
import app.util.getAppString
import app.friend.SessionManager
import app.friend.UserProfile
import app.friend.Wallet
import app.res2.ViewIds
import app.res.IdRes2
import app.res.StringRes2
import app.res.StyleRes
import app.util.stats.helper.StatsHelper
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeUserSettingRequest
import com.melvalia.xmeet.face.ui.MeetNewSkinFaceBeeautyActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.setting.black.FunBlackListtActivity
import com.melvalia.xmeet.setting.email.FunEmailSettinngActivity
import com.melvalia.xmeet.setting.email.MeetEmailBindSucccessActivity
import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the settings MVP view, as the click listener for every row, and as the
 * ClickEventListener that receives dispatched taps.
 */
class LikeSettingAActivity : MvpActivity(), SettingsView, ClickEventListener {


    /**
     * Sets accountDeleted before clearing local data, so that onDestroy, which runs after the main
     * screen replaces this one, skips the upload. It then opens MeetMainActtivity with
     * code_log_out set to true and tracks the delete-account success event.
     */
    override fun showEmpty() {
        accountDeleted = true
        SessionManager.clearLocalData()
        startActivity(Intent(this, MeetMainActtivity::class.java).apply { putExtra("code_log_out", true) })
        BaseTrackData().apply {
            operateCode = "t000_settings_delete_account_suc"
        }.trackEvent()
    }

    /**
     * Writes the account text into its row and hides the row when the text is null or empty, so a
     * missing account leaves no blank line.
     */
    override fun showToast2(account: String?) {
        findViewById<SettingItemLayout>(ViewIds.item_account).apply {
            setContent(account)
            visibility = if (account.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun showTitle(email: String?) {
        // A null email is shown as an empty string, which clears the row.
        findViewById<SettingItemLayout>(ViewIds.item_email).setContent(email ?: "")
    }

    /**
     * Sets the internal-notification switch to the presenter's value; this is separate from the
     * all-messages switch that setChecked drives.
     */
    override fun setEnabled(booleans: Boolean) {
        findViewById<SettingItemLayout>(ViewIds.item_internal_notify).setSwitchState(booleans)
    }

    /**
     * Starts false and is set only in showEmpty; onDestroy reads it to decide whether to send
     * settings.
     */
    var accountDeleted: Boolean = false
    override fun createPresenter(): BasePresenter<*> {
        return MeSettingsPresenter()
    }

    override fun initData() {
        // The nullable cast gives null only when no presenter exists. A presenter of another type
        // would throw here instead of being skipped.
        val presenter = presenter as SettingsPresenter?
        presenter?.hideProgress()
        // Observes with this activity as lifecycle owner, so FeedbackRedPointObserver gets reply
        // updates only while the activity is active.
        FeedbackMgr.getInstance().replyLiveData.observe(this, FeedbackRedPointObserver(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.cx
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Builds and attaches the presenter inside initView itself. Attaching must happen before
        // any presenter callback, because the callbacks write straight into this activity's rows.
        this.presenter = createPresenter()
        @Suppress("UNCHECKED_CAST")
        (presenter as BasePresenter<SettingsView>).attachView(this)
        // Every row, including the TextView rows, shares this activity as listener, so all taps go
        // through onClick and then onClickEvent.
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_email).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_clear_cache).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_notify).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_internal_notify).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_message).setOnClickListener(this)
        findViewById<TextView>(ViewIds.item_share).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_about).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_black).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_feedback).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_language).setOnClickListener(this)
        findViewById<TextView>(ViewIds.item_delete).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_agora_video_open).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_agore_audio_open).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_same_sex_chat).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_beauty).setOnClickListener(this)
        findViewById<TextView>(ViewIds.item_restore).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_logout).setOnClickListener(this)

        // The debug panel is always hidden; nothing in this class makes it visible.
        findViewById<LinearLayout>(ViewIds.ll_debug).visibility = View.GONE
    }

    /**
     * Visibility changes are ignored.
     */
    override fun onVisibleChanged(booleans: Boolean) {

    }

    /**
     * Reflects the all-messages notification state reported by the presenter.
     */
    override fun setChecked(booleans: Boolean) {
        findViewById<SettingItemLayout>(ViewIds.item_notify).setSwitchState(booleans)
    }

    override fun refreshList() {
        // Posts the switch refresh to the main thread, so a caller on any thread can trigger it
        // without touching views off that thread.
        runOnUiThread { this.dismiss() }
    }

    /**
     * Copies the audio, video and same-sex-chat values from CallSettings into their switches. It
     * only reads the settings and never writes them back.
     */
    override fun dismiss() {
        findViewById<SettingItemLayout>(ViewIds.item_agore_audio_open).setSwitchState(CallSettings.getInstance().audioOpen)
        findViewById<SettingItemLayout>(ViewIds.item_agora_video_open).setSwitchState(CallSettings.getInstance().videoOpen)
        findViewById<SettingItemLayout>(ViewIds.item_same_sex_chat).setSwitchState(CallSettings.getInstance().sameSexChat)
    }

    /**
     * Errors from the presenter are dropped without any UI.
     */
    override fun showError(errorInfo: String?) {

    }

    override fun onClick(v: View) {
        // The activity is passed as the ClickEventListener, and onClickEvent below is its handler.
        handleClick(this, v)
    }

    override fun onClickEvent(v: View) {
        // Matches by equality against freshly looked-up row views. A view that is none of these
        // rows falls through every branch and does nothing.
        when (v) {
            findViewById<ImageView>(ViewIds.iv_back) -> {
                finish()
            }
            findViewById<SettingItemLayout>(ViewIds.item_email) -> {
                // An empty or null stored email opens the email setup screen with type 1 and
                // tracks the show event. Otherwise the bind-success screen opens with no tracking.
                if (TextUtils.isEmpty(UserSettings.getInstance().email)) {
                    startActivity(Intent(this, FunEmailSettinngActivity::class.java).apply { putExtra("type", 1) })

                    StatsHelper.newTrackData("2", "entrance").apply {
                        operateCode = "f000_email_show"
                        statisticsObj = StatsHelper.userStatistics(UserProfile, 1)
                        entrance = "2"
                    }.trackEvent()

                } else {
                    startActivity(Intent(this, MeetEmailBindSucccessActivity::class.java))
                }
            }
            findViewById<TextView>(ViewIds.tv_logout) -> {
                // Resets TelriNexManager and hangs up any call before the presenter is asked to
                // continue. Reordering this could leave a live call running into the presenter's
                // step.
                TelriNexManager.getInstance().reset()
                CallManager.instance().hangUpCall()
                val presenter = presenter as SettingsPresenter?
                presenter?.showCacheCleared()
            }
            findViewById<SettingItemLayout>(ViewIds.item_clear_cache) -> {
                startActivity(Intent(this, MeetClearCacheeActivity::class.java))
            }
            findViewById<SettingItemLayout>(ViewIds.item_notify) -> {
                val notifyItem = findViewById<SettingItemLayout>(ViewIds.item_notify)
                //所有消息 推送开关
                val allOpen = notifyItem.toggleSwitch()
                (presenter as SettingsPresenter?)?.setClearEnabled(allOpen)
            }
            findViewById<SettingItemLayout>(ViewIds.item_internal_notify) -> {
                val internalNotifyItem = findViewById<SettingItemLayout>(ViewIds.item_internal_notify)
                //站内信息 推送开关
                val open = internalNotifyItem.toggleSwitch()
                (presenter as SettingsPresenter?)?.setLoading(open)
            }
            findViewById<SettingItemLayout>(ViewIds.item_message) -> {
                startActivity(Intent(this, MeetPushNotifyyActivity::class.java))
            }
            findViewById<SettingItemLayout>(ViewIds.item_black) -> {
                BaseTrackData().apply {
                    operateCode = "f000_blocklist_show"
                    statisticsObj = StatsHelper.userStatistics(UserProfile, 1)
                }.trackEvent()
                // Tracking runs before navigation, so the event is recorded even if the new screen
                // fails to open.
                startActivity(Intent(this, FunBlackListtActivity::class.java))
            }
            findViewById<SettingItemLayout>(ViewIds.item_about) -> {
                val findViewById = findViewById<SettingItemLayout>(ViewIds.item_about)
                // Hides the About red dot as soon as the row is tapped, before About opens.
                findViewById.setRedDotVisible(false)
                startActivity(Intent(this, FunAboutAcctivity::class.java))
            }
            findViewById<TextView>(ViewIds.item_share) -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                // The shared text formats one string resource with a second one, which is itself
                // formatted with this app's packageName.
                intent.putExtra(
                    Intent.EXTRA_TEXT, resources.getString(R.string.ao2, resources.getString(R.string.yz, packageName))
                )
                // Opens a chooser with an empty title and request code 100, then tracks the share
                // tap right away, whether or not anything is shared.
                startActivityForResult(Intent.createChooser(intent, ""), 100)
                BaseTrackData().apply {
                    operateCode = "c000_me_set_share"
                }.trackEvent()
            }
            findViewById<SettingItemLayout>(ViewIds.item_feedback) -> {
                startActivity(Intent(this, LikeNewFeedbacckActivity::class.java).apply {
                    putExtra("KEY_FROM", 1)
                })
            }
            findViewById<SettingItemLayout>(ViewIds.item_language) -> {
                startActivity(Intent(this, FunNewSkinLanguuageActivity::class.java))
            }
            findViewById<TextView>(ViewIds.item_delete) -> {
                BaseTrackData().apply {
                    operateCode = "c000_settings_delete_account_c"
                }.trackEvent()
                val dataBuilder = CommonDialog(this)
                dataBuilder.setTitleRes(R.string.an9)
                dataBuilder.setMessageRes(R.string.anb)
                dataBuilder.setOkTextRes(R.string.sg)
                dataBuilder.setOkTextColor(R.color.bk)
                // Uses a safe call, so if the dialog has no btn_ok view the background is simply
                // not applied.
                dataBuilder.findViewById<TextView>(IdRes2.btn_ok)?.setBackgroundResource(R.drawable.s6)
                dataBuilder.setCancelTextRes(R.string.kw)
                // Only the OK button triggers the presenter request, and only when the presenter
                // is a SettingsPresenter; cancelling does nothing beyond closing the dialog.
                dataBuilder.okCallback = {
                    if (presenter is SettingsPresenter) {
                        (presenter as SettingsPresenter).requestUserInfo()
                    }
                }
                dataBuilder.show()
            }
            findViewById<SettingItemLayout>(ViewIds.item_agora_video_open) -> {
                val callSettings = CallSettings.getInstance()
                val findViewById = findViewById<SettingItemLayout>(ViewIds.item_agora_video_open)
                // The new switch state is written to CallSettings first, so the type below
                // reflects the state after the tap.
                val open = findViewById.toggleSwitch()
                callSettings.videoOpen = open
                // type covers the state after the tap: 3 for both on, 1 for audio only, 2 for
                // video only, and it stays 3 when both are off. For example, with audio on and
                // video switched off, the result is type 1 with the off event.
                var type = 3
                if (callSettings.audioOpen && callSettings.videoOpen) {
                    type = 3
                } else if (callSettings.audioOpen) {
                    type = 1
                } else if (callSettings.videoOpen) {
                    type = 2
                }
                if (open) {
                    BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_on"
                        statisticsObj = type.toString()
                    }.trackEvent()
                } else {
                    BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_off"
                        statisticsObj = type.toString()
                    }.trackEvent()
                }
            }
            findViewById<SettingItemLayout>(ViewIds.item_agore_audio_open) -> {
                val callSettings = CallSettings.getInstance()
                val findViewById = findViewById<SettingItemLayout>(ViewIds.item_agore_audio_open)

                // Starts at 1 and is changed only in the branches below.
                var type = 1
                val open = findViewById.toggleSwitch()
                // After this assignment audioOpen equals open. Turned on, type is 3 when video is
                // on, else 1. Turned off, type is 3 when video is also off and stays 1 when video
                // is still on.
                callSettings.audioOpen = open

                if (open) {
                    if (callSettings.videoOpen && callSettings.audioOpen) {
                        type = 3
                    } else if (!callSettings.audioOpen) {
                        type = if (callSettings.videoOpen) 2 else 3
                    }
                    BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_on"
                        statisticsObj = type.toString()
                    }.trackEvent()
                } else {
                    if (!callSettings.videoOpen && !callSettings.audioOpen) {
                        type = 3
                    } else if (callSettings.audioOpen) {
                        type = if (callSettings.videoOpen) 3 else 2
                    }
                    BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_off"
                        statisticsObj = type.toString()
                    }.trackEvent()
                }
            }
            findViewById<SettingItemLayout>(ViewIds.item_same_sex_chat) -> {
                val sameSexChatItem = findViewById<SettingItemLayout>(ViewIds.item_same_sex_chat)
                val open = sameSexChatItem.toggleSwitch()
                // Only the shared CallSettings value changes here; it is uploaded by
                // saveCallConfig in onDestroy.
                CallSettings.getInstance().sameSexChat = open
            }
            findViewById<SettingItemLayout>(ViewIds.item_beauty) -> {
                // The tap is tracked before the in-call check, so blocked attempts are also
                // recorded.
                BaseTrackData().apply {
                    operateCode = "c000_Video Effect_cc"
                    statisticsObj = StatsHelper.userStatistics(UserProfile, 1)
                }.trackEvent()
                // While a call is in a channel, a toast is shown and the return leaves
                // onClickEvent, so no permission prompt or beauty screen follows.
                if (CallManager.instance().isInChannel) {
                    Toast.makeText(this, getAppString(R.string.ade), Toast.LENGTH_SHORT).show()
                    return
                }
                // The extra list stays empty; only the list built next decides what is asked for.
                val extraPermissions = ArrayList<String>()
                val permissions = ArrayList<String>()
                permissions.add(Manifest.permission.CAMERA)

                // Storage write permission is added only below Android 13 (API 33). From API 33
                // on, camera alone is enough.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                PermissionRequester.request(this, permissions, extraPermissions, object : PermissionRequester.PermissionCallback {
                    override fun onResult(grantedPermissions: ArrayList<String>) {
                        // Uses the same version split as the request: camera must be granted, plus
                        // storage write below API 33.
                        if (grantedPermissions.contains(Manifest.permission.CAMERA)
                            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    || grantedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        ) {
                            MeetNewSkinFaceBeeautyActivity.startActivity(this@LikeSettingAActivity)
                        } else {
                            // When the first request falls short, the same list is requested
                            // again. A non-empty list in this second callback brings up the
                            // settings dialog.
                            PermissionRequester.requestPermissions(
                                this@LikeSettingAActivity,
                                permissions,
                                object : PermissionRequester.PermissionCallback {
                                    override fun onResult(deniedPermissions: ArrayList<String>) {
                                        if (deniedPermissions.size > 0) {
                                            val activity = this@LikeSettingAActivity
                                            val title = activity.getString(R.string.o2)
                                            val tip = activity.getString(R.string.o1)
                                            // 引导去系统设置开启权限
                                            val builder = AlertDialog.Builder(activity, StyleRes.DefaultDialogTheme)
                                            // The dialog cannot be dismissed by back or an outside
                                            // tap, so the user must pick one of the two buttons.
                                            builder.setCancelable(false)
                                            builder.setTitle(title)
                                            builder.setMessage(tip)
                                            // The positive button hands off to
                                            // OpenSettingsClickListener with this activity; the
                                            // negative one uses CallbackClickListener with no
                                            // callback.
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

                                    // Cancelling the second request does nothing.
                                    override fun cancel() {
                                    }
                                }
                            )
                        }
                    }

                    // Cancelling the first request does nothing, and the beauty screen is not
                    // opened.
                    override fun cancel() {
                    }
                })

            }
            findViewById<TextView>(ViewIds.item_restore) -> {
                // The loading indicator stays up until both restore callbacks have reported.
                showLoading()
                // Shared by the two callbacks: success becomes true if either one reports success,
                // and remaining counts down from 2.
                val success = AtomicBoolean(false)
                val remaining = AtomicInteger(2) // 两个请求

                // Only the call that brings remaining to 0 acts, so the toast and wallet refresh
                // happen once, after both requests. For example, subscriptions returning code 500
                // with order verification completing gives 2→1→0, success true, a toast and a
                // hideLoading call.
                val restoreComplete = {
                    if (remaining.decrementAndGet() == 0) {
                        if (success.get()) {
                            showToast(this, getString(R.string.agd))
                            Wallet.instance.refreshWallet()
                        }
                        hideLoading()
                    }
                }

                SubsManager2.INSTANCE.restoreSubscriptions(this) { code, _ ->
                    if (code == 200) success.set(true)
                    restoreComplete()
                }

                BuyController.INSTANCE.silentVerifyOrders { _ ->
                    success.set(true)
                    restoreComplete()
                }
            }
        }
    }

    /**
     * 设置页面关闭时立即更新信息到服务端.
     */
    override fun onDestroy() {
        // The base class is torn down first, and the upload below still uses only singletons and
        // static values.
        super.onDestroy()
        // Skipped once the account is deleted, because showEmpty has already cleared local data.
        // Otherwise the current settings and last known location are sent fire-and-forget with
        // empty callbacks, followed by the call settings.
        if (!accountDeleted) {
            val userSettings = UserSettings.getInstance()
            // The fifth argument is always false, a null pushFlag is sent as false, and
            // coordinates come from LocationHelper's last values, not from userSettings.
            val request = LikeUserSettingRequest(
                userSettings.phone,
                userSettings.locName,
                LocationHelper.lastLongitude,
                LocationHelper.lastLatitude,
                false,
                userSettings.pushFlag ?: false,
                userSettings.pushOptions,
                userSettings.email,
                userSettings.cupidSwitch,
                userSettings.rankAnonymity,
                userSettings.nicknameGoldIdentify
            )
            // The request is started with null callbacks, so no result or error reaches this
            // activity after it is destroyed.
            sendRequest(
                userSettings.apiService.saveUserConfig(request, userSettings.userId),
                null,
                false,
                null,
                null
            )
            // Runs right after sendRequest returns, without waiting for the user config result.
            CallSettings.getInstance().saveCallConfig()
        }
    }

    /**
     * Runs on the main thread when a TaskMarker event is posted. Like initData, it only calls
     * hideProgress when a presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConfigEvent(messageEvent: TaskMarker) {
        val presenter = presenter as SettingsPresenter?
        presenter?.hideProgress()

    }

    override fun userEventBus(): Boolean {
        return true
    }


}
