package app.home.listeners;

import android.view.View;

import com.melvalia.xmeet.bean.LikeGetInspireAdRequest;

import app.api.ApiService;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.network.ApiServiceProvider;

public final class InspireAdClickListener implements View.OnClickListener {
    public final MeFragment host;

    @Override
    public final void onClick(View view) {
        MeFragment host = this.host;
        UserProfile.Companion profile = UserProfile.Companion;
        // The request carries the current profile's gender and tags, and the user id is sent
        // alongside. RewardAdResponseHandler handles the response for this host.
        LikeGetInspireAdRequest request = new LikeGetInspireAdRequest(profile.getInstance().getGender2(), profile.getInstance().getTags());
        ChatHelperKt.requestApi(ApiServiceProvider.getService(ApiService.class).getInspireAd(request, profile.getInstance().getUserId6()), null, host, true, new RewardAdResponseHandler(host), null, 16);
    }

    public InspireAdClickListener(MeFragment host) {
        this.host = host;
    }
}
