/*
 * Runnable that marks a resent message with status 3 and hides the view's spinner when a view is
 * attached. When a points session exists, it also rolls the message back in that session.
 */
package d.Ooo.OO.r.chat3;

import app.core.main.ui.chat3.ChatScoreState;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import d.Ooo.OO.r.chat2.ChatPageListView;

import kotlin.jvm.internal.Intrinsics;

public final class ResendFailedRunnable implements Runnable {
    public final IMMessage $m;
    public final ChatPresenter $this_reSendMessageInner;

    public ResendFailedRunnable(ChatPresenter chatPresenter, IMMessage iMMessage) {
        this.$this_reSendMessageInner = chatPresenter;
        this.$m = iMMessage;
    }

    @Override
    public final void run() {
        ChatPresenter chatPresenter = this.$this_reSendMessageInner;
        IMMessage iMMessage = this.$m;
        Intrinsics.checkNotNullParameter(chatPresenter, "$this_reSendMessageInner");
        Intrinsics.checkNotNullParameter(iMMessage, "$m");
        // The status is set first, so it changes even when no view or points session is present.
        iMMessage.setStatus(3);
        ChatPageListView chatPageListView = (ChatPageListView) chatPresenter.view;
        if (chatPageListView != null) {
            chatPageListView.hideSpinner();
        }
        // Without a points session nothing is rolled back.
        ChatScoreState messagePointsTracker = chatPresenter.pointsSession;
        if (messagePointsTracker != null) {
            messagePointsTracker.rollbackMessage(iMMessage);
        }
    }
}
