package app.main.core.chat

import android.content.Context
import app.chat.callback.ChatExtensionsKt
import app.chat.gift.GiftManager
import app.pay.BuyController
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity
import d.Ooo.OO.r.chat2.ChatPageView

/**
 * Actions of the chat screen that go through its presenter or open another screen.
 */

/** Offers gems when the balance is short: [price] is what the action costs, [entrance] which action. */
fun ChatPageView.showRechargeDialog(context: Context, entrance: Int, price: Float) =
    BuyController.INSTANCE.showBuyDialog(context, price, entrance)

/** Opens the gem page; [showNoGems] tells the user first that the gems ran out. */
fun ChatPageView.openDiamondRecharge(context: Context, entrance: Int, showNoGems: Boolean) =
    LikeGetGemsAActivity.start(context, showNoGems, entrance.toString())

/**
 * Sends [gift] × [count] to the peer, paid with gems; the callback gets the result. [source] and
 * [isUnlock] name where the send came from (13 with isUnlock: unlocking a private photo); the
 * presenter's gem-paid send is the same for all of them.
 */
fun ChatPageView.buyAndSendGift(
    gift: FunGifttVo,
    count: Int,
    callback: GiftManager.GiftCallback,
    source: Int = 0,
    isUnlock: Boolean = false
) = sendGiftWithCombo(gift, count, callback, false, 0, true)

/** Sets the chat's call icon (input bar or more panel) for the mode: 0 the peer takes calls, 2 none. */
fun applyCallMode(activity: MeetNewSkinChaatActivity, mode: Int) = ChatExtensionsKt.updatePrivatePhotoIcon(activity, mode)

/** Opens the quick-message list of the chat. */
fun MeetNewSkinChaatActivity.openQuickMessageMore() = giftDialog.show()
