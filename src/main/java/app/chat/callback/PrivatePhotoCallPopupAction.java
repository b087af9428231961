/*
 * Shows the guide popup held by the activity's giftTipDialog, anchored on view v6 and given the
 * peer's gender. It does nothing if the guide was already shown or the peer is blocked.
 */
package app.chat.callback;

import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import d.Ooo.OO.r.popup.AgoreGuidePopup;
import app.friend.FriendManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivatePhotoCallPopupAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity this$0;

    public PrivatePhotoCallPopupAction(MeetNewSkinChaatActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // Both checks must pass; otherwise nothing is shown and Unit is returned.
        if (!this.this$0.getAgoraGuiderShown() && !this.this$0.isBlocked) {
            // Gender comes from the friend conversation for peerId when one exists. Otherwise it
            // comes from userPreviewInfo, and 0 is used when that info or its gender is null.
            UserConversationExt conv = FriendManager.INSTANCE.getFriendConversation(this.this$0.peerId);
            if (conv != null) {
                ((AgoreGuidePopup) this.this$0.giftTipDialog.getValue()).showGuide(this.this$0.findViewById(R.id.v6), conv.getGender());
                return Unit.INSTANCE;
            }
            AgoreGuidePopup value = (AgoreGuidePopup) this.this$0.giftTipDialog.getValue();
            View findViewById = this.this$0.findViewById(R.id.v6);
            LikeUserPrevviewInfo luser = this.this$0.userPreviewInfo;
            Integer gender = luser != null ? luser.getGender() : null;
            value.showGuide(findViewById, gender != null ? gender : 0);
        }
        return Unit.INSTANCE;
    }
}
