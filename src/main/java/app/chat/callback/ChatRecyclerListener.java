/*
 * Keeps the chat list in step with the soft keyboard. Each height change is passed with the
 * activity to RequestHelper.adjustForKeyboardHeight. When the keyboard becomes visible, the
 * content list scrolls to the bottom, unless the activity's isMuted flag is set.
 */
package app.chat.callback;

import app.chat.util.KeyboardHeightWatcher;
import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

public final class ChatRecyclerListener implements KeyboardHeightWatcher.KeyboardHeightListener {

    public final MeetNewSkinChaatActivity activity;

    public ChatRecyclerListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height) {
        RequestHelper.adjustForKeyboardHeight(activity, height);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hiding the keyboard never scrolls the list.
        if (visible && !this.activity.isMuted) {
            ((FunSlipMoreRecyclerView) this.activity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        }
    }
}
