/*
 * Fetches match recommendations for a location, hides users already shown, and sends like actions.
 * onLocationChanged, guarded by loading, builds a request from the configured strategy and the
 * restrict-version flag, logs a tracking event, and asks the model for matches. MatchesLoaded
 * clears the flag and drops ids already in recommendedUsers or flagged as recommended in the
 * model. It then appends and shows the rest and logs latency. MatchesFailed clears the flag and
 * shows the empty state. onFilterChanged posts a like action and reports the outcome through
 * LikeResultCallback.
 */
package app.match.recommend;

import com.melvalia.xmeet.bean.FunMatchRequest;
import com.melvalia.xmeet.bean.LikeMatchActionRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.common.view.CommonHelpers;
import app.account.AccountHelper;
import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import app.match.api.MatchApi;
import app.match.api.MatchControlView;
import app.match.api.MatchListView;
import app.meet.like.match.MatchLikeRepository;
import app.settings.RecommendConfig;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;
import app.util.ViewExtKt;

import io.reactivex.Observable;

import kotlin.jvm.internal.PropertyReference1Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

/**
 * 推荐Presenter
 */
public final class RecommendPresenter extends BasePresenterImpl<MatchListView, BaseModel> implements MatchControlView {

    /**
     * Uses the same key string as LikeDetailPresenter, so both presenters read the same stored
     * user id.
     */
    public final PrefDelegate userIdDelegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
    public static final KProperty<Object>[] userIdProperties;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(RecommendPresenter.class, "userId", "getUserId()I", 0);
        userIdProperties = properties;
    }

    /**
     * Set by onLocationChanged; cleared only in MatchesLoaded or MatchesFailed.
     */
    public boolean loading;
    /**
     * Ids already shown in this presenter; this class only appends to it, so filtering tightens
     * with each successful load.
     */
    public final ArrayList<MeetUserShoowInfo> recommendedUsers = new ArrayList<>();

    /**
     * 创建数据模型
     */
    @Override
    public BaseModel createModel() {
        // The methods below cast this model to MatchApi, so it must implement that interface.
        return new MatchLikeRepository();
    }

    /**
     * 请求匹配用户
     * @param latitude 纬度
     * @param longitude 经度
     */
    @Override
    public void onLocationChanged(double latitude, double longitude) {
        if (loading) return;
        loading = true;
        // Captured here and carried into MatchesLoaded so the success event can report elapsed
        // milliseconds.
        long startTime = System.currentTimeMillis();
        String strategyId = FeatureRegistry.INSTANCE.getConfig().getString("liku_match");
        // A missing "liku_match" config value falls back to "Algorithm_0".
        if (strategyId == null) {
            strategyId = "Algorithm_0";
        }

        // 构建请求数据
        FunMatchRequest request = new FunMatchRequest(
                latitude, longitude,
                AccountHelper.instance.isRestrictVersion() ? 1 : 0,
                strategyId
        );

        // 记录追踪
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_match_getmatchs";
        RecommendConfig.Companion configCompanion = RecommendConfig.Companion;
        // Format is gender&minAge-maxAge&distance; for example gender 1, ages 18 to 30 and
        // distance 50 give "1&18-30&50".
        trackData.statisticsObj = configCompanion.getInstance().getGender() + "&" + configCompanion.getInstance().getMinAge() + "-" + configCompanion.getInstance().getMaxAge() + "&" + configCompanion.getInstance().getDistance();
        ChatHelperKt.trackEvent(trackData);

        MatchApi apiModel = (MatchApi) model;
        if (apiModel != null) {
            Observable call = apiModel.fetchMatches(request, ((Number) userIdDelegate.getValue(userIdProperties[0])).intValue());
            if (call != null) {
                ChatHelperKt.subscribe(call, model, view, false, new MatchesLoaded(startTime), new MatchesFailed());
            }
        }
    }

    /**
     * 发送匹配操作
     * @param action 动作类型
     * @param userId 用户ID
     * @param operationType 操作类型
     */
    @Override
    public void onFilterChanged(int action, int userId, int operationType) {
        // The method takes action before userId, but the request constructor takes userId first.
        LikeMatchActionRequest request = new LikeMatchActionRequest(userId, action, operationType);
        MatchApi apiModel = (MatchApi) model;
        if (apiModel != null) {
            Observable call = apiModel.likeUser(request, ((Number) userIdDelegate.getValue(userIdProperties[0])).intValue());
            if (call != null) {
                // The boolean passed to subscribe is true only when action is 4. Errors go to the
                // shared handler that ignores them.
                ChatHelperKt.subscribe(call, model, view, action == 4, new LikeResultCallback(action, userId), NoOpErrorHandler.instance);
            }
        }
    }

    private final class MatchesLoaded extends Lambda implements Function1 {
        private long startTime;

        MatchesLoaded(long startTime) {
            super(1);
            this.startTime = startTime;
        }

        @Override
        public Object invoke(Object data) {
            List<MeetUserShoowInfo> result = (List<MeetUserShoowInfo>) data;
            // Cleared before the null check, so a null result still lets the next location change
            // load.
            loading = false;
            if (result != null) {
                // 过滤重复和已推荐的用户
                List<MeetUserShoowInfo> existingUsers = null;
                MatchApi apiModel = (MatchApi) model;
                if (apiModel != null) {
                    // existingUsers stays null when the model or its array is null, and then only
                    // recommendedUsers filters.
                    MeetUserShoowInfo[] allUsers = apiModel.getUsers();
                    if (allUsers != null) {
                        ArrayList<MeetUserShoowInfo> filtered = new ArrayList<>();
                        for (MeetUserShoowInfo user : allUsers) {
                            if (user.getRecommendUser()) {
                                filtered.add(user);
                            }
                        }
                        existingUsers = filtered;
                    }
                }

                ArrayList<MeetUserShoowInfo> newUsers = new ArrayList<>();
                // Example: recommendedUsers ids {1, 2}, flagged model users {3}, result ids 2, 3,
                // 4 give newUsers containing only 4.
                for (MeetUserShoowInfo newUser : result) {
                    boolean include = true;
                    MeetUserShoowInfo shownUser = null;
                    Iterator<MeetUserShoowInfo> iterator = recommendedUsers.iterator();
                    while (iterator.hasNext()) {
                        MeetUserShoowInfo item = iterator.next();
                        if (item.getUserId() == newUser.getUserId()) {
                            shownUser = item;
                            break;
                        }
                    }
                    if (shownUser == null) {
                        if (existingUsers != null) {
                            MeetUserShoowInfo recommendedUser = null;
                            Iterator<MeetUserShoowInfo> iterator2 = existingUsers.iterator();
                            while (iterator2.hasNext()) {
                                MeetUserShoowInfo item = iterator2.next();
                                if (item.getUserId() == newUser.getUserId()) {
                                    recommendedUser = item;
                                    break;
                                }
                            }
                            if (recommendedUser != null) {
                                include = false;
                            }
                        }
                    } else {
                        include = false;
                    }
                    if (include) {
                        newUsers.add(newUser);
                    }
                }

                // 记录日志
                ViewExtKt.logInfoTagged(RecommendPresenter.this, "about_message_list" , CommonHelpers.newBuilderString("需要过滤的推荐用户:").append(recommendedUsers.size()).append(' ').append(recommendedUsers).toString());

                recommendedUsers.addAll(newUsers);
                MatchListView viewModel = (MatchListView) view;
                if (viewModel != null) {
                    viewModel.showUsers(newUsers);
                }

                    // 记录成功追踪
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_match_getmatchs_succeed";
                RecommendConfig.Companion configCompanion = RecommendConfig.Companion;
                trackData.statisticsObj = configCompanion.getInstance().getGender() + "&" + configCompanion.getInstance().getMinAge() + "-" + configCompanion.getInstance().getMaxAge() + "&" + configCompanion.getInstance().getDistance();
                        // tab carries the elapsed milliseconds, and activityCode carries the raw
                        // result size before filtering; 10 returned with 3 kept gives "10".
                        trackData.tab = String.valueOf(System.currentTimeMillis() - startTime);
                        trackData.activityCode = String.valueOf(result.size());
                ChatHelperKt.trackEvent(trackData);
            }
            return Unit.INSTANCE;
        }
    }

    private final class LikeResultCallback extends Lambda implements Function1 {
        private int action;
        private int userId;

        LikeResultCallback(int action, int userId) {
            super(1);
            this.action = action;
            this.userId = userId;
        }

        @Override
        public Object invoke(Object data) {
            // A null reply is reported to the view as false.
            Boolean likeResult = (Boolean) data;
            MatchListView viewModel = (MatchListView) view;
            if (viewModel != null) {
                boolean isLiked = false;
                if (likeResult != null) {
                    isLiked = likeResult.booleanValue();
                }
                // The action and userId captured when the request was sent let the view update the
                // matching card.
                viewModel.updateLikeState(action, isLiked, userId);
            }
            return Unit.INSTANCE;
        }
    }

    private final class MatchesFailed extends Lambda implements Function2 {
        MatchesFailed() {
            super(2);
        }

        @Override
        public Object invoke(Object errorCode, Object errorMsg) {
            // The code is unboxed but not used; only the message is logged.
            int code = ((Number) errorCode).intValue();
            String msgStr = (String) errorMsg;
            loading = false;
            ViewExtKt.logDebug(RecommendPresenter.this, msgStr);
            MatchListView viewModel = (MatchListView) view;
            if (viewModel != null) {
                // Any failure shows the empty state, even if earlier results are on screen.
                viewModel.showEmpty();
            }
            return Unit.INSTANCE;
        }
    }
}
