package app.image;

import i.u.oo.e_2;
import i.u.oo.f_2;

import kotlin.jvm.functions.Function0;

public final class FaceOptionsFactory extends f_2 implements Function0 {
    public static final FaceOptionsFactory INSTANCE = new FaceOptionsFactory();

    public FaceOptionsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Built once, on first read of ImageUtils.faceOptionsLazy; every detectFaces call reuses
        // this object.
        d.OoO.OO.oo.O.a build = new d.OoO.OO.oo.O.a(1, 2, 1, 1, false, 0.1F, null);
        e_2.Oo(build, "Builder()\n            .s\u2026ALL)\n            .build()");
        return build;
    }
}
