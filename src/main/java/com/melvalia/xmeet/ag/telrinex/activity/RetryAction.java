/*
 * A no-argument Kotlin function handed to the permission dialog's buttons. When invoked with
 * enabled false, it shows the match card on the presenter's view if one is attached; with enabled
 * true it does nothing, and it always returns Unit.
 */
package com.melvalia.xmeet.ag.telrinex.activity;

import app.telrinex.call.TelriNexMatchView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryAction extends Lambda implements Function0 {
    public final boolean enabled;
    public final TelriNexPresenter presenter;

    public RetryAction(boolean enabled, TelriNexPresenter presenter) {
        super(0);
        this.enabled = enabled;
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        if (!this.enabled) {
            TelriNexMatchView view = (TelriNexMatchView) this.presenter.view;
            if (view != null) {
                view.showMatchCard();
            }
        }
        return Unit.INSTANCE;
    }
}
