/*
 * Handles the boolean result of a check made before starting a chat with a liked user. On true, if
 * CallSettings does not report same-sex chat, it hides loading and shows a toast. In the same-sex
 * case it sends a direct friend request whose three outcome callbacks all lead to one
 * LikeUserResultHandler. On false, it hides loading and shows a one-button dialog whose message
 * depends on the other user's gender.
 */
package app.chat.callback;

import app.call.CallSettings;
import app.friend.FriendManager;
import app.ui.base.BaseActivity;
import app.ui.dialog3.SingleButtonDialog;
import app.util.Logger2;
import app.util.ViewExtKt;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDirectFriendRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LikeFriendRequestAction extends Lambda implements Function1 {

    /**
     * This activity shows the loading state, toast and dialog, and it also carries out the friend
     * request.
     */
    public final BaseActivity loadingView;
    public final String userId;
    public final LikeUserPrevviewInfo userInfo;
    public final String remark;
    public final String extra;
    public final String source;
    public final int type;
    public final boolean flagOne;
    public final boolean flagTwo;

    public LikeFriendRequestAction(BaseActivity baseActivity, String userId, LikeUserPrevviewInfo likeUserPrevviewInfo, String remark, String extra, String source, int type, boolean flagOne, boolean flagTwo) {
        super(1);
        this.loadingView = baseActivity;
        this.userId = userId;
        this.userInfo = likeUserPrevviewInfo;
        this.remark = remark;
        this.extra = extra;
        this.source = source;
        this.type = type;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; any other value fails on the cast or the
        // unboxing.
        if (((Boolean) obj).booleanValue()) {
            if (!CallSettings.Companion.getInstance().isSameSexChat()) {
                this.loadingView.hideLoading();
                ChatHelperKt.showToastText(this.loadingView, ViewExtKt.getAppString(R.string.an3), 0, 2, null);
            } else {
                Logger2.companion.logInfo("about_chat", "同性需要先添加好友");
                ChatStarter chatStarter = ChatStarter.INSTANCE;
                BaseActivity baseActivity = this.loadingView;
                String userId = this.userId;
                // Built once and shared by the success, failure and false-result callbacks, so all
                // three paths end in the same handler. The handler hides loading in each of its
                // branches.
                LikeUserResultHandler handler = new LikeUserResultHandler(userId, this.userInfo, baseActivity, this.remark, this.extra, this.source, this.type, this.flagOne, this.flagTwo);
                Objects.requireNonNull(chatStarter);
                // userId must parse as an int, or NumberFormatException is thrown before the
                // request starts. Loading stays visible here and is hidden later by the handler.
                FriendManager.INSTANCE.requestDirectFriends(baseActivity, new LikeDirectFriendRequest(Integer.valueOf(Integer.parseInt(userId)), 0, null, 5, 0.0d), new PaidUserIdsCallback(handler, userId), new FailureCallback(handler), new FalseResultCallback(handler));
            }
        } else {
            this.loadingView.hideLoading();
            SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this.loadingView);
            LikeUserPrevviewInfo userInfo = this.userInfo;
            singleButtonDialog.setTitle(ViewExtKt.getAppString(R.string.auh));
            Integer gender = userInfo.getGender();
            // A null gender takes this first branch, as does any value other than 0; only a gender
            // of 0 selects the other message.
            if (gender == null || gender.intValue() != 0) {
                singleButtonDialog.setMessage(ViewExtKt.getAppString(R.string.vz));
            } else {
                singleButtonDialog.setMessage(ViewExtKt.getAppString(R.string.a6_));
            }
            singleButtonDialog.setOkText(ViewExtKt.getAppString(R.string.add));
            singleButtonDialog.show();
        }
        return Unit.INSTANCE;
    }
}
