/*
 * Singleton that drives subscription upkeep: loading and caching the subscription guide info,
 * restoring subscription state, opening the subscription page, and keeping failed order uploads in
 * the local database. restoreSubscriptions reads the stored orders from CommonDatabase and passes
 * them through an Rx chain whose handlers hold the status request action; when nothing is stored,
 * it runs that action at once. It then refreshes the guide cache. The rows it reads back with
 * getAll are the ones saveLocalOrder writes.
 */
package app.subscription;

import android.content.Context;
import android.content.Intent;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import app.network.callback.transform.IoMainTransformer;
import app.util.CacheValueDelegate;
import app.base.util.LogExt;
import app.data.db.PreferenceProperty;
import app.data.db.PurchaseInfo;
import app.friend.UserProfile;
import app.friend.UserTimeTracker;
import com.app.core.util.GsonUtil;
import app.image.SubscribeGuidePrefs;
import app.chat.callback.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.SubsApi;

import com.melvalia.xmeet.bean.LikeSubsInfoResponse;
import com.melvalia.xmeet.db.CommonDatabase;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.sub.activity.LikeNewSkinSubbsActivity;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class SubsManager2 {

    public static PurchaseInfo pendingOrder;

    public static final SubsManager2 INSTANCE = new SubsManager2();

    private SubsManager2() {

    }


    /**
     * Keys for the two delegated values: index 0 is used with subsGuideCache and index 1 with
     * maturityCheckTime. Other classes index into this array, so the order must stay.
     */
    public static final KProperty<Object>[] propertyDescriptors = new KProperty[]{new MutablePropertyReference1Impl(SubsManager2.class, "cacheSubsGuideInfo", "getCacheSubsGuideInfo()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(SubsManager2.class, "checkShowSubuMaturity24", "getCheckShowSubuMaturity24()J", 0)};

    /*缓存订阅引导信息*/
    public static final CacheValueDelegate subsGuideCache = new CacheValueDelegate<>("FunMe_ME_KEY_SUBS_GUIDE_CACHE", "");

    /**
     * check 24 小时会员
     */
    public static final PreferenceProperty maturityCheckTime = new PreferenceProperty<>("keyCheckShowSubuMaturity24", 0L);


    /*加载订阅引导信息*/
    public final void loadSubsGuideInfo() {
        LogExt.debug(this, "Subscription", "loadSubsGuideInfo");
        // The guide response goes to CacheSubsInfoAction, which writes its JSON into
        // subsGuideCache; no error handler is passed.
        RequestHelper.request(ApiServiceProvider.getService(FunmeApi.class).getSubscriptionGuideInfo(new FunmeBaseRequest(), UserProfile.Companion.getInstance().getUserId()), null, false, CacheSubsInfoAction.INSTANCE, null, 8);
    }

    /**
     * 当前时间减去13小时后落在2020年12月20日00:00:00到2020年12月25日23:59:59之间时，打开订阅页。
     */
    public final boolean showMaturityPromoIfNeeded(@NotNull Context context, int entrance) {
        Calendar cal = Calendar.getInstance();
        cal.set(2020, 11, 20, 0, 0, 0);
        long tStart = cal.getTimeInMillis();
        Calendar cal2 = Calendar.getInstance();
        cal2.set(2020, 11, 25, 23, 59, 59);
        long tEnd = cal2.getTimeInMillis();

        // 设置了固定时间时优先使用固定时间
        UserTimeTracker tracker = UserTimeTracker.instance;
        long fixedTime = tracker.serverTimeOffset;
        // A nonzero serverTimeOffset is used directly as the current time; zero falls back to the
        // tracker's current time.
        long currentTime = fixedTime == 0L ? tracker.getCurrentTime() : fixedTime;

        // 13小时的毫秒数
        long endTime = 13 * 60 * 60 * 1000;
        // Shifting back 13 hours makes a moment count as inside the window 13 hours later than its
        // clock time. With a current time exactly 13 hours after tStart, currentDateTime equals
        // tStart and the page opens, since both bounds are inclusive.
        long currentDateTime = currentTime - endTime;
        if (tStart <= currentDateTime && currentDateTime <= tEnd) {
            // Opening the page also records the user's first-open time; see openSubsActivity.
            openSubsActivity(context, entrance);
            return true;
        }

        return false;
    }

    public final void restoreSubscriptions(Context context, Function2<? super Integer, ? super String, Unit> callback) {
        // Status request and reply handling. It runs directly when no local order exists;
        // otherwise it is handed to the Rx handlers.
        final Function0<Unit> action = new RestoreSubscriptionAction(callback);
        // 双重检查获取数据库单例
        CommonDatabase commonDatabase = CommonDatabase.instance;
        if (commonDatabase == null) {
            // Double-checked init of the shared database, locked on the Java class object so
            // this and saveLocalOrder build at most one instance between them.
            synchronized (CommonDatabase.class) {
                commonDatabase = CommonDatabase.instance;
                if (commonDatabase == null) {
                    commonDatabase = CommonDatabase.Companion.buildDatabase();
                    CommonDatabase.instance = commonDatabase;
                }
            }
        }
        // Stored orders are rows left by saveLocalOrder after a failed upload.
        List<PurchaseInfo> all = commonDatabase.getEntryDao().getAll();
        if (all != null && !all.isEmpty()) {
            LogExt.debug(this, "Subscription", "handle local subscription...");
            LogExt.debug(this, "Subscription", all.toString());
            final SubsApi subsApi = ApiClient.createService(SubsApi.class);
            // Each stored order is flat-mapped through SubscriptionOrderMapper with the SubsApi
            // service, then through SubscriptionRequestMapper, with IoMainTransformer applied to
            // the stream. The next, error and complete handlers all hold the same action.
            new io.reactivex.internal.operators.observable.ObservableFromIterable<>(all).flatMap(new SubscriptionOrderMapper(context, subsApi)).flatMap(new SubscriptionRequestMapper(context)).compose(new IoMainTransformer()).subscribe(new LocalSubscriptionDeleteConsumer(action), new SubscriptionErrorConsumer(action),
                    new LocalSubscriptionCompleteRunnable(action), io.reactivex.internal.functions.Functions.emptyConsumer());
        } else {
            LogExt.debug(this, "Subscription", "no local subscription to handle");
            action.invoke();
        }

        String cache = (String) subsGuideCache.getValue(propertyDescriptors[0]);
        LikeSubsInfoResponse likeSubsInfo = GsonUtil.gson().fromJson(cache, LikeSubsInfoResponse.class);


        //更新缓存数据
        loadSubsGuideInfo();
    }

    public final void openSubsActivity(@NotNull Context context, int entrance) {
        Intent subsIntent = new Intent(context, LikeNewSkinSubbsActivity.class);
        // The entrance travels to the page as the "extra_entrance" extra.
        subsIntent.putExtra("extra_entrance", entrance);
        context.startActivity(subsIntent);
        UserProfile.Companion companion = UserProfile.Companion;
        int userId = companion.getInstance().getUserId();
        // The key is the user id followed by a fixed suffix, so user 42 reads
        // "42key_user_first_subs_time". A stored 0 means no open has been recorded for that user.
        long firstSubsTime = SubscribeGuidePrefs.getPrefs().getLong(userId + "key_user_first_subs_time", 0L);
        if (firstSubsTime == 0) {
            int userId2 = companion.getInstance().getUserId();
            long currentTimeMillis = System.currentTimeMillis();
            // Written only on the first open, so later opens keep the earliest time.
            SubscribeGuidePrefs.getPrefs().edit().putLong(userId2 + "key_user_first_subs_time", currentTimeMillis).apply();
        }
    }


    public final void saveLocalOrder(@NotNull String orderId, @NotNull String token, @NotNull String productId, int entrance) {
        LogExt.error(this, "Subscription", "onSubsApiError 将订阅信息储存在本地");
        // Built from the upload's order id, token, product id and entrance; restoreSubscriptions
        // later picks up this row.
        PurchaseInfo info = new PurchaseInfo(entrance, orderId, token, productId, "", 0);
        LogExt.error(this, "Subscription", info.toString());
        // 双重检查获取数据库单例
        CommonDatabase db = CommonDatabase.instance;
        if (db == null) {
            // Same double-checked build as in restoreSubscriptions, locked on the same class
            // object so the two paths share one instance.
            synchronized (CommonDatabase.class) {
                db = CommonDatabase.instance;
                if (db == null) {
                    db = CommonDatabase.Companion.buildDatabase();
                    CommonDatabase.instance = db;
                }
            }
        }
        db.getEntryDao().insert(info);
    }


}
