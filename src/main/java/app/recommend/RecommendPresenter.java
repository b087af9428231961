/*
 * Loads recommended users and in-app ads for a recommendation screen, moving data between model, a
 * RecommendListView repository, and view, a RecommendAdsView. setFilterState builds a
 * MeetRecommendRequest much like FunBoxUsersPresenter does, but with its own type mapping and
 * algorithm choice, and routes the result to showAdsPage or showEmpty. setLoading guards ad
 * requests with two shared flags that the ad callbacks reset. showNearbyCards, removeUser and
 * getUserPage forward lists and users between model and view, checking the one they use for null
 * first.
 */
package app.recommend;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.bean.MeetRecommendFilter;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.account.AccountHelper;
import app.ads.launcher.AdLoadCallback;
import app.ads.launcher.InAppAdManager;
import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.filter.model.RecommendFilterDefaults;
import app.meet.recommend.repository.RecommendRepository;
import app.meet.recommend.view.RecommendAdsView;
import app.meet.recommend.view.RecommendCardView;
import app.meet.recommend.view.RecommendListView;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.Logger2;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecommendPresenter extends BasePresenterImpl<RecommendAdsView, RecommendListView> implements RecommendCardView {
    /**
     * Set when an ad request starts; setLoading returns early while it is true, and it is cleared
     * by onLoadFinished and by onAdsLoaded when a first ad is present.
     */
    public boolean loadingAds;
    /**
     * Updated in the ad callbacks from whether InAppAdManager still holds cached ads for the slot;
     * while false, calls with skipCooldown true are refused.
     */
    public boolean canLoadAds = true;
    private final Map<Integer, List<MeetUserShoowInfo>> recommendList = new LinkedHashMap<>();

    @Override
    public RecommendListView createModel() {
        return new RecommendRepository();
    }

    @Override
    public void showNearbyCards(final List<MeetUserShoowInfo> list, int version) {

        // version picks how the list reaches the model: 1 appends, 2 replaces through
        // showRecommendList, 3 goes to showBoxList, and any other value drops the list.
        switch (version) {
            case 1:
                RecommendListView model = this.model;
                if (model != null) {
                    model.appendRecommendList(list);
                }

                break;
            case 2:
                RecommendListView model2 = this.model;
                if (model2 != null) {
                    model2.showRecommendList(list);
                }


                break;
            case 3:
                RecommendListView model3 = this.model;
                if (model3 != null) {
                    model3.showBoxList(list);
                }
                break;
        }
    }

    @Override
    public void setLoading(final int slot, boolean skipCooldown) {
        // Example: a first call sets loadingAds, and a second call made before a callback clears
        // it returns here, so no second request is started.
        if (loadingAds) {
            return;
        }

        // With skipCooldown false this check is passed even when canLoadAds is false.
        if (!canLoadAds && skipCooldown) {
            return;
        }
        loadingAds = true;
        InAppAdManager.INSTANCE.requestAds(slot, new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean fromCache) {
                // Only the first ad of the response is shown; when there is none, the method
                // returns before updating either flag.
                FunAdsRessponse ads = CollectionsKt.firstOrNull(adsResponse);
                if (ads == null) {
                    return;
                }
                RecommendAdsView view = RecommendPresenter.this.view;
                if (view != null) {
                    view.showAds(ads);
                }


                // canLoadAds follows the cache for this slot, so a later call with skipCooldown
                // true is refused while the slot has no cached ads.
                RecommendPresenter.this.canLoadAds = InAppAdManager.INSTANCE.hasCachedAds(slot);
                RecommendPresenter.this.loadingAds = false;


            }




            @Override
            public void onLoadFinished() {
                // Resets the same two flags as onAdsLoaded, using the slot captured from the
                // setLoading call.
                RecommendPresenter.this.canLoadAds = InAppAdManager.INSTANCE.hasCachedAds(slot);
                RecommendPresenter.this.loadingAds = false;



            }


        });
    }

    @Override
    public void removeUser(MeetUserShoowInfo info) {
        // The user is passed straight to the view's addUser, and model is not changed here.
        RecommendAdsView view = this.view;
        if (view != null) {
            view.addUser(info);
        }
    }



    @Override
    public List<MeetUserShoowInfo> getUserPage(int type) {
        RecommendListView model = this.model;
        List<MeetUserShoowInfo> users = model != null ? model.getRecommendUsers(type) : null;
        // Never returns null: a missing model or a null result gives Collections.emptyList, which
        // is immutable, so callers must copy it before adding to it.
        return users != null ? users : Collections.emptyList();
    }

    @Override
    public void setFilterState(final boolean loadMore, int recommentType, int filterVersion, final boolean filter) {

        RecommendFilterDefaults defaults = RecommendFilterDefaults.INSTANCE;
        // The copy is edited below, so the shared defaults stay as they are.
        MeetRecommendFilter requestFilter = RecommendFilterDefaults.filter.clone();
        // 159 and -1 are cleared before the filter is sent
        Integer distance = requestFilter.getDistance();
        if (distance != null && distance == 159) {
            requestFilter.setDistance(null);
        }
        Integer gender = requestFilter.getGender();
        if (gender != null && gender == -1) {
            requestFilter.setGender(null);
        }

        UserProfile.ProfileAccessor profileAccessor = UserProfile.INSTANCE;
        // Non-VIP users send no filter; from filterVersion 2 distance and both age bounds are
        // cleared, and from 3 the filter is dropped entirely.
        if (!profileAccessor.getInstance().isVip()) {
            requestFilter = null;
        }

        // higher versions drop more of the filter
        if (requestFilter != null && filterVersion > 1) {
            requestFilter.setDistance(null);
            requestFilter.setMaxAge(null);
            requestFilter.setMinAge(null);
        }
        if (filterVersion > 2) {
            requestFilter = null;
        }

        int currentFilterType = recommentType;
        // Example: recommentType 1 or 2 becomes 6 when AccountHelper is enabled and otherwise
        // stays 1 or 2; 3 becomes 5; other values pass unchanged. Unlike FunBoxUsersPresenter,
        // types 1 and 2 map to the same value when enabled.
        switch (currentFilterType) {
            case 1:
                currentFilterType = AccountHelper.INSTANCE.isEnabled() ? 6 : 1;
                break;
            case 2:
                currentFilterType = AccountHelper.INSTANCE.isEnabled() ? 6 : 2;
                break;
            case 3:
                currentFilterType = 5;
                break;
        }

        String algorithm = "Algorithm_0";
        // With AccountHelper enabled the algorithm stays Algorithm_0 for every type; otherwise it
        // is read from the config by the unmapped recommentType. No algorithm value changes the
        // type afterwards.
        if (!AccountHelper.INSTANCE.isEnabled()) {


            algorithm = switch(recommentType) {

                case 1 -> {
                    yield FeatureRegistry.INSTANCE.getAlgorithmConfig().getFirstTypeAlgorithm();
                }
                case 2 -> {
                    yield FeatureRegistry.INSTANCE.getAlgorithmConfig().getSecondTypeAlgorithm();
                }
                case 3 -> {
                    yield FeatureRegistry.INSTANCE.getAlgorithmConfig().getThirdTypeAlgorithm();
                }
                default -> {
                    yield algorithm;
                }
            };
        }


        Pair<Double, Double> location = profileAccessor.getInstance().getLocation();
        RecommendListView model = this.model;
        if (model != null) {
            // The boolean argument is true only for mapped types 1 and 3, and the final argument
            // is fixed at 30.
            MeetRecommendRequest request = new MeetRecommendRequest(
                    currentFilterType,
                    location.getFirst(),
                    location.getSecond(),
                    requestFilter,
                    currentFilterType == 1 || currentFilterType == 3,
                    algorithm,
                    30
            );
            // A null Observable from the model means no request is made and neither callback runs.
            Observable apiCall = model.loadRecommendUsers(request, profileAccessor.getInstance().getUserId6());
            if (apiCall != null) {
                // loadMore is passed to executeRequest and is also captured for the success
                // callback.
                ChatHelperKt.executeRequest(apiCall, model, view, loadMore, (Function1<? super List<MeetUserShoowInfo>, Unit>) (new Function1<List<MeetUserShoowInfo>, Unit>() {
                    @Override
                    public Unit invoke(List<MeetUserShoowInfo> users) {
                        String msg = "load success  " + (users != null ? users.size() : null) + '}';

                        Logger2.LogPrinter companion = Logger2.companion;
                        String tag = "RecommendUsers";
                        Logger2.LogPrinter.logInfo(tag, msg);
                        RecommendAdsView view = RecommendPresenter.this.view;
                        if (view != null) {
                            // The view gets the users together with this call's filterVersion,
                            // loadMore and filter arguments; users may be null.
                            view.showAdsPage(users, filterVersion, loadMore, filter);
                        }
                        return Unit.INSTANCE;
                    }
                }), (kotlin.jvm.functions.Function2<? super Integer, ? super String, Unit>) (new kotlin.jvm.functions.Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer errorCode, String message) {
                        int code = errorCode.intValue();
                        String msg = "load recommend users error = [" + code + "]" + message;

                        Logger2.LogPrinter companion = Logger2.companion;
                        String tag = "RecommendUsers";
                        Logger2.LogPrinter.logError(tag, msg);
                        RecommendAdsView view = RecommendPresenter.this.view;
                        if (view != null) {
                            // Errors are logged with their code and message before the view shows
                            // its empty state.
                            view.showEmpty();
                        }
                        return Unit.INSTANCE;
                    }
                }));
            }
        }
    }
}
