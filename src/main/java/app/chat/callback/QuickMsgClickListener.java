/*
 * Handles a tap on a quick message. It tracks the tap, hands the message to the presenter, hides
 * the quick-message container and any ad container, and writes false to the isFirstShowQuickMsg
 * preference.
 */
package app.chat.callback;

import android.view.View;
import android.widget.FrameLayout;

import com.melvalia.xmeet.bean.LikeQuickkMsg;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.util.ChatEventTracker;
import app.util.PrefDelegate;
import kotlin.jvm.internal.Intrinsics;

public final class QuickMsgClickListener implements View.OnClickListener {
    public final LikeQuickkMsg quickMsg;
    public final MeetNewSkinChaatActivity activity;
    public final FrameLayout container;
    public final PrefDelegate isFirstShowQuickMsg;

    public QuickMsgClickListener(LikeQuickkMsg likeQuickkMsg, MeetNewSkinChaatActivity meetNewSkinChaatActivity, FrameLayout frameLayout, PrefDelegate prefDelegate) {
        quickMsg = likeQuickkMsg;
        activity = meetNewSkinChaatActivity;
        container = frameLayout;
        isFirstShowQuickMsg = prefDelegate;
    }

    @Override
    public final void onClick(View view) {
        LikeQuickkMsg likeQuickkMsg = quickMsg;
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = activity;
        FrameLayout frameLayout = container;
        PrefDelegate prefDelegate = isFirstShowQuickMsg;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "this$0");
        Intrinsics.checkNotNullParameter(frameLayout, "$this_runCatching");
        Intrinsics.checkNotNullParameter(prefDelegate, "$isFirstShowQuickMsg$delegate");
        // Ids up to 5 are tracked as themselves and larger ids all collapse to "0". For example,
        // id 3 tracks "3" and id 8 tracks "0"; the second argument is always "1".
        if (likeQuickkMsg.getId() <= 5) {
            ChatEventTracker.instance.logQuickChat(String.valueOf(likeQuickkMsg.getId()), "1");
        } else {
            ChatEventTracker.instance.logQuickChat("0", "1");
        }
        // Without a presenter the message is not sent, but the containers are still hidden and the
        // preference is still set to false.
        ChatPageView chatPageView = (ChatPageView) meetNewSkinChaatActivity.presenter;
        if (chatPageView != null) {
            chatPageView.handleQuickLike(likeQuickkMsg);
        }
        frameLayout.setVisibility(View.GONE);
        FrameLayout frameLayout2 = meetNewSkinChaatActivity.adContainer;
        if (frameLayout2 != null) {
            frameLayout2.setVisibility(View.GONE);
        }
        // The property reference only identifies the delegated isFirstShowQuickMsg property to
        // PrefDelegate.setValue; the stored value is Boolean.FALSE.
        prefDelegate.setValue(new kotlin.jvm.internal.MutablePropertyReference1Impl(MeetNewSkinChaatActivity.class, "isFirstShowQuickMsg", "isFirstShowQuickMsg()Z", 0), Boolean.FALSE);
    }
}
