/*
 * Drives a screen listing users for the signed-in account and handles like and super-like taps on
 * those users. loadUsers asks the model for users, using the loading flag to drop overlapping
 * calls. UserListCallback and UserListErrorCallback are the only places that clear that flag.
 * onLikeUser and onSuperLikeUser each send one request and pass the tapped user to a callback
 * object that reports back to the view. A lively preview mood leads on to a direct friend request
 * whose outcome LikeDirectCallback handles.
 */
package app.like.presenter;

import android.app.Activity;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDirectFriendRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.chat.callback.ChatHelperKt;
import app.friend.FriendManager;
import app.meet.contract.MeetUserModel;
import app.meet.contract.MeetUserPresenter;
import app.meet.contract.MeetUserView;
import app.meet.match.list.MatchListRepository;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.util.PrefDelegate;
import app.util.ViewExtKt;

import io.reactivex.Observable;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

/**
 * 喜欢详情页的Presenter
 */
public final class LikeDetailPresenter extends BasePresenterImpl<MeetUserView, BaseModel> implements MeetUserPresenter {

    /**
     * 用户ID委托
     */
    public final PrefDelegate userIdDelegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    /**
     * 用户属性引用
     */
    public static final KProperty<Object>[] userIdProperties;

    static {
        KProperty[] properties = new KProperty[1];
        // The single reference stands for the userId property and is the key passed to the
        // delegate; getUserId always reads index 0.
        properties[0] = new MutablePropertyReference1Impl(LikeDetailPresenter.class, "userId", "getUserId()I", 0);
        userIdProperties = properties;
    }

    /**
     * 获取用户ID
     */
    public final int getUserId() {
        // Reads the value the delegate holds for the key "FunMe_ME_USER_ID"; the delegate was
        // built with 0 as its second argument.
        return ((Number) userIdDelegate.getValue(userIdProperties[0])).intValue();
    }

    /**
     * 加载状态标志
     */
    public boolean loading = false;

    /**
     * 创建数据模型
     */
    @Override
    public BaseModel createModel() {
        // Every other method casts this model to MeetUserModel, so the returned object must
        // implement that interface or those casts throw ClassCastException.
        return new MatchListRepository();
    }

    /**
     * 加载用户列表
     */
    @Override
    public void loadUsers() {
        // While a list request is in flight, further calls return at once.
        if (loading) {
            return;
        }

        // The flag is set before the null checks on the model and the call, so it is cleared only
        // if one of the two callbacks below later runs.
        loading = true;
        MeetUserModel modelInstance = (MeetUserModel) this.model;
        if (modelInstance != null) {
            Observable call = modelInstance.getUserList(getUserId());
            if (call != null) {
                // Success is handled by UserListCallback and failure by UserListErrorCallback;
                // both reset loading.
                ChatHelperKt.subscribe(call, this.model, this.view, false, new UserListCallback(), new UserListErrorCallback());
            }
        }
    }

    /**
     * 喜欢用户
     */
    @Override
    public void onLikeUser(MeetUserShoowInfo userInfo) {
        MeetUserModel userModel = (MeetUserModel) this.model;
        if (userModel != null) {
            // The tapped user's id goes first and the signed-in user's id second.
            Observable<FunmeBaseeResponse<Boolean>> call = userModel.isUserLiked(userInfo.getUserId(), getUserId());
            if (call != null) {
                // Only a success handler is passed here, so a failed request does not reach
                // IsLikedCallback.
                ChatHelperKt.subscribe$default(call, this.model, this.view, true, new IsLikedCallback(userInfo), null, 16);
            }
        }
    }

    /**
     * Fetches a preview for the tapped user and hands it to PreviewCallback, which decides between
     * a direct friend request and a toast.
     */
    @Override
    public void onSuperLikeUser(MeetUserShoowInfo userShowInfo) {
        MeetUserModel modelInstance = (MeetUserModel) this.model;
        if (modelInstance != null) {
            Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> call = modelInstance.getLikePreview(userShowInfo.getUserId(), getUserId());
            if (call != null) {
                ChatHelperKt.subscribe$default(call, this.model, this.view, true, new PreviewCallback(userShowInfo), null, 16);
            }
        }
    }

    /**
     * 用户列表回调处理
     */
    private final class UserListCallback extends Lambda implements Function1 {
        UserListCallback() {
            super(1);
        }

