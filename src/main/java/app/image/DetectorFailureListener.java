package app.image;

import kotlin.jvm.functions.Function1;

public final class DetectorFailureListener implements d.OoO.o.Oo.OooO.b_2 {
    public final Function1 $result;
    public final d.OoO.OO.oo.O.OooO $detector;

    public DetectorFailureListener(Function1 $result, d.OoO.OO.oo.O.OooO $detector) {
        this.$result = $result;
        this.$detector = $detector;
    }

    @Override
    public final void oo(Exception it) {
        this.$result.invoke(false);
        this.$detector.close();
    }
}
