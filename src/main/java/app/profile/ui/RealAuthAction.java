/*
 * Click handler for the user profile screen that sends a tracking event and then opens
 * LikeNewSkinRealAuthhIntroActivity. The activity passed to the constructor is its only state.
 * That activity is used both as the Intent's Context and as the launcher.
 */
package app.profile.ui;

import android.content.Intent;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RealAuthAction extends Lambda<Unit> implements Function0<Unit> {

    public final FunNewSkinUserProofileActivity activity;

    public RealAuthAction(FunNewSkinUserProofileActivity funNewSkinUserProofileActivity) {
        // Arity 0 matches the Function0 interface that this lambda object implements.
        super(0);
        this.activity = funNewSkinUserProofileActivity;
    }

    @Override  // kotlin.jvm.functions.Function0
    public Unit invoke() {
        String number = "c000_reverity_verity";
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = number;
        // The statistics object is computed from the UserProfile companion when the action runs,
        // not when it is built.
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);

        FunNewSkinUserProofileActivity mnusupa = this.activity;
        // The event is recorded before startActivity, so tracking happens first on each tap.
        ChatHelperKt.trackEvent(baseTrackData);
        mnusupa.startActivity(new Intent(mnusupa, LikeNewSkinRealAuthhIntroActivity.class));
        return Unit.INSTANCE;
    }
}
