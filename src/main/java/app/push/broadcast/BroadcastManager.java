/*
 * Central point for gift broadcasts: incoming gifts are filtered by age, saved to the database and
 * pushed onto one of two deques. Two long-lived worker threads then take the gifts off and post
 * them to observers. The class also reads the cached broadcast setting, computes display durations
 * and uploads a gift to the server.
 */
package app.push.broadcast;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.config2.AppConfig;
import app.data.db.GiftBroadcastInfo;
import app.friend.UserProfile;
import com.app.core.util.GsonUtil;
import app.network.ApiServiceProvider;
import app.util.CacheValueDelegate;
import app.util.Observable;
import app.util.TimeSync;
import app.util.ViewExtKt;

import com.melvalia.xmeet.bean.LikeGiftBroadcastRequest;
import com.melvalia.xmeet.db.CommonDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.concurrent.LinkedBlockingDeque;

public final class BroadcastManager {
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(BroadcastManager.class, "broadcast_setting", "getBroadcast_setting()I", 0)};
    public static final BroadcastManager instance = new BroadcastManager();
    public static final String tag = "BroadCastManager";
    /**
     * The broadcast setting is cached under this key with a default of 1; getBroadcastSetting
     * reads it through the delegate.
     */
    public static final CacheValueDelegate<Integer> setting$delegate = new CacheValueDelegate<>("FunMe_ME_KEY_BROADCAST_SETTING", 1);
    public static final LinkedBlockingDeque<GiftBroadcastInfo> normalGiftQueue = new LinkedBlockingDeque<>();
    public static final LinkedBlockingDeque<GiftBroadcastInfo> animGiftQueue = new LinkedBlockingDeque<>();
    /** The same queues under the names MainApplication uses when it restores stored gifts. */
    public static final LinkedBlockingDeque<GiftBroadcastInfo> normalQueue = normalGiftQueue;
    public static final LinkedBlockingDeque<GiftBroadcastInfo> specialQueue = animGiftQueue;
    /** The same object, setting and properties under the names the settings screen uses. */
    public static final BroadcastManager INSTANCE = instance;
    public static final CacheValueDelegate<Integer> broadcastSettingDelegate = setting$delegate;
    public static final KProperty<Object>[] delegatedProperties = $$delegatedProperties;
    public static final Observable<GiftBroadcastInfo> normalGiftLiveData = new Observable<>();
    public static final Observable<GiftBroadcastInfo> animGiftLiveData = new Observable<>();
    /**
     * Each worker is a thread bound to one queue and one observable; BroadcastLifecycleCallbacks
     * starts it, not this class.
     */
    public static NormalGiftBroadcastWorker normalGiftWorker = new NormalGiftBroadcastWorker(normalGiftQueue, normalGiftLiveData, "normalGift");
    public static AnimGiftBroadcastWorker animGiftWorker = new AnimGiftBroadcastWorker(animGiftQueue, animGiftLiveData, "animGift");

    public final int getBroadcastSetting() {
        return ((Number) setting$delegate.getValue($$delegatedProperties[0])).intValue();
    }

    public final long computeDelay(int type, int length) {
        // Type 0 gives 1500 ms, types other than 0 and 1 give 5000 ms, and type 1 scales with
        // length. With a rate of 10, a length of 40 gives 40 / 10 * 2000 = 8000 ms, while a length
        // of 5 falls under the 2000 ms floor and gives 2000.
        return type != 0 ? type != 1 ? 5000L : Math.max(length / AppConfig.INSTANCE.getBroadcastConfig().getRate() * 2000L, 2000L) : 1500L;
    }

    public final void uploadGift(GiftBroadcastInfo giftBroadcastInfo) {
        String json = GsonUtil.gson().toJson(giftBroadcastInfo);
        ViewExtKt.logInfoTagged(this, tag, json);
        String requestJson = GsonUtil.gson().toJson(giftBroadcastInfo);
        Intrinsics.checkNotNullExpressionValue(requestJson, "GsonUtil.gson().toJson(giftBroadCastInfo)");
        LikeGiftBroadcastRequest request = new LikeGiftBroadcastRequest(requestJson);
        // The request carries the current user's id, and its result goes to NoOpCallback, which
        // ignores it.
        RequestHelper.launchRequest(ApiServiceProvider.create(FunmeApi.class).broadcastApp(request, UserProfile.Companion.getInstance().getUserId()), null, false, NoOpCallback.instance, null, 8);
    }

    public final void enqueueGift(GiftBroadcastInfo gift) {
        Intrinsics.checkNotNullParameter(gift, "gift");
        String logTag = tag;
        ViewExtKt.logInfoTagged(this, logTag, "收到广播推送->");
        // 86400000 ms is 24 hours; a gift pushed more than that before or after the synced clock
        // is dropped without being stored.
        if (Math.abs(gift.pushTime - TimeSync.getInstance().now()) > 86400000L) {
            ViewExtKt.logInfoTagged(this, logTag, "收到广播推送End 超过24小时");
            return;
        }
        CommonDatabase database = CommonDatabase.instance;
        // Creates the shared database on first use, checking again inside the lock so only the
        // first thread to get it creates the instance.
        if (database == null) {
            synchronized (CommonDatabase.class) {
                database = CommonDatabase.instance;
                if (database == null) {
                    database = CommonDatabase.Companion.create();
                    CommonDatabase.instance = database;
                }
            }
        }
        // The id returned by the insert is kept on the gift so the worker can delete this row once
        // it takes the gift.
        gift.id = database.getConfigDao().insert(gift);
        // Type 2 gifts go to the animated queue and every other type to the normal one.
        if (gift.type == 2) {
            // push adds to the front and the workers take from the front, so the newest queued
            // gift is shown first.
            animGiftQueue.push(gift);
        } else {
            normalGiftQueue.push(gift);
        }
    }
}
