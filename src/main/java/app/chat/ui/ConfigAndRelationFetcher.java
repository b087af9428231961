/*
 * Runs as a one-argument callback that receives the call configuration for the chat record screen.
 * It copies the voice and video prices into that screen's message adapter. When the response has
 * no price, it falls back to the shared price manager. It then starts a second request for the
 * follow relation with the peer, and RelationsLoadCallback handles that result. The relation
 * request is sent even when the configuration is null, so the avatar state is still refreshed.
 */
package app.chat.ui;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import com.melvalia.xmeet.bean.FunFriendShippResponse;
import com.melvalia.xmeet.bean.MeetCurrency;
import com.melvalia.xmeet.bean.MeetFriendShiipRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;
import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.friend.PriceScaleManager;
import app.friend.UserProfile;
import app.network.ApiServiceProvider;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 通话配置与关注关系获取器。
 * 通话配置提供语音与视频价格，关系用于展示对方头像。
 */
public final class ConfigAndRelationFetcher extends Lambda implements Function1 {
    public final LikeNewChatMessageRRecordActivity activity;

    public ConfigAndRelationFetcher(LikeNewChatMessageRRecordActivity likeNewChatMessageRRecordActivity) {
        super(1);
        this.activity = likeNewChatMessageRRecordActivity;
    }

    @Override
    public Object invoke(Object o) {
        FunCallConfiggResponse funCallConfiggResponse = (FunCallConfiggResponse) o;
        // A null response leaves both adapter prices as they were.
        if (funCallConfiggResponse != null) {
            LikeNewChatMessageRRecordActivity likeNewChatMessageRRecordActivity = this.activity;
            MessageAdapter adapter = likeNewChatMessageRRecordActivity.chatAdapter;
            MeetCurrency voicePrice = funCallConfiggResponse.getVoicePrice();
            Float voiceAmount;
            float voiceValue;
            // The assignment inside the condition reads the amount once; a missing price object
            // and a null amount both take the fallback.
            if (voicePrice != null && (voiceAmount = voicePrice.getAmount()) != null) {
                voiceValue = voiceAmount;
            } else {
                // The fallback uses the absolute value, so a stored price of -3.0 becomes 3.0.
                Objects.requireNonNull(PriceScaleManager.Companion);
                voiceValue = Math.abs(PriceScaleManager.instance.voicePrice);
            }
            adapter.dialogWidth = voiceValue;
            MessageAdapter adapter2 = likeNewChatMessageRRecordActivity.chatAdapter;
            MeetCurrency videoPrice = funCallConfiggResponse.getVideoPrice();
            Float videoAmount;
            float videoValue;
            if (videoPrice != null && (videoAmount = videoPrice.getAmount()) != null) {
                videoValue = videoAmount;
            } else {
                Objects.requireNonNull(PriceScaleManager.Companion);
                videoValue = Math.abs(PriceScaleManager.instance.videoPrice);
            }
            adapter2.dialogHeight = videoValue;
        }
        // userId must be a decimal integer string, otherwise parseInt throws NumberFormatException
        // before the request is built; the list holds just that one id.
        io.reactivex.Observable<FunmeBaseeResponse<FunFriendShippResponse>> friendRelation = ((FunmeApi) ApiServiceProvider.getService(FunmeApi.class)).getFriendRelation(new MeetFriendShiipRequest(CollectionsKt.listOf(Integer.parseInt(this.activity.userId))), UserProfile.Companion.getInstance().getUserId6());
        LikeNewChatMessageRRecordActivity likeNewChatMessageRRecordActivity2 = this.activity;
        ChatHelperKt.handleApiCallWithLoading$default(friendRelation, likeNewChatMessageRRecordActivity2, false, new RelationsLoadCallback(likeNewChatMessageRRecordActivity2), null, 10);
        return Unit.INSTANCE;
    }

}
