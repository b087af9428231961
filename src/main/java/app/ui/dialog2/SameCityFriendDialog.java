/*
 * Shows one same-city user's card and lets the viewer greet them. The friend field must be set
 * before the dialog is first shown, because onCreate reads it through getFriend. That read fills
 * the avatar, pendant, age and gender, nickname with VIP styling, online state, message and
 * verified badge. The dialog itself is the click listener for both buttons: close dismisses, and
 * OK opens a chat with the user, reports a greet event, then dismisses.
 */
package app.ui.dialog2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunSameCityyFriend;
import com.melvalia.xmeet.widget.LikeNewAgeAndGGenderView;
import com.melvalia.xmeet.widget.MeetNewLikuOnnlineView;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import app.common.view.CommonHelpers;
import app.ui.base.BaseActivity;
import app.dress.DressConfigProvider;
import app.client.main.view.ext.ViewExtKt;
import app.chat.callback.ChatStarter;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class SameCityFriendDialog extends AppCompatDialog implements View.OnClickListener {

    public final BaseActivity activity;
    /**
     * Left null until the owner assigns it; reads go through getFriend.
     */
    public FunSameCityyFriend friend;

    public SameCityFriendDialog(BaseActivity activity) {
        super(activity, R.style.hm);
        this.activity = activity;
    }

    public final FunSameCityyFriend getFriend() {
        FunSameCityyFriend friend = this.friend;
        if (friend != null) {
            return friend;
        }
        // An unset friend fails fast with UninitializedPropertyAccessException naming the property
        // data.
        Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by equality with the ones found by id; a click from any other view
        // does nothing.
        if (Intrinsics.areEqual(view, (ImageView) findViewById(ViewIds.iv_close))) {
            dismiss();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.btn_ok))) {
            // Opens the chat with the user id as a string, the FROM_SAME_CITY source tag, the
            // avatar and the nickname; the event report and dismiss follow.
            ChatStarter.openChat$default(ChatStarter.INSTANCE, this.activity, String.valueOf(getFriend().getUserId()), "FROM_SAME_CITY", getFriend().getAvatar(), getFriend().getNickName(), 0, false, false, 192);
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_citypush_greet";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            RequestHelper.reportEvent(baseTrackData);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fl);
        // The show event fires in onCreate, which runs once when the dialog is first shown, not on
        // each later show.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_citypush_show";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        RequestHelper.reportEvent(baseTrackData);
        Window window2 = getWindow();
        WindowManager.LayoutParams layoutParams = window2 != null ? window2.getAttributes() : null;
        if (layoutParams != null) {
            // -1 is MATCH_PARENT, stretching the window to screen width; the attributes are
            // written back only when a window exists.
            layoutParams.width = -1;
        }
        if (!(getWindow() == null || (window = getWindow()) == null)) {
            window.setAttributes(layoutParams);
        }
        // The avatar path is expanded to a full URL and loaded circle-cropped into the avatar
        // view.
        RequestHelper.imageLoaderOf(this.activity).load(RequestHelper.fullImageUrl(getFriend().getAvatar())).circleCrop().into((FunmeAvatarImageView) findViewById(ViewIds.iv_avatar));
        ((FunmeAvatarImageView) findViewById(ViewIds.iv_avatar)).setPendant(DressConfigProvider.Companion.findPendant(DressConfigProvider.companion, getFriend().getPendant(), null, 2));
        ((LikeNewAgeAndGGenderView) findViewById(ViewIds.tv_age)).setAgeAndGender(getFriend().getAge(), getFriend().getGender(), 16.0f);
        ((ImageView) findViewById(ViewIds.iv_close)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_title)).setText(getFriend().getNickName());
        TextView textView = (TextView) findViewById(ViewIds.tv_title);
        ViewExtKt.updateTextColor$default(textView, getFriend().isVip(), false, 2);
        ImageView imageView = (ImageView) findViewById(ViewIds.iv_vip);
        ViewExtKt.setVisibleForState(imageView, getFriend().isVip());
        MeetNewLikuOnnlineView meetNewLikuOnnlineView = (MeetNewLikuOnnlineView) findViewById(ViewIds.online_view);
        // Online only when getOnline() is exactly 1; any other value counts as offline, and the
        // last active time is passed along.
        boolean isOnline = true;
        if (getFriend().getOnline() != 1) {
            isOnline = false;
        }
        long lastActiveTime = getFriend().getLast_active_time();
        Color.parseColor("#663C3C43");
        meetNewLikuOnnlineView.setOnlineState(isOnline, lastActiveTime, false, 12.0f);
        ((TextView) findViewById(ViewIds.tv_des)).setText(getFriend().getMsg());
        ((ImageView) findViewById(ViewIds.iv_real)).setVisibility(getFriend().getAuthState() == 1 ? 0 : 8);
        ((TextView) findViewById(ViewIds.btn_ok)).setOnClickListener(this);
    }
}
