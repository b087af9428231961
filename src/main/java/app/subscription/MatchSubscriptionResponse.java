/*
 * Handles the result of a subscription status query by scanning the returned entries for the one
 * whose userId equals the uploader's subscribeId. On a match it asks the UserProfile singleton to
 * load user info and hands over a PostSubscriptionUpdate for that entry. A null array, an empty
 * array or no match does nothing.
 */
package app.subscription;

import app.friend.UserProfile;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MatchSubscriptionResponse extends Lambda implements Function1 {
    public final SubscriptionUploader this$0;

    public MatchSubscriptionResponse(SubscriptionUploader subscriptionUploader) {
        super(1);
        this.this$0 = subscriptionUploader;
    }

    @Override
    public Object invoke(Object result) {
        FunSubscriptionSttatusResponse[] funSubscriptionStatusResponseArr = (FunSubscriptionSttatusResponse[]) result;
        if (funSubscriptionStatusResponseArr != null) {
            if (!(funSubscriptionStatusResponseArr.length == 0)) {
                Iterator iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(funSubscriptionStatusResponseArr);
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    FunSubscriptionSttatusResponse next = (FunSubscriptionSttatusResponse) iterator.next();
                    // Breaking after the first match means duplicate entries for the same id
                    // trigger only one profile load.
                    if (next.getUserId() == this.this$0.subscribeId) {
                        UserProfile.companion.getInstance().loadUserInfo(new PostSubscriptionUpdate(next));
                        break;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
