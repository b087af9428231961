package app.register.listener;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 日期回调类
 */
public final class DateCallback extends Lambda<Unit> implements Function1<Date, Unit> {

    /**
     * Single shared instance, since it keeps no state.
     */
    public static final DateCallback INSTANCE = new DateCallback();

    public DateCallback() {
        super(1);
    }

    /**
     * A null date fails the check. Otherwise it only returns Unit.
     */
    @Override
    public Unit invoke(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return Unit.INSTANCE;
    }
}
