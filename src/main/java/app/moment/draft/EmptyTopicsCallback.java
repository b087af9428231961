/*
 * Two-argument error callback that ignores its integer code and null-checks its string message. It
 * then answers the wrapped topic callback with false and a new empty list, so that callback gets a
 * non-null list on this path.
 */
package app.moment.draft;

import com.melvalia.xmeet.bean.LikeToppic;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyTopicsCallback extends Lambda implements Function2 {
    public final Function2<Boolean, ArrayList<LikeToppic>, Unit> callback;
    
    public EmptyTopicsCallback(final Function2<? super Boolean, ? super ArrayList<LikeToppic>, Unit> callback) {
        super(2);
        this.callback = (Function2<Boolean, ArrayList<LikeToppic>, Unit>)(Function2)callback;
    }
    
    @Override
    public Object invoke(final Object code, final Object message) {
        ((Number)code).intValue();
        Intrinsics.checkNotNullParameter((String)message, "s");
        this.callback.invoke(false, new ArrayList<>());
        return Unit.INSTANCE;
    }
}
