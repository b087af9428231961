/*
 * Reports chat-related analytics through one shared object, reachable as both INSTANCE and
 * instance. Most methods fill a new BaseTrackData with an operate code and fields such as a gender
 * code, the ChatStarter session type, an entrance or a price, then pass it to
 * RequestHelper.trackEvent. Two methods also log an AppsFlyer event. recordConversationEntrance
 * instead uploads through the lazily created ChatApi service and writes a local log line. A stored
 * running total of sent messages, read and written through the property reference built in the
 * static block, lets incrementMessageCount report the third message. The one-line methods at the
 * end only forward to the track methods.
 */
package app.chat.util;

import com.appsflyer.AppsFlyerLib;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.FunUploadConversationRequest;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.core.main.api.ChatApi;
import app.chat.callback.ChatStarter;
import app.chat.callback.RequestHelper;
import app.network.ApiServiceProvider;
import app.util.ViewExtKt;
import app.data.db.PreferenceProperty;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.common.view.CommonHelpers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.math.BigDecimal;

import kotlin.Unit;

public final class ChatEventTracker {
    /**
     * Holds a single reference, to the int property "time", which is passed as the key every time
     * grandTotalMessage is read or written; the static block fills it before grandTotalMessage is
     * created.
     */
    public static final KProperty<Object>[] DELEGATED_PROPERTIES;

    /**
     * Built once in the static initializer; the static trackChatClick and the instance alias both
     * go through it.
     */
    public static final ChatEventTracker INSTANCE;

    // The name most callers reach the singleton by.
    public static final ChatEventTracker instance;

    // Persisted running total of sent messages, backing the "time" property
    public static final PreferenceProperty grandTotalMessage;

    /**
     * ChatApi proxy obtained from ApiServiceProvider on the first getValue call rather than at
     * class load.
     */
    public static final Lazy apiService;

    /**
     * Default-argument bridge: bit 4 of mask replaces position with -1, so no tab is sent, and bit
     * 8 replaces algorithm with "", so no activityCode is sent; for example, mask 12 drops both.
     * Other mask bits are ignored, so targetGender, entrance and userId are always passed as
     * given.
     */
    public static void trackProfileDirectChatClick$default(ChatEventTracker tracker, int targetGender, int entrance, int position, String algorithm, String userId, int mask) {
        tracker.trackProfileDirectChatClick(targetGender, entrance, (mask & 4) != 0 ? -1 : position, (mask & 8) != 0 ? "" : algorithm, userId);
    }

    /**
     * Sends the list id and business type, together with the current user's id, through ChatApi.
     * The result callback ignores its argument, so nothing in this class reacts to the upload's
     * outcome.
     */
    public final void recordConversationEntrance(int listId, int bizType) {
        RequestHelper.executeRequest(((ChatApi) apiService.getValue()).uploadConversationEntrance(new FunUploadConversationRequest(listId, bizType), UserProfile.companion.getInstance().getUserId()), null, false, result -> Unit.INSTANCE, null, 8);
        String string = "about_chat";
        // Logged under the "about_chat" tag with bizType and then listId appended to the message.
        ViewExtKt.logInfoTagged(this, string, CommonHelpers.concatStrIntStrInt("开始记录用户会话创建入口，入口：", bizType, " 目标：", listId));
    }

    public final void trackChatLinkClick(String linkId) {
        // An empty id or "0" counts as no link, so the method returns without sending an event.
        if (linkId.equals("") || linkId.equals("0")) {
            return;
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_link_cc";
        baseTrackData.statisticsObj = linkId;
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * n is sent as the entrance, and ChatStarter's current session type is sent as statisticsObj.
     */
    public final void trackLiveChatInviteCallSuccess(int n) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.entrance = String.valueOf(n);
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
        baseTrackData.operateCode = "f000_chat_livechat_invite_call_suc";
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackRelationPopupShowUp() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_relat_popshow_up";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * price is sent in the tab field and userId in relativeObj. giftName is only handed to the
     * helper that builds the track data and is not placed in any field here.
     */
    public final void trackReceivedGiftRead(String giftName, int price, String userId) {
        BaseTrackData baseTrackData = CommonHelpers.createTrackDataCheckingTwo(giftName, "giftName", userId, "userId");
        baseTrackData.operateCode = "t000_chat_receivep_readsuc";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.sessionType);
        baseTrackData.tab = String.valueOf(price);
        baseTrackData.relativeObj = userId;
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackTopicUpdateClick(int n) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.statisticsObj = String.valueOf(n);
        baseTrackData.operateCode = "c000_chat_topic_update_cc";
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackCupidRecommend() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_cupid_recom";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackCupidRecommendSend() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_cupid_recom_send";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackGiftSendAllSuccess() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_gift_send_allsuc";
        RequestHelper.trackEvent(baseTrackData);
        // The same moment is also logged to AppsFlyer under its own event name, with no event
        // values.
        AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.getAppContext(), "gift_send_allsuc", null);
    }

