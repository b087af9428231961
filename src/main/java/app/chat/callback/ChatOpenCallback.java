/*
 * Decides, once the peer's preview profile has been fetched, whether to open the chat screen, ask
 * for confirmation, send a further request or show a toast. On success it first looks for an
 * existing friend conversation and compares genders. Without one it tries, in order, a
 * message-list shortcut from the local friend record, the block list, pending friend ids and the
 * peer's "lively" mood, and otherwise refuses with a toast. Chats open through ChatStarter, and
 * chained requests hand the captured parameters to FileSendResultAction or
 * LikeFriendRequestAction. Error code 1004 opens the chat with deleteUser set, and any other
 * failure shows the network error.
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeCallConfiigRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.LikegetWhoIsFriendPaidRequest;
import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.call.CallSettings;
import app.data.db.UserRelated;
import app.data.db.OtherUserInfo;
import app.data.db.PreferenceProperty;
import app.friend.FriendManager;
import app.friend.UserProfile;
import app.friend.UserTimeTracker;
import app.ui.base.BaseActivity;
import app.ui.dialog3.CommonDialog;
import app.util.Logger2;
import app.util.ViewExtKt;

/**
 * 聊天开启回调
 * 
 * 拉取对方资料后调用，根据请求结果、好友关系、性别和名单情况
 * 决定直接打开聊天、弹框确认、继续请求或给出提示
 */
public final class ChatOpenCallback extends Lambda implements Function3 {
    /**
     * These are the constructor arguments, captured so that every branch and the nested callbacks
     * built below can open the chat with the same parameters.
     */
    public final BaseActivity $activity;
    public final String $faceUrl;
    public final String $from;
    public final String $name;
    public final boolean $recommend;
    public final boolean $recommendAutoGift;
    public final int $requestCode;
    public final String $targetUserId;

    /**
     * 构造函数
     * 
     * @param activity 活动实例
     * @param targetUserId 目标用户ID
     * @param from 来源
     * @param faceUrl 头像URL
     * @param name 用户名称
     * @param requestCode 请求码
     * @param recommend 是否推荐
     * @param recommendAutoGift 是否自动推荐礼物
     */
    public ChatOpenCallback(BaseActivity activity, String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        // Arity 3 matches the three-argument invoke of Function3.
        super(3);
        this.$activity = activity;
        this.$targetUserId = targetUserId;
        this.$from = from;
        this.$faceUrl = faceUrl;
        this.$name = name;
        this.$requestCode = requestCode;
        this.$recommend = recommend;
        this.$recommendAutoGift = recommendAutoGift;
    }

