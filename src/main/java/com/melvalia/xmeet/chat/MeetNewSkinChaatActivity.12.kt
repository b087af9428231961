package com.melvalia.xmeet.chat

import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import app.chat.callback.DecorationChangedListener
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import d.Ooo.OO.r.chat2.ChatPageListView
import d.Ooo.OO.r.chat2.ChatPageView
import decoration.ui.DecorationCache
import decoration.ui.DecorationUpdate
import app.obf.core.util.FreeChatUpdate
import app.obf.core.util.NoticeMarker
import app.obf.core.util.SubscriptionUpdate
import app.obf.core.util.UpDataMeCancelLike
import file.download.FileDownloader
import app.pay.PurchaseHelper
import app.ui.base.MvpActivity
import app.ui.dialog3.SingleButtonDialog
import app.xmeet.core.ui.util.getAppString
import app.friend.UserProfile
import bus.event.annotation.EventSubscribe
import com.funme.lite.R
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage
import java.util.Timer
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.ah.*
import org.greenrobot.eventbus.ThreadMode

class MeetNewSkinChaatActivity : MvpActivity(), ChatPageListView, ClickEventListener, AdListener {
    private var EmojiShow = false
    private var isAssitant = false
    private var isBusiness = false
    private var isCustomerService = false

    var isLoading = false
    var peerId = ""
    var userName = ""
    lateinit var pendingMessage: IMMessage

    fun canLoadMore(): Boolean {
        // Null presenter gives false, so loading more is allowed only when the presenter reports
        // muted.
        return (presenter as ChatPageView?)?.isMuted == true
    }

