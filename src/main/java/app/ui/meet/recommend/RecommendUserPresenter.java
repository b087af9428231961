/*
 * Presenter for recommended users and match-limit ads. onRecommendShow fetches a page of users,
 * passes non-empty lists to the view, and updates hasMore and pageIndex from the response and the
 * load type. onMatchLimit serves ads per slot id: it fetches each slot through the ad manager
 * once, then answers from adsCache. Errors from the user request go to ErrorMessageHandler, which
 * ignores them.
 */
package app.ui.meet.recommend;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunRecommendUserResponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import app.ads.launcher.AdLoadCallback;
import app.ads.launcher.InAppAdManager;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.me.RecommendUserRepository;
import app.meet.match.view.MatchActionView;
import app.meet.match.view.RecommendUserApi;
import app.meet.match.view.UserShowView;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.CacheValueDelegate;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecommendUserPresenter extends BasePresenterImpl<UserShowView, BaseModel> implements MatchActionView {
    public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;
    /**
     * Cleared once the server reports no next page. After that, onRecommendShow returns early for a
     * load more, while a fresh load still runs and sets it again from the response.
     */
    public boolean hasMore = true;
    /**
     * Reset to 1 after a fresh load and raised by 1 after each load more; in this class only the
     * log line reads it.
     */
    public int pageIndex = 1;
    /**
     * Ad lists keyed by slot id. An entry is added after the first successful load for a slot and
     * is then served without a new request; an empty list is cached as well.
     */
    public final LinkedHashMap<Integer, List<FunAdsRessponse>> adsCache = new LinkedHashMap<>();

    static {
        // Slot 0 is the reference for the mutable long property lastFinishBoostTime.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        MutablePropertyReference1Impl boostTimeProperty = new MutablePropertyReference1Impl(RecommendUserPresenter.class, "lastFinishBoostTime", "getLastFinishBoostTime()J", 0);
        Reflection.mutableProperty1(boostTimeProperty);
        properties[0] = boostTimeProperty;
        $$delegatedProperties = properties;
    }

    public RecommendUserPresenter() {
        new CacheValueDelegate<>("FunMe_KEY_LAST_FINISH_BOOST_TIME", 0L);
    }

    @Override
    public void onMatchLimit(final int slotId) {
        // A cache hit returns here even when the view is null, so no request is made.
        List<FunAdsRessponse> cachedAds = this.adsCache.get(slotId);
        if (cachedAds != null) {
            UserShowView userShowView = (UserShowView) this.view;
            if (userShowView != null) {
                userShowView.onAdsShown(slotId, cachedAds);
                return;
            }
            return;
        }
        // On a miss, the result is shown first and cached afterwards, and it is cached even when
        // no view is attached.
        InAppAdManager.INSTANCE.requestAds(slotId, new AdLoadCallback() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isCache) {
                Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
                UserShowView userShowView2 = (UserShowView) RecommendUserPresenter.this.view;
                if (userShowView2 != null) {
                    userShowView2.onAdsShown(slotId, adsResponse);
                }
                RecommendUserPresenter.this.adsCache.put(Integer.valueOf(slotId), adsResponse);
            }
        });
    }

    @Override
    public void onRecommendShow(final boolean isLoadMore) {
        if (isLoadMore && !this.hasMore) {
            return;
        }
        RecommendUserApi api = (RecommendUserApi) this.model;
        if (api != null) {
            // Each call builds a new default request object and passes the current user id from
            // UserProfile.
            io.reactivex.Observable request = api.fetchRecommendUsers(new FunmeBaseRequest(), UserProfile.Companion.getInstance().getUserId());
            if (request != null) {
                ChatHelperKt.launchRequest(request, this.model, this.view, false, new Function1<FunRecommendUserResponse, Unit>() {
                    @Override
                    public Unit invoke(FunRecommendUserResponse recommendUserResponse) {
                        // The logged page is the value before this response updates it.
                        ViewExtKt.logInfo(RecommendUserPresenter.this, new StringBuilder().append("FunRecommendUserRequest:").append(RecommendUserPresenter.this.pageIndex).toString());
                        if (recommendUserResponse != null) {
                            RecommendUserPresenter presenter = RecommendUserPresenter.this;
                            boolean loadMore = isLoadMore;
                            List<MeetUserShoowInfo> list = recommendUserResponse.getUsers();
                            boolean noUsers = true;
                            if (list != null && !list.isEmpty()) {
                                noUsers = false;
                            }
                            // A null or empty user list skips the view but still updates hasMore
                            // below.
                            if (!noUsers) {
                                UserShowView userShowView = (UserShowView) presenter.view;
                                if (userShowView != null) {
                                    List<MeetUserShoowInfo> users = recommendUserResponse.getUsers();
                                    Intrinsics.checkNotNull(users);
                                    userShowView.onUserShowLoaded(users, loadMore);
                                }
                            }
                            // A missing has_next counts as false: null is not equal to TRUE, so
                            // hasMore becomes false and later load-more calls return early.
                            presenter.hasMore = Intrinsics.areEqual(recommendUserResponse.getHas_next(), Boolean.TRUE);
                        }
                        // This runs even for a null response. For example, a fresh load leaves
                        // pageIndex at 1, and two load mores after it raise it to 2 and then 3.
                        if (!isLoadMore) {
                            RecommendUserPresenter.this.pageIndex = 1;
                        } else {
                            RecommendUserPresenter.this.pageIndex++;
                        }
                        return Unit.INSTANCE;
                    }
                }, ErrorMessageHandler.INSTANCE);
            }
        }
    }

    @Override
    public BaseModel createModel() {
        return new RecommendUserRepository();
    }
}
