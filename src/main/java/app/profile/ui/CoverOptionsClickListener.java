/*
 * Click handler on the video-cover screen that opens the full user profile screen for the shown
 * user and passes on the page the cover screen was opened from.
 */
package app.profile.ui;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoverOptionsClickListener implements View.OnClickListener {
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public CoverOptionsClickListener(MeetNewSkinUserVideeoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinUserVideeoCoverActivity activity = this.activity;
        int i2 = MeetNewSkinUserVideeoCoverActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        // fromPage is read before the user check, so the profile screen gets the same source page
        // the cover screen received.
        int fromPage = activity.fromPage;
        MeetUserShoowInfo meetUserShowInfo = activity.userShowInfo;
        // Throws before launching when userShowInfo was never set, so no profile opens without a user.
        if (meetUserShowInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userShowInfo");
            throw null;
        }
        // Only the context, source page and user carry values here; the remaining arguments are
        // passed as 0 or null.
        FunNewSkinUserProofileActivity.Companion.launch$default(companion, activity, fromPage, meetUserShowInfo, 0, null, 0, null, null, 0, 504);
    }
}
