/*
 * Requests A/B-test configuration from the server and hands the outcome to a callback. fetch joins
 * params into a URL-encoded query and signs "GET\n/cfg\n" + query + "\n" with HMAC-SHA256 keyed by
 * AbTestSdk.accessKey. It Base64-encodes the signature and sends it with params through
 * AbTestApi.getConfig. The call retries through RetryMapper and RetryDelay, runs on the io
 * scheduler and delivers on the Android main thread to AbTestSuccessHandler or AbTestErrorHandler.
 * accessKey must be set before fetch is called.
 */
package abtest.fetch;

import app.util.ViewExtKt;
import app.ui.common.crypto.HmacSigner;
import com.client.app.common.util.crypto.encoding.Base64Encoder;
import com.client.app.libs.ab.network.AbTestApi;
import com.client.app.libs.ab.network.AbTestApiClient;
import com.client.app.libs.ab.sdk.AbTestSdk;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AbTestCenter {
    /**
     * Holds the data JSON from the last successful response, written by AbTestSuccessHandler; null
     * until then.
     */
    public static String cachedJson;
    public static final AbTestCenter INSTANCE = new AbTestCenter();

    /**
     * Used with retryWhen: each upstream error goes through RetryDelay, which reads and bumps
     * retryCount on this object. The constructor arguments are not stored.
     */
    public static final class RetryMapper implements io.reactivex.functions.Function {
        public int retryCount;

        public RetryMapper(int maxRetries, int delaySeconds) {
        }

        @Override
        public Object apply(Object it) {
            Observable t = (Observable) it;
            Intrinsics.checkNotNullParameter(t, "t");
            Observable retried = t.flatMap(new RetryDelay(this));
            Intrinsics.checkNotNullExpressionValue(retried, "t.flatMap {\n            …          }\n            }");
            return retried;
        }
    }

    public final void fetch(Map<String, String> params, AbTestSdk.AbTestCallback callback) {
        try {
            Intrinsics.checkNotNullParameter(params, "params");
            ViewExtKt.logInfoTagged(this, "abtestcenter", "request ab from server...");
            String accessKey = AbTestSdk.accessKey;
            // A null accessKey throws here, so no request is sent.
            if (accessKey == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accessKey");
                throw null;
            }
            Intrinsics.checkNotNullParameter(params, "map");
            // Keys are appended raw and values URL-encoded, in map iteration order; e.g. {a=1,
            // b="x y"} gives "a=1&b=x+y".
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.displayName()));
                sb.append("&");
            }
            // Drops the trailing "&"; an empty map gives "" and the signed string "GET\n/cfg\n\n".
            if ((sb.length() > 0 ? 1 : 0) != 0) {
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
            String query = sb.toString();
            Intrinsics.checkNotNullExpressionValue(query, "with(StringBuilder()) {\n\u2026.toString()\n            }");
            String signature = Base64Encoder.encode(HmacSigner.hmacSha256(accessKey, "GET\n/cfg\n" + query + "\n"));
            AbTestApiClient apiClient = AbTestApiClient.INSTANCE;
            // A new RetryMapper per fetch keeps retry counts separate between calls; errors left
            // after retries reach AbTestErrorHandler.
            AbTestApiClient.lazyInstance.getValue().retrofit.create(AbTestApi.class).getConfig(signature, params).retryWhen(new RetryMapper(3, 1))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new AbTestSuccessHandler(callback), new AbTestErrorHandler(callback), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        } catch (Throwable thrown) {
            // Checked exceptions, such as one from URLEncoder.encode, leave unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
