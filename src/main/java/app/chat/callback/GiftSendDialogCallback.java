/*
 * Request-gift dialog listener that, on a request, sends the gift named by the activity's
 * customMessage through the presenter and then closes the dialog.
 */
package app.chat.callback;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.gift.GiftManager;
import app.obf.core.ui.chat.message.RequestGiftDialog;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class GiftSendDialogCallback implements RequestGiftDialog.OnRequestGiftListener {

    public final MeetNewSkinChaatActivity activity;
    public final RequestGiftDialog dialog;

    public GiftSendDialogCallback(MeetNewSkinChaatActivity activity, RequestGiftDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRequest() {
        // With no customMessage, the gift id falls back to 1 and the gift count also falls back to
        // 1.
        FunGifttVo gift = GiftManager.INSTANCE
                .getGiftOrEmpty(activity.customMessage != null ? activity.customMessage.getInst_gift_id() : 1);

        ChatPageView chatPage = (ChatPageView) activity.presenter;
        if (chatPage != null) {
            RequestHelper.sendGiftDefault(chatPage, gift,
                    activity.customMessage != null ? activity.customMessage.getInst_gift_sum() : 1,
                    new GiftAcceptCallback(activity), false, 0, false, 48, null);
        }
        // The dialog is dismissed even when the presenter is null and nothing was sent.
        dialog.dismiss();
    }
}
