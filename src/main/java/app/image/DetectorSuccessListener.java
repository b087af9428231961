package app.image;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DetectorSuccessListener implements d.OoO.o.Oo.OooO.c_2 {
    public final Function1 $result;
    public final d.OoO.OO.oo.O.OooO $detector;

    public DetectorSuccessListener(Function1 $result, d.OoO.OO.oo.O.OooO $detector) {
        this.$result = $result;
        this.$detector = $detector;
    }

    @Override
    public final void onSuccess(Object result) {
        List it = (List) result;
        this.$result.invoke(it.size() > 0);
        this.$detector.close();
    }
}
