package app.ui.meet.recommend;

import i.u.oo.e_2;
import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared failure callback for recommend requests. The code and message are received but not shown
 * or stored.
 */
public final class ErrorMessageHandler extends f_2 implements Function2<Integer, String, Unit> {
    public static final ErrorMessageHandler INSTANCE = new ErrorMessageHandler();

    @Override
    public Unit invoke(Integer p1, String p2) {
        invoke(p1.intValue(), p2);
        return Unit.o;
    }

    public ErrorMessageHandler() {
        super(2);
    }

    public final void invoke(int code, String msg) {
        e_2.ooO(msg, "msg");
    }
}
