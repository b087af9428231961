/*
 * Gift-send callback that only logs a success event. When the result code is 1, it looks up the
 * gift for the stored type and records it with the peer user id. Every other code, the message and
 * the progress are ignored, and no UI is touched.
 */
package d.Ooo.OO.r.chat3;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

/**
 * 礼物发送成功时仅记录埋点，不影响 UI。
 */
public final class GiftExposureListener implements GiftManager.GiftCallback {
    public final int giftType;
    public final ChatPresenter presenter;

    public GiftExposureListener(int giftType, ChatPresenter presenter) {
        this.giftType = giftType;
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, CustomMessage message, float progress) {
        if (code == 1) {
            FunGifttVo gift = GiftManager.INSTANCE.getGiftOrEmpty(giftType);
            ChatEventTracker.INSTANCE.logGiftSendSuccess(gift, String.valueOf(presenter.getPeerUserId()));
        }
    }
}
