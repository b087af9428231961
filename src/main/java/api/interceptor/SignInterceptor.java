package api.interceptor;

import com.melvalia.xmeet.KeyStore;

import app.config.AppKeys;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.util.crypto.Base64Encoder;
import app.util.crypto.HmacSigner;

import i.u.oo.e_2;
import i.u.oo.j_2;
import i.z.f_2;

import java.io.IOException;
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

public final class SignInterceptor implements v {
    /**
     * The getValue calls below pick by index: 0 is userId and 1 is token, so this order must not
     * change.
     */
    public static final f_2<Object>[] $$delegatedProperties = new f_2[]{
            new j_2(SignInterceptor.class, "userId", "getUserId()Ljava/lang/String;", 0),
            new j_2(SignInterceptor.class, "token", "getToken()Ljava/lang/String;", 0)
    };

    /**
     * The same preference key is read by AuthInterceptor, so both send the same stored account id.
     */
    public final PrefDelegate userIdPref$delegate = new PrefDelegate<>("FunMe_ME_ACCOUNT_ID", "");
    public final PrefDelegate tokenPref$delegate = new PrefDelegate<>("TOKEN_KEY", "");

    @Override
    public d0 o(v.o chain) throws IOException {
        a0 request = chain.o();

        // Read the request body so it can be part of the signed string
        c0 body = request.OO;
        m.a buffer = new m.a();
        if (body != null) {
            body.oO(buffer);
        }
        w contentType;
        if (body != null) {
            contentType = body.O();
        } else {
            contentType = null;
        }
        Charset charset;
        // UTF-8 is used when there is no body, no content type, or the content type names no
        // charset.
        if (contentType == null || (charset = contentType.o(StandardCharsets.UTF_8)) == null) {
            charset = StandardCharsets.UTF_8;
        }

        // Pick the signing key by host
        String host = request.O.OO;
        KeyStore.ServerConfig serverConfig = ((KeyStore.ServerConfig) null).INSTANCE;
        String channelKey;
        // Requests to the two configured hosts are signed with their own keys. Every other host
        // uses AppKeys.channelKey.
        if (e_2.O(host, ((KeyStore.ServerConfig) null).apiUrlPath7)) {
            channelKey = ((KeyStore.ServerConfig) null).payKey;
        } else if (e_2.O(host, ((KeyStore.ServerConfig) null).translateUrl)) {
            channelKey = ((KeyStore.ServerConfig) null).translateKey2;
        } else {
            AppKeys appKeys = AppKeys.INSTANCE;
            channelKey = AppKeys.channelKey;
        }

        String method = request.oo;
        Locale locale = Locale.getDefault();

        // The method is uppercased so that "get" and "GET" produce the same signature.
        String format = method.toUpperCase(locale);

        String method2 = format;


        StringBuilder sb = new StringBuilder();
        String path = request.O.O();


        sb.append(method2).append("\n");
        sb.append(path).append("\n");
        String query = request.O.oO();


        if (query == null) {
            query = "";
        }

        sb.append(query).append("\n");
        // The signed string is method, path and query, each followed by a newline, then the body
        // text. For example, GET /a with no query and no body signs "GET\n/a\n\n".
        sb.append(buffer.w(charset));
        String tag = sb.toString();
        ViewExtKt.logInfo(this, "signString=" + tag);

        byte[] hmacBytes = HmacSigner.sign(channelKey, tag);
        String base64 = Base64Encoder.Companion.encode(hmacBytes);
        // If encoding returns null, an empty signature is sent rather than null.
        String sign = (base64 != null) ? base64 : "";

        // Rebuild the request with the signing and account headers
        new LinkedHashMap<>();
        u url = request.O;
        String requestMethod = request.oo;
        c0 requestBody = request.OO;
        Map tags;
        if (request.Oo.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.Oo);
        }
        t.o headers = request.oO.Oo();
        // The same signature value goes into both X-Signature and Authorization.
        headers.o("X-Signature", sign);
        headers.o("Authorization", sign);
        headers.o("X-Crypto", "des");
        // The stored values default to "" when nothing has been saved.
        String userId = (String) this.userIdPref$delegate.getValue($$delegatedProperties[0]);
        headers.o("X-User-Id", userId);
        String accountId = (String) this.userIdPref$delegate.getValue($$delegatedProperties[0]);
        headers.o("X-Exclusive-Account-Id", accountId);
        String token = (String) this.tokenPref$delegate.getValue($$delegatedProperties[1]);
        headers.o("X-Auth-Token", token);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        t newHeaders = headers.oo();
        byte[] emptyBytes = l.i0.ooO.o;
        Map immutableTags;
        // Empty tags use a shared empty map instead of a new copy.
        if (tags.isEmpty()) {
            i.n.a0.O();
            immutableTags = i.n.u.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.O(new a0(url, requestMethod, newHeaders, requestBody, immutableTags));
    }

}
