/*
 * One-argument function that handles the list of records from a friend-relation lookup. Exactly
 * one record counts as success and reports true with that record's paid user id. Any other list
 * clears the friend flag for the tag and reports false with 0. Both paths write to the about_chat
 * log.
 */
package app.chat.callback;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import app.friend.FriendManager;
import app.friend.UserProfile;
import com.melvalia.xmeet.bean.FunFriendPaid;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FriendRelationCheck extends Lambda implements Function1 {
    public final Function2<Boolean, Integer, Unit> onResult;
    public final String tag;

    public FriendRelationCheck(Function2<? super Boolean, ? super Integer, Unit> onResult, String tag) {
        super(1);
        this.onResult = (Function2<Boolean, Integer, Unit>) onResult;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object obj) {
        ArrayList<FunFriendPaid> records = (ArrayList) obj;
        boolean isSingleRecord = true;
        // A null list, an empty list and a list of two or more records all count as failure; only
        // a size of 1 succeeds.
        if (records == null || records.size() != 1) {
            isSingleRecord = false;
        }
        if (isSingleRecord) {
            this.onResult.invoke(Boolean.TRUE, Integer.valueOf(records.get(0).getPaidUserId()));
            Logger2.LogPrinter logPrinter = Logger2.companion;
            // The logged boolean is whether the record's paid user id equals the current user's
            // id.
            CommonHelpers.logAppendBool(CommonHelpers.newBuilderString("判断好友关系成功 发起方是 ").append(records.get(0).getPaidUserId()).append(" 自己"), records.get(0).getPaidUserId() == UserProfile.companion.getInstance().getUserId6(), "about_chat");
        } else {
            // The flag is cleared before onResult runs, so the callback already sees it cleared.
            FriendManager.INSTANCE.clearFriendFlag(this.tag);
            this.onResult.invoke(Boolean.FALSE, 0);
            Logger2.LogPrinter logPrinter2 = Logger2.companion;
            Logger2.LogPrinter.logInfo("about_chat", "判断好友关系失败");
        }
        return Unit.INSTANCE;
    }
}
