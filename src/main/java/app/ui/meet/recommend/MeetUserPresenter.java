/*
 * Presenter for the meet user list: onStart loads user shows for the stored user id, onRefresh
 * loads slot 2 ads, and onStop and onDetach are forwarded to the model. The model is cast to
 * UserShowApi for every call. Results reach the view only when both the data and the view are
 * non-null at callback time.
 */
package app.ui.meet.recommend;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ads.launcher.AdLoadCallback;
import app.ads.launcher.InAppAdManager;
import app.chat.callback.ChatHelperKt;
import app.me.LikeMePresenter;
import app.meet.match.view.MeetMainView;
import app.meet.match.view.MeetUserListView;
import app.meet.match.view.UserShowApi;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeetUserPresenter extends BasePresenterImpl<MeetUserListView, BaseModel> implements MeetMainView {
    public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;

    /**
     * Built on first access by UserServiceFactory, which asks ApiServiceProvider for the API
     * service.
     */
    public final kotlin.Lazy userService$delegate = LazyKt.lazy(UserServiceFactory.INSTANCE);

    /**
     * Stored user id with a default of 0; onStart reads it through the property reference in
     * $$delegatedProperties[0].
     */
    public final PrefDelegate userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    static {
        // Slot 0 is the reference for the read-only int property userId, the one passed to
        // userIdPref.getValue.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(MeetUserPresenter.class, "userId", "getUserId()I", 0);
        Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public void onStop() {
        // A null model makes this call a no-op, and onDetach below works the same way.
        UserShowApi userShowApi = (UserShowApi) this.model;
        if (userShowApi != null) {
            userShowApi.onStop();
        }
    }

    @Override
    public BaseModel createModel() {
        // The model receives this presenter as its constructor argument.
        return new LikeMePresenter(this);
    }

    @Override
    public void onDetach() {
        UserShowApi userShowApi = (UserShowApi) this.model;
        if (userShowApi != null) {
            userShowApi.onDetach();
        }
    }

    @Override
    public void onRefresh() {
        // Requests slot 2 ads; an empty list is ignored rather than passed to the view.
        InAppAdManager.INSTANCE.requestAds(2, new AdLoadCallback() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isCache) {
                Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
                if (!adsResponse.isEmpty()) {
                    MeetUserListView meetUserListView = (MeetUserListView) MeetUserPresenter.this.view;
                    if (meetUserListView != null) {
                        meetUserListView.onAdsLoaded(adsResponse);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        UserShowApi userShowApi = (UserShowApi) this.model;
        if (userShowApi != null) {

            // If no id was ever stored, the request is made with the default 0.
            io.reactivex.Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> apiCall =
                    userShowApi.fetchUserShows(((Number) this.userIdPref.getValue($$delegatedProperties[0])).intValue());

            // A null observable means no request is launched and no callback runs.
            if (apiCall != null) {
                ChatHelperKt.launchRequest$default(apiCall, this.model, this.view, false, new Function1<List<MeetUserShoowInfo>, Unit>() {
                    @Override
                    public Unit invoke(List<MeetUserShoowInfo> users) {
                        MeetUserListView meetUserListView;
                        // A null user list or a missing view drops the result without error.
                        if (users != null && (meetUserListView = (MeetUserListView) MeetUserPresenter.this.view) != null) {
                            meetUserListView.onUsersLoaded(users);
                        }
                        return Unit.INSTANCE;
                    }
                }, null, 16);
            }
        }

    }
}
