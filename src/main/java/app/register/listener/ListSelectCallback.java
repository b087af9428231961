/*
 * Two-argument callback run after a list selection. It ignores both of its numeric arguments. It
 * takes the first item of the activity's photo adapter as the avatar path, writes that path back
 * to slot 0 and refreshes the confirm button.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 列表选择后回调
 */
public final class ListSelectCallback extends Lambda implements Function2 {

    public final LikeNewRegisteerActivity activity;

    public ListSelectCallback(LikeNewRegisteerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        ((Number) obj2).intValue();
        LikeNewRegisteerActivity activity = this.activity;
        LikeNewRegisteerActivity.Companion companion = LikeNewRegisteerActivity.Companion;
        String path = (String) activity.getPhotoAdapter().getItem(0);
        // Throws if the adapter's first item is null, so index 0 must already hold a path when
        // this runs.
        Intrinsics.checkNotNull(path);
        activity.avatarPath = path;
        activity.getPhotoAdapter().setItem(0, activity.avatarPath);
        // Runs after avatarPath is updated, so the button state reflects the new avatar.
        activity.updateConfirmButton();
        return Unit.INSTANCE;
    }
}
