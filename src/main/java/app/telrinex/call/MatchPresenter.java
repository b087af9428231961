/*
 * Sends the speed-match network requests: fetching a match, a user's profile, a skip action and a
 * direct add-friend. Each method turns the string target into an int id, builds the request bean,
 * and subscribes through RequestHelper with handler objects that log the result and pass it on to
 * the caller's interface. Every request carries the current user id read from preferences, and the
 * ApiService is created lazily on first use. The static block builds userIdProperties during class
 * initialisation, before any getUserId13 call can read it.
 */
package app.telrinex.call;

import com.melvalia.xmeet.bean.FunMaleGetMatchRequest;
import com.melvalia.xmeet.bean.LikeDirectFriendRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetSpeedMaleAction;

import app.api.ApiService;
import app.chat.callback.RequestHelper;
import app.telrinex.TelriNexManager;
import app.ui.base.BaseModelImpl;
import app.util.Logger2;
import app.util.PrefDelegate;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * 匹配呼叫的具体的业务逻辑模块，实际请求响应等
 */
public final class MatchPresenter extends BaseModelImpl implements TelriNexCallModel {
    /**
     * Property references handed to PrefDelegate.getValue; index 0 stands for the userId property.
     */
    public static final kotlin.reflect.KProperty<Object>[] userIdProperties;
    public final PrefDelegate userIdPref;

    public final int getUserId13() {
        // Reads the stored current user id through the delegate and unboxes it from Number; the
        // delegate's default is 0.
        return ((Number) userIdPref.getValue(userIdProperties[0])).intValue();
    }

    /**
     * Holds the ApiService, which ServiceProvider builds on the first getService call; later calls
     * reuse it.
     */
    public final kotlin.Lazy service;

    public final ApiService getService() {
        return (ApiService) service.getValue();
    }

    /**
     * Fetches the profile of target. A null from StringsKt.toIntOrNull becomes id 0, and the request is still
     * sent. Both null data and a request failure end in onPreviewFailed.
     */
    @Override
    public void loadUserInfo(String target,PreviewCallback callback) {

        Logger2.Companion.logInfo("agore", (new StringBuilder()).append("开始拉取用户:").append(target).append("信息").toString());
        Integer targetId = StringsKt.toIntOrNull(target);
        LikeProfileRRequest request = new LikeProfileRRequest(Integer.valueOf(targetId != null ? targetId.intValue() : 0), false, 2, null);
        // The target string goes to the success handler only for its log line; the failure handler
        // needs just the callback.
        RequestHelper.subscribe(getService().getUserProfile(request, getUserId13()), null, false,
            new PreviewSuccessCallback(target,callback),
            new PreviewFailureCallback(callback)
        );

    }


    @Override
    public void saveTargetUser(String target) {

        Logger2.Companion.logInfo("agore", (new StringBuilder()).append("男性调用跳过接口  ").append(target).toString());
        Integer targetId = StringsKt.toIntOrNull(target);
        // A non-numeric target becomes id 0 and the action is still sent; the shared singleton
        // handlers only log, so the caller gets no result back.
        RequestHelper.subscribe(getService().mediaMatchAction(new MeetSpeedMaleAction(targetId != null ? targetId.intValue() : 0, 1),getUserId13()), null, false,
            SkipSuccessCallback.instance,
            SkipFailureCallback.instance
        );
    }

    @Override
    public void callFriend(String target, AddFriendCallback callback) {

        Logger2.Companion.logInfo("agore", "帮他直接加好友");
        ApiService api = getService();
        Integer targetId = StringsKt.toIntOrNull(target);
        // Uses subscribeWithModel with this presenter as the model, unlike loadUserInfo and
        // saveTargetUser; an unparseable target again becomes id 0.
        RequestHelper.subscribeWithModel(api.getDirectFriend(
            new LikeDirectFriendRequest(
                Integer.valueOf(targetId != null ? targetId.intValue() : 0), 0, null, 12, 0.0D),
            getUserId13()
        ), this, null, false, new AddFriendSuccessCallback(callback),new AddFriendFailureCallback(callback));

    }


    /**
     * Asks for a match near TelriNexManager's latitude and longitude. fakeIncluded is handed to
     * both handlers, so the callback can tell which kind of request answered.
     */
    @Override
    public void requestCallStart(boolean fakeIncluded, final MatchCallback callBack) {

        // Only reads the manager's remaining fake and skip counts; nothing here changes them.
        Logger2.Companion.logInfo("agore",
                "开始拉取速配 匹配女性 是否含假用户"
                + fakeIncluded
                + "   经纬度 "
                + TelriNexManager.getInstance().getLatitude()
                + "  " + TelriNexManager.getInstance().getLongitude()
                + "备注: 剩余匹配假人机会 " + TelriNexManager.getInstance().remainingFakeCount
                + "  剩余跳过机会" + TelriNexManager.getInstance().remainingSkipCount
        );
        // Both handlers receive the same fakeIncluded and callBack; the success handler turns null
        // data, and the failure handler turns code 3001, into onMatchLoaded with success false.
        RequestHelper.subscribeWithModel(getService().getMediaMatch(new FunMaleGetMatchRequest(TelriNexManager.getInstance().getLatitude(), TelriNexManager.getInstance().getLongitude(), fakeIncluded),getUserId13()),
                this, null, false, new MatchSuccessHandler(fakeIncluded,callBack),new MatchFailureHandler(fakeIncluded,callBack));

    }

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        properties[0] = new PropertyReference1Impl(
                MatchPresenter.class,
                "userId",
                "getUserId()I",
                0
        );
        userIdProperties = properties;
    }

    public static interface PreviewCallback {
        /**
         * 成功拉取到信息
         * @param info 用户信息
         */
        void onPreviewLoaded(LikeUserPrevviewInfo info);

        /**
         * 加载资料页面，获取用户信息失败了
         */
        void onPreviewFailed();
    }

    public static interface MatchCallback {
        void onMatchLoaded(boolean success, boolean fakeIncluded, int userId, String avatar, String name, boolean isFake);
        void onMatchError();
    }

    public static interface AddFriendCallback {
        void onAddFriendSuccess();
        void onAddFriendFailure();
    }

    public MatchPresenter() {
        // The current user id is stored under this preference key with default 0, so an unset id
        // sends 0 with every request.
        userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        service = kotlin.LazyKt.lazy(ServiceProvider.instance);
    }
}
