package api.interceptor;

import app.common.view.CommonHelpers;
import app.util.CacheValueDelegate;

import i.u.oo.e_2;
import i.u.oo.h_2;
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

/**
 * Sends the stored expiry timestamp with dress requests and stores the one the server returns.
 */
public final class DressCacheInterceptor implements v {
    /**
     * getValue and setValue use index 0 for modifyTime.
     */
    public static final f_2<Object>[] $$delegatedProperties = new f_2[]{
            new h_2(DressCacheInterceptor.class, "modifyTime", "<v#0>", 0)
    };

    @Override
    public d0 o(v.o chain) throws IOException {
        a0 original = chain.o();

        String str = original.O.O();
        // Only these two exact paths are handled. Every other request passes through unchanged.
        if (e_2.O(str, "/api/v1/dress/dress_goods") || e_2.O(str, "/api/v1/dress/dress_config")) {
            String str2 = original.oO.o("tag");
            if (str2 == null) {
                str2 = "";
            }

            String str3 = str2;
            t.o headersBuilder = original.oO.Oo();
            // The value is cached per path plus tag header, so each tag keeps its own timestamp. A
            // missing tag counts as "".
            CacheValueDelegate modifyTime = new CacheValueDelegate<>(CommonHelpers.concatStrings(str, str3), "");
            // The stored timestamp is sent, or "" when none is stored yet.
            headersBuilder.o("X-Expires-Timestamp", (String) modifyTime.getValue($$delegatedProperties[0]));
            // The tag header is only used for the cache key and is removed before sending.
            headersBuilder.oO("tag");

            // Rebuild the request with the new headers
            new LinkedHashMap<>();
            u url = original.O;
            String method = original.oo;
            c0 body = original.OO;
            Map tags;
            if (original.Oo.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(original.Oo);
            }
            original.oO.Oo();
            t headers = headersBuilder.oo();
            t.o rebuiltHeaders = headers.Oo();
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            t newHeaders = rebuiltHeaders.oo();
            byte[] emptyBytes = l.i0.ooO.o;
            Map immutableTags;
            if (tags.isEmpty()) {
                i.n.a0.O();
                immutableTags = i.n.u.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            d0 response = chain.O(new a0(url, method, newHeaders, body, immutableTags));
            String str4 = response.f.o("X-Expires-Timestamp");
            // The stored value is only replaced when the response carries a non-empty header, so a
            // missing header keeps the old one.
            if (str4 != null && str4.length() != 0) {
                modifyTime.setValue($$delegatedProperties[0], str4);
            }
            return response;
        }
        return chain.O(original);
    }

}
