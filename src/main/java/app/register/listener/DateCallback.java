package app.register.listener;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 日期回调类
 */
public final class DateCallback extends Lambda implements Function1 {

    /**
     * Single shared instance, since it keeps no state.
     */
    public static final DateCallback INSTANCE = new DateCallback();

    public DateCallback() {
        super(1);
    }

    /**
     * A non-Date argument fails the cast, and null fails the check. Otherwise it only returns
     * Unit.
     */
    @Override
    public Object invoke(Object obj) {
        Date date = (Date) obj;
        Intrinsics.checkNotNullParameter(date, "date");
        return Unit.INSTANCE;
    }
}
