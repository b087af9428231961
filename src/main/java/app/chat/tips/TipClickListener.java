/*
 * Click handler for a media-chat tip. It passes the tip view's current type to the view's
 * onTipsClick function when one is set. It then reports a tracking event whose operate code
 * depends on the current user's gender.
 */
package app.chat.tips;

import android.view.View;

import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView;

import kotlin.jvm.functions.Function1;

/**
 * 提示点击监听类
 */
public final class TipClickListener implements View.OnClickListener {

    // 关联的FunMediaChatTipView实例
    public final FunMediaChatTipView tipView;

    /**
     * 构造函数
     * @param tipView 关联的FunMediaChatTipView实例
     */
    public TipClickListener(FunMediaChatTipView tipView) {
        this.tipView = tipView;
    }

    /**
     * 视图点击时的处理逻辑（触发点击回调+上报埋点）
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 1. 执行FunMediaChatTipView的点击回调
        Function1 onTipsClick = tipView.onTipsClick;
        if (onTipsClick != null) {
            // The function is read at click time, so one set after construction still runs. A null
            // function skips only this step, and the event is still reported.
            onTipsClick.invoke(tipView.currentType);
        }

        // 2. 埋点逻辑
        BaseTrackData trackData = CommonHelpers.createTrackData(ChatEventTracker.instance);
        UserProfile.ProfileAccessor profileAccessor = UserProfile.companion;
        UserProfile profile = profileAccessor.getInstance();
        // Gender 0 picks the first code; any other value picks the female code.
        if (profile.getGender2() == 0) {
            trackData.operateCode = "c000_chat_10reminds_cc"; // 男性
        } else {
            trackData.operateCode = "c000_chat_10remind_female_cc"; // 女性
        }
        RequestHelper.reportTrack(trackData);
    }
}
