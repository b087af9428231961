/*
 * Reacts to a live invite once the response arrives. The loading indicator is hidden first. The
 * message's invite type then decides the check: type 0 needs the presenter to be recording, and
 * any other type needs it to be fullscreen. When the check passes, the matching live call is
 * started with 2 and the message is stored in customMessage2. Otherwise, including when there is
 * no presenter, the gender tip is shown.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import d.Ooo.OO.r.chat2.ChatPageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InviteResponseAction extends Lambda implements Function0 {
    public final MeetNewSkinChaatActivity activity;
    public final CustomMessage message;

    public InviteResponseAction(MeetNewSkinChaatActivity meetNewSkinChaatActivity, CustomMessage customMessage) {
        super(0);
        this.activity = meetNewSkinChaatActivity;
        this.message = customMessage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.hideLoading();
        // Type 0 uses startLiveCall after checking isRecording; every other type uses
        // startLiveCall2 after checking isFullscreen.
        if (this.message.getInst_agore_invite_type() == 0) {
            ChatPageView presenter = (ChatPageView) this.activity.presenter;
            if (presenter != null && presenter.isRecording()) {
                this.activity.startLiveCall(2);
                // The message is stored only when a call was started.
                this.activity.customMessage2 = this.message;
            } else {
                this.activity.showGenderTip();
            }
        } else {
            ChatPageView presenter2 = (ChatPageView) this.activity.presenter;
            if (presenter2 != null && presenter2.isFullscreen()) {
                this.activity.startLiveCall2(2);
                this.activity.customMessage2 = this.message;
            } else {
                this.activity.showGenderTip();
            }
        }
        return Unit.INSTANCE;
    }
}
