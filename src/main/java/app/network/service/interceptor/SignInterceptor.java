package app.network.service.interceptor;

import com.melvalia.xmeet.libs.cloud.CloudSdk;

import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;
import app.core.common.util.ext.crypto.HmacSigner;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import l.a0;
import l.c0;
import l.d0;
import l.t;
import l.u;
import l.v;
import l.w;

import m.a;

public final class SignInterceptor implements v {

    /**
     * Signs method, path, query and body with the API secret and sends the
     * result in the X-Signature header.
     */
    @Override
    public d0 o(v.o chain) {
        try {
            a0 request = chain.o();
            c0 body = request.OO;
            a contentBuffer = new a();
            if (body != null) {
                body.oO(contentBuffer);
            }
            w mediaType = body != null ? body.O() : null;
            Charset charset = mediaType != null ? mediaType.o(StandardCharsets.UTF_8) : null;
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }

            String apiSecret = CloudSdk.apiSecret;
            String method = request.oo.toUpperCase(Locale.getDefault());
            String path = request.O.O();
            String query = request.O.oO();
            if (query == null) {
                query = "";
            }
            String data = contentBuffer.w(charset);

            String signString = method + '\n' + path + '\n'+query+'\n'+data;

            ViewExtKt.logInfoTagged(this, "CloudSdk", "signString="+signString);
            byte[] signResult = HmacSigner.sign(apiSecret, signString);
            String signature = Base64Encoder.Companion.encode(signResult);
            if (signature == null) {
                signature = "";
            }

            u url = request.O;
            String requestMethod = request.oo;
            c0 requestBody = request.OO;
            Map tags;
            if (request.Oo.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.Oo);
            }
            t.o headersBuilder = request.oO.Oo();
            headersBuilder.o("X-Signature", signature);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            t headers = headersBuilder.oo();
            Map immutableTags;
            if (tags.isEmpty()) {
                i.n.a0.O();
                immutableTags = i.n.u.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            a0 newRequest = new a0(url, requestMethod, headers, requestBody, immutableTags);

            return chain.O(newRequest);
        } catch (Exception e) {
            throw SignInterceptor.<RuntimeException>sneakyThrow(e);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
