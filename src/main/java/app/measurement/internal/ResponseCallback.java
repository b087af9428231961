/*
 * Callback for the result of a network request, annotated to be invoked on a worker thread.
 */
package app.measurement.internal;

import androidx.annotation.WorkerThread;

import java.util.Map;

@WorkerThread
public interface ResponseCallback {
    void onResponse(String source, int code, Throwable error, byte[] body, Map headers);
}
