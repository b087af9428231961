/*
 * Gift callback bound to a chat presenter: a result code of 1 sends the presenter's pending gift
 * message with its selected gift id, and every result then hides the view's loading indicator.
 */
package d.Ooo.OO.r.chat3;

import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.r.chat2.ChatPageListView;
import app.chat.gift.GiftManager;
import app.ui.base.BaseView;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

// 礼物操作结果回调：成功时发送待发礼物，并隐藏加载框
public final class GiftSendProgressHandler implements GiftManager.GiftCallback {
    public final ChatPresenter presenter;

    public GiftSendProgressHandler(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, CustomMessage message, float score) {
        if (code == 1) {
            ChatHelperKt.sendPendingGift(this.presenter, this.presenter.pendingGiftMessage, this.presenter.selectedGiftId);
        }

        // Hiding runs for success and failure alike so the loading indicator never stays up; a
        // null view skips it.
        BaseView view = (ChatPageListView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }

    }

}
