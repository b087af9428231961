package app.moment.post;

import app.ui.base.BasePresenterImpl;

import i.n.t;
import i.u.oo.e_2;

import moment.api.CommentView;

/**
 * Passes t.a_10 and the stored count to the comment view when run. It does nothing if the view is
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
        e_2.ooO(presenter, "this$0");
        CommentView commentView = (CommentView)presenter.view;
        if (commentView != null) {
            commentView.showComments(t.a_10, handledCount);
        }

    }
}
