/*
 * Shared stateless callback for the check-in reward dialog. When it is invoked, it posts a new
 * TagMarker event on the default EventBus and returns Unit.
 */
package com.melvalia.xmeet.task;

import app.obf.core.util.TagMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class RewardDialogCallback implements Function0 {

    public static final RewardDialogCallback INSTANCE = new RewardDialogCallback();

    public RewardDialogCallback() {
    }

    @Override
    public Object invoke() {
        EventBus.getDefault().post(new TagMarker());
        return Unit.INSTANCE;
    }
}
