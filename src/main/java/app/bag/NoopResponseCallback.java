/*
 * Success handler for the deduct request in BagManager.consumeTrialCard; it casts the response and
 * drops it, since the local count was lowered before the request. The single instance is shared by
 * every such request.
 */
package app.bag;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoopResponseCallback extends Lambda implements Function1 {
    public static final NoopResponseCallback instance = new NoopResponseCallback();

    public NoopResponseCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        LikeDeductAssettsResponse likeDeductAssettsResponse = (LikeDeductAssettsResponse) object;
        return Unit.INSTANCE;
    }
}
