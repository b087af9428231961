/*
 * Click handler for the reward-ad screen. It reads the activity's adResponse and picks a path from
 * the top ad's remaining time and the response's total time. Two paths send a watch event with
 * status 2 and show one of two toasts. The third, when award content exists, sends status 1, shows
 * loading and stores a RewardActivityCallback as the activity's reward listener. Each track event
 * uses operate code t000_ad_watch_cc and the current user id, with the first award's statistics
 * text as content, or an empty string when there is no award content.
 */
package app.ads.launcher;

import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.advertisement.FunNewRewardAAdActivity;
import com.melvalia.xmeet.bean.FunTopAdsDetail;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;
import com.melvalia.xmeet.bean.MeetGetInspireAAdResponse;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RewardAdClickListener implements View.OnClickListener {
    public final FunNewRewardAAdActivity activity;

    public RewardAdClickListener(FunNewRewardAAdActivity funNewRewardAAdActivity) {
        this.activity = funNewRewardAAdActivity;
    }

    @Override
    public final void onClick(View view) {
        FunNewRewardAAdActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // With no response the click does nothing. Later steps assert that topAds is non-null, and
        // a null there would throw.
        MeetGetInspireAAdResponse response = activity.adResponse;
        if (response != null) {
            Intrinsics.checkNotNull(response);
            FunTopAdsDetail topAds = response.getTopAds();
            Intrinsics.checkNotNull(topAds);
            // Three cases follow. Remaining time above zero with total time zero goes first,
            // remaining time above zero with a nonzero total time goes second, and remaining time
            // of zero or less goes to the final branch. Example: remainTime 3 with totalTime 0
            // takes the first case, remainTime 3 with totalTime 10 the second, and remainTime 0
            // the last.
            if (topAds.getRemainTime() > 0) {
                MeetGetInspireAAdResponse response2 = activity.adResponse;
                Intrinsics.checkNotNull(response2);
                // First case: sends a status 2 event and shows the eb toast. No reward flow is
                // started.
                if (response2.getTotalTime() == 0) {
                    MeetGetInspireAAdResponse response3 = activity.adResponse;
                    Intrinsics.checkNotNull(response3);
                    FunTopAdsDetail topAds1 = response3.getTopAds();
                    Intrinsics.checkNotNull(topAds1);
                    List<MeetCommonAwarrdContent> awardContent = topAds1.getAwardContent();
                    // The first award entry supplies the event content. A null or empty award list
                    // sends empty content instead, but the event is still sent.
                    if (awardContent != null && !awardContent.isEmpty()) {
                        MeetGetInspireAAdResponse response4 = activity.adResponse;
                        Intrinsics.checkNotNull(response4);
                        FunTopAdsDetail topAds2 = response4.getTopAds();
                        Intrinsics.checkNotNull(topAds2);
                        List<MeetCommonAwarrdContent> awardContent1 = topAds2.getAwardContent();
                        Intrinsics.checkNotNull(awardContent1);
                        // get(0) is reached only after the list has been checked to be non-empty.
                        String statisticsText = awardContent1.get(0).getStatisticsText();
                        // The event fields are set the same way in every branch; only status and
                        // content differ.
                        BaseTrackData trackData = CommonHelpers.newTrackData(statisticsText, "reward");
                        trackData.operateCode = "t000_ad_watch_cc";
                        trackData.statisticsObj = CommonHelpers.userIdOf(UserProfile.Companion, 1);
                        trackData.status = String.valueOf(2);
                        trackData.content = statisticsText;
                        RequestHelper.sendTrack(trackData);
                    } else {
                        BaseTrackData trackData = CommonHelpers.newTrackData("", "reward");
                        trackData.operateCode = "t000_ad_watch_cc";
                        trackData.statisticsObj = CommonHelpers.userIdOf(UserProfile.Companion, 1);
                        trackData.status = String.valueOf(2);
                        trackData.content = "";
                        RequestHelper.sendTrack(trackData);
                    }
                    RequestHelper.showToast$default(activity, R.string.eb, 0, 2, null);
                } else {
                    MeetGetInspireAAdResponse response3 = activity.adResponse;
                    Intrinsics.checkNotNull(response3);
                    FunTopAdsDetail topAds1 = response3.getTopAds();
                    Intrinsics.checkNotNull(topAds1);
                    List<MeetCommonAwarrdContent> awardContent = topAds1.getAwardContent();
                    if (awardContent != null && !awardContent.isEmpty()) {
                        MeetGetInspireAAdResponse response4 = activity.adResponse;
                        Intrinsics.checkNotNull(response4);
                        FunTopAdsDetail topAds2 = response4.getTopAds();
                        Intrinsics.checkNotNull(topAds2);
                        List<MeetCommonAwarrdContent> awardContent1 = topAds2.getAwardContent();
                        Intrinsics.checkNotNull(awardContent1);
                        String statisticsText = awardContent1.get(0).getStatisticsText();
                        BaseTrackData trackData = CommonHelpers.newTrackData(statisticsText, "reward");
                        trackData.operateCode = "t000_ad_watch_cc";
                        trackData.statisticsObj = CommonHelpers.userIdOf(UserProfile.Companion, 1);
                        trackData.status = String.valueOf(1);
                        trackData.content = statisticsText;
                        RequestHelper.sendTrack(trackData);
                        MeetGetInspireAAdResponse response5 = activity.adResponse;
                        Intrinsics.checkNotNull(response5);
                        FunTopAdsDetail topAds3 = response5.getTopAds();
                        Intrinsics.checkNotNull(topAds3);
                        // The goods id and the first award entry are passed to the callback
                        // together with the activity.
                        int goodsId = topAds3.getGoodsId();
                        MeetGetInspireAAdResponse response6 = activity.adResponse;
                        Intrinsics.checkNotNull(response6);
                        FunTopAdsDetail topAds4 = response6.getTopAds();
                        Intrinsics.checkNotNull(topAds4);
                        List<MeetCommonAwarrdContent> awardContent2 = topAds4.getAwardContent();
                        Intrinsics.checkNotNull(awardContent2);
                        MeetCommonAwarrdContent content = awardContent2.get(0);
                        // Loading is shown before the callback is built. The callback is then kept
                        // in the activity's rewardListener field.
                        activity.showLoading();
                        RewardActivityCallback callBack = new RewardActivityCallback(activity, content, goodsId);
                        activity.rewardListener = callBack;
                        AdStore rewardAdLoader = AdStore.INSTANCE;
                        Intrinsics.checkNotNullParameter(callBack, "callBack");
                    }
                }
            } else {
                // Final case, remaining time of zero or less: it sends the same status 2 event as
                // the first case but shows the ed toast instead.
                MeetGetInspireAAdResponse response2 = activity.adResponse;
                Intrinsics.checkNotNull(response2);
                FunTopAdsDetail topAds1 = response2.getTopAds();
                Intrinsics.checkNotNull(topAds1);
                List<MeetCommonAwarrdContent> awardContent = topAds1.getAwardContent();
                if (awardContent != null && !awardContent.isEmpty()) {
                    MeetGetInspireAAdResponse response3 = activity.adResponse;
                    Intrinsics.checkNotNull(response3);
                    FunTopAdsDetail topAds2 = response3.getTopAds();
                    Intrinsics.checkNotNull(topAds2);
                    List<MeetCommonAwarrdContent> awardContent1 = topAds2.getAwardContent();
                    Intrinsics.checkNotNull(awardContent1);
                    String statisticsText = awardContent1.get(0).getStatisticsText();
                    BaseTrackData trackData = CommonHelpers.newTrackData(statisticsText, "reward");
                    trackData.operateCode = "t000_ad_watch_cc";
                    trackData.statisticsObj = CommonHelpers.userIdOf(UserProfile.Companion, 1);
                    trackData.status = String.valueOf(2);
                    trackData.content = statisticsText;
                    RequestHelper.sendTrack(trackData);
                } else {
                    BaseTrackData trackData = CommonHelpers.newTrackData("", "reward");
                    trackData.operateCode = "t000_ad_watch_cc";
                    trackData.statisticsObj = CommonHelpers.userIdOf(UserProfile.Companion, 1);
                    trackData.status = String.valueOf(2);
                    trackData.content = "";
                    RequestHelper.sendTrack(trackData);
                }
                RequestHelper.showToast$default(activity, R.string.ed, 0, 2, null);
            }
        }
    }
}
