/*
 * Decides what happens after a call request, based on the request type and two flags read from the
 * activity's presenter: recording and fullscreen. When the request passes its check, a blank tip
 * is shown and the user view model gets call options with the presenter's volume and scale and the
 * peer's gender. When it fails, the gender tip is shown instead. Loading is hidden first and the
 * call mode is updated last, on every path.
 */
package app.chat.callback;

import app.call.invite.CallInviteDialog;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;
import app.common.view.CommonHelpers;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred action bound to one activity and one request type. Each invoke reruns the whole check
 * against the presenter's state at that moment.
 */
public final class ChatPayCheckAction extends Lambda implements Function0 {

    public final MeetNewSkinChaatActivity activity;
    /**
     * Request types 0, 1 and 2 each select a branch below. Any other value skips straight to
     * updateCallMode.
     */
    public final int requestType;

    @Override
    public final Object invoke() {
        MeetNewSkinChaatActivity activity = this.activity;

        // Runs before any tip or call options appear, whatever the request type.
        activity.hideLoading();

        ChatPageView chatPageView = (ChatPageView) activity.presenter;
        // A null presenter counts as neither recording nor fullscreen, which sends types 0, 1 and
        // 2 to the gender tip.
        boolean isRecord = chatPageView != null && chatPageView.isRecording();

        ChatPageView pageView = (ChatPageView) activity.presenter;
        // Both flags are captured once here, so every branch below works from the same snapshot.
        boolean isFullscreen = pageView != null && pageView.isFullscreen();

        int type = this.requestType;
        if (type != 0) {
            if (type != 1) {
                // Type 2 proceeds only when fullscreen; the recording flag is not consulted.
                if (type == 2) {
                    if (isFullscreen) {
                        this.activity.getUserViewModel().showTip("");
                        CallInviteDialog helper = this.activity.getUserViewModel();
                        int callType = this.requestType;
                        // The null fallback for volume and scale never applies here, because
                        // isFullscreen being true already implies a presenter exists.
                        Float volume = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getVolume()) : null;
                        Float scale = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getScale()) : null;
                        // Gender falls back to 0 when there is no preview info or it holds no
                        // gender.
                        Integer gender = this.activity.userPreviewInfo != null ? this.activity.userPreviewInfo.getGender() : null;
                        // The call type passed is the request type itself, 2 here. The second
                        // argument is 1 in every setupCallOptions call in this method.
                        helper.setupCallOptions(callType, 1, volume, scale, gender == null ? 0 : gender, this.activity.chatType2);
                    } else {
                        this.activity.showGenderTip();
                    }
                }
            } else if (isRecord) {
                this.activity.getUserViewModel().showTip("");
                CallInviteDialog himHelper = this.activity.getUserViewModel();
                int callType2 = this.requestType;
                Float volume2 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getVolume()) : null;
                Float scale2 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getScale()) : null;
                Integer userSex = this.activity.userPreviewInfo != null ? this.activity.userPreviewInfo.getGender() : null;
                himHelper.setupCallOptions(callType2, 1, volume2, scale2, userSex == null ? 0 : userSex, this.activity.chatType2);
            } else {
                this.activity.showGenderTip();
            }
        } else {
            // Throws NullPointerException if the action was built without an activity.
            Objects.requireNonNull(this.activity);
            // For type 0 the call type comes from the flags: both true gives 0, recording only
            // gives 1, fullscreen only gives 2. For example, recording without fullscreen calls
            // setupCallOptions(1, 1, ...).
            if (isRecord || isFullscreen) {
                if (isRecord && isFullscreen) {
                    this.activity.getUserViewModel().showTip("");
                    CallInviteDialog helper2 = this.activity.getUserViewModel();
                    Float volume3 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getVolume()) : null;
                    Float scale3 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getScale()) : null;
                    Integer gender2 = this.activity.userPreviewInfo != null ? this.activity.userPreviewInfo.getGender() : null;
                    helper2.setupCallOptions(0, 1, volume3, scale3, gender2 == null ? 0 : gender2, this.activity.chatType2);
                } else if (isRecord) {
                    this.activity.getUserViewModel().showTip("");
                    CallInviteDialog himHelper2 = this.activity.getUserViewModel();
                    Float volume4 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getVolume()) : null;
                    Float scale4 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getScale()) : null;
                    Integer userSex2 = this.activity.userPreviewInfo != null ? this.activity.userPreviewInfo.getGender() : null;
                    himHelper2.setupCallOptions(1, 1, volume4, scale4, userSex2 == null ? 0 : userSex2, this.activity.chatType2);
                } else if (isFullscreen) {
                    this.activity.getUserViewModel().showTip("");
                    CallInviteDialog himHelper3 = this.activity.getUserViewModel();
                    Float volume5 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getVolume()) : null;
                    Float scale5 = this.activity.presenter != null ? Float.valueOf(((ChatPageView) this.activity.presenter).getScale()) : null;
                    Integer userSex3 = this.activity.userPreviewInfo != null ? this.activity.userPreviewInfo.getGender() : null;
                    himHelper3.setupCallOptions(2, 1, volume5, scale5, userSex3 == null ? 0 : userSex3, this.activity.chatType2);
                }
            } else {
                // Only type 0 logs a tracking event when it falls back to the gender tip. The
                // event's statisticsObj is "3".
                this.activity.showGenderTip();
                BaseTrackData trackData = CommonHelpers.createTrackDataFromTracker(ChatEventTracker.instance);
                trackData.statisticsObj = String.valueOf(3);
                trackData.operateCode = "f000_chat_livechat_tip_ff";
                RequestHelper.trackEvent(trackData);
            }
        }
        // Runs after every branch, including unknown request types and the gender-tip fallbacks.
        this.activity.updateCallMode();

        // Returns Unit as Function0 requires, so callers get no result back.
        return Unit.INSTANCE;
    }

    /**
     * super(0) declares a lambda arity of zero arguments.
     */
    public ChatPayCheckAction(MeetNewSkinChaatActivity activity2, int type) {
        super(0);
        this.activity = activity2;
        this.requestType = type;
    }
}
