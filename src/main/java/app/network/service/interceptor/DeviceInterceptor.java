/*
 * OkHttp interceptor that rebuilds each request with three extra query parameters: the CloudSdk
 * API key, the current time in milliseconds, and a Base64 form of a newly built Device serialized
 * to JSON. Method, headers, body and tags are carried over unchanged into the new Request. Any
 * exception, including an IOException from proceeding down the chain, is rethrown unchecked
 * through sneakyThrow. Because it changes the query string, whether it runs before or after
 * SignInterceptor decides whether these parameters are covered by the signature.
 */
package app.network.service.interceptor;

import com.melvalia.xmeet.libs.cloud.CloudSdk;
import com.melvalia.xmeet.libs.cloud.bean.Device;

import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class DeviceInterceptor implements Interceptor {

    /**
     * Appends api key, timestamp and the encoded device info as query parameters.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Request request = chain.request();

            // A new Device is built and serialized with a new Gson instance on every request.
            Device device = new Device();
            // device json
            String deviceJson = new Gson().toJson(device, Device.class);
            ViewExtKt.logInfoTagged(this, "CloudSdk", "device:"+deviceJson);

            byte[] bytes = deviceJson.getBytes(kotlin.text.Charsets.UTF_8);
            String deviceEncoded = Base64Encoder.Companion.encode(bytes);
            // A null encoding becomes an empty string, so the device parameter is still sent, just
            // with an empty value.
            if (deviceEncoded == null) {
                deviceEncoded = "";
            }

            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            String apiKey = CloudSdk.apiKey;
            // addQueryParameter percent-encodes the value and appends it, so an existing api_key,
            // timestamp or device parameter is kept and duplicated, not replaced.
            urlBuilder.addQueryParameter("api_key", apiKey);
            urlBuilder.addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
            urlBuilder.addQueryParameter("device", deviceEncoded);
            HttpUrl urlWithKnownInfo = urlBuilder.build();

            String requestMethod = request.method();
            RequestBody requestBody = request.body();
            Map tags;
            // Tags are copied into a fresh map so the new request holds its own entries.
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.getTags$okhttp());
            }
            Headers headers = request.headers().newBuilder().build();
            Map immutableTags;
            // Empty tags become Kotlin's empty map; otherwise an unmodifiable copy is taken, so
            // later changes to the local map cannot reach the request.
            if (tags.isEmpty()) {
                kotlin.collections.MapsKt.emptyMap();
                immutableTags = kotlin.collections.MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            // Building Request through its constructor keeps the original method, headers, body
            // and tags while swapping in the extended URL.
            Request newRequest = new Request(urlWithKnownInfo, requestMethod, headers, requestBody, immutableTags);

            return chain.proceed(newRequest);
        } catch (Exception e) {
            throw DeviceInterceptor.<RuntimeException>sneakyThrow(e);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
