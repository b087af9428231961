package app.shared.measurement;

import vendor.analytics.sdk.core.support.shared.BundleCallback;

/**
 * The bundle callback of a request answered with bytes (under "r").
 */
public interface BytesCallback extends BundleCallback {
}
