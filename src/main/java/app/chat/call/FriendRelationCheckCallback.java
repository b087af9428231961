/*
 * Success handler for a friend-relation check that takes a list of paid-friend records. When
 * exactly one record came back, it passes that record's paying user id to resultCallback;
 * otherwise it passes 0. This covers a null list, an empty list and two or more records. The
 * outcome is logged under "about_chat", and the handler returns Unit.
 */
package app.chat.call;

import com.melvalia.xmeet.bean.FunFriendPaid;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import app.friend.UserProfile;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FriendRelationCheckCallback extends Lambda implements Function1 {
    public final Function1<Integer, Unit> resultCallback;

    public FriendRelationCheckCallback(Function1<? super Integer, Unit> resultCallback) {
        super(1);
        this.resultCallback = (Function1<Integer, Unit>) resultCallback;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object obj) {
        ArrayList records = (ArrayList) obj;
        if (records != null && records.size() == 1) {
            FunFriendPaid funFriendPaid = (FunFriendPaid) records.get(0);
            this.resultCallback.invoke(funFriendPaid.getPaidUserId());
            Logger2.LogPrinter logPrinter = Logger2.companion;
            // The boolean compares the payer's id with the logged-in user's id, so the log shows
            // whether this side started the relation.
            CommonHelpers.appendAndLog(
                    CommonHelpers.newBuilderString("判断好友关系成功 发起方是 ")
                            .append(funFriendPaid.getPaidUserId()).append(" 自己"),
                    ((FunFriendPaid) records.get(0)).getPaidUserId() == UserProfile.getCurrentUser().getUserId(),
                    "about_chat");
        } else {
            this.resultCallback.invoke(0);
            Logger2.LogPrinter logPrinter2 = Logger2.companion;
            Logger2.LogPrinter.logInfo("about_chat", "判断好友关系失败");
        }
        return Unit.INSTANCE;
    }
}
