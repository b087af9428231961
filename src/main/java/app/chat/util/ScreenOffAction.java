/*
 * No-argument action that ScreenRecordMessageHandler attaches to the cancel button of its
 * live-call warning dialog. It reports tracking events, sends a screen-operation message of type 1
 * back to the message's sender, then cancels or hangs up an in-progress video call depending on
 * the call state. It finishes by dismissing the floating view and closing the activity when that
 * activity is the video chat screen. All its inputs are fixed at construction.
 */
package app.chat.util;

import android.app.Activity;

import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.call.CallSession;
import app.floatview.FloatViewManager;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenOffAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;
    public final CustomMessage message;
    public final ScreenRecordMessageHandler owner;
    public final String recordScreenType;

    @Override
    public Unit invoke() {
        String recordScreenType = this.recordScreenType;
        BaseTrackData trackData = CommonHelpers.newTrackData(recordScreenType, "entrance");
        trackData.operateCode = "c000_screen_off";
        trackData.entrance = recordScreenType;
        trackData.statisticsObj = CommonHelpers.genderStatistic(UserProfile.Companion, 1);
        RequestHelper.report(trackData);
        // A local gender value of 0 adds an extra selection event with entrance "2"; any other
        // value skips it.
        if (UserProfile.Companion.getInstance().getGender2() == 0) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_chat_livechat_select_male";
            baseTrackData.entrance = String.valueOf(2);
            RequestHelper.report(baseTrackData);
        }
        // The operation message is sent before the call state is read, so it goes out whatever
        // state the call is in.
        ScreenRecordMessageHandler.sendScreenOperation(this.owner, this.message, 1);
        // State 2 cancels the call and retries, with an extra hang-up event when the call source
        // is speed_call and gender is 0. State 8 hangs the call up, and any other state leaves the
        // call alone.
        int callState = CallSession.Companion.getInstance().callState;
        if (callState == 2) {
            if (Intrinsics.areEqual(CallSession.Companion.getInstance().callSource, "speed_call") && UserProfile.Companion.getInstance().getGender2() == 0) {
                BaseTrackData baseTrackData2 = new BaseTrackData();
                baseTrackData2.operateCode = "c000_quickvideo_connecting_hangup_man";
                RequestHelper.report(baseTrackData2);
            }
            CallSession.Companion.getInstance().cancelVideoCallAndRetry();
        } else if (callState == 8) {
            CallSession.Companion.getInstance().hangUpVideoCall();
        }
        FloatViewManager.Companion.getInstance(0).dismiss(this.activity);
        Activity activity = this.activity;
        if (activity instanceof LikeNewAgoreVideooChatActivity) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public ScreenOffAction(String recordScreenType, ScreenRecordMessageHandler screenRecordMessageHandler, CustomMessage customMessage, Activity activity) {
        super(0);
        this.recordScreenType = recordScreenType;
        this.owner = screenRecordMessageHandler;
        this.message = customMessage;
        this.activity = activity;
    }
}
