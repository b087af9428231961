/*
 * Callback run with the server's like-limit data. It copies the server count into the stored like
 * count, and resets the daily like window once noon in Shanghai time has passed. It then logs the
 * right-swipe limit, the current count and the next reset time. A null argument skips all of this
 * and only returns Unit.
 */
package app.activity;

import com.melvalia.xmeet.bean.LikeMatchLimitVo;

import app.util.DeviceInfo;
import app.util.ViewExtKt;
import app.common.view.CommonHelpers;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikeCountResetHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function1<LikeMatchLimitVo, Unit> {
    public static final LikeCountResetHandler INSTANCE = new LikeCountResetHandler();

    public LikeCountResetHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(LikeMatchLimitVo likeMatchLimitVo) {
        if (likeMatchLimitVo != null) {
            MatchConfig.matchLikeCountKey.setValue(MatchConfig.PROPERTIES[4], likeMatchLimitVo.getCount());
            Calendar calendar = Calendar.getInstance(MatchConfig.SHANGHAI_TIME_ZONE);
            ViewExtKt.logInfoTagged(MatchConfig.INSTANCE, "matchActionCount", CommonHelpers.newBuilderString("今日喜欢重置时间点 :").append(DeviceInfo.Companion.formatDateLocalized(MatchConfig.needRestTimeFlag.getTime())).toString());
            // Resets only when the stored reset time is at or before the noon flag and the current
            // time has reached that flag. For example, a stored time of 11:59:59 today with now at
            // 13:00 qualifies, while now at 11:00 does not.
            if (MatchConfig.getLikeCountResetTime(MatchConfig.INSTANCE) <= MatchConfig.needRestTimeFlag.getTime().getTime() && calendar.getTime().getTime() >= MatchConfig.needRestTimeFlag.getTime().getTime()) {
                // The next reset is the flag plus one day minus one second, so a noon flag gives
                // 11:59:59 the next day. That value is later than the flag, so the condition above
                // fails while the flag stays unchanged.
                MatchConfig.likeCountResetTimeKey.setValue(MatchConfig.PROPERTIES[7], (MatchConfig.needRestTimeFlag.getTime().getTime() + 86400000) - 1000);
                MatchConfig.isUserRecommendShowKey.setValue(MatchConfig.PROPERTIES[2], Boolean.FALSE);
                ViewExtKt.logInfoTagged(MatchConfig.INSTANCE, "matchActionCount", "重置喜欢");
            }
            StringBuilder newBuilderString = CommonHelpers.newBuilderString("同步服务器优化次数成功，喜欢右滑次数上限：");
            newBuilderString.append(MatchConfig.swipeRightLimit);
            newBuilderString.append(" 当前右滑次数：");
            newBuilderString.append(((Number) MatchConfig.matchLikeCountKey.getValue(MatchConfig.PROPERTIES[4])).intValue());
            newBuilderString.append(" 下次重置时间:");
            newBuilderString.append(DeviceInfo.Companion.formatDateLocalized(new Date(MatchConfig.getLikeCountResetTime(MatchConfig.INSTANCE))));
            ViewExtKt.logInfoTagged(MatchConfig.INSTANCE, "matchActionCount", newBuilderString.toString());
        }
        return Unit.INSTANCE;
    }
}
