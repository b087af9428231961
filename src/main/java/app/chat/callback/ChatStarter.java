/*
 * Opens the one-to-one chat screen and holds process-wide state for it: a lazily created API
 * service, preference-backed add-friend counters and the user's own id, the computed session type,
 * and a list of chat activities to close before a new one starts. openChat checks the target id
 * and then either fetches the peer's profile and hands the result to ChatOpenCallback, or, for a
 * non-numeric id, opens the chat at once. The screen is launched only from startChatActivity, and
 * the $default helpers fill in defaults from a bitmask.
 */
package app.chat.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.db.UsersDatabase;

import app.api.ApiService;
import app.data.db.OtherUserInfo;
import app.data.db.PreferenceProperty;
import app.friend.UserProfile;
import app.ui.base.BaseActivity;
import app.util.Logger2;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 聊天启动器，单例
 */
public final class ChatStarter {
    public static final ChatStarter INSTANCE;
    /**
     * These are the property descriptors passed to the preference stores, with a fixed index order
     * set in the static block: 0 is the count, 1 the reset time and 2 the user's own id.
     */
    public static final KProperty<Object>[] delegates;
    public static final PreferenceProperty addFriendCountStore;
    public static final PreferenceProperty addFriendResetStore;
    public static final Lazy apiService$delegate;
    public static final PrefDelegate selfUserIdStore;
    /**
     * sessionType is computed from the current user's point of view and pendingType from the
     * arguments as given. getSessionType reads pendingType.
     */
    public static int sessionType;
    public static int pendingType;
    /**
     * startChatActivity finishes every activity in this list and clears it before launching a new
     * chat screen.
     */
    public static final ArrayList<MeetNewSkinChaatActivity> openChatActivities;

    public final ApiService getApiService() {
        // The first call creates the service through ApiServiceProvider, and later calls reuse
        // that instance.
        return (ApiService) apiService$delegate.getValue();
    }

    public final int getSelfUserId2() {
        // The id is read through the third descriptor from a store created with default 0.
        return ((Number) selfUserIdStore.getValue(delegates[2])).intValue();
    }

    public final boolean isNumericId(String id) {
        // The pattern also matches an empty string, which is why openChat rejects empty ids before
        // calling this. The pattern is compiled again on each call.
        return Pattern.compile("[0-9]*").matcher(id).matches();
    }

    /** openChat with its defaults: recommend false, recommendAutoGift true. */
    public static void openChat(BaseActivity activity, String targetUserId, String from, String faceUrl, String name, int requestCode) {
        INSTANCE.openChat(activity, targetUserId, from, faceUrl, name, requestCode, false, true);
    }

    /** openChat$default under the name the greeting uses. */
    public static void startChatDefault(ChatStarter chatStarter, BaseActivity activity, String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift, int mask) {
        openChat$default(chatStarter, activity, targetUserId, from, faceUrl, name, requestCode, recommend, recommendAutoGift, mask);
    }

    public static void openChat$default(ChatStarter chatStarter, BaseActivity activity, String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift, int mask) {
        // Bit 64 forces recommend to false and bit 128 forces recommendAutoGift to true, and no
        // other bit is read. For example, mask 192 ignores both passed flags.
        chatStarter.openChat(activity, targetUserId, from, faceUrl, name, requestCode, (mask & 64) != 0 ? false : recommend, (mask & 128) != 0 ? true : recommendAutoGift);
    }

    public static void startChatActivity$default(ChatStarter chatStarter, Activity activity, String userId, String from, String type, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift, boolean deleteUser, int mask) {
        // The bits here differ from openChat$default: 128 forces recommend to false, 256 forces
        // recommendAutoGift to true and 512 forces deleteUser to false.
        chatStarter.startChatActivity(activity, userId, from, type, faceUrl, name, requestCode, (mask & 128) != 0 ? false : recommend, (mask & 256) != 0 ? true : recommendAutoGift, (mask & 512) != 0 ? false : deleteUser);
    }

    /**
     * 根据双方性别计算会话类型：1 女女、2 女男、3 男男、4 男女（0 为女性）
     */
    public final void updateSessionType(int selfGender, int otherGender) {
        // For example, arguments (1, 0) give pendingType 4. If selfGender is not the current
        // user's gender, the roles swap: a current user of gender 0 called with (1, 0) gets
        // sessionType 2.
        pendingType = selfGender == 0 ? otherGender == 0 ? 1 : 2 : otherGender == 0 ? 4 : 3;
        if (UserProfile.Companion.getInstance().getGender2() == selfGender) {
            sessionType = UserProfile.Companion.getInstance().getGender2() == 0 ? otherGender == 0 ? 1 : 2 : otherGender == 0 ? 4 : 3;
        } else {
            sessionType = UserProfile.Companion.getInstance().getGender2() == 0 ? selfGender == 0 ? 1 : 2 : selfGender == 0 ? 4 : 3;
        }
    }

    public static final OtherUserInfo findUserRecord(ChatStarter chatStarter, int userId) {
        List<OtherUserInfo> findById = UsersDatabase.Companion.getDatabase().getFriendDao().findByUserId(userId);
        // Only the first matching row is used, and null is returned when there is none, so callers
        // check for null before reading gender or avatar.
        if (findById == null || findById.isEmpty()) {
            return null;
        }
        return findById.get(0);
    }

