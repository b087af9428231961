/*
 * Blocks the chat partner from the chat settings screen when the confirmation dialog fires. It
 * requests a hang-up for the user, logs the action and sends the block request. It then dismisses
 * the dialog, shows a block toast, posts an UpDataMeCancelLike event for the user on the default
 * EventBus and finishes the activity.
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;

import java.util.Objects;

import app.call.CallSession;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.obf.core.util.UpDataMeCancelLike;
import app.ui.dialog3.CommonDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;

public final class SettingBlockUserAction extends Lambda implements Function0 {
    public final LikeNewSkinChatSetttingActivity activity;
    public final CommonDialog dialog;
    @Override
    public Object invoke() {
        LikeNewSkinChatSetttingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The hang-up is keyed by userId, while the log line and the block request both use
        // serverChatId.
        CallSession.Companion.getInstance().onHangUpRequested(activity.userId);
        CommonHelpers.logAppendInt(CommonHelpers.newBuilderString("拉黑"), activity.serverChatId, "about_chat");
        // The request result goes only to BlacklistResultLogger, which logs it. Nothing here
        // checks for success before the toast, the event and finish.
        ChatHelperKt.launchRequest$default(activity.chatApi.blockUser(new MeetBlackUserActtionRequest(0, activity.serverChatId), UserProfile.Companion.getInstance().getUserId6()), null, null, false, BlacklistResultLogger.INSTANCE, null, 16);
        this.dialog.dismiss();
        LikeNewSkinChatSetttingActivity activity2 = this.activity;
        // The toast text comes from R.string.user_block and is shown before the activity finishes.
        String string = activity2.getString(R.string.user_block);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.user_block)");
        ChatHelperKt.showToast$default(activity2, string, 0, 2, null);
        EventBus.getDefault().post(new UpDataMeCancelLike(this.activity.userId));
        this.activity.finish();
        return Unit.INSTANCE;
    }
    public SettingBlockUserAction(LikeNewSkinChatSetttingActivity activity2, CommonDialog commonDialog) {
        super(0);
        this.activity = activity2;
        this.dialog = commonDialog;
    }
}
