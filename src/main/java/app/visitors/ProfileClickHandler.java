/*
 * Callback that runs after a user-preview request for a tapped visitor cell. With preview data it
 * opens the profile screen, animating the tapped view as a shared element named "banner", and
 * builds the launch data from the record's user id plus the preview. With null it opens nothing.
 * In either case it then hides the fragment's loading indicator.
 */
package app.visitors;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.melvalia.xmeet.bean.LikeAccessRRecord;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileClickHandler extends Lambda implements Function1 {
    public final VisitorFragment fragment;
    public final View banner;
    public final LikeAccessRRecord record;

    @Override
    public Object invoke(Object result) {
        LikeUserPrevviewInfo it= (LikeUserPrevviewInfo)result;
        if (it != null) {
            // requireActivity and requireContext throw if the fragment is no longer attached, so a
            // response that arrives after detaching fails here.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Pair<View, String> sharedElement = new Pair<View, String>(banner, "banner");
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement).toBundle();
            FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            FunNewSkinUserProofileActivity.Companion.launch$default(companion, context, 12, companion.fromPreview(record.getUserId(), it),
            0, options, 0, null, null, 0, 480);
        }

        // Runs on both outcomes, so the indicator shown by the item-click handler is dismissed
        // whenever this callback is reached.
        fragment.hideLoading();
        return Unit.INSTANCE;
    }

    public ProfileClickHandler(VisitorFragment fragment, View banner, LikeAccessRRecord record) {
        super(1);
        this.fragment = fragment;
        this.banner = banner;
        this.record = record;
    }
}
