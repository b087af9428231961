/*
 * Turns a MeetDirectFriendResponse into a (true, count) call on the caller's callback, where count
 * is the response's paid-user entry for the stored userKey. Its counterpart FailedPaidCallback
 * reports (false, 0) instead.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.MeetDirectFriendResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaidUserCountHandler extends Lambda<Unit> implements Function1<MeetDirectFriendResponse, Unit> {
    public final Function2<Boolean, Integer, Unit> callback;
    public final String userKey;

    public PaidUserCountHandler(Function2<? super Boolean, ? super Integer, Unit> callback, String userKey) {
        super(1);
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
        this.userKey = userKey;
    }

    @Override
    public Unit invoke(MeetDirectFriendResponse meetDirectFriendResponse) {
        Function2<Boolean, Integer, Unit> callback = this.callback;
        Boolean valueOf = Boolean.TRUE;
        HashMap<String, Integer> paidUserIds;
        Integer paidCount;
        // Each missing link falls back to 0: a null response, a null paid-user map or no entry for
        // userKey all give (true, 0). For example, with the map {"a":3}, key "b" gives (true, 0)
        // while key "a" gives (true, 3).
        if (meetDirectFriendResponse == null || (paidUserIds = meetDirectFriendResponse.getPaidUserIds()) == null
                || (paidCount = paidUserIds.get(this.userKey)) == null) {
            paidCount = 0;
        }
        callback.invoke(valueOf, paidCount);
        return Unit.INSTANCE;
    }
}
