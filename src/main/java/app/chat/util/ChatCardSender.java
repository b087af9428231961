/*
 * Sends a chat message, first paying for it with one chat card when useCard is set. With a card,
 * the card id is parsed, the pending chat-card count is raised, and a deduct-assets request is
 * made. The success callback of that request, LikeDeductCallback, sends the message, and the
 * failure callback, ChatCardErrorCallback, reports the error; both subtract the pending count
 * again. Without a card, the message goes straight to RequestHelper.sendMessage with the IM
 * manager's listener.
 */
package app.chat.util;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeConsumeItem;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.api.ApiService;
import app.bag.BagManager;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.chat.im.ImManager;
import app.im.api.MessageSender;
import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ChatCardSender {
    public static final ChatCardSender INSTANCE = new ChatCardSender();
    /**
     * Created from ChatCardSender$apiService$2 on the first getValue, which happens only on the
     * card path.
     */
    public static final Lazy apiService$delegate = LazyKt.lazy(ChatCardSender$apiService$2.INSTANCE);

    // Sends without a chat card and with the default push sound, as the chat screen calls it
    public static void sendChatCard(IMMessage message, String cardId, String extraInfo, int msgType, String nickname, String remark, MessageSender.SendListener listener) {
        // The mask 0x80 | 0x100 (0x180) leaves bits 0x8 to 0x40 clear, so msgType, nickname,
        // remark and listener pass through as given, while pushSound becomes "" and useCard false.
        sendChatCard$default(INSTANCE, message, cardId, extraInfo, msgType, nickname, remark, listener, null, false, 0x80 | 0x100);
    }

    // Sends a message, first deducting a chat card when useCard is set
    public static void sendChatCard$default(ChatCardSender chatCardSender, IMMessage message, String cardId, String extraInfo, int msgType, String customNickname, String customRemark, MessageSender.SendListener customListener, String customPushSound, boolean customUseCard, int mask) {
        // Each set mask bit replaces one argument with its default: 0x8 gives msgType 0, 0x10 the
        // message's own nickname, 0x20 an empty remark, 0x40 no listener, 0x80 an empty pushSound
        // and 0x100 no card.
        if ((mask & 8) != 0) {
            msgType = 0;
        }
        String nickname = (mask & 0x10) != 0 ? message.getNickname() : customNickname;
        String remark = (mask & 0x20) != 0 ? "" : customRemark;
        MessageSender.SendListener sendListener = (mask & 0x40) != 0 ? null : customListener;
        String pushSound = (mask & 0x80) != 0 ? "" : null;
        boolean useCard = (mask & 0x100) != 0 ? false : customUseCard;
        Intrinsics.checkNotNullParameter(message, "message");
        // checkNotNullParameter throws if pushSound is null at this point.
        Intrinsics.checkNotNullParameter(pushSound, "pushSound");

        if (useCard) {
            int id;
            // A missing card id fails at once with code -1 and returns before the pending count is
            // touched, so nothing needs to be taken back.
            if (cardId == null) {
                if (sendListener != null) sendListener.onError(-1, ViewExtKt.getAppString(R.string.u4));
                return;
            } else {
                try {
                    // A non-numeric id such as "abc" throws NumberFormatException and is reported
                    // the same way as a missing one.
                    id = Integer.parseInt(cardId);
                } catch (Exception e) {
                    if (sendListener != null) sendListener.onError(-1, ViewExtKt.getAppString(R.string.u4));
                    return;
                }
            }
            // Raised before the request so the card counts as pending while it runs; whichever
            // callback runs subtracts the 1 again.
            BagManager.INSTANCE.updatePendingCount("chat_card", 1);
            ArrayList arrayList = new ArrayList<>();
            // One chat_card item with quantity 1, identified by the parsed id, so "42" becomes 42.
            arrayList.add(new LikeConsumeItem("chat_card", 1, Integer.valueOf(id), 0));
            // The deduction is charged to the current profile's user id. The two callbacks receive
            // every send argument they need, so the message goes out only after the server
            // answers.
            RequestHelper.request(((ApiService) apiService$delegate.getValue())
                    .deductAssets(new MeetDeductAsseetsRequest(Integer.valueOf(12), null, null, null, null, null, arrayList, null,
                    null, null, null, null, null, 8126, null), UserProfile.Companion.getInstance().getUserId()), null, false,
                    new LikeDeductCallback(message, cardId, null, msgType, nickname, remark, sendListener, pushSound),
                    new ChatCardErrorCallback(sendListener));
        } else {
            ImManager imManager = ImManager.INSTANCE;
            // The no-card path sends at once and leaves the pending count unchanged.
            RequestHelper.sendMessage(ImManager.getAdvancedMsgListener(), message, cardId, null, msgType, nickname, remark, sendListener, pushSound, false, 256, null);
        }
    }
}
