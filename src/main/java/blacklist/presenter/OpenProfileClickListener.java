/*
 * Click handler for a blacklist row that opens the clicked user's profile screen from the
 * blacklist activity, passing that user's id. The activity and row data are captured at
 * construction and read on each click.
 */
package blacklist.presenter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.setting.black.FunBlackListtActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenProfileClickListener implements View.OnClickListener {

    public final FunBlackListtActivity activity;

    public final MeetUserShoowInfo data;


    public OpenProfileClickListener(FunBlackListtActivity activity, MeetUserShoowInfo data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        FunBlackListtActivity activity = this.activity;
        MeetUserShoowInfo data = this.data;
        // Throws before launching if the captured activity or row data is null, so no profile
        // screen opens in that case.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        // the trailing 476 is the default-argument mask
        FunNewSkinUserProofileActivity.Companion.launch(FunNewSkinUserProofileActivity.Companion,
                activity, 17, null,
                0, null, data.getUserId(), null,
                null, 0, 476);
    }
}
