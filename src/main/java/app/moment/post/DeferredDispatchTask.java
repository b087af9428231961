package app.moment.post;

import app.ui.base.BasePresenterImpl;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import moment.api.MomentView;

/**
 * Passes EmptyList.INSTANCE and the stored limit to the moment view when run. It does nothing if the view is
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
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        MomentView momentView = (MomentView)presenter.view;
        if (momentView != null) {
            momentView.showMoments(EmptyList.INSTANCE, adaptivePendingLimit);
        }

    }
}
