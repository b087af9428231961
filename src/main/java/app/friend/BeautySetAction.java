/*
 * Runs when the beauty dialog's OK button is pressed. It opens MeetNewSkinFaceBeeautyActivity with
 * true as its flag, reports a c000_beauty_tip_set event and returns Unit, as a no-argument Kotlin
 * function must.
 */
package app.friend;

import android.content.Context;

import com.melvalia.xmeet.face.ui.MeetNewSkinFaceBeeautyActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BeautySetAction extends Lambda implements Function0 {
    public final Context $context;

    public BeautySetAction(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Object invoke() {
        MeetNewSkinFaceBeeautyActivity.Companion.startActivity(this.$context, true);
        BaseTrackData data = new BaseTrackData();
        data.operateCode = "c000_beauty_tip_set";
        RequestHelper.report(data);
        return Unit.INSTANCE;
    }
}
