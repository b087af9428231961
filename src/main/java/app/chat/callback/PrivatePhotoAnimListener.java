/*
 * Animation callbacks for the private-photo panel. The panel becomes visible as the animation
 * starts. When the animation ends, input is released and, in a reply chat, a guide popup may be
 * anchored to the photo selector.
 */
package app.chat.callback;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;
import d.Ooo.OO.r.popup.AnchorMarginUpdater;
import d.Ooo.OO.r.popup.SecretPhotoGiftGuiderPopup;
import app.util.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PrivatePhotoAnimListener implements Animation.AnimationListener {
    public final MeetNewSkinChaatActivity activity;

    public PrivatePhotoAnimListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_private_photo)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int genderCode = 1;
        // isClosing is set on every end of the animation, and setInputIntercept(false) lets
        // touches through again.
        activity.isClosing = true;
        activity.setInputIntercept(false);
        // Show the secret photo guide once for replies
        if (Intrinsics.areEqual(activity.chatType2, "TYPE_REPLY")
                && !((Boolean) activity.getSecretPhotoGiftGuiderShownFlag())
                && activity.isLoadingMore()
        ) {
            SecretPhotoGiftGuiderPopup view = (SecretPhotoGiftGuiderPopup) activity.lazyGiftGuiderView.getValue();

            View anchorView = activity.findViewById(R.id.nq);
            Intrinsics.checkNotNullExpressionValue(anchorView, "findViewById(R.id.fl_private_photo_select)");

            // genderCode starts at 1, so a missing preview or gender picks the same text as any
            // non-zero gender. Only 0 picks the other string.
            LikeUserPrevviewInfo previewInfo = activity.userPreviewInfo;
            if (previewInfo != null) {
                Integer gender = previewInfo.getGender();
                if (gender != null) {
                    genderCode = gender;
                }
            }

            Objects.requireNonNull(view);
            // The popup is shown only while the activity is alive, the popup is not already up,
            // and the decor view has a window token, because a popup cannot be attached to a
            // window that is not attached yet.
            if (!view.activity.isFinishing() && !view.activity.isDestroyed() && !view.isShowing()
                    && view.activity.getWindow().getDecorView().getWindowToken() != null) {
                if (genderCode == 0) {
                    view.guideText.setText(ViewExtKt.getAppString(R.string.am8));
                } else {
                    view.guideText.setText(ViewExtKt.getAppString(R.string.w3));
                }
                // The popup is first placed at the window's top-left. The anchor's screen position
                // is then handed to AnchorMarginUpdater, which is posted to the content view so it
                // runs after this call returns.
                view.showAtLocation(anchorView, 0, 0, 0);
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                view.getContentView().post(new AnchorMarginUpdater(view, location, anchorView));
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
