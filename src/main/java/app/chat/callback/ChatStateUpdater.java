/*
 * No-argument Kotlin function that picks a state code from the presenter and the current user
 * profile and passes it to the activity's removeAt.
 */
package app.chat.callback;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.friend.UserProfile;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatStateUpdater extends Lambda<Unit> implements Function0<Unit> {

    public final MeetNewSkinChaatActivity activity;

    public ChatStateUpdater(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // 判别聊天状态
        int state = 0;
        // The state starts at 0, becomes 2 when the presenter is fullscreen, and otherwise becomes
        // 1 when the live has ended; a null presenter leaves it at 0.
        ChatPageView chatPage = (ChatPageView) activity.presenter;
        if (chatPage != null && chatPage.isFullscreen()) {
            state = 2;
        } else {
            ChatPageView chatPage123 = (ChatPageView) activity.presenter;
            if (chatPage123 != null && chatPage123.isLiveEnded()) {
                state = 1;
            }
        }
        // A getGender2() of 1 overrides the presenter checks, so a state of 1 from an ended live
        // becomes 2 here.
        if (UserProfile.companion.getInstance().getGender2() == 1) {
            state = 2;
        }

        activity.removeAt(state);
        return Unit.INSTANCE;
    }
}
