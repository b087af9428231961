package app.shared.api;

import vendor.analytics.sdk.core.support.shared.BundleCallback;

/**
 * The bundle callback under the name the session id request uses.
 */
public interface ResultCallback extends BundleCallback {
}
