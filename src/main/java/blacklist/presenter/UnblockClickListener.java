/*
 * Click handler for a row's unblock control. It asks the blacklist activity's presenter to unblock
 * the row's user, passing the row position so the row can be removed once the request succeeds.
 */
package blacklist.presenter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.setting.black.FunBlackListtActivity;

import app.ui.base.MvpActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UnblockClickListener implements View.OnClickListener {

    public final FunBlackListtActivity activity;

    public final MeetUserShoowInfo data;

    public final int position;

    public UnblockClickListener(FunBlackListtActivity activity, MeetUserShoowInfo data,
                                int position) {
        this.activity = activity;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Read through the MvpActivity type to reach its presenter field.
        MvpActivity activity = this.activity;
        MeetUserShoowInfo data = this.data;
        int position = this.position;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        // The cast assumes the activity's presenter implements BlacklistPresenter; if no presenter
        // is attached, the click does nothing.
        BlacklistPresenter presenter = (BlacklistPresenter) activity.presenter;
        if (presenter != null) {
            presenter.unblockUser(data.getUserId(), position);
        }
    }
}
