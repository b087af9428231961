package app.main.base.chat

import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager
import app.friend.PriceScaleManager
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observable

/**
 * Steps of the chat page's send and history flow (ChatSenderKt) that work on the presenter's
 * state.
 */

/** After a history load: the page may load more and shows the peer's private videos. */
fun ChatPresenter.syncChatState() {
    ChatPresenter.updateChatState(this)
}

/**
 * Paid messages received while the points system runs are marked finished (at most 24 hours old)
 * or expired.
 */
fun ChatPresenter.updateMessageLabels() {
    if (usePoints) {
        pointsSession?.checkExpiredMessages()
    }
}

/** The message list was rebuilt: the private videos derived from it follow. */
fun ChatPresenter.notifyMessageListChanged(list: List<IMMessage>) {
    if (list === messages) {
        loadPrivateVideo()
    }
}

/**
 * Whether [message] answers the peer's last received message more than 24 hours later, the
 * window in which a paid message still counts.
 */
fun isReplyOverTime(message: IMMessage, list: List<IMMessage>): Boolean {
    val lastReceived = list.lastOrNull { !it.isSelf && it !== message } ?: return false
    return message.timestamp - lastReceived.timestamp > 24 * 60 * 60
}

/**
 * A first gift whose assets were added: it is marked accepted, the progress shows its price and
 * the acceptance is sent to the peer.
 */
fun ChatPresenter.applyGiftStatus(message: CustomMessage, giftRecordId: Int) {
    message.upDataGiftStatus(1)
    val gift = message.gift
    val peer = chatId
    if (gift == null || peer == null) {
        view?.replaceMessages(messages, false)
        return
    }
    val price = PriceScaleManager.instance.calcGiftPrice(message, false, true)
    view?.setProgress(price, gift.sum, gift.id, false, false)
    view?.replaceMessages(messages, false)
    GiftManager.sendGiftAcceptMessage(
        peer, giftRecordId, heatValue, price, gift.id, gift.sum, true,
        object : GiftManager.GiftCallback {
            override fun onResult(status: Int, customMessage: CustomMessage?, amount: Float) {
                view?.hideSpinner()
            }
        }
    )
}

/** Sends the request in the background; [onSuccess] gets its data. */
fun <T> Observable<out FunmeBaseeResponse<T>>.subscribeResult(
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any?
) = RequestHelper.enqueueRequest(this, view, showLoading, onSuccess)