    public final void startChatActivity(Activity activity, @NonNull String userId, String from, String type, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift, boolean deleteUser) {
        // Every leftover chat screen is logged and finished, and the list is cleared after the
        // loop so it is not changed while being iterated.
        for (MeetNewSkinChaatActivity chatActivity : openChatActivities) {
            Logger2.LogPrinter.logInfo("about_chat", "#####存在遗留聊天窗口（违反仅能存在单个聊天窗口问题）####");
            chatActivity.finish();
        }
        openChatActivities.clear();
        Intent intent = new Intent(activity, MeetNewSkinChaatActivity.class);
        intent.putExtra("key_user_id", userId);
        intent.putExtra("key_name", name);
        intent.putExtra("key_face_url", faceUrl);
        intent.putExtra("key_type", type);
        intent.putExtra("open_chat_from", from);
        intent.putExtra("key_recommend", recommend);
        intent.putExtra("key_recommend_auto_gift", recommendAutoGift);
        intent.putExtra("key_from_util", true);
        intent.putExtra("KEY_DELETE_USER", deleteUser);
        // The result returns to the caller's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
        boolean isInitiator = Intrinsics.areEqual(type, "TYPE_INITIATOR");
        // CacheWhoIsInviteCoroutine runs on the IO dispatcher in GlobalScope with the user id and
        // whether this side is the initiator. It is not awaited and is not tied to the activity's
        // lifetime.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CacheWhoIsInviteCoroutine(userId, isInitiator, null));
    }

    /** The chat's session type under the name the invite-call report uses. */
    public final int getSource() {
        return getSessionType();
    }

    public final int getSessionType() {
        // pendingType 1 stays 1 and 3 stays 3, while 2, 4 and the initial 0 all give 2. For
        // example, gender 1 with a gender 0 peer sets 4, which reads back as 2.
        int type = pendingType;
        if (type == 1) {
            return 1;
        }
        return type != 3 ? 2 : 3;
    }

    public static final int getTodayAddFriendCount2(ChatStarter chatStarter) {
        // This is the stored add-friend count, which ChatOpenCallback increments in its "lively"
        // branch.
        return ((Number) addFriendCountStore.getValue(delegates[0])).intValue();
    }

    public final void openChat(BaseActivity c, @NonNull String targetUserId, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        if (targetUserId.equals(UserProfile.Companion.getInstance().getUserId6())) {
            ChatHelperKt.showToast$default(c, ViewExtKt.getAppString(R.string.nw), 0, 2, null);
            return;
        }
        // An empty id skips straight to the network error at the end.
        if (!(targetUserId.length() == 0)) {
            if (isNumericId(targetUserId)) {
                // For a numeric id the peer's profile is fetched. LikeUserPreviewCallback and
                // LikeUserFailureCallback are both handed ChatOpenCallback, which hides the
                // loading shown here.
                c.showLoading();
                ChatOpenCallback chatOpenCallback = new ChatOpenCallback(c, targetUserId, from, faceUrl, name, requestCode, recommend, recommendAutoGift);
                Logger2.LogPrinter.logInfo("about_chat", "开始拉对方好友资料判断是否想聊天");
                ChatHelperKt.requestSafely(getApiService().getUserProfile(new LikeProfileRRequest(Integer.valueOf(Integer.parseInt(targetUserId)), false, 2, null), getSelfUserId2()), null, false, new LikeUserPreviewCallback(chatOpenCallback, targetUserId), new LikeUserFailureCallback(chatOpenCallback));
                return;
            }
            // A non-numeric id opens at once, with the peer taken to be the opposite gender. For
            // example, a gender 0 user gets other gender 1, so pendingType becomes 2.
            updateSessionType(UserProfile.Companion.getInstance().getGender2(), UserProfile.Companion.getInstance().getGender2() == 0 ? 1 : 0);
            startChatActivity$default(this, c, targetUserId, from, UserProfile.Companion.getInstance().getGender2() == 0 ? "TYPE_INITIATOR" : "TYPE_REPLY", faceUrl, name, requestCode, recommend, recommendAutoGift, false, 512);
            return;
        }
        c.showNetworkError();
    }

    static {
        KProperty<Object>[] kPropertyArr = new KProperty[]{new MutablePropertyReference1Impl(ChatStarter.class, "todayAddFriendCount", "getTodayAddFriendCount()I", 0), new MutablePropertyReference1Impl(ChatStarter.class, "addFriendCountResetTime", "getAddFriendCountResetTime()J", 0), new PropertyReference1Impl(ChatStarter.class, "selfUserId", "getSelfUserId()I", 0)};
        delegates = kPropertyArr;
        INSTANCE = new ChatStarter();
        // The count defaults to 0 and the reset time to 0L under these keys, so the keys must stay
        // the same to read values already stored.
        addFriendCountStore = new PreferenceProperty("keyUserAddFriendCount", 0);
        addFriendResetStore = new PreferenceProperty("keyUserAddFriendCountResetTime", 0L);
        // Lazy keeps the provider singleton and runs it on the first getApiService call.
        apiService$delegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);
        selfUserIdStore = new PrefDelegate("FunMe_ME_USER_ID", 0);
        openChatActivities = new ArrayList<>();
    }
}
