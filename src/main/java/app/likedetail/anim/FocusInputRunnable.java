/*
 * Runnable that gives focus to the comment input's EditText and then asks the detail activity to
 * show the keyboard.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.res2.ViewIds;

public final class FocusInputRunnable implements Runnable {
    public final LikeNewMomentSquareeDetailActivity activity;

    public FocusInputRunnable(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        this.activity = likeNewMomentSquareeDetailActivity;
    }

    @Override
    public final void run() {
        ((MeetChatEditView) this.activity._$_findCachedViewById(ViewIds.et_input)).getEditText().requestFocus();
        // Runs after requestFocus, so the keyboard opens with the input already focused.
        this.activity.showInputKeyboard();
    }
}
