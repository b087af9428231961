/*
 * RewardListener created by RewardDetailHandler with the reward activity, the item's first award
 * content and its goods id.
 */
package app.ads.launcher;

import com.melvalia.xmeet.advertisement.FunNewRewardAAdActivity;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;

public final class RewardActivityCallback implements RewardListener {

    public RewardActivityCallback(FunNewRewardAAdActivity activity, MeetCommonAwarrdContent content, int goodsId) {
    }
}
