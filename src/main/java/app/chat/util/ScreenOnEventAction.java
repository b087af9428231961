/*
 * Records a screen-on tracking event for a given entrance, then sends a screen operation for the
 * message through ScreenRecordMessageHandler. The entrance, handler and message are captured at
 * construction, so the work can run later as a callback.
 */
package app.chat.util;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.helper.Helpers;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenOnEventAction extends Lambda implements Function0 {
    public final String entrance;
    public final ScreenRecordMessageHandler handler;
    public final CustomMessage message;

    public ScreenOnEventAction(String entrance, ScreenRecordMessageHandler handler, CustomMessage message) {
        super(0);
        this.entrance = entrance;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public Object invoke() {
        String entrance = this.entrance;

        BaseTrackData baseTrackData = Helpers.newTrackData(entrance, "entrance");

        // The operate code and entrance are set on the track data after it is created.
        baseTrackData.operateCode = "c000_screen_on";
        baseTrackData.entrance = entrance;
        // The statistics object is built from the current user profile.
        baseTrackData.statisticsObj = Helpers.buildUserStatistics(UserProfile.Companion, 1);

        RequestHelper.trackEvent(baseTrackData);
        // Runs after the tracking call, passing this handler and message with a fixed 0.
        ScreenRecordMessageHandler.sendScreenOperation(this.handler, this.message, 0);
        return Unit.INSTANCE;
    }
}
