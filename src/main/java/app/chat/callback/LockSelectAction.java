/*
 * Handles choosing the lock option in live chat. The initiator side opens the gift panel for
 * sending. The other side opens it for requesting only while a call is pending, and otherwise
 * shows a toast. Each side logs its own tracking event with statisticsObj "1".
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.common.view.CommonHelpers;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;

public final class LockSelectAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;
    public LockSelectAction(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public Unit invoke() {
        MeetNewSkinChaatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // chatType2 must equal the exact string TYPE_INITIATOR. Any other value, including null,
        // takes the second branch.
        if (Intrinsics.areEqual(activity.chatType2, "TYPE_INITIATOR")) {
            // Panels are hidden after 200 ms, and the gift panel opens with source FromSendGift,
            // which GiftClickListener routes by its ordinal.
            this.activity.hidePanelsDelayed(200L);
            MeetNewSkinChaatActivity.ChatEntrySource source = MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift;
            ChatHelperKt.openGiftPanel(this.activity, source, 0, 0, 6, null);
            ChatEventTracker tracker = ChatEventTracker.instance;
            BaseTrackData page = CommonHelpers.newTrackData(tracker);
            page.statisticsObj = String.valueOf(1);
            page.operateCode = "t000_chat_livechat_lock_select_male";
            ChatHelperKt.trackEvent(page);
        } else {
            // With no pending call, the toast is shown and no panel opens. The female tracking
            // event below is still logged.
            if (!this.activity.isCallPending) {
                this.activity.showToast(R.string.of, 1);
            } else {
                this.activity.hidePanelsDelayed(200L);
                MeetNewSkinChaatActivity.ChatEntrySource source = MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGift;
                ChatHelperKt.openGiftPanel(this.activity, source, 0, 0, 6, null);
            }
            ChatEventTracker tracker = ChatEventTracker.instance;
            BaseTrackData page = CommonHelpers.newTrackData(tracker);
            page.statisticsObj = String.valueOf(1);
            page.operateCode = "t000_chat_livechat_lock_select_female";
            ChatHelperKt.trackEvent(page);
        }
        return Unit.INSTANCE;
    }
}
