package app.measurement.client;

import app.shared.measurement.BytesCallback;

/**
 * The callback that receives a bundled event's bytes.
 */
public interface BundleReceiver extends BytesCallback {
}
