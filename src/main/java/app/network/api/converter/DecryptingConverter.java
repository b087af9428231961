/*
 * Retrofit response converter that reads the raw body as UTF-8 text, treats it as Base64 of DES
 * ciphertext, decrypts it with a key taken from KeyStore.StatisticConfig.abKey3, and parses the
 * resulting JSON with the supplied Gson adapter. Both the raw and the decrypted text are logged
 * under the abtestcenter tag. Cryptographic failures leave convert through sneakyThrow as the
 * original checked exception, not wrapped in another type.
 */
package app.network.api.converter;

import android.util.Base64;

import app.util.ViewExtKt;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class DecryptingConverter<T> implements Converter{

    /**
     * Gson adapter for the target type; it does all JSON parsing once the text is decrypted.
     */
    public final TypeAdapter<? extends Object> adapter;

    public DecryptingConverter(Gson gson, TypeAdapter<? extends Object> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        //convert response bean
        //decrypt data
        String newValue = null;

        ResponseBody data = (ResponseBody) value;
        String src = null;
        if (data != null) {
            // bytes() reads the whole body and closes it, so a response body can be converted only
            // once.
            src = new String(data.bytes(), kotlin.text.Charsets.UTF_8);
        }
        ViewExtKt.logInfoTagged(this,"abtestcenter", "" + src);
        if (src != null) {
            try {
                Charset charset = kotlin.text.Charsets.UTF_8;
                // The key string's UTF-8 bytes feed DESKeySpec, which uses the first 8 bytes;
                // fewer than 8 makes the constructor throw InvalidKeyException, a
                // GeneralSecurityException caught below.
                byte[] keyBytes = com.melvalia.xmeet.KeyStore.StatisticConfig.abKey3.getBytes(charset);
                DESKeySpec spec = new DESKeySpec(keyBytes);
                SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                // Base64.DEFAULT tolerates line breaks in the body; malformed Base64 makes decode
                // throw IllegalArgumentException, which this catch does not handle.
                byte[] decrypted = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
                newValue = new String(decrypted, charset);
            } catch (GeneralSecurityException e) {
                // sneakyThrow never returns; the throw keyword only tells the compiler that this
                // path ends here.
                throw DecryptingConverter.<RuntimeException>sneakyThrow(e);
            }
        }
        ViewExtKt.logInfoTagged(this,"abtestcenter", "" + newValue);
        return adapter.read(new com.google.gson.stream.JsonReader(new StringReader(newValue)));
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
