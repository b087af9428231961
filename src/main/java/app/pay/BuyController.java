/*
 * Keeps in-app purchase state for one process-wide singleton: persisted flags and counters in
 * preference delegates, a cached goods list from the server, and live data for gift packs and the
 * new-user banner. requestGoodsDelivery refreshes that cache and the purchase flags.
 * getAvailableGoods, shouldShowFirstCharge and shouldShowOneTimeOffer read them to decide which
 * items and offers appear. The show methods open or resume a buy screen, and createPreorderDefault
 * starts a store order. onPurchaseSuccess runs the follow-up refreshes and analytics, and
 * silentVerifyOrders resubmits recent stored purchases for verification. Every delegate read or
 * write passes a slot of PROPERTIES.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.melvalia.xmeet.bean.FunGoodsDeliveryResponse;
import com.melvalia.xmeet.bean.FunGoodsRequest;
import com.melvalia.xmeet.bean.LikeAttachhInfo;
import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.bean.LikePreOderRequest;
import com.melvalia.xmeet.bean.MeetGiftPacksRResponseV2;
import com.melvalia.xmeet.bean.MeetPayResponse;
import com.melvalia.xmeet.bean.MeetVerifyOdeerRequest;
import com.melvalia.xmeet.db.CommonDatabase;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;
import com.melvalia.xmeet.pay.view.MeetNewOneTimeBuyDDialogActivity;
import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.account.EventTracker;
import d.Ooo.OO.api.FunmeApi;
import app.bag.BagManager;
import app.network.ApiServiceProvider;
import app.ui.base.BaseView;
import app.util.CacheValueDelegate;
import app.util.Logger2;
import app.util.PrefDelegate;
import app.util.TimeSync;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import app.data.db.BuyPurchaseInfo;
import app.friend.UserProfile;
import app.friend.Wallet;
import com.app.core.util.GsonUtil;
import app.pay.buy.ui.GiftPacksDialog;
import app.common.view.CommonHelpers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BuyController {
    /**
     * Property references passed to every delegate getValue/setValue call, picked by index.
     * Indexes 3, 4 and 13 belong to delegates that are built in the static block but not kept in
     * fields. Adding or removing an entry shifts every later index, so all the PROPERTIES[n] uses
     * below would have to move with it.
     */
    public static final kotlin.reflect.KProperty<Object>[] PROPERTIES;

    /**
     * The single instance. The static helper methods take it as their first argument instead of
     * using this.
     */
    public static final BuyController INSTANCE;

    /**
     * Cached goods list as a JSON string. requestGoodsDelivery writes it and getGoods/getGoodsList
     * read it. The empty default makes getGoodsList fall back to the built-in default goods.
     */
    public static final PrefDelegate goodsInLocal;

    public static final PrefDelegate goodsGroupInLocal;

    /**
     * Cached new-user goods as a JSON string, parsed by getNewUserGoods. It stays empty unless
     * something outside the shown methods writes it.
     */
    public static final PrefDelegate goodsNewUser;

    /**
     * True when the last goods response showed no purchase of the first-charge product. It gates
     * that product in getAvailableGoods and entrance 0 in shouldShowOneTimeOffer.
     */
    public static final PrefDelegate hasOneTimeOffer;

    /**
     * Starts true and is cleared by requestGoodsDelivery once the server counts contain the five2
     * product. After that, getAvailableGoods hides that product.
     */
    public static final PrefDelegate hasOneTimeOfferFive2;

    /**
     * Set to true by requestGoodsDelivery as soon as the server purchase counts hold any key.
     * shouldShowFirstCharge stops offering the first-charge screen once it is true.
     */
    public static final PrefDelegate hasPurchased;

    public static final PrefDelegate hasBuyGroupOneTimeOffer;

    public static final PrefDelegate lastNewUserShowBuyGroupTime;

    /**
     * New-user group offer state with a default of -1. shouldShowOneTimeOffer and
     * refreshNewUserBanner treat 0 as still available. isNewUserGiftHidden treats any value other
     * than 0 and -1 as already bought.
     */
    public static final PrefDelegate newUserBuyGroupOneTimeOffer;

    /**
     * Counts buy dialog openings in showBuyDialog. A stored value of -1 freezes the count.
     */
    public static final CacheValueDelegate buyDialogShowTimes;

    /**
     * Open buy screens; only the first entry is looked at, by tryResumeBuyActivity, to decide
     * which screen to relaunch.
     */
    public static final ArrayList<Activity> buyActivityList;

    public static final PrefDelegate oneTimeOfferMoreThan10;

    public static final PrefDelegate oneTimeOfferFirstNotEnough;

    /**
     * Resolved on the first getApiService call, so the service provider must be ready before any
     * request method runs.
     */
    public static final kotlin.Lazy lazyApiService;

    public static final kotlin.Lazy lazyDefaultGoods;

    public static final PrefDelegate lastProductId;

    public static final PrefDelegate continuousCount;

    /**
     * Time of the last showNewUserDialog pass that reached the daily counter. It is compared by
     * calendar day to reset lastSendMessageTimes.
     */
    public static final PrefDelegate lastSendMessageTime;

    /**
     * Daily counter for showNewUserDialog. It counts 0, 1, 2 within a day, and -1 means the dialog
     * has already been shown that day.
     */
    public static final PrefDelegate lastSendMessageTimes;

    /**
     * Gift pack offer. requestGoodsDelivery fills it, either from the first top-up request or with
     * null. createPreorderDefault attaches its id, and onPurchaseSuccess and showNewUserDialog
     * show it.
     */
    public static MutableLiveData<MeetGiftPacksRResponseV2> giftPackLiveData;

    public static final PrefDelegate trialUser;

    /**
     * Time of the last first-charge popup. It is compared by calendar day to clear
     * lastPopupFirstCharge.
     */
    public static final PrefDelegate lastPopupFirstChargeTime;

    /**
     * Once-per-day flag for the first-charge popup. shouldShowFirstCharge sets it when it returns
     * true.
     */
    public static final PrefDelegate lastPopupFirstCharge;

    /**
     * Posted to only by refreshNewUserBanner, with true to show the banner and false to hide it.
     */
    public static MutableLiveData<Boolean> newUserBannerLiveData;

    static {
        kotlin.reflect.KProperty<Object>[] properties = new kotlin.reflect.KProperty[]{
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "goods", "getGoods()Ljava/lang/String;", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "goods_group", "getGoods_group()Ljava/lang/String;", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "goods_new_user", "getGoods_new_user()Ljava/lang/String;", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "oneTimeOfferDayOfLaunch", "getOneTimeOfferDayOfLaunch()Ljava/lang/String;", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "oneTimeOfferDayOfChat", "getOneTimeOfferDayOfChat()Ljava/lang/String;", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "hasOneTimeOffer", "getHasOneTimeOffer()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "hasOneTimeOfferFive2", "getHasOneTimeOfferFive2()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "hasPurchased", "getHasPurchased()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "hasBuyGroupOneTimeOffer", "getHasBuyGroupOneTimeOffer()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "lastNewUserShowBuyGroupTime", "getLastNewUserShowBuyGroupTime()J", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "hasNewUserBuyGroupOneTimeOffer", "getHasNewUserBuyGroupOneTimeOffer()I", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "buyDialogShowTimes", "getBuyDialogShowTimes()I", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "oneTimeOfferMoreThan10", "getOneTimeOfferMoreThan10()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "oneTimeOfferFirstLess10", "getOneTimeOfferFirstLess10()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "oneTimeOfferFirstNotEnough", "getOneTimeOfferFirstNotEnough()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "lastProductId", "getLastProductId()Ljava/lang/String;", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "continuousCount", "getContinuousCount()I", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "lastSendMessageTime", "getLastSendMessageTime()J", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "lastSendMessageTimes", "getLastSendMessageTimes()I", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "trialUser", "getTrialUser()Z", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "lastPopupFirstChargeTime", "getLastPopupFirstChargeTime()J", 0),
                new kotlin.jvm.internal.MutablePropertyReference1Impl(BuyController.class, "lastPopupFirstCharge", "getLastPopupFirstCharge()Z", 0)
        };
        PROPERTIES = properties;
        INSTANCE = new BuyController();
        goodsInLocal = new PrefDelegate("FunMe_ME_goods_in_local", "");
        goodsGroupInLocal = new PrefDelegate("FunMe_ME_goods_group_in_local", "");
        goodsNewUser = new PrefDelegate("FunMe_ME_goods_new_user", "");
        new PrefDelegate("FunMe_ME_one_time_offer_day_launch", "");
        new PrefDelegate("FunMe_ME_one_time_offer_day_chat", "");
        hasOneTimeOffer = new PrefDelegate("FunMe_ME_one_time_offer_you_have", false);
        hasOneTimeOfferFive2 = new PrefDelegate("FunMe_ME_ONE_TIME_OFFER_FIVE2", true);
        hasPurchased = new PrefDelegate("HAS_PURCHASED", false);
        hasBuyGroupOneTimeOffer = new PrefDelegate("FunMe_ME_one_time_buy_group_offer_you_have", false);
        lastNewUserShowBuyGroupTime = new PrefDelegate("FunMe_ME_NEW_USER_TIME_BUY_GROUP_OFFER", 0L);
        newUserBuyGroupOneTimeOffer = new PrefDelegate("ME_one_new_user_time_buy_group_offer_you_have1", -1);
        buyDialogShowTimes = new CacheValueDelegate("FunMe_ME_KEY_BUG_DIALOG_SHOW_TIMES", 0);
        buyActivityList = new ArrayList<>();
        oneTimeOfferMoreThan10 = new PrefDelegate("FunMe_ME_one_time_offer_more_than", false);
        new PrefDelegate("FunMe_ME_one_time_offer_first_less", true);
        oneTimeOfferFirstNotEnough = new PrefDelegate("FunMe_ME_one_time_offer_first_not_enough", true);
        // The cast is needed because the provider returns the service through a generic lookup by
        // class.
        lazyApiService = kotlin.LazyKt.lazy(() -> (FunmeApi) ApiServiceProvider.getService(FunmeApi.class));
        // fallback goods used when nothing valid is cached
        lazyDefaultGoods = kotlin.LazyKt.lazy(() -> kotlin.collections.CollectionsKt.listOf(new LikeGoodsReesponse[]{
                createDefaultGoods(INSTANCE, "com.funme.lite.two2", 159, 4.99F),
                createDefaultGoods(INSTANCE, "com.funme.lite.three", 359, 9.99F),
                createDefaultGoods(INSTANCE, "com.funme.lite.four", 729, 19.99F),
                createDefaultGoods(INSTANCE, "com.funme.lite.five", 1869, 49.99F),
                createDefaultGoods(INSTANCE, "com.funme.lite.six", 3799, 99.99F),
                createDefaultGoods(INSTANCE, "com.funme.lite.seven", 15499, 399.99F)
        }));
        lastProductId = new PrefDelegate("FunMe_ME_last_time_good_id_buy", "");
        continuousCount = new PrefDelegate("FunMe_ME_COUNTINUOUS_BUY_COUNT", 0);
        lastSendMessageTime = new PrefDelegate("FunMe_ME_KEY_LAST_SEND_MESSAGE_TIME", 0L);
        lastSendMessageTimes = new PrefDelegate("FunMe_ME_KEY_SEND_MESSAGE_TIMES", 0);
        giftPackLiveData = new MutableLiveData<>();
        trialUser = new PrefDelegate("FunMe_ME_KEY_IS_TRIAL_USER", false);
        lastPopupFirstChargeTime = new PrefDelegate("KEY_FIRST_CHARGE_TIME", 0L);
        lastPopupFirstCharge = new PrefDelegate("KEY_FIRST_CHARGE", false);
        newUserBannerLiveData = new MutableLiveData<>();
    }

    /**
     * Forwards to onPurchaseSuccess with no finish callback. The mask bits and the onFinish
     * argument are not used here.
     */
    public static void onPurchaseSuccessDefault(BuyController buyController, Activity activity, int orderType, String orderId, SkuDetails skuDetails, Function0 onFinish, int mask) {
        buyController.onPurchaseSuccess(activity, orderType, orderId, skuDetails, null);
    }

    /**
     * Bit 1 of mask selects the default entrance 0, which reads hasOneTimeOffer, and ignores the
     * entrance argument.
     */
    public static boolean shouldShowOneTimeOfferDefault(BuyController buyController, int entrance, int mask) {
        return buyController.shouldShowOneTimeOffer((mask & 1) != 0 ? 0 : entrance);
    }

    /**
     * Shows the loading state, then sends a recharge preorder. Its attach info carries the order
     * type as text, the local time zone hour offset, the extra value, and the current gift pack id
     * when there is one. PurchaseAction gets the product id, order type, view and both callbacks
     * to handle the reply. Bit 256 of mask drops extra to null.
     */
    public static void createPreorderDefault(BuyController buyController, int orderType, float price, String currencyCode, String productId, String body, BaseView baseView, Function1 success, Function1 onError, String extra, List list, int mask) {
        String attachExtra = (mask & 256) != 0 ? null : extra;
        baseView.showLoading();
        List packIds = null;

        boolean hasGiftPackId = false;
        // An Integer's text form is never empty, so hasGiftPackId ends up true exactly when a gift
        // pack with a non-null id is loaded.
        MeetGiftPacksRResponseV2 gift2 = (MeetGiftPacksRResponseV2) giftPackLiveData.getValue();
        if (gift2 != null) {
            Integer giftPacksId = gift2.getGift_packs_id();
            if (giftPacksId != null) {
                String giftPacksIdText = giftPacksId.toString();
                if (giftPacksIdText != null && giftPacksIdText.length() > 0) {
                    hasGiftPackId = true;
                }
            }
        }

        if (hasGiftPackId) {
            String packId = "";

            // The live data is read a second time here, so packId stays "" only if the value
            // changed between the two reads.
            MeetGiftPacksRResponseV2 outerGiftPack = (MeetGiftPacksRResponseV2) giftPackLiveData.getValue();
            Integer outerPackId;
            String outerPackIdText;
            if (outerGiftPack != null && (outerPackId = outerGiftPack.getGift_packs_id()) != null && (outerPackIdText = outerPackId.toString()) != null) {
                packId = outerPackIdText;
            }
            // A single-element list, e.g. gift_packs_id 12 gives ["12"]; with no pack, packIds
            // stays null.
            packIds = kotlin.collections.CollectionsKt.listOf(packId);
        }

        FunmeApi api = buyController.getApiService();
        String typeStr = String.valueOf(orderType);
        TimeZone timeZone = TimeZone.getDefault();
        long cur_time = System.currentTimeMillis();
        // getOffset at the current instant includes daylight saving time. Integer division
        // truncates toward zero, so UTC+5:30 (19800000 ms) gives 5 and UTC-3 gives -3.
        int local_timezone_hours = timeZone.getOffset(cur_time) / 3600000;
        String local_timezone_hours_str = CommonHelpers.concatStringInt("GMT+", local_timezone_hours);
        LikeAttachhInfo attachInfo = new LikeAttachhInfo(typeStr, local_timezone_hours_str, attachExtra, packIds);

        // requestWithDialog is given baseView with true. onError is handed both to PurchaseAction
        // and to the request itself, so both failure paths report through it.
        ChatHelperKt.requestWithDialog(api.createGooglePreorder(new LikePreOderRequest("VCOIN_RECHARGE", price, currencyCode, productId, body, "none", attachInfo)), baseView, true, new PurchaseAction(productId, orderType, baseView, onError, success), onError);
    }

    /**
     * Builds a fallback goods entry priced in "US$" with an empty second field and no extra data.
     * The price is a float in whole currency units, e.g. 4.99F.
     */
    public static final LikeGoodsReesponse createDefaultGoods(BuyController buyController, String productId, int amount, float price) {
        return new LikeGoodsReesponse(productId, "", amount, "US$", price, null, null, null);
    }

    public final FunmeApi getApiService() {
        return (FunmeApi) lazyApiService.getValue();
    }

    /**
     * Parses the cached JSON into goods. An empty cache or any exception while parsing gives the
     * default goods list, so a cache failure never leaves the caller with an empty list.
     */
    public final List<LikeGoodsReesponse> getGoodsList() {
        if (!TextUtils.isEmpty(getGoods())) {
            try {
                Type type = new TypeToken<List<? extends LikeGoodsReesponse>>() {
                }.getType();
                Object loaded = GsonUtil.gson().fromJson(getGoods(), type);
                return (List) loaded;
            } catch (Exception exception) {
                return (List) lazyDefaultGoods.getValue();
            }
        }
        return (List) lazyDefaultGoods.getValue();
    }

    /**
     * Unlike getGoodsList, this returns null when the cache is empty or cannot be parsed, so
     * callers must handle null.
     */
    public final List<LikeGoodsReesponse> getGoodsGroupList() {
        if (!TextUtils.isEmpty((String) goodsGroupInLocal.getValue(PROPERTIES[1]))) {
            try {
                Type declared_type = new TypeToken<List<? extends LikeGoodsReesponse>>() {
                }.getType();
                return (List) GsonUtil.gson().fromJson((String) goodsGroupInLocal.getValue(PROPERTIES[1]), declared_type);
            } catch (Exception exception) {
            }
        }
        return null;
    }

    /**
     * Runs the post-purchase steps in order. It calls onFinish, then shows the gift pack dialog if
     * one is loaded or otherwise calls onFinish again. It then refreshes goods and flags from the
     * server, the wallet and the bag, logs the revenue events, and posts a PurchaseHelper event on
     * the default EventBus.
     */
    public final void onPurchaseSuccess(Activity activity, int orderType, String orderId, SkuDetails skuDetails, Function0<Unit> onFinish) {
        if (onFinish != null) {
            onFinish.invoke();
        }
        if (giftPackLiveData.getValue() != null) {
            MeetGiftPacksRResponseV2 gift3 = (MeetGiftPacksRResponseV2) giftPackLiveData.getValue();
            if (gift3 != null) {
                GiftPacksDialog dialog = new GiftPacksDialog(true, activity, gift3, 8);
                // DismissCallback receives onFinish, so the dialog's dismissal is tied to the same
                // finish callback.
                dialog.setOnDismissListener(new DismissCallback(onFinish));
                dialog.show();
            }
        } else if (onFinish != null) {
            onFinish.invoke();
        }
        // Passes the order type as the panel value, with no view and no callback. The cached
        // goods, hasPurchased and offer flags are updated when the reply arrives.
        requestGoodsDelivery(orderType, null, null);
        Wallet.COMPANION.getInstance().refreshWallet(true);
        BagManager.refreshBag$default(BagManager.instance, null, null, 3);
        BagManager.refreshBagState$default(BagManager.instance, null, 1);
        if (skuDetails != null) {
            Map eventValues = new HashMap();
            // Play billing prices are in micros, so 4990000 micros / 1000000 gives 4.99 for the
            // af_revenue value.
            float f2 = (float) 1000000;
            eventValues.put("af_revenue", skuDetails.getPriceAmountMicros() / f2);
            eventValues.put("af_content_type", "buy");
            eventValues.put("af_content_id", orderId);
            String currencyCode = skuDetails.getPriceCurrencyCode();
            eventValues.put("af_currency", currencyCode);
            AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.getAppContext(), "payup_suc", eventValues);
            double btm = (double) (skuDetails.getPriceAmountMicros() / f2);
            String currencyCode2 = skuDetails.getPriceCurrencyCode();
            EventTracker.logPurchase("payup_suc", btm, currencyCode2, "buy");
            AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.getAppContext(), "purchase_suc", eventValues);
            double btm2 = (double) (skuDetails.getPriceAmountMicros() / f2);
            String currencyCode3 = skuDetails.getPriceCurrencyCode();
            EventTracker.logPurchase("purchase_suc", btm2, currencyCode3, "buy");
            // The male-only event is sent only when gender is 0. The two events above are sent for
            // every purchase that has SkuDetails.
            if (UserProfile.companion.getInstance().getGender() == 0) {
                AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.getAppContext(), "payupmale_suc", eventValues);
                double btm3 = (double) (skuDetails.getPriceAmountMicros() / f2);
                String currencyCode4 = skuDetails.getPriceCurrencyCode();
                EventTracker.logPurchase("payupmale_suc", btm3, currencyCode4, "buy");
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new PurchaseHelper());
    }

    /**
     * Parses the cached new-user goods and sorts them by amount, smallest first. It then drops the
     * gift4 item when the user group is "t1" in any letter case and the minimum purchase level is
     * not 7. For example, group "T1" with level 3 drops it. Returns null when the cache is empty
     * or cannot be parsed.
     */
    public final List<LikeGoodsReesponse> getNewUserGoods() {
        if (!TextUtils.isEmpty((String) goodsNewUser.getValue(PROPERTIES[2]))) {
            List<LikeGoodsReesponse> list = null;
            try {
                Type declared_type = new TypeToken<List<? extends LikeGoodsReesponse>>() {
                }.getType();
                list = (List) GsonUtil.gson().fromJson((String) goodsNewUser.getValue(PROPERTIES[2]), declared_type);
            } catch (Exception exception) {
            }
            if (list != null) {

                int grade = FeatureRegistry.INSTANCE.getMinPurchaseConfig().getMinimumPurchase();
                Iterable sortedGoods = kotlin.collections.CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        return kotlin.comparisons.ComparisonsKt.compareValues(((LikeGoodsReesponse) first).getAmount(), ((LikeGoodsReesponse) second).getAmount());
                    }
                });
                ArrayList<LikeGoodsReesponse> result = new ArrayList<>();
                for (Object obj : sortedGoods) {
                    LikeGoodsReesponse goods_item = (LikeGoodsReesponse) obj;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(goods_item.getOriginId(), "com.funme.lite.gift4")) {
                        if (grade == 7 || !kotlin.text.StringsKt.equals("t1", UserProfile.companion.getInstance().getUserGroup(), true)) {
                            result.add(goods_item);
                        }
                    } else {
                        result.add(goods_item);
                    }
                }

                return result;
            }
        }
        return null;
    }

    /**
     * Returns true in three cases: the gift pack period has expired; the new-user offer state is
     * neither 0 nor -1 and the pack page has already been shown; or the page has not been shown
     * yet and more than 3 days have passed since registration. requestGoodsDelivery fetches gift
     * pack content only when this is true.
     */
    public final boolean isNewUserGiftHidden() {
        long cur_time = TimeSync.getInstance().now();
        if (cur_time > FunNewSkinNewGifttPackActivity.GiftPackLauncher.getExpiryTimeDefault(FunNewSkinNewGifttPackActivity.launcher, false, 1)) {
            ViewExtKt.logInfoTagged(this, "NewUserRecharger", "\u5df2\u7ecf\u8fc7\u671f\u4e86\uff0c\u5c55\u793a");
            return true;
        }
        int purchaseState = getHasNewUserBuyGroupOneTimeOffer();
        if (purchaseState != 0 && purchaseState != -1 && !FunNewSkinNewGifttPackActivity.launcher.isFirstShow2()) {
            ViewExtKt.logInfoTagged(this, "NewUserRecharger", "\u5df2\u7ecf\u8d2d\u4e70\u65b0\u4eba\u9650\u65f6\u793c\u5305\u4e86\uff0c\u5c55\u793a");
            return true;
        }
        // more than 3 days since registration
        if (FunNewSkinNewGifttPackActivity.launcher.isFirstShow2() && TimeSync.getInstance().now() - UserProfile.companion.getInstance().getRegisterTime() > 259200000L) {
            ViewExtKt.logInfoTagged(this, "NewUserRecharger", "\u7528\u6237\u5728\u5e10\u53f7\u6ce8\u518c\u540e 3 \u65e5\u5185\u672a\u89e6\u53d1\u65b0\u7528\u6237\u793c\u5305\uff0c\u5c55\u793a");
            return true;
        }
        return false;
    }

    /**
     * Posts false and stops at the first failing check, in this order: the pack page has not been
     * shown, the period has expired, or the new-user offer state is not 0. If every check passes,
     * it posts true. postValue lets this run off the main thread.
     */
    public final void refreshNewUserBanner() {
        Boolean eventStatePog = false;
        if (FunNewSkinNewGifttPackActivity.launcher.isFirstShow2()) {
            ViewExtKt.logInfoTagged(this, "NewUserBanner", "\u6ca1\u6709\u5c55\u793a\u8fc7\u65b0\u7528\u6237\u793c\u5305\u9875\uff0c\u4e0d\u5c55\u793abanner");
            newUserBannerLiveData.postValue(eventStatePog);
            return;
        }
        long cur_timestamp = TimeSync.getInstance().now();
        if (cur_timestamp > FunNewSkinNewGifttPackActivity.GiftPackLauncher.getExpiryTimeDefault(FunNewSkinNewGifttPackActivity.launcher, false, 1)) {
            ViewExtKt.logInfoTagged(this, "NewUserBanner", "\u6d3b\u52a8\u5230\u671f\u4e86\u4e0d\u5c55\u793a");
            newUserBannerLiveData.postValue(eventStatePog);
            return;
        }
        if (getHasNewUserBuyGroupOneTimeOffer() != 0) {
            ViewExtKt.logInfoTagged(this, "NewUserBanner", "\u4e4b\u524d\u5df2\u7ecf\u4e70\u8fc7\u4e86\u4e0d\u5c55\u793a");
            newUserBannerLiveData.postValue(eventStatePog);
            return;
        }
        if (FunNewSkinNewGifttPackActivity.launcher.isFirstShow2()) {
            if (TimeSync.getInstance().now() - UserProfile.companion.getInstance().getRegisterTime() > 259200000L) {
                ViewExtKt.logInfoTagged(this, "NewUserBanner", "\u7528\u6237\u5728\u5e10\u53f7\u6ce8\u518c\u540e 3 \u65e5\u5185\u672a\u89e6\u53d1\u65b0\u7528\u6237\u793c\u5305\uff0c\u4e0d\u663e\u793a");
                return;
            }
        }
        ViewExtKt.logInfoTagged(this, "NewUserBanner", "\u5c55\u793a");
        newUserBannerLiveData.postValue(true);
    }

    /**
     * Returns true at most once per local calendar day, and only for users whose gender is not 1
     * and who have never purchased, when the goods list holds the first-charge item. A true result
     * records the popup as shown, so calling this also uses up the day's slot.
     */
    public final boolean shouldShowFirstCharge() {
        if (UserProfile.companion.getInstance().getGender() == 1) {
            ViewExtKt.logInfoTagged(this, "FirstCharge", "FirstCharge:\u5973\u6027\u4e0d\u5f39");
            return false;
        }
        long cur_time = System.currentTimeMillis();
        long date_ms = ((Number) (lastPopupFirstChargeTime.getValue(PROPERTIES[20]))).longValue();
        Date cur_time_obj = new Date(cur_time);
        Date ms_date_obj = new Date(date_ms);

        // a new day resets the once-per-day flag
        if (!(cur_time_obj.getYear() == ms_date_obj.getYear() && cur_time_obj.getMonth() == ms_date_obj.getMonth() && cur_time_obj.getDate() == ms_date_obj.getDate())) {
            lastPopupFirstCharge.setValue(PROPERTIES[21], false);
        }
        if (((Boolean) lastPopupFirstCharge.getValue(PROPERTIES[21])).booleanValue()) {
            ViewExtKt.logInfoTagged(this, "FirstCharge", "FirstCharge:\u6bcf\u65e5\u53ea\u5141\u8bb8\u5f39\u4e00\u6b21");
            return false;
        }
        if (((Boolean) hasPurchased.getValue(PROPERTIES[7])).booleanValue()) {
            ViewExtKt.logInfoTagged(this, "FirstCharge", "FirstCharge:\u7528\u6237\u5df2\u5b8c\u6210\u9996\u6b21\u4efb\u610f\u5145\u503c\u540e\uff0c\u4e0d\u518d\u5f39\u51fa");
            return false;
        }
        LikeGoodsReesponse firstChargeGoods = null;
        // The goods list falls back to the defaults, which contain no first-charge item, so an
        // empty cache returns false here.
        Iterator<LikeGoodsReesponse> iterator = getGoodsList().iterator();
        while (iterator.hasNext()) {
            LikeGoodsReesponse goods = iterator.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(goods.getOriginId(), "com.funme.lite.first")) {
                firstChargeGoods = goods;
                break;
            }
        }
        if (firstChargeGoods == null) {
            ViewExtKt.logInfoTagged(this, "FirstCharge", "FirstCharge:\u7528\u6237\u5df2\u7ecf\u8d2d\u4e70\u8fc7\u4e86First\u9996\u51b2\u5546\u54c1\uff08\u670d\u52a1\u5668\u6ca1\u6709\u4e0b\u53d1\uff09");
            return false;
        }

        // The flag and time are stored before returning true, so a second call on the same day
        // returns false even if no screen opened.
        lastPopupFirstCharge.setValue(PROPERTIES[21], true);
        long popupTime = System.currentTimeMillis();
        lastPopupFirstChargeTime.setValue(PROPERTIES[20], popupTime);
        ViewExtKt.logInfoTagged(this, "FirstCharge", "FirstCharge:\u5c55\u793a\u9996\u51b2\u9875\u9762");
        return true;
    }

    /**
     * Fetches goods for the given panel and caches them as JSON, leaving out ids that end in
     * ".two" or ".first1". It derives the purchase flags from the server's count map and reports
     * the outcome through goodsCallback. Right after starting that request, and not from its
     * callback, it either fetches first top-up packs into giftPackLiveData or posts null there.
     */
    public final void requestGoodsDelivery(int ipPanel, BaseView baseView, GoodsCallback goodsCallback) {
        ChatHelperKt.requestWithCallbacks(getApiService().getGoods(new FunGoodsRequest(0, null, 2, null), ipPanel), null, null, true, result -> {
            FunGoodsDeliveryResponse goodsResponse = (FunGoodsDeliveryResponse) result;

            if (goodsResponse != null) {
                Iterable droppable_goods = goodsResponse.getGoodsList();
                Gson gson = GsonUtil.gson();
                ArrayList<LikeGoodsReesponse> keptGoods = new ArrayList<>();
                for (Object element : droppable_goods) {
                    LikeGoodsReesponse goods = (LikeGoodsReesponse) element;
                    // ".two" and ".first1" items are left out of the cache
                    if (!kotlin.text.StringsKt.endsWith(goods.getOriginId(), ".two", false)
                            && !kotlin.text.StringsKt.endsWith(goods.getOriginId(), ".first1", false)) {
                        keptGoods.add(goods);
                    }
                }
                String goodsJson = gson.toJson(keptGoods);
                goodsInLocal.setValue(PROPERTIES[0], goodsJson);
                Logger2.LogPrinter.logInfo("payGoods", INSTANCE.getGoods());
                Map<String, Integer> counts_dict = goodsResponse.getCount();

                int num_gift_packs_bought = 0;
                if (counts_dict != null) {
                    // Only the keys are read, not the counts. For example, keys {five2} set
                    // hasPurchased true, clear the five2 offer, and leave the first-charge counter
                    // at 0.
                    for (String droppable_product_id : counts_dict.keySet()) {
                        hasPurchased.setValue(PROPERTIES[7], true);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(droppable_product_id, "com.funme.lite.five2")) {
                            hasOneTimeOfferFive2.setValue(PROPERTIES[6], false);
                        }
                        if (kotlin.jvm.internal.Intrinsics.areEqual(droppable_product_id, "com.funme.lite.first")) {
                            // Map keys are unique, so this ends as 0 or 1.
                            num_gift_packs_bought++;
                        }
                    }
                }

                boolean isNewUser = num_gift_packs_bought == 0;
                // Runs even when the count map is null, so a response without counts marks the
                // first-charge offer as available again while leaving hasPurchased as it was.
                hasOneTimeOffer.setValue(PROPERTIES[5], isNewUser);
            }
            if (goodsCallback != null) {
                // Reports true whenever the success handler runs, even if the response body was
                // null.
                goodsCallback.onResult(true);
            }
            return Unit.INSTANCE;
        }, (code, message) -> {
            if (goodsCallback != null) {
                goodsCallback.onResult(false);
            }
            return Unit.INSTANCE;
        });
        if (isNewUserGiftHidden()) {
            ChatHelperKt.requestSilently(getApiService().getFirstTopUpPacks(new FunmeBaseRequest(), UserProfile.companion.getInstance().getUserId()), null, false, result -> {
                MeetGiftPacksRResponseV2 gift = (MeetGiftPacksRResponseV2) result;
                BuyController.giftPackLiveData.postValue(gift);
                return Unit.INSTANCE;
            }, null, 8);
            return;
        }
        BuyController.giftPackLiveData.postValue(null);
    }

    public final void setLastSendMessageTimes(int value) {
        lastSendMessageTimes.setValue(PROPERTIES[18], value);
    }

    /**
     * Relaunches the screen type of the first tracked buy activity, using each screen's own launch
     * arguments. The new-buy dialog takes the static entrance2 and diamond values held by its
     * class. Opening the one-time dialog also clears oneTimeOfferFirstNotEnough. Returns false
     * when the list is empty or the activity is of another type, so the caller can open a fresh
     * screen.
     */
    public final boolean tryResumeBuyActivity(Context context) {
        if (!buyActivityList.isEmpty()) {
            Activity activity = buyActivityList.get(0);
            if (activity instanceof LikeGetGemsAActivity) {
                LikeGetGemsAActivity.Launcher.startDefault(LikeGetGemsAActivity.launcher, context, false, null, 4);
                return true;
            } else if (activity instanceof MeetNewOneTimeBuyDDialogActivity) {
                MeetNewOneTimeBuyDDialogActivity.launcher.start(context, "4");
                oneTimeOfferFirstNotEnough.setValue(PROPERTIES[14], false);
                return true;
            } else if (activity instanceof FunNewBuyDialoogActivity) {
                FunNewBuyDialoogActivity.Launcher launcher = FunNewBuyDialoogActivity.launcher;
                String edge = FunNewBuyDialoogActivity.entrance2.toString();
                float eventP = FunNewBuyDialoogActivity.diamond;

                launcher.start(context, edge, eventP);
                return true;
            }
        }
        return false;
    }

    /** The buy dialog reached through the class, as the call screens do. */
    public static final class DialogHelper {
        public static void showBuyDialog(Context context, float diamond, int entrance) {
            INSTANCE.showBuyDialog(context, diamond, entrance);
        }
    }

    /**
     * Reuses an open buy screen if there is one; in that case the show counter is not touched.
     * Otherwise it bumps the counter and opens the new-buy dialog with the entrance as text. For
     * example, a stored count of 3 becomes 4, while -1 stays -1.
     */
    public final void showBuyDialog(Context context, float diamond, int entrance) {
        if (tryResumeBuyActivity(context)) {
            return;
        }
        // -1 stops the show counter
        if (getBuyDialogShowTimes() != -1) {
            int showTimes = getBuyDialogShowTimes() + 1;
            buyDialogShowTimes.setValue(PROPERTIES[11], showTimes);
        }
        FunNewBuyDialoogActivity.launcher.start(context, String.valueOf(entrance), diamond);
    }

    /**
     * Shows the gift pack dialog at most once per day, on the second qualifying call of that day.
     * It only counts calls made while isNewUserGiftHidden is true, gift pack content is loaded,
     * and the activity is still alive.
     */
    public final void showNewUserDialog(Activity activity, int type) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (!isNewUserGiftHidden()) {
            ViewExtKt.logInfoTagged(this, "NewUserDialog", "\u6d3b\u52a8\u6ca1\u5230\u671f\u5e76\u4e14\u6ca1\u6709\u4e70\u793c\u5305\uff0c\u4e0d\u5c55\u793a");
        } else if (giftPackLiveData.getValue() == null) {
            ViewExtKt.logInfoTagged(this, "NewUserDialog", "\u6ca1\u6709\u62ff\u5230\u793c\u5305\u5185\u5bb9\uff08\u53ef\u80fd\u662f\u5df2\u7ecf\u9886\u53d6\uff09\uff0c\u4e0d\u5c55\u793a");
        } else {
            long cur_time = TimeSync.getInstance().now();
            long last_ms = ((Number) (lastSendMessageTime.getValue(PROPERTIES[17]))).longValue();
            Date cur_time_obj = new Date(cur_time);
            Date cur_time_obj2 = new Date(last_ms);
            // The day comparison is against the last qualifying call, not the last display, and
            // uses local calendar fields.
            boolean reset = cur_time_obj.getYear() == cur_time_obj2.getYear() && cur_time_obj.getMonth() == cur_time_obj2.getMonth() && cur_time_obj.getDate() == cur_time_obj2.getDate();
            if (!reset) {
                setLastSendMessageTimes(0);
            }
            long oh_sec = TimeSync.getInstance().now();
            // Stored on every pass that gets here, including ones that end without a dialog, so
            // the daily reset is keyed to the latest call.
            lastSendMessageTime.setValue(PROPERTIES[17], oh_sec);
            // -1 marks that the dialog was already shown today
            if (((Number) (lastSendMessageTimes.getValue(PROPERTIES[18]))).intValue() == -1) {
                ViewExtKt.logInfoTagged(this, "NewUserDialog", "\u5f53\u5929\u5df2\u7ecf\u5c55\u793a\u8fc7\u4e86\uff0c\u4e0d\u5c55\u793a");
                return;
            }
            int ms_secs = ((Number) (lastSendMessageTimes.getValue(PROPERTIES[18]))).intValue() + 1;
            setLastSendMessageTimes(ms_secs);
            // Example: the first call of the day stores 1 and shows nothing. The second call
            // reaches 2, stores -1 and shows the dialog, and later calls that day return early.
            if (ms_secs >= 2) {
                setLastSendMessageTimes(-1);
                MeetGiftPacksRResponseV2 gift_item = (MeetGiftPacksRResponseV2) giftPackLiveData.getValue();
                if (gift_item != null) {
                    new GiftPacksDialog(false, activity, gift_item, type).show();
                }
            } else {
                ViewExtKt.logInfoTagged(this, "NewUserDialog", "\u7528\u6237\u6bcf\u65e5\u9996\u6b21\u6ca1\u6709\u6210\u529f\u53d1\u9001 2 \u6761\u6d88\u606f\uff0c\u4e0d\u5c55\u793a");
            }
        }
    }

    /**
     * Both entrance types open the one-time buy dialog with the same "2" argument. They branch on
     * the enum ordinal, so reordering EntranceType changes which branch runs.
     * shouldShowFirstCharge has already marked the day as used before the launch.
     */
    public final void showFirstChargeDialog(Context context, EntranceType entrance) {
        if (!shouldShowFirstCharge()) {
            return;
        }
        int ordinal = entrance.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                MeetNewOneTimeBuyDDialogActivity.launcher.start(context, "2");
                return;
            }
            return;
        }
        MeetNewOneTimeBuyDDialogActivity.launcher.start(context, "2");
    }

    /**
     * Like showBuyDialog but without the show counter: an open buy screen is relaunched; otherwise
     * the gems screen opens with the given entrance.
     */
    public final void showGemsDialog(Context context, String entrance) {
        if (tryResumeBuyActivity(context)) {
            return;
        }
        LikeGetGemsAActivity.launcher.start(context, false, entrance);
    }

    /**
     * Resubmits locally stored purchases from the last 15 days for server verification and deletes
     * each one the server accepts. adidas counts outstanding replies and really records whether
     * any reply succeeded. callback gets that result when the counter reaches zero, or at once
     * with false when nothing qualifies. The replies arrive in the callbacks of requestWithDialog,
     * hence the atomic counter and flag.
     */
    public final void silentVerifyOrders(Function1<? super Boolean, Unit> callback) {
        CommonDatabase database = CommonDatabase.instance;
        // Double-checked creation of the shared database under the class lock, so concurrent
        // callers end up with one instance.
        if (database == null) {
            synchronized (CommonDatabase.class) {
                database = CommonDatabase.instance;
                if (database == null) {
                    database = CommonDatabase.Companion.create();
                    CommonDatabase.instance = database;
                }
            }
        }
        Iterable records = database.getMessageDao().getAll();
        final ArrayList<BuyPurchaseInfo> purchaseInfos = new ArrayList<>();
        for (Object record : records) {
            BuyPurchaseInfo info = (BuyPurchaseInfo) record;
            // only orders from the last 15 days
            if (TimeSync.getInstance().now() - info.time < 1296000000L) {
                purchaseInfos.add(info);
            }
        }
        final AtomicInteger adidas = new AtomicInteger(purchaseInfos.size());
        final AtomicBoolean really = new AtomicBoolean(false);
        Logger2.LogPrinter.logInfo("BuyController", "silentVerify:" + purchaseInfos.size());
        if (purchaseInfos.isEmpty()) {
            callback.invoke(Boolean.valueOf(really.get()));
            return;
        }
        for (final BuyPurchaseInfo buyPurchaseInfo : purchaseInfos) {
            ChatHelperKt.requestWithDialog(getApiService().verifyGoogleProduct(new MeetVerifyOdeerRequest(buyPurchaseInfo.tranId, buyPurchaseInfo.orderId, "com.funme.lite", buyPurchaseInfo.purchaseToken, buyPurchaseInfo.amount)), null, false, result -> {
                MeetPayResponse response = (MeetPayResponse) result;
                if (kotlin.jvm.internal.Intrinsics.areEqual(response.getSuccess(), Boolean.TRUE)) {
                    really.set(true);
                    // The callback runs as soon as the counter hits zero, before this record's
                    // database row is deleted below.
                    if (adidas.decrementAndGet() == 0) {
                        callback.invoke(Boolean.valueOf(really.get()));
                    }
                    Logger2.LogPrinter.logInfo("BuyController", "silentVerify:success");
                    CommonDatabase verifiedDatabase = CommonDatabase.instance;
                    if (verifiedDatabase == null) {
                        synchronized (CommonDatabase.class) {
                            verifiedDatabase = CommonDatabase.instance;
                            if (verifiedDatabase == null) {
                                verifiedDatabase = CommonDatabase.Companion.create();
                                CommonDatabase.instance = verifiedDatabase;
                            }
                        }
                    }
                    // Rows are deleted by order id, so every stored row with that id is removed.
                    verifiedDatabase.getMessageDao().delete(buyPurchaseInfo.orderId);
                }
                return Unit.INSTANCE;
            }, error -> {
                Logger2.LogPrinter.logInfo("BuyController", "silentVerify:error");
                // A failed request still counts down, so an error on the last outstanding record
                // still triggers the callback with the current result.
                if (adidas.decrementAndGet() == 0) {
                    callback.invoke(Boolean.valueOf(really.get()));
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final String getGoods() {
        return (String) goodsInLocal.getValue(PROPERTIES[0]);
    }

    /**
     * Filters the goods list down to the items the user may buy, then sorts them with
     * LikeGoodsComparator. It drops ids not in allProductIds (logging them), promo ids not allowed
     * at the current minimum purchase level, and the five2 and first-charge items when their offer
     * flags are false. It also drops the two t1 items for "t1" users unless the level is 7.
     */
    public final ArrayList<LikeGoodsReesponse> getAvailableGoods() {
        String[] tierIds = ProductIdRegistry.promoIds;
        ArrayList availableGoods = new ArrayList();
        List<LikeGoodsReesponse> goodsList = getGoodsList();
        FeatureRegistry registry = FeatureRegistry.INSTANCE;
        int grade = registry.getMinPurchaseConfig().getMinimumPurchase();
        int tier = registry.getMinPurchaseConfig().getMinimumPurchase();

        // which tiered items the current level allows; other levels allow all of them
        String[] allowedTierIds;
        // Level 0 allows no promo ids, and levels 2–6 each allow only their matching "two<n>" id.
        // Any other level, such as 1 or 7, falls to default and allows every promo id.
        switch (tier) {
            case 0:
                allowedTierIds = new String[0];
                break;
            case 2:
                allowedTierIds = new String[]{"com.funme.lite.two2"};
                break;
            case 3:
                allowedTierIds = new String[]{"com.funme.lite.two3"};
                break;
            case 4:
                allowedTierIds = new String[]{"com.funme.lite.two4"};
                break;
            case 5:
                allowedTierIds = new String[]{"com.funme.lite.two5"};
                break;
            case 6:
                allowedTierIds = new String[]{"com.funme.lite.two6"};
                break;
            default:
                allowedTierIds = tierIds;
                break;
        }

        for (LikeGoodsReesponse goods_item : goodsList) {
            if (!kotlin.collections.ArraysKt.contains(ProductIdRegistry.allProductIds, goods_item.getOriginId())) {
                String activeId = goods_item.getOriginId() + " \u4e0d\u5b58\u5728";
                ViewExtKt.logInfo(this, activeId);
                continue;
            }
            // Case-insensitive, so user groups "t1" and "T1" both hide the two t1 items unless the
            // level is 7.
            boolean t1Hidden = grade != 7 && kotlin.text.StringsKt.equals("t1", UserProfile.companion.getInstance().getUserGroup(), true);
            if (kotlin.collections.ArraysKt.contains(tierIds, goods_item.getOriginId()) && !kotlin.collections.ArraysKt.contains(allowedTierIds, goods_item.getOriginId())
                    || kotlin.jvm.internal.Intrinsics.areEqual(goods_item.getOriginId(), "com.funme.lite.five2") && !((Boolean) hasOneTimeOfferFive2.getValue(PROPERTIES[6])).booleanValue()
                    || kotlin.jvm.internal.Intrinsics.areEqual(goods_item.getOriginId(), "com.funme.lite.first") && !((Boolean) hasOneTimeOffer.getValue(PROPERTIES[5])).booleanValue()
                    || kotlin.jvm.internal.Intrinsics.areEqual(goods_item.getOriginId(), "com.funme.lite.t1.1") && t1Hidden
                    || kotlin.jvm.internal.Intrinsics.areEqual(goods_item.getOriginId(), "com.funme.lite.t1.2") && t1Hidden) {
                continue;
            }
            availableGoods.add(goods_item);
        }

        kotlin.collections.CollectionsKt.sortWith(availableGoods, LikeGoodsComparator.INSTANCE);
        return availableGoods;
    }

    public final String getLastProductId() {
        return (String) lastProductId.getValue(PROPERTIES[15]);
    }

    /**
     * Entrance 0 reads hasOneTimeOffer and entrance 1 reads hasBuyGroupOneTimeOffer. Any other
     * entrance is true only when the new-user offer state is exactly 0, so the default of -1 gives
     * false.
     */
    public final boolean shouldShowOneTimeOffer(int entrance) {
        boolean z;
        if (entrance != 0) {
            if (entrance != 1) {
                z = getHasNewUserBuyGroupOneTimeOffer() == 0;
            } else {
                z = ((Boolean) hasBuyGroupOneTimeOffer.getValue(PROPERTIES[8])).booleanValue();
            }
        } else {
            z = ((Boolean) hasOneTimeOffer.getValue(PROPERTIES[5])).booleanValue();
        }
        return z;
    }

    public final int getBuyDialogShowTimes() {
        return ((Number) buyDialogShowTimes.getValue(PROPERTIES[11])).intValue();
    }

    public final void setBuyDialogShowTimes(int value) {
        buyDialogShowTimes.setValue(PROPERTIES[11], value);
    }

    public final int getContinuousCount() {
        return ((Number) continuousCount.getValue(PROPERTIES[14])).intValue();
    }

    public final long getLastNewUserShowBuyGroupTime() {
        return ((Number) lastNewUserShowBuyGroupTime.getValue(PROPERTIES[9])).longValue();
    }

    public final void setLastNewUserShowBuyGroupTime(long value) {
        lastNewUserShowBuyGroupTime.setValue(PROPERTIES[9], value);
    }

    public final int getHasNewUserBuyGroupOneTimeOffer() {
        return ((Number) newUserBuyGroupOneTimeOffer.getValue(PROPERTIES[10])).intValue();
    }

    /**
     * requestGoodsDelivery calls onResult with true after its success handler runs and false on a
     * request error.
     */
    public interface GoodsCallback {
        void onResult(boolean success);
    }

    /**
     * The product ids of the quick-buy plans, in order, and the goods found for each id (null
     * when the id is not in the goods list).
     */
    public static final class GoodsBundle {
        public final ArrayList<String> ids;
        public final HashMap<String, LikeGoodsReesponse> goods;

        public GoodsBundle(ArrayList<String> ids, HashMap<String, LikeGoodsReesponse> goods) {
            this.ids = ids;
            this.goods = goods;
        }
    }

    /**
     * showFirstChargeDialog switches on the ordinal, so the order of these constants matters.
     */
    public enum EntranceType {
        TAB,
        Chat
    }

    /**
     * Value holder with equality over both fields. ArrayList and HashMap compare by contents, so
     * two instances with equal id lists and equal maps are equal.
     */
    public static final class QuickTextGood {
        public final ArrayList<String> ids;

        public final HashMap<String, LikeGoodsReesponse> goods;

        public QuickTextGood(ArrayList<String> ids, HashMap<String, LikeGoodsReesponse> goods) {
            this.ids = ids;
            this.goods = goods;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuickTextGood)) {
                return false;
            }
            QuickTextGood other = (QuickTextGood) obj;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.ids, other.ids)) {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.goods, other.goods);
            }
            return false;
        }

        public int hashCode() {
            // Combines the two field hashes as ids × 31 + goods, matching the fields used by
            // equals.
            return (this.ids.hashCode() * 31) + this.goods.hashCode();
        }

        public String toString() {
            // Produces text like "QuickTextGood(ids=[a, b], goods={a=...})" from the lists' and
            // maps' own toString output.
            return CommonHelpers.newBuilderString("QuickTextGood(ids=").append(this.ids).append(", goods=").append(this.goods).append(')').toString();
        }
    }

}
