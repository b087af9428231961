/*
 * Receives one history page from the message sender and hands it to the UI thread as a
 * PointsSearchTask for the same presenter; errors are ignored.
 */
package d.Ooo.OO.r.chat3;

import app.im.api.MessageSender;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;

import java.util.List;

// 历史记录加载回调
public final class HistoryLoadCallback implements MessageSender.Callback {
    public final ChatPresenter presenter;

    public HistoryLoadCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object t) {
        // The result is cast to a list, so any other type throws ClassCastException.
        List list = (List) t;

        ChatPresenter $this$onHistoryLoaded = this.presenter;
        $this$onHistoryLoaded.activity.runOnUiThread(new PointsSearchTask($this$onHistoryLoaded, list));
    }

    @Override
    public void onError(int code, String error) {
    }
}
