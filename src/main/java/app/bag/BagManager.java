/*
 * Keeps the user's bag of gifts and props in shared static lists, filled from the server or set
 * directly, next to reservation lists that addGift and addProp grow. availableGifts and
 * availableProps work on copies: they subtract reserved counts by gift id or prop code and drop
 * entries left at zero or below, so hasGift, hasProp, getChatCardNum, buildGiftVos and
 * getUsableItems see net stock without changing the loaded lists. consumeProp and consumeTrialCard
 * instead lower the loaded props in place, and consumeTrialCard also sends a deduct request.
 * Whenever the trial-user preference is true, each props load moves the vip_trial_card count into
 * its expireNum. The remaining static and instance wrappers forward to loadGifts or loadProps,
 * some with a mask that nulls arguments.
 */
package app.bag;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.FunProops;
import com.melvalia.xmeet.bean.LikeConsumeItem;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.bean.MeetGiftBBags;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.chat.gift.GiftManager;
import app.common.view.CommonHelpers;
import app.obf.core.util.ShareMarker;
import app.friend.UserProfile;
import app.util.Logger2;
import app.util.Observable;
import app.util.PrefDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BagManager {
    public static boolean loaded;
    /**
     * Property references passed to PrefDelegate.getValue as keys; index 0 (trialUser) is read
     * together with trialUserPref, and index 1 is stopBoostTime.
     */
    public static final kotlin.reflect.KProperty<Object>[] PROPERTIES;
    public static final BagManager INSTANCE;
    /** The same object under the name most Java callers use. */
    public static final BagManager instance;
    /**
     * Last gift list from the server; GiftsLoadCallback clears and refills it.
     */
    public static ArrayList<MeetGiftBBags> gifts;
    /**
     * Loaded props, replaced wholesale by loadProps(list) or PropsLoadCallback and decremented in
     * place by consumeProp and consumeTrialCard.
     */
    public static ArrayList<FunProops> props;
    /**
     * Holds the FunmeApi built by ServiceProvider on the first getService call; later calls reuse
     * it.
     */
    public static final kotlin.Lazy service;
    /**
     * Reserved gift counts, one entry per gift id, merged by addGift and subtracted in
     * availableGifts.
     */
    public static ArrayList<MeetGiftBBags> reservedGifts;
    /**
     * Boolean preference, false by default; when true, expireTrialCard runs after every props
     * load.
     */
    public static final PrefDelegate trialUserPref;
    /**
     * Reserved prop counts, one entry per code, merged by addProp and subtracted in
     * availableProps.
     */
    public static ArrayList<FunProops> reservedProps;
    public static final PrefDelegate boostTimePref;
    public static Observable<Long> boostTimeFlow;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[2];
        properties[0] = new kotlin.jvm.internal.MutablePropertyReference1Impl(BagManager.class, "trialUser", "getTrialUser()Z", 0);
        properties[1] = new kotlin.jvm.internal.MutablePropertyReference1Impl(BagManager.class, "stopBoostTime", "getStopBoostTime()J", 0);
        PROPERTIES = properties;
        INSTANCE = new BagManager();
        instance = INSTANCE;
        gifts = new ArrayList<>();
        props = new ArrayList<>();
        service = kotlin.LazyKt.lazy(ServiceProvider.instance);
        reservedGifts = new ArrayList<>();
        trialUserPref = new PrefDelegate<>("FunMe_ME_KEY_IS_TRIAL_USER", Boolean.FALSE);
        reservedProps = new ArrayList<>();
        boostTimePref = new PrefDelegate<>("FunMe_KEY_LAST_BOOST_TIME", 0L);
        boostTimeFlow = new Observable<>();
    }

    /**
     * Bit 0 of mask passes null instead of onDone; bagManager itself is not used.
     */
    public static void loadGiftsDefault(BagManager bagManager, Function0 onDone, int mask) {
        bagManager.loadGifts((mask & 1) != 0 ? null : onDone);
    }

    /**
     * Bit 0 of mask nulls the list, which turns the call into a server fetch; bit 1 nulls the
     * callback.
     */
    public static void loadPropsDefault(BagManager bagManager, ArrayList list, Function0 onDone, int mask) {
        bagManager.loadProps((mask & 1) != 0 ? null : list, (mask & 2) != 0 ? null : onDone);
    }

    /**
     * Uses net counts, so a prop whose whole count is reserved is absent and yields false.
     * Example: num 3, reserved 1, hasProp(code, 2) sees 2 and returns true.
     */
    public static final boolean hasProp(String code, int count) {
        Intrinsics.checkNotNullParameter(code, "code");
        for (FunProops funProops : availableProps()) {
            if (Intrinsics.areEqual(funProops.getCode(), code)) {
                return funProops.getNum() >= count;
            }
        }
        return false;
    }

    /**
     * Works on the loaded props, not on reservations, and changes only the first entry with a
     * matching code; an unknown code does nothing.
     */
    public static final void consumeProp(String code, int num) {
        Intrinsics.checkNotNullParameter(code, "code");
        for (FunProops funProps : props) {
            if (Intrinsics.areEqual(funProps.getCode(), code)) {
                funProps.setNum(funProps.getNum() - num);
                return;
            }
        }
    }

    /**
     * Every vip_trial_card entry has its count moved to expireNum and its num set to 0, then a
     * ShareMarker event is posted; any exception is swallowed, so a failure leaves the event
     * unsent.
     */
    public static final void expireTrialCard() {
        try {
            for (FunProops next : props) {
                if (Intrinsics.areEqual(next.getCode(), "vip_trial_card")) {
                    next.setExpireNum(next.getNum());
                    next.setNum(0);
                }
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShareMarker());
        } catch (Exception ignored) {
        }
    }

    /**
     * Each gift is cloned first so that subtracting reservations never touches the shared list.
     */
    public static final ArrayList<MeetGiftBBags> availableGifts() {
        ArrayList<MeetGiftBBags> copies = new ArrayList<>();
        for (MeetGiftBBags gift : gifts) {
            copies.add(gift.clone());
        }
        // Example: gift 5 with num 4 and a reservation of 3 leaves 1 and is kept; a reservation of
        // 4 leaves 0 and the gift is dropped.
        for (MeetGiftBBags reserved : reservedGifts) {
            for (MeetGiftBBags copy : copies) {
                if (copy.getGiftId() == reserved.getGiftId()) {
                    copy.setNum(copy.getNum() - reserved.getNum());
                }
            }
        }
        ArrayList<MeetGiftBBags> result = new ArrayList<>();
        for (MeetGiftBBags copy : copies) {
            if (copy.getNum() > 0) {
                result.add(copy);
            }
        }
        return result;
    }

    public static final FunmeApi getService() {
        return (FunmeApi) service.getValue();
    }

    /**
     * Same method as availableGifts, with props matched by code; copy carries over code, num,
     * expireNum and expireTimestamp.
     */
    public static final ArrayList<FunProops> availableProps() {
        ArrayList<FunProops> copies = new ArrayList<>();
        for (FunProops prop : props) {
            copies.add(prop.copy(prop.getCode(), prop.getNum(), prop.getExpireNum(), prop.getExpireTimestamp()));
        }
        for (FunProops reserved : reservedProps) {
            for (FunProops copy : copies) {
                if (Intrinsics.areEqual(copy.getCode(), reserved.getCode())) {
                    copy.setNum(copy.getNum() - reserved.getNum());
                }
            }
        }
        ArrayList<FunProops> result = new ArrayList<>();
        for (FunProops copy : copies) {
            if (copy.getNum() > 0) {
                result.add(copy);
            }
        }
        return result;
    }

    /**
     * Sends the request and returns right away; both the success and the failure handler run
     * onDone, so a caller gets exactly one call back either way.
     */
    public static final void loadGifts(Function0<Unit> onDone) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_gift", "初始化和更新，拉背包礼物");
        ChatHelperKt.subscribeRequest(getService().getGiftBags(new FunmeBaseRequest(), UserProfile.getInstance().getUserId6()), null, false, new GiftsLoadCallback(onDone), new GiftsLoadFailCallback(onDone));
    }

    /**
     * A non-null list replaces props locally with no request, and function0 is not called on that
     * path; only a null list fetches the wallet from the server.
     */
    public static final void loadProps(final ArrayList<FunProops> list, Function0<Unit> function0) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_gift", "初始化和更新，拉背包道具" + list);
        if (list != null) {
            props.clear();
            props.addAll(list);
            // The trial check comes after the replacement so that it is the new vip_trial_card
            // entries that expire.
            if ((Boolean) trialUserPref.getValue(PROPERTIES[0])) {
                expireTrialCard();
            }
            CommonHelpers.postBagUpdate(org.greenrobot.eventbus.EventBus.getDefault());
            return;
        }
        ChatHelperKt.subscribeRequest(getService().getWallet(new FunmeBaseRequest(), UserProfile.getInstance().getUserId6()), null, false, new PropsLoadCallback(function0), new PropsLoadFailCallback(function0));
    }

    /**
     * Every matching entry loses one locally, the event is posted, and then one vip_trial_card is
     * deducted on the server; the response is ignored and any exception, local or while building
     * the request, is swallowed.
     */
    public static final void consumeTrialCard() {
        try {
            for (FunProops next : props) {
                if (Intrinsics.areEqual(next.getCode(), "vip_trial_card")) {
                    next.setNum(next.getNum() - 1);
                }
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShareMarker());
            ArrayList items = new ArrayList();
            items.add(new LikeConsumeItem("vip_trial_card", 1, null, Integer.valueOf(0)));
            ChatHelperKt.subscribeRequestDefault(getService().deductAssets(new MeetDeductAsseetsRequest(Integer.valueOf(12), null, null, null, null, null, items, null, null, null, null, null, null, 8126, null), UserProfile.getInstance().getUserId6()), null, false, NoopResponseCallback.instance, null, 8);
        } catch (Exception ignored) {
        }
    }

    /**
     * Net count check as in hasProp: the first gift with giftId decides, and a fully reserved or
     * unknown gift gives false.
     */
    public static final boolean hasGift(int giftId, int count) {
        for (MeetGiftBBags next : availableGifts()) {
            if (next.getGiftId() == giftId) {
                return next.getNum() >= count;
            }
        }
        return false;
    }

    /**
     * Adds to the reservation for code if one exists, otherwise adds a new reservation with
     * expireNum and timestamp 0; nothing is taken from props.
     */
    public static final void addProp(String code, int count) {
        Intrinsics.checkNotNullParameter(code, "code");
        for (FunProops funProps : reservedProps) {
            if (Intrinsics.areEqual(funProps.getCode(), code)) {
                funProps.setNum(funProps.getNum() + count);
                return;
            }
        }
        reservedProps.add(new FunProops(code, count, 0, 0L));
    }

    /**
     * Each net gift gets its details from GiftManager, or a bare FunGifttVo with only the id when
     * none is known, and its remainder is set to the net count.
     */
    public static final ArrayList<FunGifttVo> buildGiftVos() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_chat", CommonHelpers.newBuilder("包含预扣:").append(reservedGifts).toString());
        ArrayList<MeetGiftBBags> availableGifts = availableGifts();
        ArrayList<FunGifttVo> result = new ArrayList<>();
        for (MeetGiftBBags next : availableGifts) {
            FunGifttVo gift = GiftManager.INSTANCE.getGift(next.getGiftId());
            if (gift == null) {
                gift = new FunGifttVo(next.getGiftId());
            }
            gift.setRemainder(next.getNum());
            result.add(gift);
        }
        return result;
    }

    /**
     * Index 0 holds net gifts; index 1 holds copies of the loaded props with expireNum above 0,
     * taken before reservations, so props with num 0 after expiry are included.
     */
    public static final ArrayList<ArrayList<GiftPackListener>> getExpiringItems() {
        ArrayList result = new ArrayList<>();
        result.add(availableGifts());
        ArrayList copies = new ArrayList();
        for (FunProops prop : props) {
            copies.add(prop.copy(prop.getCode(), prop.getNum(), prop.getExpireNum(), prop.getExpireTimestamp()));
        }
        ArrayList expiring = new ArrayList();
        for (Object next : copies) {
            if (((FunProops) next).getExpireNum() > 0) {
                expiring.add(next);
            }
        }
        result.add(expiring);
        return result;
    }

    /**
     * Net chat_card count; 0 when the card is absent or fully reserved.
     */
    public static final int getChatCardNum() {
        for (FunProops next : availableProps()) {
            if (Intrinsics.areEqual(next.getCode(), "chat_card")) {
                return next.getNum();
            }
        }
        return 0;
    }

    /**
     * Same merging as addProp, keyed by gift id.
     */
    public static final void addGift(int giftId, int count) {
        for (MeetGiftBBags meetGiftBBags : reservedGifts) {
            if (meetGiftBBags.getGiftId() == giftId) {
                meetGiftBBags.setNum(meetGiftBBags.getNum() + count);
                return;
            }
        }
        reservedGifts.add(new MeetGiftBBags(giftId, count));
    }

    /**
     * Index 0 holds net gifts; index 1 holds net props except boost_card.
     */
    public static final ArrayList<ArrayList<GiftPackListener>> getUsableItems() {
        ArrayList result = new ArrayList<>();
        result.add(availableGifts());
        ArrayList usable = new ArrayList();
        for (Object next : availableProps()) {
            if (!Intrinsics.areEqual(((FunProops) next).getCode(), "boost_card")) {
                usable.add(next);
            }
        }
        result.add(usable);
        return result;
    }

    /** Gifts without a callback. */
    public static final void loadGifts() {
        loadGifts(null);
    }

    /** Props from the server without a callback. */
    public final void loadProps() {
        loadProps(null, null);
    }

    /** Bit 0 of mask drops the callback. */
    public static void loadGifts$default(BagManager bagManager, Function0<Unit> onDone, int mask) {
        loadGifts((mask & 1) != 0 ? null : onDone);
    }

    /** Bit 0 of mask drops the list (a server fetch), bit 1 the callback. */
    public static void loadProps$default(BagManager bagManager, ArrayList<FunProops> list, Function0<Unit> onDone, int mask) {
        loadProps((mask & 1) != 0 ? null : list, (mask & 2) != 0 ? null : onDone);
    }

    /** Reloads the gifts. */
    public static void refresh$default(BagManager bagManager, Function0<Unit> onDone, int mask) {
        loadGifts$default(bagManager, onDone, mask);
    }

    /** Reloads the props, or sets them from list. */
    public static void refresh$default(BagManager bagManager, ArrayList<FunProops> list, Function0<Unit> onDone, int mask) {
        loadProps$default(bagManager, list, onDone, mask);
    }

    /**
     * This and the three wrappers after it forward unchanged to loadProps$default, with the same
     * mask bits.
     */
    public static void refresh(BagManager bagManager, ArrayList<FunProops> list, Function0<Unit> onDone, int mask) {
        loadProps$default(bagManager, list, onDone, mask);
    }

    public static void refreshBag$default(BagManager bagManager, ArrayList<FunProops> list, Function0<Unit> onDone, int mask) {
        loadProps$default(bagManager, list, onDone, mask);
    }

    public static void refreshBagDefaults(BagManager bagManager, ArrayList<FunProops> list, Function0<Unit> onDone, int mask) {
        loadProps$default(bagManager, list, onDone, mask);
    }

    public static void syncProps$default(BagManager bagManager, ArrayList<FunProops> list, Function0<Unit> onDone, int mask) {
        loadProps$default(bagManager, list, onDone, mask);
    }

    /**
     * Forwards to loadGifts$default, so bit 0 of mask drops the callback.
     */
    public static void refreshBagState$default(BagManager bagManager, Function0<Unit> onDone, int mask) {
        loadGifts$default(bagManager, onDone, mask);
    }

    /** Reloads the gifts; props come from refreshProps. */
    public final void refreshAll() {
        loadGifts(null);
    }

    /**
     * Always a server fetch with no callback.
     */
    public final void refreshProps() {
        loadProps(null, null);
    }

    /** A pending count is a reservation: see addProp. */
    public final void updatePendingCount(String code, int count) {
        addProp(code, count);
    }

    /**
     * Lowers the loaded count directly; reservations stay as they are.
     */
    public static final void consume(String code, int num) {
        consumeProp(code, num);
    }
}
