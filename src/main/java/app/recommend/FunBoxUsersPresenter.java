/*
 * Asks the repository for recommended users and for box users, and hands the results to the
 * attached BoxListView. updateBoxTime builds a MeetRecommendRequest from a copy of the shared
 * default filter, the caller's position and version, the configured algorithm and the profile's
 * location. It then runs the request through ChatHelperKt.executeRequest: success shows the users
 * and failure shows the empty state. setBoxCount requests box users and either shows them or hides
 * the loading state. Both methods skip their work when model is null, and each callback checks
 * view for null before using it.
 */
package app.recommend;

import com.melvalia.xmeet.bean.FunBoxUserRequest;
import com.melvalia.xmeet.bean.FunBoxUserResponse;
import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.bean.MeetRecommendFilter;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.account.AccountHelper;
import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.filter.model.RecommendFilterDefaults;
import app.meet.recommend.repository.MeetRecommendRepository;
import app.meet.recommend.view.BoxListView;
import app.meet.recommend.view.BoxPageView;
import app.meet.recommend.view.RecommendDataSource;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.Logger2;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FunBoxUsersPresenter extends BasePresenterImpl<BoxListView, RecommendDataSource> implements BoxPageView {


    /**
     * Supplies the repository that becomes this.model, which both request methods read and check
     * for null.
     */
    @Override
    public RecommendDataSource createModel() {
        return new MeetRecommendRepository();

    }

    @Override
    public void updateBoxTime(final int position, final int version) {
        RecommendFilterDefaults defaults = RecommendFilterDefaults.INSTANCE;
        // Cloning keeps the shared defaults untouched, since the steps below set fields to null on
        // the copy.
        MeetRecommendFilter filter = RecommendFilterDefaults.filter.clone();
        // 159 and -1 are cleared before the filter is sent
        Integer distance = filter.getDistance();
        if (distance != null && distance == 159) {
            filter.setDistance(null);
        }
        Integer gender = filter.getGender();
        if (gender != null && gender == -1) {
            filter.setGender(null);
        }
        UserProfile.ProfileAccessor profileAccessor = UserProfile.INSTANCE;
        // Non-VIP users send no filter at all; the version checks below still run but find filter
        // null.
        if (!profileAccessor.getInstance().isVip()) {
            filter = null;
        }

        // higher versions drop more of the filter
        if (filter != null && version > 1) {
            filter.setDistance(null);
            filter.setMaxAge(null);
            filter.setMinAge(null);
        }
        if (version > 2) {
            filter = null;
        }


        // Maps the position to the request type: position 1 gives 3 when AccountHelper is enabled
        // and 1 otherwise, position 2 gives 4 or 2, position 3 gives 5, and any other position
        // passes through unchanged.
        int newType = switch (position) {
            case 1 -> AccountHelper.INSTANCE.isEnabled() ? 3 : 1;
            case 2 -> AccountHelper.INSTANCE.isEnabled() ? 4 : 2;
            case 3 -> 5;
            default -> position;
        };


        // The algorithm is read from the shared config for positions 1 to 3; any other position
        // uses Algorithm_0.
        String algorithm = switch (position) {
            case 1 -> FeatureRegistry.INSTANCE.getAlgorithmConfig().getFirstTypeAlgorithm();
            case 2 -> FeatureRegistry.INSTANCE.getAlgorithmConfig().getSecondTypeAlgorithm();
            case 3 -> FeatureRegistry.INSTANCE.getAlgorithmConfig().getThirdTypeAlgorithm();
            default -> "Algorithm_0";
        };

        // Algorithm_1 overrides the mapping above, so position 1 with AccountHelper enabled sends
        // type 1 rather than 3, and position 3 sends 1 rather than 5.
        if ("Algorithm_1".equals(algorithm)) {
            newType = 1;
        }


        // The pair's first and second values fill the two coordinate arguments of the request, in
        // that order.
        Pair<Double, Double> location = profileAccessor.getInstance().getLocation();

        RecommendDataSource model = this.model;

        if (model != null) {
            // The boolean argument is true only for types 1 and 3, and the final argument is fixed
            // at 20, against 30 in RecommendPresenter.
            MeetRecommendRequest request = new MeetRecommendRequest(
                    newType,
                    location.getFirst(),
                    location.getSecond(),
                    filter,
                    newType == 1 || newType == 3,
                    algorithm,
                    20
            );
            // When loadRecommendUsers returns null, nothing is sent and the view is left as it is.
            Observable apiCall = model.loadRecommendUsers(request, profileAccessor.getInstance().getUserId6());
            if (apiCall != null) {

                // The fourth argument to executeRequest is false here, whereas RecommendPresenter
                // passes its loadMore flag in that position.
                ChatHelperKt.executeRequest(apiCall, model, view, false, (Function1<? super List<MeetUserShoowInfo>, Unit>) (new Function1<List<MeetUserShoowInfo>, Unit>() {
                    @Override
                    public Unit invoke(List<MeetUserShoowInfo> users) {
                        // users may be null; the log then prints null, and the same null list is
                        // handed to showBoxUsers.
                        String msg = "load success  " + (users != null ? users.size() : null) + '}';

                        Logger2.LogPrinter companion = Logger2.companion;
                        String tag = "RecommendUsers";
                        Logger2.LogPrinter.logInfo(tag, msg);
                        BoxListView view = FunBoxUsersPresenter.this.view;
                        if (view != null) {
                            // The view receives the same version that decided how much of the
                            // filter was sent.
                            view.showBoxUsers(users, version);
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
                        BoxListView view = FunBoxUsersPresenter.this.view;
                        if (view != null) {
                            // Every error, whatever its code, is logged with its message and then
                            // ends in the empty state.
                            view.showEmpty();
                        }
                        return Unit.INSTANCE;
                    }
                }));
            }
        }
    }

    @Override
    public void setBoxCount(int count) {
        RecommendDataSource model = this.model;
        if (model != null) {
            UserProfile.ProfileAccessor profileAccessor = UserProfile.INSTANCE;
            // The request arguments are derived as follows: 1 minus getGender2, so 0 becomes 1 and
            // 1 becomes 0; count minus 1, so a count of 1 sends 0; and a fixed 30.
            Observable apiCall = model.loadBoxUsers(new FunBoxUserRequest(1 -  profileAccessor.getInstance().getGender2(), count - 1, 30), profileAccessor.getInstance().getUserId6());
            if (apiCall != null) {
                ChatHelperKt.executeRequest(apiCall, model, view, false, (Function1<? super FunBoxUserResponse, Unit>) (new Function1<FunBoxUserResponse, Unit>() {
                    @Override
                    public Unit invoke(FunBoxUserResponse response) {
                        // A null response and an empty user list are handled alike: the loading
                        // state is hidden and no users are shown.
                        Collection<?> userList = response != null ? response.getUserList() : null;
                        if (userList == null || userList.isEmpty()) {
                            BoxListView view = FunBoxUsersPresenter.this.view;
                            if (view != null) {
                                view.hideLoading4();
                            }
                        } else {
                            BoxListView view = FunBoxUsersPresenter.this.view;
                            if (view != null) {
                                view.showBoxCache(response.getUserList());
                            }

                        }
                        return Unit.INSTANCE;
                    }
                }), (kotlin.jvm.functions.Function2<? super Integer, ? super String, Unit>) (new kotlin.jvm.functions.Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer errorCode, String message) {
                        int code = errorCode.intValue();
                        String msg = message;
                        BoxListView view = FunBoxUsersPresenter.this.view;
                        if (view != null) {
                            // Errors are not logged here; the view only hides its loading state,
                            // as in the empty case.
                            view.hideLoading4();
                        }
                        return Unit.INSTANCE;
                    }
                }));
            }
        }
    }
}
