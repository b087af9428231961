package update.api.sign;

import com.client.app.common.util.crypto.HmacSigner;
import com.client.app.common.util.crypto.encoding.Base64Encoder;
import com.melvalia.xmeet.libs.update.UpdateSdk;

import i.u.oo.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import l.a0;
import l.c0;
import l.d0;
import l.i0.ooO;
import l.t;
import l.u;
import l.v;
import l.w;

import m.a;

/**
 * Rebuilds each outgoing request with an X-Auth-Token signature and an X-Encrypt-Device header,
 * then passes it down the chain.
 */
public final class SignInterceptor implements v {
    @Override
    public d0 o(v.o chain) {
        try {
            Intrinsics.ooO(chain, "chain");
            a0 request = chain.o();
            c0 body = request.OO;
            // The body is copied into a buffer so its text can be signed. A request without a body
            // leaves the buffer unwritten.
            a buffer = new a();
            if (body != null) {
                body.oO(buffer);
            }
            w contentType = body != null ? body.O() : null;
            Charset charset;
            // Falls back to UTF-8 when there is no content type or it names no charset.
            if (contentType == null || (charset = contentType.o(StandardCharsets.UTF_8)) == null) {
                charset = StandardCharsets.UTF_8;
                Intrinsics.Oo(charset, "UTF_8");
            }
            String appSecret = UpdateSdk.appSecret;
            // A null UpdateSdk.appSecret throws here, so nothing is sent unsigned.
            if (appSecret == null) {
                Intrinsics.b("appSecret");
                throw null;
            }
            String method = request.oo;
            Locale locale = Locale.getDefault();
            Intrinsics.Oo(locale, "getDefault()");
            String upperMethod = method.toUpperCase(locale);
            Intrinsics.Oo(upperMethod, "this as java.lang.String).toUpperCase(locale)");
            String path = request.O.O();
            String query = request.O.oO();
            // The signed text is the upper-cased method, path, query (empty if absent) and body,
            // joined by newlines. For example, POST /a?x=1 signs "POST\n/a\nx=1\n" followed by the
            // body text.
            byte[] bytes = HmacSigner.sign(appSecret, upperMethod + "\n" + path + "\n" + (query == null ? "" : query) + "\n" + buffer.w(charset));
            String o = Base64Encoder.encode(bytes);
            // A null encoding result sends an empty token rather than failing.
            String str = o != null ? o : "";
            Intrinsics.oOo(request, "request");
            new LinkedHashMap<>();
            u url = request.O;
            String requestMethod = request.oo;
            c0 requestBody = request.OO;
            Map tags;
            // Tags are copied so the rebuilt request does not share the original's map.
            if (request.Oo.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                Map requestTags = request.Oo;
                Intrinsics.ooO(requestTags, "<this>");
                tags = new LinkedHashMap<>(requestTags);
            }
            t.o headersBuilder = request.oO.Oo();
            Intrinsics.oOo("X-Auth-Token", "name");
            Intrinsics.oOo(str, "value");
            headersBuilder.o("X-Auth-Token", str);
            Intrinsics.oOo("X-Encrypt-Device", "name");
            Intrinsics.oOo("1", "value");
            headersBuilder.o("X-Encrypt-Device", "1");
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            t headers = headersBuilder.oo();
            byte[] emptyBytes = ooO.o;
            Intrinsics.oOo(tags, "$this$toImmutableMap");
            Map immutableTags;
            if (tags.isEmpty()) {
                i.n.a0.O();
                immutableTags = i.n.u.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                Intrinsics.oo(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            // URL, method and body are carried over unchanged. Only the headers and the tag map's
            // copy differ.
            return chain.O(new a0(url, requestMethod, headers, requestBody, immutableTags));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
