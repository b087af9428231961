/*
 * Posts a gift-send result to the activity's UI thread and dispatches on its code. Code 1 appends
 * the message, shows the gift result, asks the view to load more and forwards code 1. Code 2 plays
 * a progress animation, forwards code 2 and hides loading. Code 11 shows a toast and hides
 * loading. Any other code shows a failure toast, forwards code 3 and hides loading. No tracking
 * event is logged on any path.
 */
package d.Ooo.OO.r.chat3;

import android.widget.Toast;

import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.r.chat2.ChatPageListView;
import app.chat.gift.GiftManager;
import app.ui.base.BaseView;
import app.util.ViewExtKt;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

/**
 * 礼物发送回调，不记录埋点。
 */
public final class GiftSendSilentListener implements GiftManager.GiftCallback {
    public final ChatPresenter presenter;
    public final FunGifttVo gift;
    public final int position;
    /**
     * Optional outer callback; when null, every forwarding step is skipped.
     */
    public final GiftManager.GiftCallback callback;

    public GiftSendSilentListener(ChatPresenter presenter, FunGifttVo gift, int position, GiftManager.GiftCallback callback) {
        this.presenter = presenter;
        this.gift = gift;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onResult(final int code, final CustomMessage message, final float progress) {
        // Handling is deferred to the UI thread because it touches views and shows toasts;
        // onResult returns before that work runs.
        presenter.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                GiftSendSilentListener.handleResult(presenter, gift, position, code, message, callback, progress);
            }
        });
    }

    private static final void handleResult(ChatPresenter presenter,
                                                 FunGifttVo gift,
                                                 int position,
                                                 int code,
                                                 CustomMessage message,
                                                 GiftManager.GiftCallback callback,
                                                 float progress) {
        // On success the loading view is not hidden here, unlike every other branch.
        if (code == 1) {
            ChatHelperKt.appendMessage(presenter, message);
            ChatPageListView view = presenter.view;
            if (view != null) {
                view.showGiftResult(gift, position, true);
            }
            ChatPageListView view2 = presenter.view;
            if (view2 != null) {
                view2.loadMore();
            }
            if (callback != null) {
                ChatHelperKt.invokeCallback(callback, 1, message, 0.0F, 4, null);
            }
            return;
        }
        if (code == 2) {
            presenter.showAnimation(presenter.activity, 2, true, progress);
            if (callback != null) {
                ChatHelperKt.invokeCallback(callback, 2, message, 0.0F, 4, null);
            }
            BaseView view = presenter.view;
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        // Code 11 never reaches the outer callback, so a caller relying on it gets no result for
        // this code.
        if (code == 11) {
            Toast.makeText(presenter.activity, ViewExtKt.getAppString(R.string.yn), 0).show();
            BaseView view = presenter.view;
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        // Every other code, for example 0 or 3, ends here and is mapped to 3 for the outer
        // callback.
        Toast.makeText(presenter.activity, ViewExtKt.getAppString(R.string.avv), 0).show();
        if (callback != null) {
            ChatHelperKt.invokeCallback(callback, 3, message, 0.0F, 4, null);
        }
        BaseView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
