/*
 * Gift callback that acts only on status 1, posting AddFemaleGiftRunnable for the message onto the
 * chat activity's UI thread. Other statuses and the float data are ignored.
 */
package d.Ooo.OO.r.chat3

import app.chat.gift.GiftManager
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.CustomMessage

/**
 * 自定义消息状态回调，状态为 1 时在界面线程中处理该消息
 */
class CustomMessageStatusListener(private val presenter: ChatPresenter) : GiftManager.GiftCallback {
    override fun onResult(status: Int, message: CustomMessage, data: Float) {
        if (status == 1) {
            presenter.activity.runOnUiThread(AddFemaleGiftRunnable(presenter, message))
        }
    }
}