    /**
     * 回调方法
     * 
     * @param success 操作是否成功
     * @param code 错误码
     * @param info 用户预览信息
     * @return Unit
     */
    @Override
    public Object invoke(Object success, Object code, Object info) {
        // The arguments arrive untyped: success must be a Boolean and code a Number or the casts
        // throw, while info may be null.
        boolean isSuccess = (Boolean) success;
        int errorCode = ((Number) code).intValue();
        LikeUserPrevviewInfo likeUserPrevviewInfo = (LikeUserPrevviewInfo) info;
        // The loading shown by ChatStarter.openChat is hidden first, and branches that send
        // another request show it again.
        this.$activity.hideLoading();
        if (isSuccess) {
            FriendManager friendManager = FriendManager.INSTANCE;
            // Null means the target has no friend conversation, which sends control to the lookups
            // below instead of the gender comparison.
            UserConversationExt friendConversation = friendManager.getFriendConversation(this.$targetUserId);
            if (likeUserPrevviewInfo != null) {
                // The freshly fetched gender overwrites the conversation's stored gender before
                // the comparison, so the comparison uses the current value.
                Number gender = likeUserPrevviewInfo.getGender();
                if (gender != null) {
                    int genderValue = gender.intValue();
                    if (friendConversation != null) {
                        friendConversation.setGender(genderValue);
                    }
                }
            }
            // The default role is initiator, and only the blocked message-list path below can set
            // it to false.
            boolean isInitiator = true;
            if (friendConversation != null) {
                // With the same gender as the current user, the chat is possible only when
                // CallSettings allows same-sex chat, and then the server is asked about paid
                // friend status before anything opens.
                if (friendConversation.getGender() == UserProfile.Companion.getInstance().getGender2()) {
                    Logger2.LogPrinter.logInfo("about_chat", "是匹配好友，是同性，需要判断谁是发起方");
                    if (!CallSettings.Companion.getInstance().isSameSexChat()) {
                        ChatHelperKt.showToast$default(this.$activity, ViewExtKt.getAppString(R.string.an3), 0, 2, null);
                    } else {
                        this.$activity.showLoading();
                        ChatStarter chatStarter = ChatStarter.INSTANCE;
                        String targetUserId = this.$targetUserId;
                        // Both ids go in one list, target first and self second.
                        // ChatStarter.openChat builds this callback only for non-empty ids
                        // matching [0-9]*.
                        ArrayList<Integer> userIds = CollectionsKt.arrayListOf(new Integer[]{Integer.parseInt(targetUserId), UserProfile.Companion.getInstance().getUserId6()});
                        FileSendResultAction likefileSendResultAction = new FileSendResultAction(this.$activity, this.$targetUserId, friendConversation, this.$from, this.$faceUrl, this.$name, this.$requestCode, this.$recommend, this.$recommendAutoGift);
                        // FileSendResultAction holds everything needed to open the chat later, and
                        // it is handed both to FriendRelationCheck for the response and to
                        // FriendRelationErrorHandler for the failure.
                        ChatHelperKt.requestSafely(chatStarter.getApiService().getPaidFriends(new LikegetWhoIsFriendPaidRequest(userIds), chatStarter.getSelfUserId2()), null, false, new FriendRelationCheck(likefileSendResultAction, targetUserId), new FriendRelationErrorHandler(likefileSendResultAction));
                    }
                } else {
                    Logger2.LogPrinter.logInfo("about_chat", "是匹配好友，是异性，直接发起聊天");
                    ChatStarter chatStarter = ChatStarter.INSTANCE;
                    // With opposite genders the session type comes from the two genders. A current
                    // user of gender 0 opens as TYPE_INITIATOR and any other gender opens as
                    // TYPE_REPLY.
                    chatStarter.updateSessionType(UserProfile.Companion.getInstance().getGender2(), friendConversation.getGender());
                    // Mask 512 forces deleteUser to false, and bits 128 and 256 are clear, so the
                    // passed recommend values are kept.
                    ChatStarter.startChatActivity$default(chatStarter, this.$activity, this.$targetUserId, this.$from, UserProfile.Companion.getInstance().getGender2() == 0 ? "TYPE_INITIATOR" : "TYPE_REPLY", this.$faceUrl, this.$name, this.$requestCode, this.$recommend, this.$recommendAutoGift, false, 512);
                }
            } else {
                ChatStarter chatStarter = ChatStarter.INSTANCE;
                // From the message list, a local friend record of the opposite gender opens the
                // chat at once and skips the block and pending checks. A missing or same-gender
                // record falls through to those checks.
                if (Intrinsics.areEqual(this.$from, "FROM_MESSAGE")) {
                    OtherUserInfo userRecord = ChatStarter.findUserRecord(chatStarter, Integer.parseInt(this.$targetUserId));
                    if (userRecord != null) {
                        int recordGender = userRecord.gender;
                        if (recordGender != UserProfile.Companion.getInstance().getGender2()) {
                            chatStarter.updateSessionType(UserProfile.Companion.getInstance().getGender2(), userRecord.gender);
                            ChatStarter.startChatActivity$default(chatStarter, this.$activity, this.$targetUserId, this.$from, UserProfile.Companion.getInstance().getGender2() == 0 ? "TYPE_INITIATOR" : "TYPE_REPLY", this.$faceUrl, this.$name, this.$requestCode, this.$recommend, this.$recommendAutoGift, false, 512);
                            return Unit.INSTANCE;
                        }
                    }
                }
                Integer[] blockedIds = friendManager.getBlockedIds();
                Integer targetId = StringsKt.toIntOrNull(this.$targetUserId);
                // A user on the blacklist (a non-numeric id is looked up as 0): from the message
                // list the chat still opens, with its role read from the "chatIsInvite_" record;
                // from anywhere else only a toast is shown.
                if (ArraysKt.contains(blockedIds, targetId != null ? targetId.intValue() : 0)) {
                    if (Intrinsics.areEqual(this.$from, "FROM_MESSAGE")) {
                        Logger2.LogPrinter.logInfo("about_chat", "该用户是个拉黑用户，来自消息列表（消息列表拉黑v1,29不移除）");
                        String userId = this.$targetUserId;
                        List<UserRelated> records = UsersDatabase.Companion.getDatabase().getGiftDao().findByKey("chatIsInvite_" + userId);
                        // With no stored record the role follows gender: gender 0 stays initiator
                        // and any other gender becomes reply. A stored value of "0" gives
                        // initiator and any other value gives reply.
                        if (records.isEmpty()) {
                            if (UserProfile.Companion.getInstance().getGender2() != 0) {
                                isInitiator = false;
                            }
                        } else {
                            isInitiator = Intrinsics.areEqual(records.get(0).value, "0");
                        }
                        OtherUserInfo userRecord = ChatStarter.findUserRecord(chatStarter, Integer.parseInt(this.$targetUserId));
                        BaseActivity activity = this.$activity;
                        String targetUserId = this.$targetUserId;
                        String type = isInitiator ? "TYPE_INITIATOR" : "TYPE_REPLY";
                        String faceUrl;
                        // Avatar and nickname come from the local friend record rather than the
                        // captured arguments, and an empty string is used when the record or the
                        // field is missing.
                        if (userRecord == null || (faceUrl = userRecord.avatar) == null) {
                            faceUrl = "";
                        }
                        String name;
                        if (userRecord == null || (name = userRecord.nickname) == null) {
                            name = "";
                        }
                        // Mask 896 is 128 + 256 + 512, so recommend becomes false,
                        // recommendAutoGift becomes true and deleteUser becomes false, overriding
                        // the false, false, false passed here.
                        ChatStarter.startChatActivity$default(chatStarter, activity, targetUserId, "FROM_MESSAGE", type, faceUrl, name, 0, false, false, false, 896);
                    } else {
                        ChatHelperKt.showToastRes$default(this.$activity, R.string.ma, 0, 2, null);
                    }
                } else if (ArraysKt.contains(friendManager.getPendingFriendIds(), Integer.parseInt(this.$targetUserId))) {
                    // A pending friend gets a confirm dialog whose message names the user. Only
                    // the OK action gets a callback, and it receives every captured parameter.
                    CommonDialog commonDialog = new CommonDialog(this.$activity);
                    BaseActivity activity = this.$activity;
                    String name = this.$name;
                    String targetUserId = this.$targetUserId;
                    String from = this.$from;
                    String faceUrl = this.$faceUrl;
                    int requestCode = this.$requestCode;
                    boolean recommend = this.$recommend;
                    boolean recommendAutoGift = this.$recommendAutoGift;
                    String string = activity.getResources().getString(R.string.nh, name);
                    commonDialog.setMessage(string);
                    commonDialog.setOkTextRes(R.string.azh);
                    commonDialog.setCancelTextRes(R.string.ac2);
                    commonDialog.okCallback = new PendingFriendConfirmCallback(targetUserId, activity, from, faceUrl, name, requestCode, recommend, recommendAutoGift);
                    commonDialog.show();
                } else if (Intrinsics.areEqual(likeUserPrevviewInfo != null ? likeUserPrevviewInfo.getTodayMood() : null, "lively")) {
                    Integer gender = likeUserPrevviewInfo.getGender();
                    int selfGender = UserProfile.Companion.getInstance().getGender2();
                    // A peer of the opposite gender or of unknown gender is opened directly, and
                    // an unknown gender counts as 0 for the session type.
                    if (gender == null || gender.intValue() != selfGender) {
                        this.$activity.hideLoading();
                        int currentGender = UserProfile.Companion.getInstance().getGender2();
                        Integer otherGender = likeUserPrevviewInfo.getGender();
                        chatStarter.updateSessionType(currentGender, otherGender != null ? otherGender.intValue() : 0);
                        ChatStarter.startChatActivity$default(chatStarter, this.$activity, this.$targetUserId, this.$from, UserProfile.Companion.getInstance().getGender2() == 0 ? "TYPE_INITIATOR" : "TYPE_REPLY", this.$faceUrl, this.$name, this.$requestCode, this.$recommend, this.$recommendAutoGift, false, 512);
                        // Opening this way counts as an add-friend: the stored count goes up by
                        // one and the reset time is set to the current time. delegates[0] and
                        // delegates[1] are the property descriptors for those two preferences.
                        int todayAddFriendCount = ChatStarter.getTodayAddFriendCount2(chatStarter) + 1;
                        PreferenceProperty preferenceProperty = ChatStarter.addFriendCountStore;
                        KProperty<Object>[] kPropertyArr = ChatStarter.delegates;
                        preferenceProperty.setValue(kPropertyArr[0], todayAddFriendCount);
                        long currentTime = UserTimeTracker.instance.getCurrentTime();
                        ChatStarter.addFriendResetStore.setValue(kPropertyArr[1], currentTime);
                    } else {
                        BaseActivity activity = this.$activity;
                        String targetUserId = this.$targetUserId;
                        String from = this.$from;
                        String faceUrl = this.$faceUrl;
                        String name = this.$name;
                        int requestCode = this.$requestCode;
                        boolean recommend = this.$recommend;
                        boolean recommendAutoGift = this.$recommendAutoGift;
                        Integer deviceType = likeUserPrevviewInfo.getDeviceType();
                        // 对方客户端版本过低时直接提示，否则继续查询对方是否接受同性
                        versionCheck:
                        {
                            // The labelled block exits early when the peer's client is at or below
                            // a version bound: 47 for device type 1 and 246 for device type 2,
                            // with a missing version read as 0. For example, type 2 at version 246
                            // leads to the toast, while 247 sends the request. Other device types
                            // skip both bounds.
                            if (deviceType != null && deviceType.intValue() == 1) {
                                Integer appVersion = likeUserPrevviewInfo.getAppVersion();
                                if ((appVersion != null ? appVersion.intValue() : 0) <= 47) {
                                    break versionCheck;
                                }
                            }
                            Integer deviceType2 = likeUserPrevviewInfo.getDeviceType();
                            if (deviceType2 != null && deviceType2.intValue() == 2) {
                                Integer appVersion = likeUserPrevviewInfo.getAppVersion();
                                if ((appVersion != null ? appVersion.intValue() : 0) <= 246) {
                                    break versionCheck;
                                }
                            }
                            // A same-gender peer past those bounds triggers a call-config request
                            // to learn whether they accept same-sex chat. SameSexChatCallback and
                            // BooleanResultAction are both handed LikeFriendRequestAction, and
                            // returning here skips the toasts below.
                            LikeFriendRequestAction sameSexCheckHandler = new LikeFriendRequestAction(activity, targetUserId, likeUserPrevviewInfo, from, faceUrl, name, requestCode, recommend, recommendAutoGift);
                            Logger2.LogPrinter.logInfo("about_chat", "对方是否接受同性");
                            ChatHelperKt.requestSafely(chatStarter.getApiService().getCallConfig(new LikeCallConfiigRequest(Integer.valueOf(Integer.parseInt(targetUserId))), chatStarter.getSelfUserId2()), null, false, new SameSexChatCallback(sameSexCheckHandler), new BooleanResultAction(sameSexCheckHandler));
                            return Unit.INSTANCE;
                        }
                        Integer otherGender = likeUserPrevviewInfo.getGender();
                        // The toast depends on the peer's gender: 0 gets one message, and any
                        // other value, including null, gets the other.
                        if (otherGender == null || otherGender.intValue() != 0) {
                            ChatHelperKt.showToast$default(activity, ViewExtKt.getAppString(R.string.vy), 0, 2, null);
                        } else {
                            ChatHelperKt.showToast$default(activity, ViewExtKt.getAppString(R.string.a69), 0, 2, null);
                        }
                        activity.hideLoading();
                    }
                } else {
                    // A target that is not blocked, not pending and not "lively" is refused with a
                    // toast.
                    this.$activity.hideLoading();
                    ChatHelperKt.showToast$default(this.$activity, ViewExtKt.getAppString(R.string.ad1), 0, 2, null);
                }
            }
        } else if (errorCode == 1004) {
            // Error code 1004 still opens the chat, directly and with deleteUser true. The session
            // type is not recomputed here, so it keeps whatever the last updateSessionType call
            // set.
            ChatStarter.INSTANCE.startChatActivity(this.$activity, this.$targetUserId, this.$from, UserProfile.Companion.getInstance().getGender2() == 0 ? "TYPE_INITIATOR" : "TYPE_REPLY", this.$faceUrl, this.$name, this.$requestCode, this.$recommend, this.$recommendAutoGift, true);
        } else {
            // Any other failure code only shows the network error.
            this.$activity.showNetworkError();
        }
        return Unit.INSTANCE;
    }
}