        /**
         * Keeps the full list for caching and display, and counts only users whose ids the model
         * does not already hold.
         */
        @Override
        public Object invoke(Object obj) {
            List<MeetUserShoowInfo> resultList = (List) obj;
            if (resultList != null) {
                MeetUserModel modelInstance = (MeetUserModel) LikeDetailPresenter.this.model;
                // When the model or its id array is null, the check below adds no one, so count is
                // 0.
                Integer[] userIds = modelInstance != null ? modelInstance.getUserIds() : null;

                // 过滤掉已存在的用户
                ArrayList<MeetUserShoowInfo> filteredList = new ArrayList<>();
                Iterator<MeetUserShoowInfo> iterator = resultList.iterator();
                while (iterator.hasNext()) {
                    MeetUserShoowInfo user = iterator.next();
                    boolean exists = false;
                    if (userIds != null) {
                        exists = ArraysKt.contains(userIds, Integer.valueOf(user.getUserId()));
                    }

                    // Example: result ids 5, 7, 9 with model ids {7} give filteredList 5, 9 and
                    // count 2.
                    if (userIds != null && !exists) {
                        filteredList.add(user);
                    }
                }

                int count = filteredList.size();

                // 缓存用户列表，并通知视图
                MeetUserModel cacheModel = (MeetUserModel) LikeDetailPresenter.this.model;
                if (cacheModel != null) {
                    // The cache receives the unfiltered resultList, not filteredList.
                    cacheModel.cacheUsers(resultList);
                }

                MeetUserView viewInstance = (MeetUserView) LikeDetailPresenter.this.view;
                if (viewInstance != null) {
                    // The view gets every returned user plus the number that are new.
                    viewInstance.showUserList(resultList, count);
                }
            }

            // Runs even when the result is null, so the next loadUsers call is not blocked.
            LikeDetailPresenter.this.loading = false;
            return Unit.INSTANCE;
        }
    }

    /**
     * 用户列表错误回调
     */
    private final class UserListErrorCallback extends Lambda implements Function2 {
        UserListErrorCallback() {
            super(2);
        }

        /**
         * Unboxes the code only for the cast, which throws if it is not a Number. It then reopens
         * loading and shows nothing to the user.
         */
        @Override
        public Object invoke(Object errorCode, Object message) {
            ((Number) errorCode).intValue();
            LikeDetailPresenter.this.loading = false;
            return Unit.INSTANCE;
        }
    }

    /**
     * 已喜欢用户回调处理
     */
    private final class IsLikedCallback extends Lambda implements Function1 {
        /**
         * The user who was tapped, captured when onLikeUser ran.
         */
        private final MeetUserShoowInfo userShowInfo;

        IsLikedCallback(MeetUserShoowInfo userShowInfo) {
            super(1);
            this.userShowInfo = userShowInfo;
        }

        @Override
        public Object invoke(Object obj) {
            Boolean liked = (Boolean) obj;
            // A non-null answer with an attached view shows success and returns. A null answer, or
            // a missing view, falls through to the toast below.
            if (liked != null) {
                boolean isLiked = liked.booleanValue();
                MeetUserView userView = (MeetUserView) LikeDetailPresenter.this.view;
                Unit result;
                if (userView != null) {
                    userView.showSuperLikeSuccess(userShowInfo);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                if (result != null) {
                    return Unit.INSTANCE;
                }
            }
            MeetUserView viewInstance = (MeetUserView) LikeDetailPresenter.this.view;
            if (viewInstance != null) {
                // If the view is gone, this toast is skipped as well.
                ChatHelperKt.showToast$default(viewInstance, ViewExtKt.getAppString(R.string.avt), 0, 2, null);
                Unit unitResult = Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * 预览回调
     */
    private final class PreviewCallback extends Lambda implements Function1 {
        private final MeetUserShoowInfo userShowInfo;

        PreviewCallback(MeetUserShoowInfo userShowInfo) {
            super(1);
            this.userShowInfo = userShowInfo;
        }

        @Override
        public Object invoke(Object obj) {
            LikeUserPrevviewInfo previewInfo = (LikeUserPrevviewInfo) obj;
            // areEqual handles a null preview, which then takes the else branch just as any mood
            // other than "lively" does.
            if (Intrinsics.areEqual(previewInfo != null ? previewInfo.getTodayMood() : null, "lively")) {
                FriendManager friendManager = FriendManager.INSTANCE;
                BaseView viewInstance = (MeetUserView) LikeDetailPresenter.this.view;
                // The activity is null when no view is attached, and it is passed on unchanged.
                Activity activity = viewInstance != null ? viewInstance.getActivityContext() : null;

                // The fourth argument is 11 when friendType is 0 and 10 for any other value; for
                // example, friendType 2 gives 10.
                LikeDirectFriendRequest request = new LikeDirectFriendRequest(
                    Integer.valueOf(userShowInfo.getUserId()),
                    0,
                    null,
                    userShowInfo.getFriendType() == 0 ? 11 : 10,
                    0.0
                );

                // The presenter itself is passed so the callback reads whatever view is attached
                // when the response arrives.
                friendManager.requestDirectFriends(activity, request, new LikeDirectCallback(LikeDetailPresenter.this, userShowInfo), null, null);
            } else {
                BaseView viewInstance = (MeetUserView) LikeDetailPresenter.this.view;
                if (viewInstance != null) {
                    // Only this branch hides the loading indicator before showing the ad1 toast.
                    viewInstance.hideLoading();
                }
                MeetUserView userView = (MeetUserView) LikeDetailPresenter.this.view;
                if (userView != null) {
                    ChatHelperKt.showToast$default(userView, ViewExtKt.getAppString(R.string.ad1), 0, 2, null);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
