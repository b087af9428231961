/*
 * Hides the keyboard on every touch of the conversation list, then passes the event to the view's
 * own onTouchEvent and returns its result, so scrolling and clicks still work.
 */
package app.chat.call;

import android.view.MotionEvent;
import android.view.View;

public final class ListTouchListener implements View.OnTouchListener {
    public final ConversationListFragment fragment;

    public ListTouchListener(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ConversationListFragment.Companion companion = ConversationListFragment.companion;
        this.fragment.hideKeyboard();
        return view.onTouchEvent(motionEvent);
    }
}
