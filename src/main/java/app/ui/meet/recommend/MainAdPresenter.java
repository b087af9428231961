/*
 * Presenter that asks the in-app ad manager for slot 5 ads when the main screen starts, then shows
 * the first ad through its AdView. svga ads are posted to the main thread at once through
 * AdDisplayTask. Any other image is first preloaded with Glide, and on success AdImageLoadListener
 * posts AdDisplayTaskB. Both tasks read the presenter's view at the moment they run.
 */
package app.ui.meet.recommend;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import com.bumptech.glide.Glide;

import app.ads.launcher.AdLoadCallback;
import app.ads.launcher.InAppAdManager;
import app.image.TaskExecutor;
import app.me.MeServiceHolderA;
import app.meet.match.view.AdView;
import app.meet.match.view.MeetMainCallback;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import java.util.List;
import java.util.Objects;

public final class MainAdPresenter extends BasePresenterImpl<AdView, BaseModel> implements MeetMainCallback {
    public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;

    static {
        // Property metadata for two delegated values: the read-only int userId and the mutable
        // long lastDate.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[2];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(MainAdPresenter.class, "userId", "getUserId()I", 0);
        Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        MutablePropertyReference1Impl lastDateProperty = new MutablePropertyReference1Impl(MainAdPresenter.class, "lastDate", "getLastDate()J", 0);
        Reflection.mutableProperty1(lastDateProperty);
        properties[1] = lastDateProperty;
        $$delegatedProperties = properties;
    }

    public MainAdPresenter() {
        new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        new PrefDelegate<>("FunMe_ME_KEY_LAST_DAILY_CHECK_TIME", 0L);
    }

    /**
     * Only checks that the activity is non-null; the activity is not stored.
     */
    @Override
    public void attachActivity(MeetMainActtivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public BaseModel createModel() {
        return new MeServiceHolderA();
    }

    @Override
    public void onMainStart() {


        // Slot 5 is requested, and of the two callbacks only onAdsLoaded does anything.
        InAppAdManager.INSTANCE.requestAds(5, new AdLoadCallback() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isCache) {
                Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
                // Only the first ad is used; an empty list or an ad with a null image shows
                // nothing.
                FunAdsRessponse response = (FunAdsRessponse) CollectionsKt.firstOrNull(adsResponse);
                if ((response != null ? response.getImage() : null) != null) {
                    // svga 资源直接展示，图片资源先预加载完成再展示
                    boolean isSvga = StringsKt.endsWith(response.getImage(), "svga", false);
                    // The match is case-sensitive and has no dot, so "a.svga" and "asvga" take the
                    // direct path while "a.SVGA" is preloaded as an image.
                    if (isSvga) {
                        TaskExecutor.getInstance().postToMainThread(new AdDisplayTask(MainAdPresenter.this, response), 0L);
                        return;
                    }
                    // The request uses the application context, so it is not tied to any activity
                    // lifecycle; preload fetches the image into Glide's cache without a view
                    // target.
                    com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(BaseApplication.Companion.getInstance()).load(response.getImage()).listener(new AdImageLoadListener(MainAdPresenter.this, response));
                    requestBuilder.preload();
                }
            }
        });




    }
}
