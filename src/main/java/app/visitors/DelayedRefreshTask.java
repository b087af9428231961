/*
 * Delayed task that ends the list's load-more animation and then reapplies the presenter's
 * noMoreData flag to the no-more footer, skipping each step while the view is detached.
 */
package app.visitors;

import d.Ooo.OO.likeaccess.contract.LikeAccessView;

public final class DelayedRefreshTask implements Runnable {
    public final VisitorPresenter owner;

    @Override
    public final void run() {
        LikeAccessView view = (LikeAccessView)this.owner.view;
        if (view != null) {
            view.showEmptyState();
        }

        view = (LikeAccessView)this.owner.view;
        if (view != null) {
            view.setLoading(this.owner.noMoreData);
        }

    }

    public DelayedRefreshTask(VisitorPresenter owner) {
        this.owner = owner;
    }
}
