/*
 * Fetches one URL, reads the whole response body into memory, and hands the response code, headers
 * and either the body or the error to the task runner as an HttpResultTask. run ends in one
 * deliverResult call, and the connection is disconnected before it whenever one was opened.
 */
package app.measurement.internal;

import androidx.annotation.WorkerThread;

import app.chat.callback.RequestHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@WorkerThread
public final class HttpFetchTask implements Runnable {
    public final UploadService uploadService;
    public final URL url;
    public final ResponseCallback callback;
    public final String appId;

    public HttpFetchTask(UploadService uploadService, String appId, URL url, ResponseCallback callback) {
        this.uploadService = uploadService;
        RequestHelper.checkNotEmpty(appId);
        Objects.requireNonNull(url, "null reference");
        this.url = url;
        this.callback = callback;
        this.appId = appId;
    }

    /**
     * The result is handed to the task runner, not handled on the thread that did the fetch.
     */
    public final void deliverResult(int responseCode, Exception exception, byte[] body, Map headers) {
        this.uploadService.measurementApp.getTaskRunner().execute(new HttpResultTask(this, responseCode, exception, body, headers));
    }

    @Override
    public final void run() {
        this.uploadService.ensureInitialized();
        HttpURLConnection connection = null;
        int responseCode = 0;
        Map<String, List<String>> headers = null;
        byte[] body;
        try {
            URLConnection urlConnection = url.openConnection();
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setDefaultUseCaches(false);
            // Connect timeout is 60 s and read timeout is 61 s. Redirects are not followed, so a
            // 3xx status reaches the callback as it is.
            httpConnection.setConnectTimeout(60000);
            httpConnection.setReadTimeout(61000);
            httpConnection.setInstanceFollowRedirects(false);
            httpConnection.setDoInput(true);
            connection = httpConnection;
            // The code and headers are read before the body, so an IOException from
            // getInputStream, which HttpURLConnection throws for error statuses, still reports
            // them.
            responseCode = connection.getResponseCode();
            headers = connection.getHeaderFields();
            InputStream stream = null;
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                stream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    // A read of 0 or -1 ends the loop; the body is copied in chunks of up to 1024
                    // bytes.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                body = output.toByteArray();
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            deliverResult(responseCode, e, null, headers);
            return;
        } catch (Throwable t) {
            if (connection != null) {
                connection.disconnect();
            }
            deliverResult(responseCode, null, null, headers);
            throw t;
        }
        connection.disconnect();
        deliverResult(responseCode, null, body, headers);
    }
}
