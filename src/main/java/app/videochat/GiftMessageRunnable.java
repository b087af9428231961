/*
 * Handles one incoming IM message on the call screen, routing gift-related custom messages to the
 * presenter's video chat view. Messages whose user id differs from the current call peer's are
 * dropped. A custom message with inst 4 and a gift is always shown as a gift message. When the
 * presenter is resumed and the view reports a gift showing, that gift is also passed to
 * GiftUtils.sendGiftB. With inviteType 1, inst 2 shows a gift request, and with inviteType 2, inst
 * 6 is shown as a gift message; anything else is ignored.
 */
package app.videochat;

import com.melvalia.xmeet.ag.voice.AgoreVideoChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.gift.helper.GiftUtils;
import app.call.CallSession;
import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class GiftMessageRunnable implements Runnable {
    public final IMMessage message;
    public final AgoreVideoChatPresenter presenter;

    public GiftMessageRunnable(IMMessage iMMessage, AgoreVideoChatPresenter agoreVideoChatPresenter) {
        this.message = iMMessage;
        this.presenter = agoreVideoChatPresenter;
    }

    @Override
    public final void run() {
        IMMessage iMMessage = this.message;
        AgoreVideoChatPresenter agoreVideoChatPresenter = this.presenter;
        // A null message gives a null id. Even if that matches a null peer id, a null is not a
        // CustomMessage, so it falls through every branch below.
        String userID = iMMessage != null ? iMMessage.getUserID() : null;
        CallSession.Companion companion = CallSession.Companion;
        // only messages from the current call peer are handled
        if (!Intrinsics.areEqual(userID, companion.getInstance().peerUserId)) {
            return;
        }
        boolean isCustomMessage = iMMessage instanceof CustomMessage;
        if (isCustomMessage) {
            CustomMessage customMessage = (CustomMessage) iMMessage;
            if (customMessage.getInst() == 4 && customMessage.getGift() != null) {
                Logger2.Companion.d("agore", "通话界面收到礼物");
                // sendGiftB runs only while the presenter is resumed and the view reports a gift
                // showing. The message itself is shown below either way.
                if (agoreVideoChatPresenter.resumed) {
                    VideoChatView videoChatView = agoreVideoChatPresenter.view;
                    if (videoChatView != null && videoChatView.isGiftShowing()) {
                        Logger2.Companion.d("agore", "通话界面收到礼物,并且可以展示");
                        VideoChatView view = agoreVideoChatPresenter.view;
                        if (view != null) {
                            GiftBean gift = customMessage.getGift();
                            int id = gift.getId();
                            GiftUtils.INSTANCE.sendGiftB(view, id, customMessage.getGift().getSum(), false, false);
                        }
                    }
                }
                VideoChatView chatView = agoreVideoChatPresenter.view;
                if (chatView != null) {
                    chatView.showGiftMessage(customMessage);
                }
                // An inst 4 message with a null gift does not return here. It falls through to the
                // checks below, where it matches neither inst 2 nor inst 6.
                return;
            }
        }
        // inviteType is read from the shared CallSession at each check, so its value is taken when
        // the runnable runs, not when it was created.
        if (companion.getInstance().inviteType == 1 && isCustomMessage) {
            CustomMessage customMessage = (CustomMessage) iMMessage;
            if (customMessage.getInst() == 2) {
                Logger2.Companion.d("agore", "通话界面收到请求礼物");
                VideoChatView chatView = agoreVideoChatPresenter.view;
                if (chatView != null) {
                    chatView.showGiftRequest(customMessage);
                }
                return;
            }
        }
        if (companion.getInstance().inviteType == 2 && isCustomMessage) {
            CustomMessage customMessage = (CustomMessage) iMMessage;
            if (customMessage.getInst() == 6) {
                Logger2.Companion.d("agore", "通话界面收到拒绝请求礼物");
                VideoChatView chatView = agoreVideoChatPresenter.view;
                if (chatView != null) {
                    chatView.showGiftMessage(customMessage);
                }
            }
        }
    }
}
