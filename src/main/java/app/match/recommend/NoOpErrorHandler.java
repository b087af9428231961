/*
 * A two-argument error callback that ignores the error and returns Unit. Unboxing the code throws
 * if the first argument is not a Number.
 */
package app.match.recommend;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpErrorHandler extends Lambda implements Function2 {
    /**
     * Shared instance, passed by RecommendPresenter.onFilterChanged on every like action.
     */
    public static final NoOpErrorHandler instance = new NoOpErrorHandler();

    public NoOpErrorHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object errorCode, Object errorMessage) {
        int code = ((Number) errorCode).intValue();
        return Unit.INSTANCE;
    }
}
