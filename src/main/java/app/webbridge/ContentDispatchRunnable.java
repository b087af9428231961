package app.webbridge;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that shows the "content" field of a JSON message as a toast on the host activity.
 */
public final class ContentDispatchRunnable implements Runnable {
    public final String json;
    public final JsBridgeActivity host;

    public ContentDispatchRunnable(final String json, final JsBridgeActivity host) {
        this.json = json;
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            final String json = this.json;
            final JsBridgeActivity host = this.host;
            Intrinsics.checkNotNullParameter(json, "$param");
            Intrinsics.checkNotNullParameter(host, "this$0");
            // A missing "content" key gives an empty string. Malformed JSON throws JSONException,
            // which is caught below and shows no toast.
            final String optString = new JSONObject(json).optString("content", "");
            Intrinsics.checkNotNullExpressionValue(optString, "content");
            // Empty content shows no toast.
            if (optString.length() > 0) {
                ChatHelperKt.showToast(host, optString, 0, 2, null);
            }
        } catch (JSONException ignored) {
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
