/*
 * Reacts to a new decoration id string by applying it to the slot shown by the vp_list pager. For
 * pages 0 to 3, an empty id clears that page's preview view. The id, empty or not, is then stored
 * in the UserProfile singleton under "MyDecoration" with the page number as slot, and any other
 * page skips both steps. The take-off button is refreshed afterwards, and a wear-success track
 * event is sent only for a non-empty id.
 */
package decoration.ui;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import kotlin.jvm.internal.Intrinsics;

public final class DecorationObserver implements Observer {
    public final FunNewDecoratiionActivity activity;

    public DecorationObserver(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        FunNewDecoratiionActivity activity = this.activity;
        String decorationId = (String) value;
        FunNewDecoratiionActivity.Launcher launcher = FunNewDecoratiionActivity.launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The visible page number selects the slot; the value itself carries no slot.
        switch (((ViewPager2) activity._$_findCachedViewById(
                ViewIds.vp_list)).getCurrentItem()) {
            case 0:
                // A null value throws here; on pages outside 0 to 3 the same check near the end
                // throws instead.
                Intrinsics.checkNotNullExpressionValue(decorationId, "it");
                // An empty id means nothing is worn: the avatar loses its pendant and the avatar
                // background is made visible (0 is View.VISIBLE).
                if (decorationId.length() == 0) {
                    ((FunmeAvatarImageView) activity._$_findCachedViewById(ViewIds.iv_avatar))
                            .setPendant(null);
                    ((ImageView) activity._$_findCachedViewById(ViewIds.iv_avatar_bg))
                            .setVisibility(0);
                }
                UserProfile.Companion.getInstance().setDecoration("MyDecoration", 0, decorationId);
                break;
            case 1:
                Intrinsics.checkNotNullExpressionValue(decorationId, "it");
                // Page 1 resets the card animation view instead of loading a fallback drawable.
                if (decorationId.length() == 0) {
                    ((FunSvggaView) activity._$_findCachedViewById(ViewIds.msv_card)).reset();
                }
                UserProfile.Companion.getInstance().setDecoration("MyDecoration", 1, decorationId);
                break;
            case 2:
                Intrinsics.checkNotNullExpressionValue(decorationId, "it");
                // Pages 2 and 3 fall back to the fixed drawables a5u and a5t on the car and bubble
                // views.
                if (decorationId.length() == 0) {
                    ((ImageView) activity._$_findCachedViewById(ViewIds.iv_car)).setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.a5u));
                }
                UserProfile.Companion.getInstance().setDecoration("MyDecoration", 2, decorationId);
                break;
            case 3:
                Intrinsics.checkNotNullExpressionValue(decorationId, "it");
                if (decorationId.length() == 0) {
                    ((ImageView) activity._$_findCachedViewById(ViewIds.iv_bubble)).setImageDrawable(
                            ContextCompat.getDrawable(activity, R.drawable.a5t));
                }
                UserProfile.Companion.getInstance().setDecoration("MyDecoration", 3, decorationId);
                break;
        }
        // Runs after the profile update, so the button reflects the id just stored.
        activity.updateTakeOffButton();
        Intrinsics.checkNotNullExpressionValue(decorationId, "it");
        // Removing a decoration (empty id) reports nothing; activityCode is "1" unless the
        // registry matches "0", in which case it is "2".
        if (decorationId.length() > 0) {
            BaseTrackData trackData = CommonHelpers.createTrackData("2", "entrance");
            trackData.operateCode = "t000_store_wear_suc";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            trackData.entrance = "2";
            trackData.activityCode = !CommonHelpers.matchesValue(
                    FeatureRegistry.INSTANCE, "0") ? "1" : "2";
            ChatHelperKt.reportTrack(trackData);
        }
    }
}
