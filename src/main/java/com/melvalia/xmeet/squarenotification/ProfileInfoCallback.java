/*
 * Callback run when a user's preview info has loaded: it opens that user's profile from the
 * notification screen and then clears the loading state.
 */
package com.melvalia.xmeet.squarenotification;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileInfoCallback extends Lambda implements Function1 {

    public final FunNewMomentSquareeNotifyActivity activity;

    /**
     * Holds the int given at construction; the notification screen passes the tapped user id.
     */
    public final int position;

    @Override
    public Object invoke(Object o) {
        LikeUserPrevviewInfo info = (LikeUserPrevviewInfo) o;
        // With null info no profile opens, but `hideLoading` still runs, so the loading state
        // never stays stuck.
        if (info != null) {
            FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
            companion.launch(companion, this.activity, 10, companion.fromPreview(this.position, info), 0, null, 0, null, null, 0, 480);
        }
        this.activity.hideLoading();
        return Unit.INSTANCE;
    }

    public ProfileInfoCallback(FunNewMomentSquareeNotifyActivity activity, int i) {
        // An arity of 1 matches the single argument taken by `invoke`.
        super(1);
        this.activity = activity;
        this.position = i;
    }
}
