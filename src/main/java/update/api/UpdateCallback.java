/*
 * Turns the Retrofit result of the version request into UpdateListener calls. Transport failures
 * and unsuccessful responses are logged under "update_sdk" and reported through onFailure with a
 * message. A successful response passes its body to onSuccess. With a null listener, only logging
 * happens.
 */
package update.api;

import app.util.ViewExtKt;
import com.melvalia.xmeet.libs.update.bean.Version;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateCallback implements Callback<Version> {
    public final UpdateListener listener;

    public UpdateCallback(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<Version> call, Throwable t) {
        String logMessage;
        // The log gets an empty string when there is no message, while the listener gets "unknown
        // error".
        if (t == null || (logMessage = t.getMessage()) == null) {
            logMessage = "";
        }
        ViewExtKt.logInfoTagged(this, "update_sdk", logMessage);
        UpdateListener updateListener = this.listener;
        if (updateListener != null) {
            String message;
            if (t == null || (message = t.getMessage()) == null) {
                message = "unknown error";
            }
            updateListener.onFailure(message);
        }
    }

    @Override
    public void onResponse(Call<Version> call, Response<Version> response) {
        // A null response, or one whose isSuccessful() check fails, counts as failure. The message comes from
        // response.raw().message(), or is "unknown error" when that is null.
        if (response == null || !response.isSuccessful()) {
            String error = response != null ? response.raw().message() : null;
            ViewExtKt.logInfoTagged(this, "update_sdk", error == null ? "unknown error" : error);
            UpdateListener updateListener = this.listener;
            if (updateListener != null) {
                String message = response != null ? response.raw().message() : null;
                updateListener.onFailure(message != null ? message : "unknown error");
                return;
            }
            return;
        }
        ViewExtKt.logInfoTagged(this, "update_sdk", "success");
        UpdateListener updateListener = this.listener;
        if (updateListener != null) {
            // The body can be null even on success; it is passed to onSuccess unchanged.
            Version version = response.body();
            updateListener.onSuccess(version);
        }
    }
}
