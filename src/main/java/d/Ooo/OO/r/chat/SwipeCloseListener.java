/*
 * Closes the swipe item recorded as open on the recycler view, calling close(true) on it, when a
 * tap arrives. If no item is recorded, the tap does nothing.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.FunmeSwippeItem;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;

public final class SwipeCloseListener implements ClickEventListener {
    public SwipeCloseListener() {
    }

    @Override
    public void onClick(View it) {
        // The raw click is handed to RequestHelper.handleClick with this object; the closing
        // itself lives in onClickEvent.
        RequestHelper.handleClick(this, it);
    }

    @Override
    public void onClickEvent(View it) {
        // This is a static field shared by all lists, not something per adapter.
        FunmeSwippeItem m = XFunmeRecyclerView.openedItem;
        if (m != null) {
            boolean swiping = FunmeSwippeItem.swiping;
            m.close(true);
        }
    }
}
