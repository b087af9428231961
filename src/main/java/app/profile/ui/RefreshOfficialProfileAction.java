package app.profile.ui;

import com.melvalia.xmeet.profile.ui.MeetNewSkinOfficialPProfileActivity;

import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback whose argument must be a Number, or the cast throws ClassCastException.
 */
public final class RefreshOfficialProfileAction extends f_2 implements Function1 {

    public final MeetNewSkinOfficialPProfileActivity activity;

    public RefreshOfficialProfileAction(MeetNewSkinOfficialPProfileActivity meetNewSkinOfficialPProfileActivity) {
        super(1);
        this.activity = meetNewSkinOfficialPProfileActivity;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object num) {
        ((Number) num).intValue();

        this.activity.openTeamMoments();
        return Unit.INSTANCE;
    }
}
