/*
 * OkHttp callback that streams a successful response body into targetFile and then runs exactly
 * one of the two optional callbacks. A network failure, a non-success status or any exception
 * while copying leads to onFailure, and a complete copy leads to onSuccess. Both streams are
 * closed whatever the outcome.
 */
package app.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadCallback implements okhttp3.Callback {
    public final Function0<Unit> onFailure;
    public final File targetFile;
    public final Function0<Unit> onSuccess;

    public DownloadCallback(Function0<Unit> onFailure, File targetFile, Function0<Unit> onSuccess) {
        this.onFailure = onFailure;
        this.targetFile = targetFile;
        this.onSuccess = onSuccess;
    }

    /**
     * OkHttp calls this when no response arrives at all; the error is printed and onFailure, if
     * set, runs.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        Function0<Unit> callback = this.onFailure;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // Copies up to 2048 bytes per read, so a 5000-byte body takes three reads (2048, 2048,
        // 904) before read returns -1.
        byte[] buffer = new byte[2048];
        try {
            try {
                inputStream = response.body().byteStream();
                if (!response.isSuccessful()) {
                    // The inner catch handles this, so the stream opened above is still closed and
                    // onFailure runs.
                    throw new IOException("Unexpected HTTP status " + response.code());
                }
                response.body().contentLength();
                // FileOutputStream truncates an existing file at this path before writing.
                fileOutputStream = new FileOutputStream(this.targetFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        // Flushing before onSuccess means the callback runs after every byte is
                        // handed to the file stream; if onSuccess throws, the catch below runs
                        // onFailure as well.
                        fileOutputStream.flush();
                        Function0<Unit> callback = this.onSuccess;
                        if (callback != null) {
                            callback.invoke();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Function0<Unit> callback = this.onFailure;
                if (callback != null) {
                    callback.invoke();
                }
            }
        } finally {
            // Close errors are swallowed here so they run neither callback.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
