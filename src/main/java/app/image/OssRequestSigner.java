package app.image;

import d.O.o.o.o.d.b.ooO;
import d.O.o.o.o.d.c.a;

public final class OssRequestSigner extends ooO {
    @Override
    public String o(String content) {
        OssUploader ossUploader = OssUploader.Companion;
        // Uses the static region name and salt from OssUploader for every content string.
        return a.Oo(OssUploader.regionName, OssUploader.signatureSalt, content);
    }
}
