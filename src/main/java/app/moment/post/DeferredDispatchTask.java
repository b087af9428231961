package app.moment.post;

import app.ui.base.BasePresenterImpl;

import i.n.t;
import i.u.oo.e_2;

import moment.api.MomentView;

/**
 * Passes t.a_10 and the stored limit to the moment view when run. It does nothing if the view is
 * gone by then.
 */
public final class DeferredDispatchTask implements Runnable {
    public final MomentPresenter presenter;
    public final Long $adaptivePendingLimit;

    public DeferredDispatchTask(MomentPresenter presenter, Long adaptivePendingLimit) {
        this.presenter = presenter;
        this.$adaptivePendingLimit = adaptivePendingLimit;
    }

    @Override
    public final void run() {
        BasePresenterImpl presenter = this.presenter;
        Long adaptivePendingLimit = this.$adaptivePendingLimit;
        e_2.ooO(presenter, "this$0");
        MomentView momentView = (MomentView)presenter.view;
        if (momentView != null) {
            momentView.showMoments(t.a_10, adaptivePendingLimit);
        }

    }
}
