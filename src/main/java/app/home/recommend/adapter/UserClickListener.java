/*
 * Handles a tap on one user row. It reports a tracking event for the tapped user, then opens that
 * user's profile screen. UserListAdapter2.onBindViewHolder fixes the user, the adapter and the row
 * position when it creates the listener, so position is the value from that bind.
 */
package app.home.recommend.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class UserClickListener implements View.OnClickListener {
    public final MeetUserShoowInfo user;
    public final UserListAdapter2 adapter;
    public final int position;

    public UserClickListener(MeetUserShoowInfo user, UserListAdapter2 adapter, int position) {
        this.user = user;
        this.adapter = adapter;
        this.position = position;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        MeetUserShoowInfo bean = this.user;
        UserListAdapter2 owner = this.adapter;
        int itemPosition = this.position;
        Intrinsics.checkNotNullParameter(bean, "$bean");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        int userId = bean.getUserId();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_user_rec_cc";
        trackData.statisticsObj = UserProfile.Companion.valueOfPlus(1);
        // The entrance field carries the user id as text; user 42 gives "42".
        trackData.entrance = String.valueOf(userId);
        ChatHelperKt.reportEvent(trackData);
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        // The algorithm string depends on the adapter's sourceType: 1 takes getAllAlgorithm, 2
        // getNearbyAlgorithm, 3 getNewAlgorithm, and any other value gives an empty string. The
        // launch passes the adapter's context, the user id, that string and the row position, plus
        // fixed arguments.
        FunNewSkinUserProofileActivity.Companion.launch$default(companion, owner.context, 15, null, 0, null, bean.getUserId(), null, (owner.sourceType == 1 ? FeatureRegistry.INSTANCE.getFunmeConfig().getAllAlgorithm() : (owner.sourceType == 2 ? FeatureRegistry.INSTANCE.getFunmeConfig().getNearbyAlgorithm() : (owner.sourceType == 3 ? FeatureRegistry.INSTANCE.getFunmeConfig().getNewAlgorithm() : ""))), itemPosition, 0x5C);
    }
}
