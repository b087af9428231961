/*
 * Runnable that routes one incoming chat message to the audio call screen. It drops any message
 * whose sender is not the current call's peer, then picks a case from the message's inst code and
 * the session's inviteType. A gift (inst 4) may play its effect and always reaches onGiftReceived.
 * A gift request (inst 2) goes to onGiftRequest only when inviteType is 1, and inst 6 goes to
 * onGiftReceived only when inviteType is 2. Every other message is ignored.
 */
package app.call.audio;

import com.melvalia.xmeet.ag.audiochat.FunmeAgoreAudioChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import java.util.Objects;

import app.call.CallSession;
import app.gift.helper.GiftUtils;
import app.util.Logger2;

public final class MessageDispatchTask implements Runnable {
    public final IMMessage message;

    public final FunmeAgoreAudioChatPresenter presenter;

    public MessageDispatchTask(final IMMessage message, FunmeAgoreAudioChatPresenter presenter) {
        this.message = message;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        IMMessage message = this.message;

        FunmeAgoreAudioChatPresenter presenter = this.presenter;

        // A null message gives a null sender. If peerUserId is also null the check passes, but
        // each branch below then fails its instanceof test, so nothing happens.
        String userId = message != null ? message.getUserID() : null;
        CallSession.Companion companion = CallSession.companion;
        // Only messages from the peer of the current call are handled here
        if (Objects.equals(userId, companion.getInstance().peerUserId)) {
            AudioChatPresenter view;

            if (message instanceof CustomMessage &&
                    ((CustomMessage) message).getInst() == 4 &&
                    ((CustomMessage) message).getGift() != null) {
                Logger2.LogPrinter.logInfo("agore", "通话界面收到礼物");

                // The effect plays only while the presenter is resumed and its view reports video
                // shown; otherwise the effect is skipped, but the message is still delivered
                // below.
                if (presenter.resumed) {
                    view = presenter.view;

                    if (view != null && view.isVideoShown()) {
                        Logger2.LogPrinter.logInfo("agore", "通话界面收到礼物,并且可以展示");

                        view = presenter.view;
                        if (view != null) {
                            GiftBean gift = Objects.requireNonNull(((CustomMessage) message).getGift());

                            int giftId = gift.getId();

                            gift = Objects.requireNonNull(((CustomMessage) message).getGift());

                            int giftSum = gift.getSum();

                            GiftUtils.INSTANCE.sendGiftA(view, giftId, giftSum, false, false);

                        }
                    }

                }

                // Reached for every gift message, whether or not the effect played.
                view = presenter.view;
                if (view != null) {
                    view.onGiftReceived((CustomMessage) message);
                }

            } else if (companion.getInstance().inviteType == 1 && message instanceof CustomMessage && ((CustomMessage) message).getInst() == 2) {
                Logger2.LogPrinter.logInfo("agore", "通话界面收到请求礼物");
                view = presenter.view;
                if (view != null) {
                    view.onGiftRequest((CustomMessage) message);
                }

            } else if (companion.getInstance().inviteType == 2 && message instanceof CustomMessage && ((CustomMessage) message).getInst() == 6) {
                Logger2.LogPrinter.logInfo("agore", "通话界面收到拒绝请求礼物");
                view = presenter.view;
                if (view != null) {
                    view.onGiftReceived((CustomMessage) message);
                }

            }
        }

    }
}
