package api.interceptor;

import app.config.AppKeys;
import app.util.PrefDelegate;

import i.u.oo.e_2;
import i.u.oo.j_2;
import i.z.f_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import l.a0;
import l.c0;
import l.d0;
import l.t;
import l.u;
import l.v;

public final class AuthInterceptor implements v {
    /**
     * getValue picks index 0 for accountId.
     */
    public static final f_2<Object>[] $$delegatedProperties = new f_2[]{
            new j_2(AuthInterceptor.class, "accountId", "getAccountId()Ljava/lang/String;", 0)
    };

    public final PrefDelegate accountIdPref$delegate = new PrefDelegate<>("FunMe_ME_ACCOUNT_ID", "");

    @Override
    public d0 o(v.o chain) throws IOException {
        a0 original = chain.o();

        // Append the auth query parameters for the current host
        u url;
        // Only the host equal to RouteInterceptor.hostKey gets client_id. Every other host gets
        // api_key, timestamp and token.
        if (e_2.O(RouteInterceptor.hostKey, original.O.OO)) {
            u.o urlBuilder = original.O.Oo();
            AppKeys appKeys = AppKeys.INSTANCE;
            urlBuilder.o("client_id", AppKeys.signKey);
            // The timestamp is epoch milliseconds, taken fresh for each request.
            urlBuilder.o("timestamp", String.valueOf(System.currentTimeMillis()));
            url = urlBuilder.O();
        } else {
            u.o urlBuilder = original.O.Oo();
            AppKeys appKeys = AppKeys.INSTANCE;
            urlBuilder.o("api_key", AppKeys.appToken);
            urlBuilder.o("timestamp", String.valueOf(System.currentTimeMillis()));
            // The token parameter is filled from the stored account id, which defaults to "".
            urlBuilder.o("token", (String) this.accountIdPref$delegate.getValue($$delegatedProperties[0]));
            url = urlBuilder.O();
        }

        // Rebuild the request with the new url
        new LinkedHashMap<>();
        String method = original.oo;
        c0 body = original.OO;
        Map tags;
        if (original.Oo.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(original.Oo);
        }
        // Headers and body are copied unchanged. Only the url differs from the original.
        t.o headersBuilder = original.oO.Oo();
        t headers = headersBuilder.oo();
        byte[] emptyBytes = l.i0.ooO.o;
        Map immutableTags;
        if (tags.isEmpty()) {
            i.n.a0.O();
            immutableTags = i.n.u.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.O(new a0(url, method, headers, body, immutableTags));
    }
}
