package app.fetch.result;

import app.fetch.FetchError;
import app.fetch.FetchException;
import app.fetch.callback.Cancellable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Handle of a fetch that runs in the background: cancel it, or wait for its result.
 */
public class FetchResult<T> implements Cancellable {
    private final Future<T> future;

    public FetchResult(Future<T> future) {
        this.future = future;
    }

    @Override
    public void cancel() {
        future.cancel(true);
    }

    /**
     * Waits for the fetch and returns its result, or throws what it failed with.
     */
    public T getResult() throws FetchException, FetchError {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof FetchException) {
                throw (FetchException) cause;
            }
            if (cause instanceof FetchError) {
                throw (FetchError) cause;
            }
            throw new FetchException(cause);
        } catch (InterruptedException | CancellationException e) {
            throw new FetchException(e);
        }
    }
}
