/*
 * No-argument callback that calls updateCallMode on its bound chat activity each time it is
 * invoked. It returns Unit, so Kotlin callers can pass it where a () -> Unit is expected.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 - 聊天刷新
 */
public final class ChatRefreshAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public Unit invoke() {
        this.activity.updateCallMode();
        return Unit.INSTANCE;
    }

    public ChatRefreshAction(MeetNewSkinChaatActivity activity) {
        // Arity 0 tells Lambda that invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    public final MeetNewSkinChaatActivity activity;
}
