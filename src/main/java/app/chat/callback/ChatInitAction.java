/*
 * No-argument callback bound to one chat activity. Each call runs
 * ChatOverlayManager.refreshRecGift for that activity and returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 - 聊天初始化
 */
public final class ChatInitAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public Unit invoke() {
        ChatOverlayManager.refreshRecGift(this.activity);
        return Unit.INSTANCE;
    }

    public ChatInitAction(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Kept for the callback's whole lifetime, so every call targets this same activity instance.
     */
    public final MeetNewSkinChaatActivity activity;
}
