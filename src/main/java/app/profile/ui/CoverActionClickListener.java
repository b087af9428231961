/*
 * Click handler on the video-cover screen that passes the activity, the shown user and the page
 * the screen was opened from to the presenter's click tracking. When no presenter is attached, the
 * click does nothing and never checks the user.
 */
package app.profile.ui;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;

import app.profile.api.CoverPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class CoverActionClickListener implements View.OnClickListener {
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public CoverActionClickListener(MeetNewSkinUserVideeoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinUserVideeoCoverActivity activity = this.activity;
        int i2 = MeetNewSkinUserVideeoCoverActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The activity's presenter field is cast to CoverPresenter, so any presenter attached to
        // this screen must implement that interface.
        CoverPresenter presenter = (CoverPresenter) activity.presenter;
        if (presenter != null) {
            MeetUserShoowInfo meetUserShowInfo = activity.userShowInfo;
            if (meetUserShowInfo != null) {
                presenter.trackUserClick(activity, meetUserShowInfo, activity.fromPage);
            } else {
                // Throws when userShowInfo was never set; only reached with a presenter present.
                Intrinsics.throwUninitializedPropertyAccessException("userShowInfo");
                throw null;
            }
        }
    }
}
