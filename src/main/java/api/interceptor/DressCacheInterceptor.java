/*
 * Acts only on the two dress endpoints, matched by exact encoded path, and forwards every other
 * request untouched. For those endpoints it looks up a cached value keyed by path plus the tag
 * header, sends that value as X-Expires-Timestamp, and strips the tag header. After the response
 * arrives, a non-empty X-Expires-Timestamp from the server overwrites the cached value. Because
 * the key combines path and tag, one endpoint called with different tags keeps separate stored
 * timestamps.
 */
package api.interceptor;

import app.common.view.CommonHelpers;
import app.util.CacheValueDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Sends the stored expiry timestamp with dress requests and stores the one the server returns.
 */
public final class DressCacheInterceptor implements Interceptor {
    /**
     * Metadata for the local modifyTime delegate; the same entry is used both to read the value
     * before the call and to write it after.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            new MutablePropertyReference0Impl(DressCacheInterceptor.class, "modifyTime", "<v#0>", 0)
    };

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        String path = original.url().encodedPath();
        // The match is on the exact encoded path, so a trailing slash or any other path skips the
        // caching logic.
        if (Intrinsics.areEqual(path, "/funme/api/v1/dress/dress_goods") || Intrinsics.areEqual(path, "/funme/api/v1/dress/dress_config")) {
            String tagHeader = original.headers().get("tag");
            // A missing tag header counts as an empty tag, so all untagged requests to one path
            // share a single cache entry.
            if (tagHeader == null) {
                tagHeader = "";
            }

            String tag = tagHeader;
            Headers.Builder headersBuilder = original.headers().newBuilder();
            // Example: the dress_config path with tag header a and with tag header b produces two
            // different keys, each holding its own timestamp.
            CacheValueDelegate modifyTime = new CacheValueDelegate<>(CommonHelpers.concatStrings(path, tag), "");
            headersBuilder.add("X-Expires-Timestamp", (String) modifyTime.getValue($$delegatedProperties[0]));
            // The tag header is read first and then removed, so it selects the cache key without
            // being sent to the server.
            headersBuilder.removeAll("tag");

            // Rebuild the request with the new headers
            new LinkedHashMap<>();
            HttpUrl url = original.url();
            String method = original.method();
            RequestBody body = original.body();
            Map tags;
            if (original.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(original.getTags$okhttp());
            }
            original.headers().newBuilder();
            Headers.Builder rebuiltHeaders = headersBuilder.build().newBuilder();
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers newHeaders = rebuiltHeaders.build();
            byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
            Map immutableTags;
            if (tags.isEmpty()) {
                kotlin.collections.MapsKt.emptyMap();
                immutableTags = kotlin.collections.MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            // The rebuilt request carries the changed headers; its URL, method, body and tags
            // match the original.
            Response response = chain.proceed(new Request(url, method, newHeaders, body, immutableTags));
            String expiresTimestamp = response.headers().get("X-Expires-Timestamp");
            // A missing or empty response header leaves the stored value unchanged, so the next
            // request sends the previous timestamp again.
            if (expiresTimestamp != null && expiresTimestamp.length() != 0) {
                modifyTime.setValue($$delegatedProperties[0], expiresTimestamp);
            }
            return response;
        }
        return chain.proceed(original);
    }

}
