/*
 * Stateless no-argument function, shared through INSTANCE, that builds track data from the chat
 * event tracker. Each time it is invoked it reports one select event with the statistic "3".
 */
package app.chat.callback;

import app.common.view.CommonHelpers;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecretPickTracker extends Lambda<Unit> implements Function0<Unit> {
    public static final SecretPickTracker INSTANCE = new SecretPickTracker();

    public SecretPickTracker() {
        super(0);
    }

    @Override
    public Unit invoke() {
        BaseTrackData track = CommonHelpers.newTrackData(ChatEventTracker.instance);
        track.operateCode = "t000_chat_secretp_select";
        track.statisticsObj = "3";
        RequestHelper.report(track);
        return Unit.INSTANCE;
    }
}
