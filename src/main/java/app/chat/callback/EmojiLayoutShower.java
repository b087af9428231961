/*
 * Makes the emoji layout visible (0 is View.VISIBLE), then clears the activity's input intercept
 * flag through setInputIntercept(false).
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;

public final class EmojiLayoutShower implements Runnable {
    public final MeetNewSkinChaatActivity activity;

    public EmojiLayoutShower(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(0);
        activity.setInputIntercept(false);
    }
}
