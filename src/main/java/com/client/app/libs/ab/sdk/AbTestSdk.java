package com.client.app.libs.ab.sdk;

/**
 * The A/B test SDK's settings: the access key that signs each config request.
 */
public final class AbTestSdk {
    public static String accessKey;

    private AbTestSdk() {
    }

    /**
     * Receives the json of a fetched A/B config, or the error of the last try.
     */
    public interface AbTestCallback {
        void onSuccess(String result);

        void onError(Throwable error);
    }
}
