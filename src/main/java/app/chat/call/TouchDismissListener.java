/*
 * Touch handler that hides the keyboard on each touch event, then lets the touched view handle the
 * event normally and returns whether the view consumed it.
 */
package app.chat.call;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TouchDismissListener implements View.OnTouchListener {
    public final ConversationListFragment owner;

    public TouchDismissListener(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ConversationListFragment conversationListFragment = this.owner;
        ConversationListFragment.Companion companion = ConversationListFragment.Companion;
        Intrinsics.checkNotNullParameter(conversationListFragment, "this$0");
        conversationListFragment.hideKeyboard();
        // Returning the view's own result keeps scrolling and clicks working, rather than
        // swallowing or always consuming the touch.
        return view.onTouchEvent(motionEvent);
    }
}
