/*
 * Applies a restored subscription status locally. It picks the response entry for the stored user
 * id, copies its create time, subscription way and expire time into UserProfile, and posts a
 * SubscriptionUpdate on the default EventBus. It then runs a once-per-calendar-day check, tracked
 * in SubsManager2.maturityCheckTime, that opens the near-expiry activity when the subscription
 * ends within a day and the subscription way is 1. After that the caller's callback receives code
 * 200 and a null message.
 */
package app.subscription;

import android.content.Context;
import android.content.Intent;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.sub.activity.FunNewSkinMaturity24SuubscriptionActivity;

import app.base.util.LogExt;
import app.util.PrefDelegate;
import app.data.db.PreferenceProperty;
import app.obf.core.util.SubscriptionUpdate;
import app.friend.UserProfile;
import app.friend.UserTimeTracker;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class RestoreSuccessHandler implements Function1<FunSubscriptionSttatusResponse[], Unit> {
    public final int userId;
    public final Function2<Integer, String, Unit> callback;

    public RestoreSuccessHandler(int userId, Function2<? super Integer, ? super String, Unit> callback) {
        this.userId = userId;
        this.callback = (Function2<Integer, String, Unit>) callback;
    }

    @Override
    public Unit invoke(FunSubscriptionSttatusResponse[] funSubscriptionStatusResponses) {
        invoke2(funSubscriptionStatusResponses);
        return Unit.INSTANCE;
    }

    public final void invoke2(FunSubscriptionSttatusResponse[] subscriptionStatusResponses) {
        // A null or empty array skips every profile update but still reaches the callback at the
        // end.
        if (subscriptionStatusResponses != null && subscriptionStatusResponses.length != 0) {
            // 找到当前用户的订阅状态
            FunSubscriptionSttatusResponse response = null;
            // The first entry whose user id matches wins; if none matches, nothing is updated.
            for (FunSubscriptionSttatusResponse item : subscriptionStatusResponses) {
                if (item.getUserId() == this.userId) {
                    response = item;
                    break;
                }
            }

            if (response != null) {
                LogExt.debug(SubsManager2.INSTANCE, "Subscription", "restore successfully status = " + response.getStatus() + " subscribeTime=" + response.getSubscriptionWay() + " subscriptionWay=" + response.getSubscriptionWay() + " subscribeExpireTime=" + response.getExpireTime());
                UserProfile.Companion companion = UserProfile.Companion;
                companion.getInstance().setSubscribeTime(response.getCreateTime());
                companion.getInstance().setSubscriptionWay(response.getSubscriptionWay());
                UserProfile profile = companion.getInstance();
                long subscribeExpireTime = response.getExpireTime();
                // The expire time stored here is read back below for the near-expiry test.
                profile.setSp_subscribeExpireTime(subscribeExpireTime);
                SubscriptionUpdate subscriptionUpdate = new SubscriptionUpdate(response.getStatus(), response.getGoods_type(), response.getSubscriptionWay(), response.getExpireTime());

                org.greenrobot.eventbus.EventBus.getDefault().post(subscriptionUpdate);

                PreferenceProperty maturityCheckTime = SubsManager2.maturityCheckTime;
                KProperty<Object>[] properties = SubsManager2.propertyDescriptors;
                // Last check time in milliseconds. Its default of 0 falls on a different day from
                // now, so a first restore runs the check.
                long longValue = ((Number) maturityCheckTime.getValue(properties[1])).longValue();
                UserTimeTracker tracker = UserTimeTracker.instance;
                long currentTime = tracker.getCurrentTime();

                Date startTime = new Date(longValue);
                Date endTime = new Date(currentTime);
                // Compares year, month and day of month in the default time zone, so 23:50 and
                // 00:10 on the next day count as different days.
                boolean sameTime = startTime.getYear() == endTime.getYear() && startTime.getMonth() == endTime.getMonth() && startTime.getDate() == endTime.getDate();
                // 每天只检查一次
                if (!sameTime) {
                    long currentTimeMillis = tracker.getCurrentTime();
                    // The check time is saved before the expiry test, so a later restore on the
                    // same day skips the test even if it does not fire now.
                    maturityCheckTime.setValue(properties[1], currentTimeMillis);

                    //距离会员到期很近的弹窗 在这里弹
                    long expireTime = companion.getInstance().getSp_subscribeExpireTime();
                    long currentTime1 = tracker.getCurrentTime();

                    // Fires when less than 86,400,000 ms remain. An expiry 10 hours ahead gives
                    // 36,000,000 and opens the activity; an expiry already passed gives a negative
                    // difference and opens it too. An expire time of 0 is skipped.
                    if (expireTime != 0 && (expireTime - currentTime1 < 24 * 60 * 60 * 1000) && companion.getInstance().getSubscriptionWay() == 1) {
                        Context appContext = BaseApplication.Companion.getInstance();
                        Intent intent = new Intent(appContext, FunNewSkinMaturity24SuubscriptionActivity.class);
                        // The application context is not an Activity, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                    }
                }
            }
        }

        Function2<Integer, String, Unit> callback = this.callback;
        if (callback != null) {
            // Reached on every path that does not throw, including an empty response or no
            // matching user.
            callback.invoke(200, null);
        }
    }
}
