/*
 * Base screen for subscription offers. Subclasses supply the banner items, the adapter and the
 * view setup, while this class wires the pager, indicator and timer, reports display and click
 * statistics, and drives the purchase. continueSubscribe first reloads the user profile, and a
 * non-VIP user gets the Play billing flow for the matching SkuDetails. onPurchaseSuccess, reached
 * through the SubscriptionListener interface, shows loading and uploads the order. The loading is
 * hidden when a SubscriptionUpdate event arrives on the main thread, and only an update with
 * status 1 and subscriptionWay 0 calls onSubscriptionSuccess and closes the screen. The entrance
 * read from the launching intent tags every statistics record built here and picks the banner page
 * shown first.
 */
package subscribe.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.sub.FunmeSubsConnect;
import com.melvalia.xmeet.sub.api.FunmeSubsBody;
import com.melvalia.xmeet.sub.api.FunmeSubsHeader;
import com.melvalia.xmeet.sub.api.FunmeSubsOrder;
import com.melvalia.xmeet.sub.view.FunmeAutoTimer;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.Ooo.OO.api.FunmeApi;
import app.ui.base.BaseActivity;
import app.core.main.base.util.LogUtils;
import app.util.PrefDelegate;
import app.call.ActivityStack;
import app.call.CallSession;
import app.obf.core.util.SubscriptionUpdate;
import app.chat.callback.RequestHelper;
import app.subscription.SubsBannerBean;
import app.subscription.SubsConstants;
import app.subscription.SubsManager2;
import app.subscription.SubscriptionUtilsKt;
import app.subscription.UploadErrorHandler;
import app.subscription.UploadResultHandler;
import app.net.api.ApiClient;
import app.net.api.SubsApi;
import app.subs.banner.BannerAdapter2;
import app.subs.banner.BannerPager;
import app.subs.banner.BannerViewHolder;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.SessionManager;
import app.friend.UserProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅
 */
