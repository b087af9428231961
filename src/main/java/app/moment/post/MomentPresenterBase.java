/*
 * Shared presenter logic for moment screens: each user action becomes one request, with small
 * callback objects handling its success and failure. Actions covered are opening a profile
 * preview, translating a moment's text, reporting a moment, sending a delete request by id, and
 * liking. Reports go through the FunmeApi service; the other actions go through the model and send
 * nothing when the model is null. Callbacks read the presenter's view when they run and skip their
 * view update if it is null.
 */
package app.moment.post;

import android.content.Context;
import android.os.Bundle;

import com.melvalia.xmeet.bean.FunDeleteMomentRequest;
import com.melvalia.xmeet.bean.FunMomentLikeRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetTranslateRequest;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.network.ApiServiceProvider;
import app.settings.FeedbackRequestBuilder;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.util.DeviceInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import moment.api.BaseMomentView;
import moment.api.MomentItemView;
import moment.api.MomentNetworkApi;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * V must be a MomentItemView so that every callback here can call item-level view methods such as
 * onUserBlocked and onMomentChanged.
 */
public abstract class MomentPresenterBase<V extends MomentItemView, M extends MomentNetworkApi> extends BasePresenterImpl<V, M> implements BaseMomentView<V> {
    public final Lazy handler = LazyKt.lazy(BaseHandlerFactory.INSTANCE);
    public final int currentUserId;

    public MomentPresenterBase() {
        // The id is read once at construction. openMomentPage, onUserFollow and onMomentUpdate
        // send this value, while onMomentClick and onMomentAction read the profile again on each
        // call.
        this.currentUserId = UserProfile.companion.getInstance().getUserId();
    }

    @Override
    public void openMomentPage(Context context, int type, int openFrom, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        MomentNetworkApi model = (MomentNetworkApi)this.model;
        if (model != null) {
            LikeProfileRRequest reqeust = new LikeProfileRRequest(Integer.valueOf(type), false, 2, null);
            Observable previewCall = model.requestUserPreview(reqeust, this.currentUserId);
            if (previewCall != null) {
                // On success, ProfileOpenAction launches the profile screen; on failure,
                // PreviewErrorCallback shows the server's message as a toast.
                ChatHelperKt.subscribe(previewCall, this.model, this.view, true, new ProfileOpenAction(context, openFrom, type, bundle), new PreviewErrorCallback(this));
            }
        }

    }

    @Override
    public void onMomentClick(MeetMomeent target) {
        Intrinsics.checkNotNullParameter(target, "target");
        // The translate event is recorded before the model check, so it is counted even when no
        // request is sent.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_trans";
        UserProfile.Companion companion = UserProfile.companion;
        trackData.statisticsObj = CommonHelpers.valueOfPlus(companion, 1);
        ChatHelperKt.trackEvent(trackData);
        MomentNetworkApi model = (MomentNetworkApi)this.model;
        if (model != null) {
            // The request carries the moment text, the device system language and the user id as a
            // string.
            MeetTranslateRequest request = new MeetTranslateRequest(target.getContent(), DeviceInfo.Companion.getSystemLanguage(), String.valueOf(companion.getInstance().getUserId()));
            Observable translateCall = model.requestTranslate(request).toObservable();
            if (translateCall != null) {
                // TranslateSuccessAction stores the returned text in the moment, while
                // TranslateFailureAction stores a failure marker instead; both then ask the view
                // to redraw it.
                ChatHelperKt.observe(translateCall, this.view, false, new TranslateSuccessAction(target, this), new TranslateFailureAction(target, this));
            }
        }

    }

    @Override
    public void onMomentAction(String content, int reason, MeetMomeent moment) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(moment, "moment");
        BaseView currentView = (BaseView)this.view;
        if (currentView != null) {
            // Loading stays visible until ReportSuccessAction hides it after the report succeeds.
            currentView.showLoading();
        }

