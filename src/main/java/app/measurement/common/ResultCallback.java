package app.measurement.common;

import vendor.analytics.sdk.core.support.shared.BundleCallback;

/**
 * The bundle callback of the app instance id and user property requests.
 */
public interface ResultCallback extends BundleCallback {
}
