/*
 * Network data source for the recommend and box pages. Each load method forwards its request and
 * int argument to an ApiService and returns that call's RxJava Observable unchanged. The service
 * is fetched through ApiLoader on the first getApi call and reused after that. loadRecommendUsers
 * chooses between two endpoints based on the request's algorithm, while loadBoxUsers always uses
 * listRandomUsers. The class also declares KProperty references for six cache properties. Its
 * constructor creates preference properties under six keys, with empty arrays or 0 as defaults.
 */
package app.meet.recommend.repository;

import com.melvalia.xmeet.bean.FunBoxUserRequest;
import com.melvalia.xmeet.bean.FunBoxUserResponse;
import com.melvalia.xmeet.bean.LikeBoxUserInfo;
import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.api.ApiService;
import app.ui.base.BaseModelImpl;
import app.data.db.PreferenceProperty;
import app.meet.recommend.view.RecommendDataSource;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * 推荐页的数据获取
 */
public final class MeetRecommendRepository extends BaseModelImpl implements RecommendDataSource {

    /**
     * LazyKt.lazy without a mode argument is synchronized, so concurrent first calls still share a
     * single ApiService.
     */
    public final Lazy apiLazy = LazyKt.lazy(ApiLoader.INSTANCE);

    public final ApiService getApi() {
        return (ApiService) apiLazy.getValue();
    }

    @Override
    public Observable<FunmeBaseeResponse<FunBoxUserResponse>> loadBoxUsers(FunBoxUserRequest body, int tab) {
        return getApi().listRandomUsers(body, tab);
    }

    /**
     * page is forwarded as is. Intrinsics.areEqual is null-safe, so a null algorithm also takes
     * the getRecommendUsers path.
     */
    @Override
    public Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> loadRecommendUsers(MeetRecommendRequest body, int page) {
        // Only an algorithm for which Intrinsics.areEqual(algorithm, "Algorithm_1") is true uses
        // getRecommendUsers2. Every other value, including any new one, falls back to
        // getRecommendUsers.
        if (Intrinsics.areEqual(body.getAlgorithm(), "Algorithm_1")) {
            return getApi().getRecommendUsers2(body, page);
        } else {
            return getApi().getRecommendUsers(body, page);
        }
    }

    /**
     * Property references for two box user caches, two box timestamps (typed long, the J in the
     * signature) and two recommend user caches.
     */
    public static final KProperty<Object>[] cacheProperties;

    static {
        MutablePropertyReference1Impl boxNearbyCache = new MutablePropertyReference1Impl(MeetRecommendRepository.class, "boxNearbyCache", "getBoxNearbyCache()[Lcom/melvalia/xmeet/bean/LikeBoxUserInfo;", 0);
        MutablePropertyReference1Impl boxNewCache = new MutablePropertyReference1Impl(MeetRecommendRepository.class, "boxNewCache", "getBoxNewCache()[Lcom/melvalia/xmeet/bean/LikeBoxUserInfo;", 0);
        MutablePropertyReference1Impl boxNearbyTimeCache = new MutablePropertyReference1Impl(MeetRecommendRepository.class, "boxNearbyTimeCache", "getBoxNearbyTimeCache()J", 0);
        MutablePropertyReference1Impl boxNewTimeCache = new MutablePropertyReference1Impl(MeetRecommendRepository.class, "boxNewTimeCache", "getBoxNewTimeCache()J", 0);
        MutablePropertyReference1Impl recommendNearbyCache = new MutablePropertyReference1Impl(MeetRecommendRepository.class, "recommendNearbyCache", "getRecommendNearbyCache()[Lcom/melvalia/xmeet/bean/MeetUserShoowInfo;", 0);
        MutablePropertyReference1Impl recommendNewbyCache = new MutablePropertyReference1Impl(MeetRecommendRepository.class, "recommendNewbyCache", "getRecommendNewbyCache()[Lcom/melvalia/xmeet/bean/MeetUserShoowInfo;", 0);

        // The array order is fixed: index 0 is boxNearbyCache, 1 is boxNewCache, 2 and 3 are the
        // two time caches, and 4 and 5 are the recommend caches.
        cacheProperties = new KProperty[]{boxNearbyCache, boxNewCache, boxNearbyTimeCache, boxNewTimeCache, recommendNearbyCache, recommendNewbyCache};
    }

    /**
     * Box caches default to empty LikeBoxUserInfo arrays, time caches to 0L, and recommend caches
     * to empty MeetUserShoowInfo arrays.
     */
    public MeetRecommendRepository() {
        // 创建缓存用的偏好属性
        new PreferenceProperty<>("keyNearbyBoxCache", new LikeBoxUserInfo[0]);
        new PreferenceProperty<>("keyNewBoxCache", new LikeBoxUserInfo[0]);

        new PreferenceProperty<>("keyNearbyBoxTimeCache", 0L);
        new PreferenceProperty<>("keyNewBoxTimeCache", 0L);

        new PreferenceProperty<>("keyRecommendNearbyCache", new MeetUserShoowInfo[0]);
        new PreferenceProperty<>("keyRecommendNewCache", new MeetUserShoowInfo[0]);
    }
}