        Context context = BaseApplication.Companion.getContext();
        // reason travels with the action and becomes the type used for the report-success event.
        ReportSuccessAction successAction = new ReportSuccessAction(reason, this, moment);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        FunmeApi funmeApi = (FunmeApi)ApiServiceProvider.getService(FunmeApi.class);
        FunmeBaseRequest entity = new FunmeBaseRequest();
        int id = UserProfile.companion.getInstance().getUserId();
        Observable tagsCall = funmeApi.getUserTags(entity, id);
        // FeedbackRequestBuilder is the success handler of the tags request and is given the
        // context, text, service and success action.
        ChatHelperKt.subscribeWithDefaults(tagsCall, null, null, false, new FeedbackRequestBuilder(context, content, funmeApi, successAction), null, 16);
    }

    @Override
    public void onUserFollow(long userId, int reason) {
        MomentNetworkApi model = (MomentNetworkApi)this.model;
        if (model != null) {
            FunDeleteMomentRequest reqeust = new FunDeleteMomentRequest(userId);
            int id = this.currentUserId;
            Observable deleteCall = model.requestDeleteMoment(reqeust, id);
            if (deleteCall != null) {
                ChatHelperKt.subscribe(deleteCall, this.model, this.view, true, new DeleteSuccessCallback(this, userId), new DeleteErrorCallback(this));
            }
        }

    }

    @Override
    public void onMomentUpdate(int position, MeetMomeent target) {
        Intrinsics.checkNotNullParameter(target, "target");
        Observable likeCall;
        MomentNetworkApi model;
        // An officialUserId of -1 marks a regular moment. Example: officialUserId 12 uses
        // requestLikeOfficialMoment and -1 uses requestUnlikeMoment; both send the moment id with
        // true.
        if (target.getOfficialUserId() != -1) {
            model = (MomentNetworkApi)this.model;
            if (model != null) {
                likeCall = model.requestLikeOfficialMoment(new FunMomentLikeRequest(target.getMomentId(), true), this.currentUserId);
            } else {
                likeCall = null;
            }
        } else {
            model = (MomentNetworkApi)this.model;
            if (model != null) {
                likeCall = model.requestUnlikeMoment(new FunMomentLikeRequest(target.getMomentId(), true), this.currentUserId);
            } else {
                likeCall = null;
            }
        }

        // A null model leaves likeCall null, so nothing is subscribed.
        if (likeCall != null) {
            ChatHelperKt.subscribe(likeCall, this.model, this.view, false, new MediaEmptyCheck(target), new LikeErrorCallback(this, target));
        }

    }

    /**
     * Error callback for the preview request: the code is ignored and the message is shown as a
     * toast. A null message throws from checkNotNullParameter.
     */
    static final class PreviewErrorCallback extends Lambda implements Function2 {
        final MomentPresenterBase this$0;

        PreviewErrorCallback(MomentPresenterBase presenter) {
            super(2);
            this.this$0 = presenter;
        }

        @Override
        public Object invoke(Object code, Object message) {
            ((Number)code).intValue();
            String s = (String)message;
            Intrinsics.checkNotNullParameter(s, "s");
            MomentItemView itemView = (MomentItemView)this.this$0.view;
            if (itemView != null) {
                ChatHelperKt.showToast(itemView, s, 0, 2, (Object)null);
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Success callback for onUserFollow; it ignores the response and reports the captured userId
     * to the view.
     */
    static final class DeleteSuccessCallback extends Lambda implements Function1 {
        final MomentPresenterBase this$0;
        final long $userId;

        DeleteSuccessCallback(MomentPresenterBase presenter, long userId) {
            super(1);
            this.this$0 = presenter;
            this.$userId = userId;
        }

        @Override
        public Object invoke(Object result) {
            MomentItemView itemView = (MomentItemView)this.this$0.view;
            if (itemView != null) {
                itemView.onUserBlocked(this.$userId);
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Error callback for onUserFollow: every failure shows the same string resource, whatever the
     * code or message.
     */
    static final class DeleteErrorCallback extends Lambda implements Function2 {
        final MomentPresenterBase this$0;

        DeleteErrorCallback(MomentPresenterBase presenter) {
            super(2);
            this.this$0 = presenter;
        }

        @Override
        public Object invoke(Object code, Object message) {
            ((Number)code).intValue();
            Intrinsics.checkNotNullParameter((String)message, "<anonymous parameter 1>");
            MomentItemView itemView = (MomentItemView)this.this$0.view;
            if (itemView != null) {
                ChatHelperKt.showToastRes(itemView, com.funme.lite.R.string.si, 0, 2, (Object)null);
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Error callback for onMomentUpdate that behaves like TopicLikeErrorCallback. Only code 4003
     * passes the moment id to onUserBlocked and tracks a like-error event.
     */
    static final class LikeErrorCallback extends Lambda implements Function2 {
        final MomentPresenterBase this$0;
        final MeetMomeent $target;

        LikeErrorCallback(MomentPresenterBase presenter, MeetMomeent target) {
            super(2);
            this.this$0 = presenter;
            this.$target = target;
        }

        @Override
        public Object invoke(Object code, Object message) {
            int intValue = ((Number)code).intValue();
            Intrinsics.checkNotNullParameter((String)message, "<anonymous parameter 1>");
            if (intValue == 4003) {
                MomentItemView itemView = (MomentItemView)this.this$0.view;
                if (itemView != null) {
                    itemView.onUserBlocked(this.$target.getMomentId());
                }

                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "f000_post_like_error";
                trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
                ChatHelperKt.trackEvent(trackData);
            }

            return Unit.INSTANCE;
        }
    }
}
