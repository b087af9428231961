package app.moment.post;

import app.ui.base.BasePresenterImpl;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import moment.api.CommentView;

/**
 * Passes EmptyList.INSTANCE and the stored count to the comment view when run. It does nothing if the view is
 * gone by then.
 */
public final class DeferredPresenterTask implements Runnable {
    public final MomentCommentPresenter presenter;
    public final Long $handledCount;

    public DeferredPresenterTask(MomentCommentPresenter presenter, Long handledCount) {
        this.presenter = presenter;
        this.$handledCount = handledCount;
    }

    @Override
    public final void run() {
        BasePresenterImpl presenter = this.presenter;
        Long handledCount = this.$handledCount;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        CommentView commentView = (CommentView)presenter.view;
        if (commentView != null) {
            commentView.showComments(EmptyList.INSTANCE, handledCount);
        }

    }
}