    /**
     * Synchronized on the shared instance, so two callers cannot both read the same total and each
     * write total + 1, which would lose a count. The stored total is read back after the write and
     * compared with exactly 3: going from 2 to 3 fires the event, while going from 3 to 4 and
     * every later step does not.
     */
    public final synchronized void incrementMessageCount() {
        PreferenceProperty preferenceProperty = ChatEventTracker.grandTotalMessage;
        KProperty<Object>[] properties = DELEGATED_PROPERTIES;
        // The stored value comes back as a boxed Number and is widened through intValue before the
        // increment; a fresh store starts from the 0 given in the static block.
        int n = ((Number) preferenceProperty.getValue(properties[0])).intValue() + 1;
        preferenceProperty.setValue(properties[0], n);
        // Reported once the running total reaches exactly three messages
        if (((Number) preferenceProperty.getValue(properties[0])).intValue() == 3) {
            AppsFlyerLib.getInstance().logEvent(BaseApplication.Companion.getAppContext(), "chatup_exc3", null);
        }
    }

    /**
     * Static form of trackProfileDirectChatClick for the chat buttons of moments and profiles.
     */
    public static void trackChatClick(int targetGender, int entrance, int position, String algorithm, String userId) {
        INSTANCE.trackProfileDirectChatClick(targetGender, entrance, position, algorithm, userId);
    }

