/*
 * One-argument callback that reads a friend response and always reports success to the wrapped
 * callback, along with the paid count stored for this user id. A null response, a null map or a
 * missing id all report (true, 0). For example, a map holding this id with 3 reports (true, 3).
 */
package app.chat.callback;

import com.melvalia.xmeet.bean.MeetDirectFriendResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaidUserIdsCallback extends Lambda implements Function1 {

    public final Function2<Boolean, Integer, Unit> callback;
    public final String userId;

    @Override
    public final Object invoke(Object p1) {
        MeetDirectFriendResponse response = (MeetDirectFriendResponse) p1;

        Function2 function2 = callback;
        // Success is true even when the response is null.
        Boolean success = true;
        HashMap<String, Integer> paidUser = response != null ? response.getPaidUserIds() : null;
        Integer paid = null;
        if (paidUser != null) {
            String userId = this.userId;

            paid = paidUser.get(userId);
        }
        if (paid == null) {
            paid = 0;
        }
        function2.invoke(success, paid);

        return Unit.INSTANCE;
    }

    public PaidUserIdsCallback(Function2<? super Boolean, ? super Integer, Unit> callback, String userId) {
        super(1);
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
        this.userId = userId;
    }

}
