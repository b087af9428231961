/*
 * Reports moment-feed tracking events. Each method builds a fresh BaseTrackData with its own
 * operate code and fills statisticsObj from CommonHelpers.valueOfPlus applied to
 * UserProfile.Companion and 1. It then sends the object through ChatHelperKt.reportEvent. The four
 * methods differ only in the operate code string.
 */
package app.moment.filter;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;

import d.Ooo.OO.track.BaseTrackData;

public final class PostTracker {
    public static final PostTracker INSTANCE = new PostTracker();

    public final void trackPostFreshSuccess() {
        final BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_fresh_suc";
        // Each of the four methods repeats this statisticsObj source, so a change to it has to be
        // made in every method.
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(trackData);
    }

    public final void trackPostShowSuccess() {
        final BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_show_suc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(trackData);
    }

    public final void trackPostShowGetData() {
        final BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_show_getdata";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(trackData);
    }

    public final void trackPostShowNoMore() {
        final BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_show_nomore";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(trackData);
    }
}
