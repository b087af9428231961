/*
 * Runnable that, for type 1 only, appends the given message to the presenter's message list and
 * passes the whole list to the view with false as the second argument; other types change nothing.
 */
package d.Ooo.OO.r.chat3;

import d.Ooo.OO.r.chat2.ChatPageListView;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import java.util.Objects;

// 礼物消息追加任务
public final class GiftMessageAppendTask implements Runnable {
    public final int type;
    public final ChatPresenter presenter;
    public final CustomMessage message;

    public GiftMessageAppendTask(int type, ChatPresenter presenter, CustomMessage message) {
        this.type = type;
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final void run() {
        ChatPresenter $this$onAcceptGiftSuccess = this.presenter;
        CustomMessage gm = this.message;
        // 只有类型 1 才追加礼物消息并刷新列表
        if (this.type == 1) {
            // A null message throws here before anything is added, so the list never receives a
            // null entry from this task.
            $this$onAcceptGiftSuccess.messages.add(Objects.requireNonNull(gm));
            ChatPageListView view = (ChatPageListView) $this$onAcceptGiftSuccess.view;
            if (view != null) {
                view.prependMessages(($this$onAcceptGiftSuccess.messages), false);
            }
        }
    }

}
