/*
 * Runs a like or dislike on the activity's match fragment, chosen by an action code and the extras
 * of an Intent. A dislike makes the fragment auto-swipe. A like reads the gift and chat flags,
 * triggers a swipe with them and, when a gift was sent, schedules a RevokeRunnable on the main
 * handler one second later. Any other code does nothing.
 */
package app.match.list;

import android.content.Intent;

import app.moment.util.LogUtil;

import com.melvalia.xmeet.match.ui.FunNewSkinMatcchActivity;
import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MatchActionRunnable implements Runnable {
    public final int action;
    public final FunNewSkinMatcchActivity activity;
    public final Intent intent;

    @Override
    public final void run() {
        int action = this.action;
        FunNewSkinMatcchActivity activity = this.activity;
        Intent intent = this.intent;
        int requestCode = FunNewSkinMatcchActivity.initialIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        switch (action) {
            // dislike the current card
            case 16777214:
                {
                    LogUtil.log(activity, "unlikeuser");
                    MatchFragment fragment = activity.matchFragment;
                    // A null fragment raises Kotlin's uninitialized-property exception; that call
                    // always throws, so the following throw null is never reached.
                    if (fragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("matchFragment");
                        throw null;
                    }
                    fragment.autoSwipeRight();
                    break;
                }
            // like the current card, optionally with a gift or opening the chat
            case 16777215:
                {
                    LogUtil.log(activity, "likeuser");
                    // Both extras default to false when absent, so an intent without them triggers
                    // a plain like.
                    boolean sendGift = intent.getBooleanExtra("IS_SEND_GIFT", false);
                    boolean gotoChat = intent.getBooleanExtra("IS_GOTO_CHAT", false);
                    LogUtil.log(activity, "isSendGift:" + sendGift);
                    MatchFragment fragment = activity.matchFragment;
                    if (fragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("matchFragment");
                        throw null;
                    }
                    // The flags are forwarded unchanged, so the fragment decides what a gift or a
                    // chat request does with the swipe.
                    fragment.triggerSwipe(sendGift, gotoChat);
                    if (sendGift) {
                        // The runnable runs one second after triggerSwipe has returned; it clears
                        // the pending list and disables the fragment's back button.
                        activity.getMainHandler().postDelayed(new RevokeRunnable(activity), 1000L);
                    }
                    break;
                }
            default:
                break;
        }
    }

    public MatchActionRunnable(int action, FunNewSkinMatcchActivity activity, Intent intent) {
        this.action = action;
        this.activity = activity;
        this.intent = intent;
    }
}
