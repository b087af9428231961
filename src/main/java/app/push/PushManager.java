/*
 * Process-wide holder for the active push provider and listener; fetchToken passes a received
 * token on to the listener.
 */
package app.push;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class PushManager {
    public static final PushManager instance = new PushManager();
    public static PushListener listener;
    public static PushProvider provider;

    public final void fetchToken(String token) {
        PushProvider pushProvider = provider;
        String message = CommonHelpers.appendThreeStrings(new StringBuilder(), pushProvider == null ? null : pushProvider.getToken2(), " get push token ", token);
        Intrinsics.checkNotNullParameter(this, "<this>");
        Intrinsics.checkNotNullParameter(message, "msg");
        String tag = "push";
        Intrinsics.checkNotNullParameter(tag, "tag");
        // An empty token is dropped, and nothing is forwarded until listener has been set.
        if (token.length() > 0) {
            PushListener pushListener = listener;
            if (pushListener != null) {
                pushListener.onToken(token);
            }
        }
    }
}
