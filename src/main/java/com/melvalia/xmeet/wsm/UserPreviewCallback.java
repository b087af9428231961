/*
 * Completion handler for a user-preview request started from the visitor grid. When preview info
 * arrives, it opens the profile screen with a shared-element transition from the tapped view. In
 * every case it then hides the activity's loading indicator. The constructor captures the
 * activity, tapped view and record, and passes arity 1 to match the single-argument invoke.
 */
package com.melvalia.xmeet.wsm;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.melvalia.xmeet.bean.LikeAccessRRecord;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserPreviewCallback extends Lambda implements Function1 {
    public final FunNewSkinWhoSeeMeDDetailsActivity activity;
    public final View view;
    public final LikeAccessRRecord record;

    @Override
    public Object invoke(Object object) {
        LikeUserPrevviewInfo info = (LikeUserPrevviewInfo) object;
        // A null result skips navigation but still reaches hideLoading, so the indicator is
        // cleared after any reply.
        if (info != null) {
            // The tapped view is paired with the transition name "banner"; the target screen needs
            // a view with that same name for the shared-element animation to match.
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this.activity,
                new Pair<View, String>(this.view, "banner")
            ).toBundle();
            FunNewSkinUserProofileActivity.Companion.launch$default(
                FunNewSkinUserProofileActivity.Companion,
                this.activity,
                12,
                FunNewSkinUserProofileActivity.Companion.fromPreview(this.record.getUserId(), info),
                0,
                bundle,
                0,
                null,
                null,
                0,
                480
            );
        }
        this.activity.hideLoading();
        return Unit.INSTANCE;
    }

    public UserPreviewCallback(FunNewSkinWhoSeeMeDDetailsActivity activity, View view, LikeAccessRRecord record) {
        super(1);
        this.activity = activity;
        this.view = view;
        this.record = record;
    }
}
