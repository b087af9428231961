/*
 * Click handler that opens the URL of the cached invite activity response in the in-app web view,
 * launched from the result screen.
 */
package app.redeem.listener;

import android.text.TextUtils;
import android.view.View;

import com.melvalia.xmeet.bean.FunActivityResponse;
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.image.InviteStatCache;

public final class OpenUrlClickListener implements View.OnClickListener {

    public final FunNewSkinMyRedeemmResultActivity activity;

    public OpenUrlClickListener(FunNewSkinMyRedeemmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinMyRedeemmResultActivity.Companion companion = FunNewSkinMyRedeemmResultActivity.Companion;
        // Reads the latest value of the shared LiveData; before anything is posted this is null,
        // which leaves url null.
        FunActivityResponse response = InviteStatCache.inviteResponseLiveData.getValue();
        final String url = response != null ? response.getUrl() : null;
        // TextUtils.isEmpty is true for both null and an empty string, so with no response or no
        // URL the click does nothing.
        if (!TextUtils.isEmpty(url)) {
            MeetWebViewAActivity.Companion companion2 = MeetWebViewAActivity.Companion;
            companion2.start(activity, url, null, "", "0", "0", false);
        }
    }
}
