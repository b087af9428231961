package app.network.api.converter;

import android.util.Base64;

import app.util.ViewExtKt;

import d.OoO.oO.b0;
import d.OoO.oO.t0;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import l.e0;

import p.d_2;

public final class DecryptingConverter<T> implements d_2{

    public final t0<? extends Object> adapter;

    public DecryptingConverter(b0 gson, t0<? extends Object> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object o(Object value) throws IOException {
        //convert response bean
        //decrypt data
        String newValue = null;

        e0 data = (e0) value;
        String src = null;
        if (data != null) {
            src = new String(data.oO(), i.b0.ooO.O);
        }
        ViewExtKt.logInfoTagged(this,"abtestcenter", "" + src);
        if (src != null) {
            try {
                Charset charset = i.b0.ooO.O;
                byte[] keyBytes = "".getBytes(charset);
                DESKeySpec spec = new DESKeySpec(keyBytes);
                SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] decrypted = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
                newValue = new String(decrypted, charset);
            } catch (GeneralSecurityException e) {
                throw DecryptingConverter.<RuntimeException>sneakyThrow(e);
            }
        }
        ViewExtKt.logInfoTagged(this,"abtestcenter", "" + newValue);
        return adapter.o(new d.OoO.oO.y0.o(new StringReader(newValue)));
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
