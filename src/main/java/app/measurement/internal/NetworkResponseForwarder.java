/*
 * Adapts the ResponseCallback interface to the measurement engine. Each upload response, with its
 * status code, error, body and headers, is passed unchanged to the engine's upload-response
 * handler.
 */
package app.measurement.internal;

import java.util.Map;

public final class NetworkResponseForwarder implements ResponseCallback {
    public final MeasurementEngine responseHandler;

    public NetworkResponseForwarder(MeasurementEngine engine) {
        this.responseHandler = engine;
    }

    @Override // app.measurement.internal.ResponseCallback
    public final void onResponse(String source, int code, Throwable error, byte[] body, Map headers) {
        this.responseHandler.onUploadResponse(source, code, error, body, headers);
    }
}
