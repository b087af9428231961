/*
 * Runs when the beauty dialog's cancel button is pressed. It takes the same direct path as
 * BeautyPermissionCallback: reset counters, record a match start, then open the pool activity with
 * source "into_pool". Afterwards it reports c000_beauty_tip_later and returns Unit.
 */
package app.friend;

import android.content.Context;

import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;

import app.chat.callback.RequestHelper;
import app.telrinex.TelriNexManager;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BeautyTipLaterAction extends Lambda implements Function0 {
    public final Context $context;

    public BeautyTipLaterAction(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Object invoke() {
        TelriNexManager.getInstance().resetCounters();
        TelriNexManager.getInstance().recordMatchStart();
        LikeNewSkinSpeedDaatingActivity.startWithSource(this.$context, "into_pool");
        BaseTrackData data = new BaseTrackData();
        data.operateCode = "c000_beauty_tip_later";
        RequestHelper.report(data);
        return Unit.INSTANCE;
    }
}
