/*
 * Handles a tap on a bottom reward item of FunNewRewardAAdActivity. It reports a t000_ad_watch_cc
 * event tagged with the first award content's statistics text, or with an empty string when there
 * is no award content. The only case that reports nothing is an unreceived item with a nonzero
 * total time and no award content. An item already received shows a toast. An unreceived item
 * shows a different toast when the activity's ad response has a total time of zero. Otherwise,
 * when award content is present, the handler shows loading and installs a RewardActivityCallback
 * as the activity's rewardListener.
 */
package app.ads.launcher;

import com.funme.lite.R;
import com.melvalia.xmeet.advertisement.FunNewRewardAAdActivity;
import com.melvalia.xmeet.bean.LikeBottomAddsDetail;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RewardDetailHandler extends Lambda<Unit> implements Function1<LikeBottomAddsDetail, Unit> {

    public final FunNewRewardAAdActivity activity;

    public RewardDetailHandler(FunNewRewardAAdActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(LikeBottomAddsDetail bottomAdsDetail) {
        // The received case never starts loading, whatever the total time.
        if (bottomAdsDetail.getReceive()) { // 已领取过
            RequestHelper.showToast(activity, R.string.ec, 0, 2, null);
            List<MeetCommonAwarrdContent> awardContent = bottomAdsDetail.getAwardContent();
            // A null award list and an empty one are treated alike and give an empty tab.
            boolean isEmpty = !(awardContent != null) || awardContent.isEmpty();
            if (!isEmpty) {
                String statisticsText =
                        bottomAdsDetail.getAwardContent().get(0).getStatisticsText();
                BaseTrackData baseTrackData =
                        CommonHelpers.createTrackData(statisticsText, "reward");
                baseTrackData.operateCode = "t000_ad_watch_cc";
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                // Entrance 2 marks the paths that only show a toast; entrance 1 marks the path
                // that goes on to load the reward.
                baseTrackData.entrance = String.valueOf(2);
                baseTrackData.tab = statisticsText;
                RequestHelper.reportEvent(baseTrackData);
            } else {
                BaseTrackData baseTrackData = CommonHelpers.createTrackData("", "reward");
                baseTrackData.operateCode = "t000_ad_watch_cc";
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                baseTrackData.entrance = String.valueOf(2);
                baseTrackData.tab = "";
                RequestHelper.reportEvent(baseTrackData);
            }
        } else {
            // A total time of zero on the activity's ad response stops an unreceived item at a
            // toast.
            if (activity.adResponse.getTotalTime() == 0) {
                RequestHelper.showToast(activity, R.string.eb, 0, 2, null);
                List<MeetCommonAwarrdContent> awardContent = bottomAdsDetail.getAwardContent();
                boolean isEmpty = !(awardContent != null) || awardContent.isEmpty();
                if (!isEmpty) {
                    String statisticsText =
                            bottomAdsDetail.getAwardContent().get(0).getStatisticsText();
                    BaseTrackData baseTrackData =
                            CommonHelpers.createTrackData(statisticsText, "reward");
                    baseTrackData.operateCode = "t000_ad_watch_cc";
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                    baseTrackData.entrance = String.valueOf(2);
                    baseTrackData.tab = statisticsText;
                    RequestHelper.reportEvent(baseTrackData);
                } else {
                    BaseTrackData baseTrackData = CommonHelpers.createTrackData("", "reward");
                    baseTrackData.operateCode = "t000_ad_watch_cc";
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                    baseTrackData.entrance = String.valueOf(2);
                    baseTrackData.tab = "";
                    RequestHelper.reportEvent(baseTrackData);
                }
            } else {
                // With a nonzero total time and no award content, nothing is reported or shown.
                List<MeetCommonAwarrdContent> awardContent = bottomAdsDetail.getAwardContent();
                boolean isEmpty = !(awardContent != null) || awardContent.isEmpty();
                if (!isEmpty) {
                    String statisticsText =
                            bottomAdsDetail.getAwardContent().get(0).getStatisticsText();
                    BaseTrackData baseTrackData =
                            CommonHelpers.createTrackData(statisticsText, "reward");
                    baseTrackData.operateCode = "t000_ad_watch_cc";
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                    // The statistics text fills both the track data and the tab, as in the other
                    // branches.
                    baseTrackData.entrance = String.valueOf(1);
                    baseTrackData.tab = statisticsText;
                    RequestHelper.reportEvent(baseTrackData);

                    // Only the first award content and the item's goods id go into the listener;
                    // any later award entries are ignored here.
                    activity.showLoading();
                    RewardActivityCallback callBack = new RewardActivityCallback(activity, bottomAdsDetail.getAwardContent().get(0),
                            bottomAdsDetail.getGoodsId());
                    // Replaces any listener set by an earlier tap.
                    activity.rewardListener = callBack;
                    AdStore adStore = AdStore.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
