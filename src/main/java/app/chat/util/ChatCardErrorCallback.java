/*
 * Handles a failed chat-card deduction request started by ChatCardSender. It takes back the
 * pending chat-card count that the sender raised, then reports the failure to the send listener if
 * one was given.
 */
package app.chat.util;

import app.bag.BagManager;
import app.im.api.MessageSender;
import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatCardErrorCallback extends Lambda implements Function2 {
    public final MessageSender.SendListener listener;

    public ChatCardErrorCallback(MessageSender.SendListener sendListener) {
        super(2);
        this.listener = sendListener;
    }


    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter((String) obj2, "s");
        // Balances the +1 that ChatCardSender adds before its request, so the pending count
        // returns to its earlier value.
        BagManager.INSTANCE.updatePendingCount("chat_card", -1);

        MessageSender.SendListener sendListener = this.listener;
        if (sendListener != null) {
            sendListener.onError(500, ViewExtKt.getAppString(com.funme.lite.R.string.ac8));
        }

        return Unit.INSTANCE;
    }
}
