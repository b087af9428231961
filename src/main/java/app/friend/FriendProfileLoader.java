/*
 * Applies a batch of friend profile responses to the in-memory UserConversationExt cache, then
 * saves the whole cache in the background. For each profile that carries a SpecifyMessageTab and
 * whose user id is already a key in FriendManager.userConversationExtMap, it copies auth state,
 * gender, nickname, VIP status and type, avatar, gold-nickname flag and head wear into that cached
 * entry. Nulls are replaced with 0, false or an empty string. It then logs how many profiles
 * arrived and hands SaveUserExtTask to the shared executor.
 */
package app.friend;

import app.common.view.CommonHelpers;
import app.image.TaskExecutor;

import com.melvalia.xmeet.bean.MeetUserDetailResponse;
import com.melvalia.xmeet.bean.MeetUserProfileV2Response;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FriendProfileLoader extends Lambda<Unit> implements Function1<MeetUserDetailResponse, Unit> {
    public static final FriendProfileLoader INSTANCE = new FriendProfileLoader();

    public FriendProfileLoader() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(MeetUserDetailResponse meetUserDetailResponse) {
        Iterable<MeetUserProfileV2Response> list;
        String pendant;
        boolean nicknameGoldSwitch;
        if (meetUserDetailResponse != null && (list = meetUserDetailResponse.getList()) != null) {
            for (MeetUserProfileV2Response meetUserProfileV2Response : list) {
                MeetUserProfileV2Response.SpecifyMessageTab specifyMessageTab = meetUserProfileV2Response.getSpecifyMessageTab();
                if (specifyMessageTab != null) {
                    // Cache keys are decimal user id strings. Profiles for users not already in
                    // the cache are skipped, not added.
                    UserConversationExt userConversationExt = FriendManager.userConversationExtMap.get(String.valueOf(meetUserProfileV2Response.getUserId()));
                    if (userConversationExt != null) {
                        Integer authenticate_state = specifyMessageTab.getAuthenticate_state();
                        // vipStatus stays 0 unless subscription_status is present.
                        int vipStatus = 0;
                        userConversationExt.setAuthState(authenticate_state != null ? authenticate_state.intValue() : 0);
                        userConversationExt.setGender(specifyMessageTab.getGender());
                        userConversationExt.setRealName(specifyMessageTab.getNickname());
                        Integer subscription_status = specifyMessageTab.getSubscription_status();
                        if (subscription_status != null) {
                            vipStatus = subscription_status.intValue();
                        }
                        userConversationExt.setVip(vipStatus);
                        String avatar = specifyMessageTab.getAvatar();
                        // Avatar and head wear fall back to this empty string, so the cached entry
                        // is given a non-null value for both.
                        String empty = "";
                        if (avatar == null) {
                            avatar = empty;
                        }
                        userConversationExt.setFaceUrl(avatar);
                        Boolean nickname_gold_switch = specifyMessageTab.getNickname_gold_switch();
                        if (nickname_gold_switch != null) {
                            nicknameGoldSwitch = nickname_gold_switch.booleanValue();
                        } else {
                            nicknameGoldSwitch = false;
                        }
                        userConversationExt.setGoldIdentify(nicknameGoldSwitch);
                        String head_wear = specifyMessageTab.getHead_wear();
                        if (head_wear != null) {
                            pendant = head_wear;
                        } else {
                            pendant = empty;
                        }
                        userConversationExt.setPendant(pendant);
                        Integer subscription_goods_type = specifyMessageTab.getSubscription_goods_type();
                        userConversationExt.setVipType(subscription_goods_type != null ? subscription_goods_type.intValue() : 0);
                    }
                }
            }
        }
        String tag = FriendManager.TAG;
        StringBuilder newBuilderString = CommonHelpers.newBuilderString("获取所有好友资料获取成功，共获取到了");
        // The count covers every profile in the response, including the ones skipped above, and is
        // 0 when the response or its list is null. For example, 5 profiles with only 2 cached
        // still logs 5.
        int friendCount = 0;
        if (meetUserDetailResponse != null) {
            List<MeetUserProfileV2Response> profiles = meetUserDetailResponse.getList();
            if (profiles != null) {
                friendCount = profiles.size();
            }
        }
        CommonHelpers.logAppendIntStr(newBuilderString, friendCount, "个好友", tag);
        Objects.requireNonNull(FriendManager.INSTANCE);
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        Objects.requireNonNull(taskExecutor);
        // Saving is queued even when the response was null, so the current cache is written out in
        // every case.
        TaskExecutor.executor.execute(SaveUserExtTask.INSTANCE);
        return Unit.INSTANCE;
    }
}