    /**
     * statisticsObj encodes the current user's gender and targetGender: 0 and 0 give "1", 0 and 1
     * give "2", 1 and 1 give "3", 1 and 0 give "4", and any other pair gives "0". The entrance is
     * always sent, and the position, algorithm and userId are sent as described below.
     */
    public final void trackProfileDirectChatClick(int targetGender, int entrance, int position, String algorithm, String userId) {
        UserProfile.ProfileAccessor profile = UserProfile.companion;
        int gender = profile.getInstance().getGender();
        // Code for the pair of own gender and target gender
        String statisticsObj = gender == 0 && targetGender == 0 ? "1"
                : profile.getInstance().getGender() == 0 && targetGender == 1 ? "2"
                : profile.getInstance().getGender() == 1 && targetGender == 0 ? "4"
                : profile.getInstance().getGender() == 1 && targetGender == 1 ? "3" : "0";

        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_profile_dirchat_cc";
        baseTrackData.statisticsObj = statisticsObj;
        baseTrackData.entrance = String.valueOf(entrance);
        // -1 means no position and leaves tab unset. Otherwise the position is sent one-based, so
        // position 0 is sent as tab "1".
        if (position != -1) {
            baseTrackData.tab = String.valueOf(position + 1);
        }
        // An empty algorithm leaves activityCode unset instead of sending an empty value.
        if (algorithm.length() > 0) {
            baseTrackData.activityCode = algorithm;
        }
        baseTrackData.relativeObj = userId;
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * Uses the static field ChatStarter.pendingType as statisticsObj. The gift and tip events use
     * the session type instead.
     */
    public final void trackDirectChatSendSomething(int entrance) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_profile_dirchat_sendsth";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.pendingType);
        baseTrackData.entrance = String.valueOf(entrance);
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * Carries the same two values as trackDirectChatSendSomething under a different operate code.
     */
    public final void trackDirectChatTopUp(int entrance) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_profile_dirchat_topup";
        baseTrackData.entrance = String.valueOf(entrance);
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.pendingType);
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * statisticsObj is "1" when the current user's gender is 0 and "2" for any other gender. The
     * helper receives entrance and value under the names "e" and "pos", and they are then sent as
     * entrance and activityCode.
     */
    public final void trackQuickChatClick(String entrance, String value) {
        BaseTrackData baseTrackData = CommonHelpers.createTrackDataCheckingTwo(entrance, "e", value, "pos");
        baseTrackData.operateCode = "c000_quick_chat_cc";
        baseTrackData.statisticsObj = (UserProfile.companion.getInstance().getGender() == 0) ? "1" : "2";
        baseTrackData.entrance = entrance;
        baseTrackData.activityCode = value;
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * Uses the same gender code as trackQuickChatClick, with value sent as activityCode.
     */
    public final void trackQuickMessageShow(String value) {
        BaseTrackData baseTrackData = CommonHelpers.createTrackDataChecking(value, "ac");
        baseTrackData.operateCode = "f000_quickmsg_show";
        baseTrackData.statisticsObj = (UserProfile.companion.getInstance().getGender() == 0) ? "1" : "2";
        baseTrackData.activityCode = value;
        RequestHelper.trackEvent(baseTrackData);
    }

    // Matches the source against the known entries; the result is not used
    public final void matchFromSource(String from) {
        String source;
        // The hashCode switch only picks the single candidate name; any string whose hash is not
        // listed returns at once.
        switch (from.hashCode()) {
            case -2141323384:
                source = "FROM_RECOMMEND_NEW";
                break;
            case -1788539711:
                source = "FROM_RECOMMEND_POPULAR";
                break;
            case 523915317:
                source = "FROM_MOMENT";
                break;
            case 617514803:
                source = "FROM_MOMENT_DIRECT";
                break;
            case 983740279:
                source = "FROM_RECOMMEND_NEARBY";
                break;
            case 1850306584:
                source = "FROM_MOMENT_DETAILS";
                break;
            default:
                return;
        }
        from.equals(source);
    }

    public final void trackSendToRecommendSuccess(int i) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_chat_sendtorecom_suc";
        baseTrackData.statisticsObj = String.valueOf(i);
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * The gift's price is sent in tab, and the session type comes from the static
     * ChatStarter.sessionType field.
     */
    public final void trackChatGiftSendSuccess(FunGifttVo gift, String userId) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_chat_gift_send_suc";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.sessionType);
        baseTrackData.tab = String.valueOf(gift.getPrice());
        baseTrackData.relativeObj = userId;
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackTipSendGiftSuccess(BigDecimal bigDecimal) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_chat_tip_sendgift_sendsuc";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackCacheCleanSuccess(String entrance) {
        BaseTrackData baseTrackData = CommonHelpers.createTrackDataChecking(entrance, "entrance");
        baseTrackData.operateCode = "t000_cache_clean_suc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        baseTrackData.entrance = entrance;
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackFreeCard() {
        // Only a user whose gender is 0 produces this event; any other gender returns without
        // sending anything.
        if (UserProfile.companion.getInstance().getGender() != 0) {
            return;
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_chat_freecard";
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackRelationPopupShow() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_relat_popshow";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackVerifyTipClick(int n) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_chat_verify_tip_cc";
        // 0 is sent as "1" and any other value as "2".
        baseTrackData.statisticsObj = n == 0 ? "1" : "2";
        RequestHelper.trackEvent(baseTrackData);
    }

    /**
     * Builds the same fields as trackCacheCleanSuccess; only the operate-code prefix differs, c000
     * here and t000 there.
     */
    public final void trackCacheCleanClick(String entrance) {
        BaseTrackData baseTrackData = CommonHelpers.createTrackDataChecking(entrance, "entrance");
        baseTrackData.operateCode = "c000_cache_clean_suc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        baseTrackData.entrance = entrance;
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackFileCardShow(int entrance) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_filecard_show";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        baseTrackData.entrance = String.valueOf(entrance);
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackLiveChatSelect(int n) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.statisticsObj = String.valueOf(n);
        // The gender code here is the reverse of the quick-chat events: gender 0 sends "2" and any
        // other gender sends "1". It is also sent as entrance rather than statisticsObj.
        baseTrackData.entrance = (UserProfile.companion.getInstance().getGender() == 0) ? "2" : "1";
        baseTrackData.operateCode = "t000_chat_livechat_select";
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackTipRequestGiftSuccess(BigDecimal bigDecimal) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_chat_tip_requgift_requsuc";
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
        RequestHelper.trackEvent(baseTrackData);
    }

    public final void trackTransFail() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_chat_trans_fail";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        RequestHelper.trackEvent(baseTrackData);
    }

    static {
        // The property reference names "time" with the getter signature getTime()I, an int getter.
        // It must exist before grandTotalMessage is read, since every read and write passes
        // properties[0].
        KProperty[] properties = new KProperty[1];
        properties[0] = new MutablePropertyReference1Impl(ChatEventTracker.class, "time", "getTime()I", 0);
        DELEGATED_PROPERTIES = properties;
        INSTANCE = new ChatEventTracker();
        instance = INSTANCE;
        // Keyed by "keyGrandTotalMessage"; the 0 is an int, which matches the Number reads in
        // incrementMessageCount.
        grandTotalMessage = new PreferenceProperty<>("keyGrandTotalMessage", 0);
        // The lambda delays the ApiServiceProvider lookup until recordConversationEntrance first
        // calls getValue.
        apiService = LazyKt.lazy(() -> (ChatApi) ApiServiceProvider.getService(ChatApi.class));
    }

    // The other names callers use for the events above; each sends what the one it calls sends.
    public final void logAllGiftSent() { trackGiftSendAllSuccess(); }

    public final void logCacheCleanStart(String entrance) { trackCacheCleanClick(entrance); }

    public final void logCacheCleanSuccess(String entrance) { trackCacheCleanSuccess(entrance); }

    public final void logDirectChatSendSth(int entrance) { trackDirectChatSendSomething(entrance); }

    public final void logDirectChatTopUp(int entrance) { trackDirectChatTopUp(entrance); }

    public final void logFreeCard() { trackFreeCard(); }

    public final void logGiftReceiveRead(String giftName, int price, String userId) { trackReceivedGiftRead(giftName, price, userId); }

    /**
     * Despite its name, this sends the received-gift-read event with the same three arguments.
     */
    public final void trackFileOpen(String giftName, int price, String userId) { trackReceivedGiftRead(giftName, price, userId); }

    public final void logGiftSendSuccess(FunGifttVo gift, String userId) { trackChatGiftSendSuccess(gift, userId); }

    public final void logLiveChatInviteSuccess(int n) { trackLiveChatInviteCallSuccess(n); }

    public final void logLiveChatSelect(int n) { trackLiveChatSelect(n); }

    public final void logQuickChat(String entrance, String value) { trackQuickChatClick(entrance, value); }

    public final void logRelationPopup() { trackRelationPopupShow(); }

    public final void logRelationPopupShowUp() { trackRelationPopupShowUp(); }

    /**
     * Sends the same relationship pop-up show-up event as logRelationPopupShowUp.
     */
    public final void trackRelationshipRequest() { trackRelationPopupShowUp(); }

    public final void logTipRequestGiftSuccess(BigDecimal rel) { trackTipRequestGiftSuccess(rel); }

    /**
     * Sends the tip request-gift success event; the amount is passed through unchanged.
     */
    public final void onRelationshipRequested(BigDecimal rel) { trackTipRequestGiftSuccess(rel); }

    public final void logTipSendGiftSuccess(BigDecimal rel) { trackTipSendGiftSuccess(rel); }

    public final void logTopicUpdate(int n) { trackTopicUpdateClick(n); }

    public final void logTransferFail() { trackTransFail(); }

    public final void logVerifyTip(int n) { trackVerifyTipClick(n); }

    /**
     * Unlike the other forwarding methods, this one uploads through ChatApi and writes a log line
     * instead of sending a track event.
     */
    public final void startConversationRecord(int listId, int bizType) { recordConversationEntrance(listId, bizType); }
}