    private fun isNumeric(str: String?): Boolean {
        // "*" also matches zero digits, so an empty string counts as numeric. Signs and decimal
        // points do not match. Pattern.matcher throws on a null input.
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }
    private fun stopSoundPlaying() {
        // The flag is cleared before the adapter refresh so the row redraws as stopped. The
        // reference is dropped last.
        if (soundMessage != null) {
            soundMessage?.isPlaying = false
        }
        giftAdapter.notifyDataSetChanged()
        soundMessage = null
    }
    private var bannerView: FunmeBannnerAdView? = null
    private var adContainer: FrameLayout? = null

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(event: NoticeMarker) {
        refreshDiamondBalance()
    }
    override fun userEventBus(): Boolean {
        return true
    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateFreeChat(upDatafreeChar: FreeChatUpdate) {
        val peerUserId = (presenter as ChatPresenter).peerUserId
        // Events for other conversations are ignored.
        if (upDatafreeChar.targetId == peerUserId) {
            (presenter as ChatPageView?)?.setItemSelected(peerUserId, false)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateDecoration(upDataDecoration: DecorationUpdate) {
        // Only type 3 reloads the current user's decorations.
        if (upDataDecoration.type == 3) {
            DecorationCache.load(UserProfile.getInstance().getUserId() ?: "", DecorationChangedListener(this))
        }
    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun upDataSubscribeState(upDataSubscription: SubscriptionUpdate) {
        hideSpinner()
    }
    fun isBusy(): Boolean {
        return isAssitant || isBusiness || isCustomerService
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun upDataMeCancelLike(upDataMeCancelLike: UpDataMeCancelLike) {
        // Closes this chat only when the cancelled like concerns the open peer.
        if (peerId == upDataMeCancelLike.userId) {
            finish()
        }
    }

    override fun setFlags(showTip: Boolean, isOnline: Boolean) {
        // Only the online branch sets isLoading, so after one online call every later call does
        // nothing. Offline calls can run again and rewrite the tip.
        if (!isLoading) {
            if (isOnline) {
                isLoading = true
                tv_wait_tip.setText(this@MeetNewSkinChaatActivity.getString(R.string.awh))
                adContainer?.apply {
                    visibility = View.GONE
                }
            } else if (UserProfile.getInstance().getVipLevel() == 0) {
                tv_wait_tip.setText(getString(R.string.ow))
            } else {
                tv_wait_tip.setText(getString(R.string.ox))
            }
            // showTip only ever shows the tip; passing false leaves the current visibility
            // unchanged.
            if (showTip) {
                tv_wait_tip.visibility = View.VISIBLE
            }
            // The input, gift, emoji, more, top and settings buttons are dimmed to 0.6 and
            // disabled in every branch, online or not.
            iv_input_private_photo_or_call.alpha = 0.6f
            iv_input_private_photo_or_call.isEnabled = false
            iv_input_gift.alpha = 0.6f
            iv_input_gift.isEnabled = false
            iv_input_emoji.alpha = 0.6f
            iv_input_emoji.isEnabled = false
            iv_input_more.alpha = 0.6f
            iv_input_more.isEnabled = false
            iv_top_agore.alpha = 0.6f
            iv_top_agore.isEnabled = false
            iv_input_pic_service_account.alpha = 0.6f
            iv_input_pic_service_account.isEnabled = false
            iv_set.alpha = 0.6f
            iv_set.isEnabled = false
            // Blocks typing as well, so text entry is locked along with the buttons.
            et_input.setIntercept(true)
        }


    }
    override fun refreshList() {

    }

    private fun setBannerVisible(showBanner: Boolean) {
        if (showBanner) {
        bannerView?.apply {
            visibility = View.VISIBLE
            }
            return
        }
            bannerView?.apply {
                visibility = View.GONE
            }
    }

    override fun prependMessages(ims: java.util.ArrayList<IMMessage>, finish: Boolean) {
        giftAdapter.f(ims)
        giftAdapter.notifyDataSetChanged()
        // Scrolls to the bottom only on the final batch, not after each prepend.
        if (finish) {
            rv_content_list.scrollToBottom()
        }
    }

    /**
     * Returns true when the dialog was shown, meaning the caller should stop. The message depends
     * on whether the server muted the user.
     */
    private fun checkPhotoPermission(isMutedByServer: Boolean): Boolean {
        var result = false
        if ((presenter as ChatPageView?)?.isAudioEnabled == true) {
            val dialog = SingleButtonDialog(this)
            dialog.setTitle(getString(R.string.aop))
            if (isMutedByServer) {
                dialog.setMessage(getString(R.string.a99))
            } else {
                dialog.setMessage(getString(R.string.aom, userName))
            }
            dialog.setOkText(getAppString(R.string.add))
            dialog.show()
            result = true
        }
        return result
    }


    private var inputTextWatcher: TextWatcher? = null
    private var inputWatcher: TextWatcher? = null
    private val refreshTimer = Timer()
    fun releaseResources2() {
        if (inputTextWatcher != null) {
            et_input.editText.removeTextChangedListener(inputTextWatcher)
        }
        // A cancelled Timer cannot be reused. Because refreshTimer is a val, any scheduling after
        // this call throws IllegalStateException.
        refreshTimer.cancel()
        if (inputWatcher != null) {
            et_topic.removeTextChangedListener(inputWatcher)
        }
        // Clears every pending download callback, not only ones added by this screen.
        FileDownloader.pendingCallbacks.clear()
        iv_input_gift?.apply {
            topView.stopAnimation(topView.clearsAfterStop)
            bottomView.stopAnimation(bottomView.clearsAfterStop)
        }
        msv_accost_tip?.clear()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun statisticsFromClickChatButNoMoney(payForChatSuccess: PurchaseHelper) {
        if (EmojiShow) {
            EmojiShow = false
        }
    }

    enum class GiftSource {
        FromSendGift,
        FromRequestGift,
        FromRequestGiftTip,
        FromPaidPic,
        FromSendGiftTips,
        FromSendKissTips,
        FromSendRelationship,
        FromRequestRelationship
    }

    private var soundMessage: SoundMessage? = null

    enum class ListMode {
        ordinary,
        backpack
    }

    override fun getLayoutId(): Int {
        return R.layout.ah
    }
    companion object {

        // Maps the screen the chat was opened from to its source code
        fun toSourceCode(from: String): Int {
            // The three recommend sources share code 4. Any unlisted value, for example
            // "FROM_SEARCH", maps to 0.
            return when (from) {
                "FROM_MOMENT" -> 2
                "FROM_MOMENT_DIRECT" -> 3
                "FROM_RECOMMEND_POPULAR" -> 4
                "FROM_RECOMMEND_NEW" -> 4
                "FROM_RECOMMEND_NEARBY" -> 4
                "FROM_RANK" -> 1
                "FROM_DETAILS" -> 5
                "FROM_BOOST_RECOM" -> 6
                else -> 0
            }
        }
    }
}
