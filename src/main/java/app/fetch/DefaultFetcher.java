package app.fetch;

import android.content.Context;

import androidx.annotation.Nullable;

import app.fetch.callback.FetchCallback;
import app.fetch.config.base.FetchSettings;
import app.fetch.model.FetchRequest;
import app.fetch.model.FetchResponse;
import app.fetch.result.FetchResult;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches objects over HTTP: GET of the base URL followed by the request's path, with the
 * timeouts, retries and cache of its FetchConfig (the defaults when none is given).
 */
public class DefaultFetcher implements Fetcher {
    /** Background threads of enqueue; daemons, so they never keep the process alive. */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "DefaultFetcher");
        thread.setDaemon(true);
        return thread;
    });
    /** Room for the cached answers, when the config enables the cache: 10 MiB. */
    private static final long CACHE_BYTES = 10L * 1024 * 1024;

    public final String baseUrl;
    public final FetchSettings settings;
    public final FetchConfig config;
    private final OkHttpClient client;

    public DefaultFetcher(Context context, String baseUrl, FetchSettings settings, @Nullable FetchConfig config) {
        this.baseUrl = baseUrl;
        this.settings = settings;
        this.config = config != null ? config : new FetchConfig();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(this.config.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(this.config.writeTimeoutMillis, TimeUnit.MILLISECONDS);
        if (this.config.cacheEnabled) {
            builder.cache(new Cache(new File(context.getCacheDir(), "fetch"), CACHE_BYTES));
        }
        this.client = builder.build();
    }

    /**
     * Runs the fetch in the background and tells the callback its outcome; the returned result
     * gives the same outcome to a caller that waits.
     */
    @Override
    public FetchResult<FetchResponse> enqueue(FetchRequest request, FetchCallback<FetchRequest, FetchResponse> callback) {
        return new FetchResult<>(BACKGROUND.submit(() -> {
            try {
                FetchResponse response = execute(request);
                callback.onSuccess(request, response);
                return response;
            } catch (FetchException e) {
                if (!Thread.currentThread().isInterrupted()) {
                    callback.onFailure(request, e, null);
                }
                throw e;
            } catch (FetchError e) {
                callback.onFailure(request, null, e);
                throw e;
            }
        }));
    }

    /**
     * A fetch that gets no answer is tried again, up to maxRetries more times; an error status
     * is not retried.
     */
    @Override
    public FetchResponse execute(FetchRequest request) throws FetchException, FetchError {
        IOException lastError = null;
        for (int attempt = 0; attempt <= config.maxRetries; attempt++) {
            try {
                return fetchOnce(request);
            } catch (IOException e) {
                lastError = e;
                if (Thread.currentThread().isInterrupted()
                        || (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException))) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        throw new FetchException(lastError.getMessage(), lastError, true);
    }

    private FetchResponse fetchOnce(FetchRequest request) throws IOException, FetchError {
        Request.Builder builder = new Request.Builder().url(baseUrl + request.path);
        String authorization = settings.authorization(request);
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            byte[] bytes = body != null ? body.bytes() : new byte[0];
            if (!response.isSuccessful()) {
                throw new FetchError(response.code(), new String(bytes, "UTF-8"));
            }
            return new FetchResponse(response.code(), response.headers().toMultimap(), bytes);
        }
    }
}
