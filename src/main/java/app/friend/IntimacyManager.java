/*
 * Keeps the intimacy thresholds that split a relation degree into tip levels 0 to 9, and uses them
 * to set the tip level of each chat message. Each threshold lives in a PrefDelegate that is read
 * and written through a fixed slot of propertyDelegates. loadThresholds fetches server values, and
 * ThresholdUpdater overwrites the free-chat and love limits in slots 2 and 3. updateMessageRelevel
 * adds a message's cost to the current degree and compares the levels before and after with the
 * conversation's highest level. It stores the outcome on the message and reports a tracking event,
 * while getLimitByLevel reads the same thresholds back as the lower bound of a level.
 */
package app.friend;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.main.core.support.util.LogExtKt;
import app.util.PrefDelegate;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import d.Ooo.OO.api.FunmeApi;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.math.BigDecimal;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntimacyManager {
    /**
     * Property references passed to every delegate get and set call. Each threshold has a fixed
     * index: 0 user id, 1 photo, 2 free chat, 3 love, 5 to 9 gift tips 0 to 4, 10 kiss.
     * ThresholdUpdater relies on slots 2 and 3, so reordering this array breaks callers outside
     * this class.
     */
    public static final KProperty<Object>[] propertyDelegates;
    public static final IntimacyManager INSTANCE;

    public static final PrefDelegate userIdDelegate;
    public static final PrefDelegate unlockPhotoLimitDelegate;
    public static final PrefDelegate unlockFreeChatLimitDelegate;
    public static final PrefDelegate unlockLoveLimitDelegate;
    public static final PrefDelegate sendGiftTipLimit0Delegate;
    public static final PrefDelegate sendGiftTipLimit1Delegate;
    public static final PrefDelegate sendGiftTipLimit2Delegate;
    public static final PrefDelegate sendGiftTipLimit3Delegate;
    public static final PrefDelegate sendGiftTipLimit4Delegate;
    public static final PrefDelegate kissLimitDelegate;

    /**
     * Created on the first getValue by NetworkServiceHolder, which asks ApiServiceProvider for the
     * API, so no network service is built while the class loads.
     */
    public static final Lazy networkApi = LazyKt.lazy(NetworkServiceHolder.INSTANCE);

    static {
        // INSTANCE is created before any delegate field is assigned, so the constructor must not
        // read a threshold, or it would meet null fields.
        KProperty[] props = new KProperty[11];
        PropertyReference1Impl w0 = new PropertyReference1Impl(IntimacyManager.class, "userId", "getUserId()I", 0);
        props[0] = w0;

        MutablePropertyReference1Impl w1 = new MutablePropertyReference1Impl(IntimacyManager.class, "unlockSendPhotoLimit", "getUnlockSendPhotoLimit()D", 0);
        props[1] = w1;

        MutablePropertyReference1Impl w2 = new MutablePropertyReference1Impl(IntimacyManager.class, "unlockFreeChatLimit", "getUnlockFreeChatLimit()D", 0);
        props[2] = w2;

        MutablePropertyReference1Impl w3 = new MutablePropertyReference1Impl(IntimacyManager.class, "unlockLoveLimit", "getUnlockLoveLimit()D", 0);
        props[3] = w3;

        MutablePropertyReference1Impl w4 = new MutablePropertyReference1Impl(IntimacyManager.class, "unlockAgoreLimit", "getUnlockAgoreLimit()I", 0);
        props[4] = w4;

        MutablePropertyReference1Impl w5 = new MutablePropertyReference1Impl(IntimacyManager.class, "sendGiftTipLimit0", "getSendGiftTipLimit0()D", 0);
        props[5] = w5;

        MutablePropertyReference1Impl w6 = new MutablePropertyReference1Impl(IntimacyManager.class, "sendGiftTipLimit1", "getSendGiftTipLimit1()D", 0);
        props[6] = w6;

        MutablePropertyReference1Impl w7 = new MutablePropertyReference1Impl(IntimacyManager.class, "sendGiftTipLimit2", "getSendGiftTipLimit2()D", 0);
        props[7] = w7;

        MutablePropertyReference1Impl w8 = new MutablePropertyReference1Impl(IntimacyManager.class, "sendGiftTipLimit3", "getSendGiftTipLimit3()D", 0);
        props[8] = w8;

        MutablePropertyReference1Impl w9 = new MutablePropertyReference1Impl(IntimacyManager.class, "sendGiftTipLimit4", "getSendGiftTipLimit4()D", 0);
        props[9] = w9;

        MutablePropertyReference1Impl w10 = new MutablePropertyReference1Impl(IntimacyManager.class, "kissLimit", "getKissLimit()D", 0);
        props[10] = w10;

        propertyDelegates = props;

        IntimacyManager manager = new IntimacyManager();
        INSTANCE = manager;

        // Each delegate pairs a stored key with a number. With those numbers the thresholds rise
        // 0.2, 0.5, 1, 2, 3, 5, 9, 10, 20 in level order (tip0, photo, kiss, tip1, tip4, tip2,
        // tip3, free chat, love), which differs from declaration order.
        userIdDelegate = new PrefDelegate("FunMe_ME_USER_ID", 0);
        unlockPhotoLimitDelegate = new PrefDelegate("FunMe_ME_UNLOCK_PHOTO_LIMIT", 0.5d);
        unlockFreeChatLimitDelegate = new PrefDelegate("FunMe_ME_UNLOCK_FREE_CHAT_LIMIT", 10.0d);

        PrefDelegate delegate = new PrefDelegate("FunMe_ME_UNLOCK_LOVE_LIMIT", 20.0d);
        unlockLoveLimitDelegate = delegate;

        new PrefDelegate("FunMe_ME_UNLOCK_AGORE_LIMIT", 1);

        PrefDelegate g0 = new PrefDelegate("FunMe_ME_SEND_OR_REQUEST_GIFT_TIPS_0", 0.2d);
        sendGiftTipLimit0Delegate = g0;

        PrefDelegate g1 = new PrefDelegate("FunMe_ME_SEND_OR_REQUEST_GIFT_TIPS_1", 2.0d);
        sendGiftTipLimit1Delegate = g1;

        PrefDelegate g2 = new PrefDelegate("FunMe_ME_SEND_OR_REQUEST_GIFT_TIPS_2", 5.0d);
        sendGiftTipLimit2Delegate = g2;

        PrefDelegate g3 = new PrefDelegate("FunMe_ME_SEND_OR_REQUEST_GIFT_TIPS_3", 9.0d);
        sendGiftTipLimit3Delegate = g3;

        PrefDelegate g4 = new PrefDelegate("FunMe_ME_SEND_OR_REQUEST_GIFT_TIPS_4", 3.0d);
        sendGiftTipLimit4Delegate = g4;

        PrefDelegate kiss = new PrefDelegate("FunMe_ME_KISS_LIMIT", 1.0d);
        kissLimitDelegate = kiss;
    }

    /**
     * Reads from the server the degrees that unlock free messages and love; ThresholdUpdater keeps
     * them for the relation dialogs and levels. Completes once they have arrived (or failed), so
     * what is compared with them can follow.
     */
    public final Completable loadThresholds() {
        FunmeApi api = (FunmeApi) networkApi.getValue();
        // The user id comes from slot 0, and response data goes to ThresholdUpdater, so the
        // free-chat and love limits used by getRelevelByDegree change only after this stream runs.
        return api.getRelationDegreeThreshold(new FunmeBaseRequest(),
                ((Number) userIdDelegate.getValue(propertyDelegates[0])).intValue())
                .doOnNext(response -> ThresholdUpdater.INSTANCE.invoke(response.getData())).ignoreElements().onErrorComplete();
    }

    /**
     * Turns a cost into the degree it adds: its absolute value times 0.01, so a cost of 150 or
     * -150 adds about 1.5.
     */
    public final BigDecimal calculateCost(float cost) {
        BigDecimal abs = new BigDecimal((double) Math.abs(cost));
        return abs.multiply(new BigDecimal(0.01));
    }

    /**
     * Returns the lower bound of a level's range in getRelevelByDegree, using the same threshold
     * order. With the built-in numbers, level 5 gives tip limit 4, which is 3.0. Level 0, negative
     * levels and levels above 9 give 0.0.
     */
    public final double getLimitByLevel(int level) {
        switch (level) {
            case 1:
                return getSendGiftTipLimit02();
            case 2:
                return getUnlockPhotoLimit();
            case 3:
                return getKissLimit2();
            case 4:
                return getSendGiftTipLimit12();
            case 5:
                return getSendGiftTipLimit42();
            case 6:
                return getSendGiftTipLimit22();
            case 7:
                return getSendGiftTipLimit32();
            case 8:
                return getUnlockFreeChatLimit2();
            case 9:
                return getUnlockLoveLimit2();
            default:
                return 0.0d;
        }
    }

    /**
     * Each getter goes through its own delegate with its own slot; the slot must match the
     * delegate, because ThresholdUpdater writes through the same pairs.
     */
    public final double getSendGiftTipLimit02() {
        return ((Number) sendGiftTipLimit0Delegate.getValue(propertyDelegates[5])).doubleValue();
    }

    public final double getUnlockFreeChatLimit2() {
        return ((Number) unlockFreeChatLimitDelegate.getValue(propertyDelegates[2])).doubleValue();
    }

    public final double getSendGiftTipLimit32() {
        return ((Number) sendGiftTipLimit3Delegate.getValue(propertyDelegates[8])).doubleValue();
    }

    public final double getUnlockLoveLimit2() {
        return ((Number) unlockLoveLimitDelegate.getValue(propertyDelegates[3])).doubleValue();
    }

    /** updateMessageRelevel under the name the gift sender uses. */
    public final void applyRelationLevel(IMMessage message, BigDecimal relationship, int userId, boolean reset, float cost) {
        updateMessageRelevel(message, relationship, userId, reset, cost);
    }

    /**
     * Sets the message's relevel to 0 when reset is true. Otherwise it stores the level reached if
     * this message's cost lifts the degree above both the earlier level and the conversation's
     * highest level, and -1 in every other case. Throws if message or relationship is null.
     */
    public final void updateMessageRelevel(final IMMessage message, BigDecimal relationship, int userId, boolean reset, float cost) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(relationship, "relationship");

        if (reset) {
            message.setRelevel(0);
        } else {
            // Stores the tip level on the message, or -1 when this message should not trigger a tip
            Function2 applyUnlockFlags = new Function2() {
                @Override
                public Object invoke(Object p1, Object p2) {
                    // p1 says whether the level rose past both earlier levels; p2 is the peak
                    // level to store.
                    boolean y = (Boolean) p1;
                    int x = ((Number) p2).intValue();
                    int som = x;
                    if (y) {
                        UserProfile userProfile = UserProfile.companion.getInstance();
                        // When the profile's gender2 is 1, a gift message gets no tip; otherwise a
                        // custom message whose inst is 1 gets none, even if the level rose.
                        if (userProfile.getGender2() == 1) {
                            IMMessage imm = message;
                            if (imm instanceof CustomMessage && ((CustomMessage) imm).getGift() != null) {
                                som = -1;
                            }
                        } else {
                            IMMessage imm2 = message;
                            if (imm2 instanceof CustomMessage && ((CustomMessage) imm2).getInst() == 1) {
                                som = -1;
                            }
                        }
                    } else {
                        // No rise, so the message carries -1 whatever the peak.
                        som = -1;
                    }
                    message.setRelevel(som);
                    return Unit.INSTANCE;
                }
            };

            // Example with the built-in numbers: degree 0.4 and cost 20 give 0.4 + 0.2 = 0.6, so
            // oldLevel is 1 and newLevel is 2.
            int oldLevel = getRelevelByDegree(relationship);
            BigDecimal newDegree = relationship.add(calculateCost(cost));
            Intrinsics.checkNotNullExpressionValue(newDegree, "this.add(other)");
            int newLevel = getRelevelByDegree(newDegree);

            // The friend's conversation keeps the highest degree reached. A null maxDegree is
            // scored as degree 0, and no conversation leaves result at -1, so any rise beats it.
            UserConversationExt idolConversation = FriendManager.INSTANCE.getFriendConversation(String.valueOf(userId));
            int result = -1;
            if (idolConversation != null) {
                if (idolConversation.getMaxDegree() == null) {
                    BigDecimal zero = new BigDecimal(0.0d);
                    result = getRelevelByDegree(zero);
                } else {
                    BigDecimal maxDegree = idolConversation.getMaxDegree();
                    Intrinsics.checkNotNull(maxDegree);
                    result = getRelevelByDegree(maxDegree);
                }
            }

            String oldVal = String.valueOf(relationship);
            // Same sum as newDegree; this copy feeds the log and the tracked value.
            BigDecimal updated = relationship.add(calculateCost(cost));
            Intrinsics.checkNotNullExpressionValue(updated, "this.add(other)");

            LogExtKt.logI(this, "about_chat", "之前消息热度值：" + oldVal + " 等级：" + oldLevel + "  下一条消息热度值：" + updated + "等级:" + newLevel + " 最高等级" + result);

            // Continuing the example, maxDegree 0.3 gives result 1, so 2 > 1 holds twice and the
            // message gets 2. Had maxDegree been 1.5 (level 3), the message would get -1.
            boolean condition = newLevel > oldLevel && newLevel > result;
            // The peak is the largest of the three levels, but it is kept only when condition is
            // true, and then it equals newLevel.
            int peak = Math.max(result, Math.max(oldLevel, newLevel));
            applyUnlockFlags.invoke(condition, peak);

            String finalValue = String.valueOf(updated.doubleValue());
            String targetStr = String.valueOf(userId);
            // The event carries the new degree as a double, the friend as userId and the current
            // profile as ownerId.
            BaseTrackData trackData = new BaseTrackData();
            trackData.event = "t000_ml_intimacy";
            trackData.ownerId = String.valueOf(UserProfile.companion.getInstance().getUserId());
            trackData.value = finalValue;
            trackData.userId = targetStr;
            ChatHelperKt.reportEvent(trackData);
        }

        // Logged on every path, reset included.
        LogExtKt.logI(message, "about_chat",
                CommonHelpers.newBuilder("当前消息触发提示等级:").append(message.getRelevel()).toString());
    }

    public final double getUnlockPhotoLimit() {
        return ((Number) unlockPhotoLimitDelegate.getValue(propertyDelegates[1])).doubleValue();
    }

    public final double getKissLimit2() {
        return ((Number) kissLimitDelegate.getValue(propertyDelegates[10])).doubleValue();
    }

    public final double getSendGiftTipLimit42() {
        return ((Number) sendGiftTipLimit4Delegate.getValue(propertyDelegates[9])).doubleValue();
    }

    public final double getSendGiftTipLimit22() {
        return ((Number) sendGiftTipLimit2Delegate.getValue(propertyDelegates[7])).doubleValue();
    }

    // Maps an intimacy degree to its tip level 0..9, or -1 if no range matches
    public final int getRelevelByDegree(BigDecimal temp) {
        Intrinsics.checkNotNullParameter(temp, "temp");

        // All nine thresholds are read fresh on each call and converted with BigDecimal.valueOf,
        // so 0.2 compares as exactly 0.2.
        BigDecimal sendGiftTipLimit0 = BigDecimal.valueOf(getSendGiftTipLimit02());
        BigDecimal unlockPhotoLimit = BigDecimal.valueOf(getUnlockPhotoLimit());
        BigDecimal kissLimit = BigDecimal.valueOf(getKissLimit2());
        BigDecimal sendGiftTipLimit1 = BigDecimal.valueOf(getSendGiftTipLimit12());
        BigDecimal sendGiftTipLimit4 = BigDecimal.valueOf(getSendGiftTipLimit42());
        BigDecimal sendGiftTipLimit22 = BigDecimal.valueOf(getSendGiftTipLimit22());
        BigDecimal sendGiftTipLimit3 = BigDecimal.valueOf(getSendGiftTipLimit32());
        BigDecimal unlockFreeChatLimit = BigDecimal.valueOf(getUnlockFreeChatLimit2());
        BigDecimal unlockLoveLimit = BigDecimal.valueOf(getUnlockLoveLimit2());

        // Ranges include their lower bound and exclude their upper one: with the built-in numbers
        // 0.5 gives level 2 and 4.0 gives level 5. The ranges tile the line only while the
        // thresholds ascend in this order, so a server free-chat or love value out of order
        // changes which level is found.
        if (temp.compareTo(sendGiftTipLimit0) < 0) {
            return 0;
        }
        if (temp.compareTo(sendGiftTipLimit0) >= 0 && temp.compareTo(unlockPhotoLimit) < 0) {
            return 1;
        }
        if (temp.compareTo(unlockPhotoLimit) >= 0 && temp.compareTo(kissLimit) < 0) {
            return 2;
        }
        if (temp.compareTo(kissLimit) >= 0 && temp.compareTo(sendGiftTipLimit1) < 0) {
            return 3;
        }
        if (temp.compareTo(sendGiftTipLimit1) >= 0 && temp.compareTo(sendGiftTipLimit4) < 0) {
            return 4;
        }
        if (temp.compareTo(sendGiftTipLimit4) >= 0 && temp.compareTo(sendGiftTipLimit22) < 0) {
            return 5;
        }
        if (temp.compareTo(sendGiftTipLimit22) >= 0 && temp.compareTo(sendGiftTipLimit3) < 0) {
            return 6;
        }
        if (temp.compareTo(sendGiftTipLimit3) >= 0 && temp.compareTo(unlockFreeChatLimit) < 0) {
            return 7;
        }
        if (temp.compareTo(unlockFreeChatLimit) >= 0 && temp.compareTo(unlockLoveLimit) < 0) {
            return 8;
        }
        if (temp.compareTo(unlockLoveLimit) >= 0) {
            return 9;
        }
        return -1;
    }

    public final double getSendGiftTipLimit12() {
        return ((Number) sendGiftTipLimit1Delegate.getValue(propertyDelegates[6])).doubleValue();
    }
}
