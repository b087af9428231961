package account.session.http;

import com.melvalia.xmeet.libs.account.http.Param;
import com.melvalia.xmeet.libs.account.http.Request;
import com.melvalia.xmeet.libs.account.http.Response;

import account.session.http.crypto.DesEncryptionInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Sends the account requests. Each PendingRequest becomes one OkHttp call on OkHttp's own
 * threads; its callback gets the response or the failure there, and the handlers post the
 * outcome to the main thread themselves.
 */
public final class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static volatile HttpClient instance;

    private final OkHttpClient client;

    private HttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.level(HttpLoggingInterceptor.Level.BODY);
        // The DES step sits before the logger, so the log shows the encrypted body that is sent.
        client = new OkHttpClient.Builder()
                .addInterceptor(new DesEncryptionInterceptor())
                .addInterceptor(logging)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void enqueue(PendingRequest pendingRequest) {
        final ResponseCallback callback = pendingRequest.callback;
        okhttp3.Request request;
        try {
            request = toOkHttpRequest(pendingRequest.request);
        } catch (IllegalArgumentException e) {
            // A malformed host or path never reaches the network; it is reported as a failure.
            callback.onFailure(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                callback.onSuccess(new Response(response));
            }
        });
    }

    /**
     * host + path, with the params as the query string; a host without a scheme is reached over
     * https. GET and HEAD carry no body; the other methods send the JSON body ("" when none was
     * set).
     */
    private static okhttp3.Request toOkHttpRequest(Request request) {
        String host = request.host == null ? "" : request.host;
        StringBuilder url = new StringBuilder(host.contains("://") ? host : "https://" + host);
        url.append(request.path);
        Param params = request.params;
        String query = params.toQueryString();
        if (!query.isEmpty()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(query);
        }
        RequestBody body = null;
        if (!"GET".equals(request.method) && !"HEAD".equals(request.method)) {
            body = RequestBody.create(request.body == null ? "" : request.body, JSON);
        }
        return new okhttp3.Request.Builder()
                .url(url.toString())
                .headers(request.headers)
                .method(request.method, body)
                .build();
    }
}
