/*
 * Runs after ChatCardSender's chat-card deduction succeeds. It settles the local chat-card counts
 * and then sends the message the sender held back. The constructor captures every send argument,
 * so the send can happen when the network reply arrives.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.bag.BagManager;
import app.chat.callback.RequestHelper;
import app.chat.im.ImManager;
import app.im.api.MessageSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LikeDeductCallback extends Lambda implements Function1 {
    public final IMMessage message;
    public final String cardId;
    public final String extraInfo;
    public final int msgType;
    public final String nickname;
    public final String remark;
    public final MessageSender.SendListener listener;
    public final String pushSound;

    public LikeDeductCallback(IMMessage message, String cardId, String extraInfo, int msgType, String nickname, String remark, MessageSender.SendListener listener, String pushSound) {
        super(1);
        this.message = message;
        this.cardId = cardId;
        this.extraInfo = extraInfo;
        this.msgType = msgType;
        this.nickname = nickname;
        this.remark = remark;
        this.listener = listener;
        this.pushSound = pushSound;
    }


    @Override
    public Object invoke(Object obj) {
        // The response is cast but never read; the success call alone triggers the steps below.
        LikeDeductAssettsResponse likeDeductAssettsResponse = (LikeDeductAssettsResponse) obj;
        BagManager bagManager = BagManager.INSTANCE;
        // Takes back the +1 that ChatCardSender added before the request. consume then records one
        // card as used and refresh reloads the bag, so the pending count and the stock change
        // together.
        bagManager.updatePendingCount("chat_card", -1);
        bagManager.consume("chat_card", 1);
        BagManager.refresh(bagManager, null, null, 3);
        ImManager imManager = ImManager.INSTANCE;
        // Sent only after the counts are updated, with the same trailing false, 256 and null that
        // ChatCardSender passes on its no-card path.
        RequestHelper.sendMessage(ImManager.getAdvancedMsgListener(), message, cardId, extraInfo, msgType, nickname, remark, listener, pushSound, false, 256, null);
        return Unit.INSTANCE;
    }

}
