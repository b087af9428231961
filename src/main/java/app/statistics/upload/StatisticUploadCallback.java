/*
 * Converts an upload reply into a single boolean for the stored callback. The result is true only
 * when the body's sc field equals "success" ignoring case. Every other reply, and every network
 * failure, gives false and logs the details.
 */
package app.statistics.upload;

import android.text.TextUtils;

import com.melvalia.xmeet.libs.statistics.bean.Response;

import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;

public final class StatisticUploadCallback implements Callback<Response> {
    /**
     * The callback may be null, in which case the result is computed and logged but delivered to
     * no one.
     */
    public Function1<? super Boolean, Unit> callback;
    public StatisticUploadCallback(Function1<? super Boolean, Unit> callBack) {
        this.callback = callBack;
    }

    @Override
    public void onResponse(Call<Response> call, retrofit2.Response<Response> t) {
        boolean isSuccess = false;
        // A null body, for example on a non-2xx reply, skips the sc check and falls through as a
        // failure.
        Response body = t!=null?t.body():null;
        if (body!= null) {
            String statusCode = body.getSc();
            // Lowercasing lets "SUCCESS" or "Success" count as success. A null sc compares null
            // with "success", which is false.
            if (TextUtils.equals("success", statusCode != null ? statusCode.toLowerCase() : null)) {
                isSuccess = true;
            } else {
                ViewExtKt.logDebugTagged(this, "Statistic", "upload fail code = " + body.getSc() + ", msg = " + body.getM());
            }
        }
        // This also runs after the body-level log above, so a rejected body is logged twice: once
        // with sc and m, then with the HTTP code and message.
        if (!isSuccess) {
            ViewExtKt.logDebugTagged(this, "Statistic", "upload fail code = " + (t==null?null:t.raw().code()) + ", msg = " + (t==null?null:t.raw().message()));
        }
        if (callback != null) {
            callback.invoke(isSuccess);
        }
    }

    @Override
    public void onFailure(Call<Response> call, Throwable t) {
        ViewExtKt.logDebugTagged(this, "Statistic", "upload fail msg = " + (t==null?null:t.getMessage()) + ", " + (t==null?null:t.toString()));
        if (callback != null) {
            // Transport or conversion errors report false the same way a rejected reply does.
            callback.invoke(false);
        }
    }
}
