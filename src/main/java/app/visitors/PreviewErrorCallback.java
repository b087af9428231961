package app.visitors;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import i.u.oo.e_2;
import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every error passes null to callBack, so the receiver must handle null. ProfileClickHandler then
 * only hides the loading state.
 */
public final class PreviewErrorCallback extends f_2 implements Function2 {

    public final Function1<LikeUserPrevviewInfo, Unit> callBack;

    @Override
    public Object invoke(Object code, Object message) {
        ((Number)code).intValue();
        e_2.ooO((String)message, "s");
        this.callBack.invoke(null);
        return Unit.o;
    }

    public PreviewErrorCallback(Function1<? super LikeUserPrevviewInfo, Unit> callBack) {
        super(2);
        this.callBack = (Function1<LikeUserPrevviewInfo, Unit>) callBack;
    }
}
