/*
 * Opens the profile screen for the user previewed in the chat settings screen, then closes the
 * settings screen. Until userPreview has been loaded, a click is ignored and nothing is launched
 * or finished.
 */
package app.chat.callback;

import android.view.View;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileOpenClickListener implements View.OnClickListener {
    public final LikeNewSkinChatSetttingActivity settingsActivity;

    public ProfileOpenClickListener(LikeNewSkinChatSetttingActivity likeNewSkinChatSetttingActivity) {
        this.settingsActivity = likeNewSkinChatSetttingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LikeNewSkinChatSetttingActivity this$0 = this.settingsActivity;
        int defaultChatId = LikeNewSkinChatSetttingActivity.DEFAULT_CHAT_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LikeUserPrevviewInfo likeUserPreviewInfo2 = this$0.userPreview;
        if (likeUserPreviewInfo2 != null) {
            FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
            int serverChatId = this$0.serverChatId;
            Intrinsics.checkNotNull(likeUserPreviewInfo2);
            // The profile is built by fromPreview from the settings screen's serverChatId and the
            // cached preview, and the second argument is passed as 1.
            FunNewSkinUserProofileActivity.Companion.launch$default(companion, this$0, 1, companion.fromPreview(serverChatId, likeUserPreviewInfo2), 0, null, 0, null, null, 0, 480);
            // finish() runs right after the launch, so going back from the profile does not return
            // to the settings screen.
            this$0.finish();
        }
    }
}
