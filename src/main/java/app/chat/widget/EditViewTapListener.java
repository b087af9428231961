/*
 * Turns a single tap detected by a GestureDetector into a click on MeetChatEditView, passing the
 * edit view itself to the listener from getClickListener().
 */
package app.chat.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;

import kotlin.jvm.internal.Intrinsics;

public final class EditViewTapListener extends GestureDetector.SimpleOnGestureListener {
    public final MeetChatEditView editView;

    public EditViewTapListener(MeetChatEditView meetChatEditView) {
        this.editView = meetChatEditView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        View.OnClickListener clickListener = this.editView.getClickListener();
        if (clickListener == null) {
            return false;
        }
        clickListener.onClick(this.editView);
        // Returns false whether or not a listener ran, so the tap is never reported as consumed
        // here.
        return false;
    }
}
