/*
 * Completes a free-chat toggle on the chat settings screen. It dismisses the blocking loading
 * dialog, flips the screen's switchOn flag, swaps the switch icon to match, and records one
 * tracking event named for the new state.
 */
package app.chat.callback;

import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;

import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;
import app.meet.edit.listeners.LoadingDialog;
import app.common.view.CommonHelpers;
import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FreeChatToggleAction extends Lambda implements Function0 {
    public final LikeNewSkinChatSetttingActivity this$0;

    public FreeChatToggleAction(LikeNewSkinChatSetttingActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ((LoadingDialog) this.this$0.blockDialog.getValue()).dismiss();
        // The flag is flipped before the icon and event are chosen, so both reflect the new value;
        // running this twice returns the switch to where it started.
        this.this$0.switchOn = !this.this$0.switchOn;
        ((ImageView) this.this$0._$_findCachedViewById(ViewIds.icon_switch)).setImageResource(this.this$0.switchOn ? R.drawable.af_ : R.drawable.af9);
        // The on state records the set event and the off state records the cancel event; each
        // branch builds its own track data from ChatEventTracker.
        if (this.this$0.switchOn) {
            BaseTrackData trackData = CommonHelpers.createTrackData(ChatEventTracker.INSTANCE);
            trackData.operateCode = "t000_chat_free_set";
            RequestHelper.trackEvent(trackData);
            return Unit.INSTANCE;
        }
        BaseTrackData trackData = CommonHelpers.createTrackData(ChatEventTracker.INSTANCE);
        trackData.operateCode = "t000_chat_free_cancel";
        RequestHelper.trackEvent(trackData);
        return Unit.INSTANCE;
    }
}
