/*
 * Click handler that opens the gems history screen with an explicit Intent. It uses the top-up
 * activity as both the Context and the launcher, and ignores the clicked view.
 */
package app.topup.gems;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.pay.view.MeetMyGemsHistooryActivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;

public final class OpenGemsHistoryListener implements View.OnClickListener {
    public final LikeGetGemsAActivity activity;

    public OpenGemsHistoryListener(LikeGetGemsAActivity likeGetGemsAActivity) {
        this.activity = likeGetGemsAActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context, MeetMyGemsHistooryActivity.class));
    }
}
