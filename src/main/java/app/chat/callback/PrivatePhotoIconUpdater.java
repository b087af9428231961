/*
 * Shows a guide popup anchored on the private-photo-or-call icon in the chat input. The gender
 * passed to showGuide comes from the peer's friend conversation when one exists; otherwise it
 * comes from userPreviewInfo. The popup is the value held in the activity's chatLazy field.
 */
package app.chat.callback;

import android.widget.ImageView;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import d.Ooo.OO.r.popup.AgoreGuideSimplePopup;
import app.friend.FriendManager;
import app.res2.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivatePhotoIconUpdater extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;
    @Override
    public Unit invoke() {

        // Nothing is shown once getAgoraGuiderShown() is true, while the peer is blocked, or while
        // the ll_not_verify view is visible (0 is View.VISIBLE).
        if (!activity.getAgoraGuiderShown() && !activity.isBlocked && activity._$_findCachedViewById(ViewIds.ll_not_verify).getVisibility() != 0) {
            // Conversation data takes priority over userPreviewInfo as the gender source.
            UserConversationExt conversationExt = FriendManager.INSTANCE.getFriendConversation(this.activity.peerId);
            if (conversationExt != null) {
                AgoreGuideSimplePopup agoreGuideSimplePopup = (AgoreGuideSimplePopup) this.activity.chatLazy.getValue();
                ImageView imageView = (ImageView) this.activity._$_findCachedViewById(ViewIds.iv_input_private_photo_or_call);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_input_private_photo_or_call");
                agoreGuideSimplePopup.showGuide(imageView, conversationExt.getGender());
            } else {
                AgoreGuideSimplePopup agoreGuideSimplePopup = (AgoreGuideSimplePopup) this.activity.chatLazy.getValue();
                ImageView imageView = (ImageView) this.activity._$_findCachedViewById(ViewIds.iv_input_private_photo_or_call);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_input_private_photo_or_call");
                LikeUserPrevviewInfo likeUserPrevviewInfo = this.activity.userPreviewInfo;
                // The gender defaults to 0 when the preview info or its gender is null. For
                // example, with no preview loaded, showGuide receives 0.
                int intValue = 0;
                if (likeUserPrevviewInfo != null) {
                    Integer gender = likeUserPrevviewInfo.getGender();
                    if (gender != null) {
                        intValue = gender.intValue();
                    }
                }
                agoreGuideSimplePopup.showGuide(imageView, intValue);
            }
        }
        return Unit.INSTANCE;
    }
    public PrivatePhotoIconUpdater(MeetNewSkinChaatActivity activity2) {
        super(0);
        this.activity = activity2;
    }
}
