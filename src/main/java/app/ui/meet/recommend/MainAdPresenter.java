package app.ui.meet.recommend;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import d.OO.o.d_2;
import d.OO.o.k_2;

import app.ads.launcher.AdLoadCallback;
import app.ads.launcher.InAppAdManager;
import app.image.TaskExecutor;
import app.me.MeServiceHolderA;
import app.meet.match.view.AdView;
import app.meet.match.view.MeetMainCallback;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;

import i.b0.n_2;
import i.n.r;
import i.u.oo.e_2;
import i.u.oo.j_2;
import i.u.oo.q;
import i.u.oo.w;
import i.u.oo.x;

import java.util.List;
import java.util.Objects;

public final class MainAdPresenter extends BasePresenterImpl<AdView, Object> implements MeetMainCallback {
    public static final i.z.f_2<Object>[] $$delegatedProperties;

    static {
        // Two descriptors: index 0 for userId and index 1 for lastDate. Their order must match the
        // property order.
        i.z.f_2[] properties = new i.z.f_2[2];
        q userIdProperty = new q(MainAdPresenter.class, "userId", "getUserId()I", 0);
        x reflection = w.o;
        Objects.requireNonNull(reflection);
        properties[0] = userIdProperty;
        j_2 lastDateProperty = new j_2(MainAdPresenter.class, "lastDate", "getLastDate()J", 0);
        Objects.requireNonNull(reflection);
        properties[1] = lastDateProperty;
        $$delegatedProperties = properties;
    }

    public MainAdPresenter() {
        new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        new PrefDelegate<>("FunMe_ME_KEY_LAST_DAILY_CHECK_TIME", 0L);
    }

    @Override
    public void attachActivity(MeetMainActtivity activity) {
        // Nothing is kept from the activity.
        e_2.ooO(activity, "activity");
    }

    @Override
    public BaseModel createModel() {
        return new MeServiceHolderA();
    }

    @Override
    public void onMainStart() {


        // Requests ads for slot 5 on main start; nothing else is loaded here.
        InAppAdManager.INSTANCE.requestAds(5, new AdLoadCallback() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isCache) {
                e_2.ooO(adsResponse, "adsResponse");
                FunAdsRessponse ressponse = (FunAdsRessponse) r.c(adsResponse);
                // A missing ad, or one without an image, shows nothing.
                if ((ressponse != null ? ressponse.getImage() : null) != null) {
                    // svga 资源直接展示，图片资源先预加载完成再展示
                    boolean isSvga = n_2.Oo(ressponse.getImage(), "svga", false, 2);
                    if (isSvga) {
                        // The delay is zero, but the task is still posted so showAd runs on the
                        // main thread after this callback returns.
                        TaskExecutor.getInstance().postToMainThread(new AdDisplayTask(MainAdPresenter.this, ressponse), 0L);
                        return;
                    }
                    // Image ads are shown only from the load listener, after the image has been
                    // fetched. A failed fetch shows nothing.
                    d.OO.o.j_2 requestBuilder = d_2.Oo(BaseApplication.Companion.getInstance()).d(ressponse.getImage()).H(new AdImageLoadListener(MainAdPresenter.this, ressponse));
                    k_2 requestManager = requestBuilder.C;
                    requestBuilder.E(new d.OO.o.u.e.d_2<>(requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE));
                }
            }
        });




    }
}
