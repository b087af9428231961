package app.fetch.config.base;

import androidx.annotation.Nullable;

import app.fetch.model.FetchRequest;

/**
 * Per-request settings of a fetcher: the Authorization header value to send with a request, or
 * null to send none.
 */
public interface FetchSettings {
    @Nullable
    String authorization(FetchRequest request);
}