public abstract class SubscribeBaseActivity extends BaseActivity
        implements FunmeSubsConnect.SubscriptionListener, BannerPager.OnPageChangedListener {
    // 属性引用，供委托读取 userId
    public static final KProperty<Object>[] delegatedProperties;

    //订阅连接
    public FunmeSubsConnect subscriptionConnect;

    //容器
    public ViewPager2 viewPager;

    //指示器
    public CircleIndicator indicatorView;

    //协议
    public TextView privacyView;

    /**
     * Cache behind _$_findCachedViewById, mapping a view id to the view found for it; only views
     * that were found are stored.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    //订阅的地方
    public int entrance = -1;

    //用户id
    public final PrefDelegate userIdDelegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    /**
     * Created on first getValue; the same timer instance drives the banner in initView and is
     * added as a lifecycle observer in initData.
     */
    public final Lazy autoTimerDelegate = LazyKt.lazy(AutoTimerFactory.INSTANCE);

    /**
     * FunmeApi client, fetched on first use in continueSubscribe.
     */
    public final Lazy apiServiceDelegate = LazyKt.lazy(ApiServiceFactory.INSTANCE);

    static {
        // Builds the property reference for userId; getUserId passes delegatedProperties[0] to the
        // PrefDelegate, so the array must hold it before any read.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(SubscribeBaseActivity.class, "userId",
                "getUserId()I", 0);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
    }

    /**
     * 订阅成功
     */
    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        // The loading shown here is only hidden in onSubscriptionUpdate, when a SubscriptionUpdate
        // event arrives.
        showLoading();
        //确认订阅信息
        SubsManager2 subsManager = SubsManager2.INSTANCE;
        String orderId = purchase.getOrderId();
        String token = purchase.getPurchaseToken();
        ArrayList<String> skus = purchase.getSkus();
        // Only the first SKU of the purchase is uploaded; a purchase with no SKUs sends an empty
        // product id.
        String productId = kotlin.collections.CollectionsKt.firstOrNull(skus);
        if (productId == null) {
            productId = "";
        }
        int userId = getUserId();
        int entrance = this.entrance;
        // The upload carries order id, token, package name and product id; UploadResultHandler
        // also gets this activity, the user id and the entrance, while UploadErrorHandler gets no
        // activity or entrance.
        SubsApi subsApi = ApiClient.createService(SubsApi.class);
        LogUtils.log(subsManager, "Subscription", "\u8ba2\u9605\u670d\u52a1\u4e0a\u4f20\u8ba2\u5355...");
        String packageName = getPackageName();
        FunmeSubsOrder order = new FunmeSubsOrder(orderId, token, packageName, productId);
        FunmeSubsHeader header = new FunmeSubsHeader();
        app.chat.callback.ChatHelperKt.requestWithDialog(subsApi.uploadOrder(new FunmeSubsBody(order, header)), null, false,
                new UploadResultHandler(this, orderId, token, productId, userId, entrance),
                new UploadErrorHandler(orderId, token, productId, userId));
        //统计信息
        ArrayList<String> skuList = purchase.getSkus();
        // The SKU is read again the same way, so sku always equals the uploaded productId.
        String sku = kotlin.collections.CollectionsKt.firstOrNull(skuList);
        if (sku == null) {
            sku = "";
        }
        BaseTrackData bean = new BaseTrackData();
        bean.operateCode = "t000_subscribe_success";
        bean.entrance = String.valueOf(this.entrance);
        bean.productId = sku;
        // Gender 0 is reported as "1" and any other gender as "2"; continueSubscribe and initData
        // use the same mapping.
        bean.statisticsObj = UserProfile.UserSession.getInstance().getGender() == 0 ? "1" : "2";
        RequestHelper.trackStatistics(bean);
        String purchaseOrderId = purchase.getOrderId();
        // Here track type "1" is sent with the order id as activity code; continueSubscribe sends
        // "0" with an empty code.
        logSubscribeEvent(sku, "1", purchaseOrderId);
        // Besides the internal statistics, the success is also logged to AppsFlyer and Firebase
        // under their own event names.
        AppsFlyerLib.getInstance().logEvent(this, "subscribe_success", null);
        FirebaseAnalytics.getInstance(BaseApplication.Companion.getAppContext())
                .logEvent("funmelite_subscribe_success", null);
    }

    public final FunmeSubsConnect getSubscriptionConnect() {
        return subscriptionConnect;
    }

    public final int getUserId() {
        // Reads the stored user id through the PrefDelegate under key FunMe_ME_USER_ID, which was
        // constructed with default 0.
        return ((Number) userIdDelegate.getValue(delegatedProperties[0])).intValue();
    }

    public final void setPrivacyView(TextView privacyView) {
        this.privacyView = privacyView;
    }

    public final void setSubscriptionConnect(FunmeSubsConnect subscriptionConnect) {
        this.subscriptionConnect = subscriptionConnect;
    }

    /**
     * 事件统计
     */
    public final void logSubscribeEvent(String showId, String trackType, String activityCode) {
        // statisticsObj carries the showId argument, which both callers fill with a product id;
        // entrance comes from the field set in initView.
        BaseTrackData bean = new BaseTrackData();
        bean.operateCode = "j005";
        bean.statisticsObj = showId;
        bean.entrance = String.valueOf(entrance);
        bean.trackType = trackType;
        bean.trackVersion = "2";
        bean.activityCode = activityCode;
        RequestHelper.trackEvent(bean);
    }

    /**
     * 继续订阅
     */
    public final void continueSubscribe(String productId) {
        //用户信息
        LikeProfileRRequest loadProfileRequest = new LikeProfileRRequest(Integer.valueOf(getUserId()), false, 2, null);
        // Runs with the fetched profile: a null response does nothing, a VIP type of 2 refreshes
        // session data, shows a toast and closes the screen, and any other type starts billing.
        final class ProfileCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object response) {
                LikeUserPrevviewInfo info = (LikeUserPrevviewInfo) response;
                if (info != null) {
                    SubscribeBaseActivity activity = SubscribeBaseActivity.this;
                    if (info.getVipType() == 2) {
                        //初始化用户信息
                        SessionManager.INSTANCE.initUserData();
                        Toast.makeText(BaseApplication.Companion.getAppContext(), R.string.f_, Toast.LENGTH_SHORT)
                                .show();
                        activity.finish();
                    } else {
                        //开启订阅流程
                        FunmeSubsConnect connect = activity.getSubscriptionConnect();
                        // These click events fire for every non-VIP response, before the SKU
                        // lookup, so they are logged even when no SkuDetails matches.
                        AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.getAppContext(), "payup_click",
                                null);
                        FirebaseAnalytics.getInstance(BaseApplication.Companion.getAppContext())
                                .logEvent("funmelite_payup_click", null);
                        SkuDetails details = null;
                        // Looks for the SkuDetails whose SKU equals productId; a null or empty
                        // list, or no match, reports failure code -1 to the connection's listener
                        // instead of launching billing.
                        List<? extends SkuDetails> skuDetailsList = connect.skuDetailsList;
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            for (SkuDetails item : skuDetailsList) {
                                if (TextUtils.equals(productId, item.getSku())) {
                                    details = item;
                                    break;
                                }
                            }
                        }
                        if (details == null) {
                            FunmeSubsConnect.SubscriptionListener listener = connect.listener;
                            if (listener != null) {
                                listener.onSubscribeFailed(-1);
                            }
                        } else {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(details)
                                    .build();
                            // Only the response code of the launch is logged here.
                            BillingResult billingResult = connect.billingClient.launchBillingFlow(activity, flowParams);
                            LogUtils.log(connect, "Subscription",
                                    "launchBillingFlow responseCode = " + billingResult.getResponseCode());
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            ProfileCallback() {
                super(1);
            }
        }
        // The profile request is sent here and the callback runs later, so the statistics below
        // are recorded on every call, whatever the profile or billing outcome.
        RequestHelper.requestWithCallbacks(
                ((FunmeApi) apiServiceDelegate.getValue()).getUserProfile(loadProfileRequest, getUserId()), this, true,
                new ProfileCallback(), null, 8);
        /*
         * 用于统计
         */
        BaseTrackData bean = new BaseTrackData();
        bean.operateCode = "c000_subscribe_continue_success";
        bean.entrance = String.valueOf(entrance);
        bean.statisticsObj = UserProfile.UserSession.getInstance().getGender() == 0 ? "1" : "2";
        RequestHelper.trackStatistics(bean);
        logSubscribeEvent(productId, "0", "");
        if (!kotlin.text.StringsKt.contains(productId, "year", false) && !kotlin.text.StringsKt.contains(productId, "month", false)) {
            kotlin.text.StringsKt.contains(productId, "week", false);
        }
        AppsFlyerLib.getInstance().logEvent(this, "c000_subscribe_continue_success", null);
    }

    @Override
    public void finish() {
        // overridePendingTransition must come right after finish() to replace its exit animation,
        // so it runs after super.finish().
        super.finish();
        overridePendingTransition(androidx.appcompat.R.anim.abc_popup_enter, androidx.appcompat.R.anim.abc_popup_exit);
    }

    @Override
    public void initData() {
        // subscriptionConnect must already be set when this runs, since it is registered as a
        // lifecycle observer and its productIds are read below.
        getLifecycle().addObserver(getSubscriptionConnect());
        // Registering the timer ties it to the activity lifecycle; getValue creates it here if
        // initView has not.
        getLifecycle().addObserver((FunmeAutoTimer) autoTimerDelegate.getValue());

        /*
         * 展示统计、appsflyer统计
         */
        BaseTrackData bean = new BaseTrackData();
        bean.operateCode = "f000_subscribe_display";
        bean.entrance = String.valueOf(entrance);
        bean.statisticsObj = UserProfile.UserSession.getInstance().getGender() == 0 ? "1" : "2";
        RequestHelper.trackStatistics(bean);
        AppsFlyerLib.getInstance().logEvent(this, "f000_subscribe_display", null);

        /*
         * 商品展示
         */
        BaseTrackData trackEventBean = new BaseTrackData();
        trackEventBean.operateCode = "f000";
        // Joins product ids with '#': for ids a and b the builder holds "a#b#" and dropping the
        // last character gives "a#b". An empty array leaves the builder empty, and
        // deleteCharAt(-1) then throws.
        String[] productIds = getSubscriptionConnect().productIds;
        StringBuilder sb = new StringBuilder();
        for (String productId : productIds) {
            sb.append(productId);
            sb.append("#");
        }
        trackEventBean.statisticsObj = sb.deleteCharAt(sb.length() - 1).toString();
        trackEventBean.entrance = String.valueOf(entrance);
        trackEventBean.trackType = "1";
        trackEventBean.trackVersion = "2";
        RequestHelper.trackEvent(trackEventBean);
        // privacyView must already be set, for example through setPrivacyView, before the
        // agreement text is bound to it.
        SubscriptionUtilsKt.bindAgreementText(this, privacyView);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra leaves entrance at -1, the same value as the field's initializer.
        entrance = getIntent().getIntExtra("extra_entrance", -1);
        // setupPages must assign viewPager and indicatorView, which are used right after it.
        setupPages();
        FunmeAutoTimer autoTimer = (FunmeAutoTimer) autoTimerDelegate.getValue();
        BannerPager banner = new BannerPager<>(viewPager, autoTimer);
        banner.listener = this;
        // Items and adapter come from separate calls, so subclasses must keep them in step: the
        // indicator count uses items.size() while the pages come from the adapter.
        List<SubsBannerBean> items = createPageItems();
        banner.setAdapter(createPagerAdapter());
        indicatorView.createIndicators(items.size(), 0);
        int size = items.size();
        // Scans items in order and stops at the first that qualifies: id 100 when entrance is in
        // firstEntranceIds, id 101 when entrance is in secondEntranceIds, or an id equal to
        // entrance. For example, ids [7, 100] with entrance 3 in firstEntranceIds move the pager
        // to index 1; with no match it stays at 0.
        for (int index = 0; index < size; index++) {
            if (items.get(index).id == 100) {
                if (kotlin.collections.ArraysKt.contains(SubsConstants.firstEntranceIds, entrance)) {
                    BannerPager.moveToPosition$default(banner, index, false, 2);
                    return;
                }
            }
            if (items.get(index).id == 101) {
                if (kotlin.collections.ArraysKt.contains(SubsConstants.secondEntranceIds, entrance)) {
                    BannerPager.moveToPosition$default(banner, index, false, 2);
                    return;
                }
            }
            if (items.get(index).id == entrance) {
                BannerPager.moveToPosition$default(banner, index, false, 2);
                break;
            }
        }
    }

    /**
     * 运行动画
     */
    public final void loadAnim(View btnSubs) {
        // Posts the animation on the view's message queue, so it runs on the UI thread 100 ms
        // after this call.
        btnSubs.postDelayed(new ButtonAnimRunnable(btnSubs, this), 100L);
    }

    /**
     * 订阅失败
     */
    @Override
    public void onSubscribeFailed(int code) {
        // Code 1 shows nothing; any other code, such as -1, is formatted into string u5 and shown
        // as a short toast with the app context.
        if (code != 1) {
            Toast.makeText(BaseApplication.Companion.getAppContext(), getString(R.string.u5, Integer.valueOf(code)),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate so that opening uses the same popup
        // animation pair as finish.
        overridePendingTransition(androidx.appcompat.R.anim.abc_popup_enter, androidx.appcompat.R.anim.abc_popup_exit);
        super.onCreate(savedInstanceState);
    }

    /**
     * 屏蔽返回界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so the activity's default back handling is not
        // run from this key; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageChanged(int position, int positionOffset) {
        // Only the position moves the indicator; positionOffset is not used.
        indicatorView.animatePageSelected(position);
    }

    @Override
    public void onPause() {
        // The call session is told of the service state only when ActivityStack reports no
        // activities, and this happens before super.onPause.
        if (!ActivityStack.getInstance().hasActivities()) {
            CallSession.Companion.getInstance().notifyServiceState();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume.
        CallSession.Companion.getInstance().sendStopHandlerMessage();
    }

    /**
     * 订阅状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionUpdate(SubscriptionUpdate event) {
        // ThreadMode.MAIN delivers on the main thread, so the UI calls are allowed; loading is
        // hidden for every update, whatever its status.
        hideLoading();
        if (event.status == 1 && event.subscriptionWay == 0) {
            onSubscriptionSuccess();
            finish();
        }
    }

    /**
     * 创建pager
     */
    public abstract BannerAdapter2<BannerViewHolder> createPagerAdapter();

    /**
     * 创建页面数据
     */
    public abstract List<SubsBannerBean> createPageItems();

    /**
     * 创建页面
     */
    public abstract void setupPages();

    /**
     * 订阅成功
     */
    public void onSubscriptionSuccess() {}

    @Override
    public void _$_clearFindViewByIdCache() {
        // Drops every cached view, so later lookups go back to findViewById.
        cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cachedViews = this.cachedViews;
        View view = cachedViews.get(id);
        // A miss falls back to findViewById; only a found view is cached, so an absent id is
        // searched again on each call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public boolean userEventBus() {
        // Returns true for every subclass; onSubscriptionUpdate is an EventBus subscriber and
        // receives events only while the activity is registered.
        return true;
    }
}
