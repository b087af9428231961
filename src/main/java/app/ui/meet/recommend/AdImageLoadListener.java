package app.ui.meet.recommend;

import android.graphics.drawable.Drawable;

import com.melvalia.xmeet.bean.FunAdsRessponse;

import d.OO.o.q.s.n_2;
import d.OO.o.u.e.g_2;

import app.image.TaskExecutor;

public final class AdImageLoadListener implements d.OO.o.u.a {
    public final MainAdPresenter this$0;
    public final FunAdsRessponse $ad;

    public AdImageLoadListener(MainAdPresenter mainAdPresenter, FunAdsRessponse funAdsRessponse) {
        this.this$0 = mainAdPresenter;
        this.$ad = funAdsRessponse;
    }

    /**
     * The loaded drawable is not used; only its arrival triggers showing the ad on the main
     * thread.
     */
    @Override
    public boolean ooO(Object resource, Object model, g_2 target, d.OO.o.q.o dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        TaskExecutor.getInstance().postToMainThread(new AdDisplayTaskB(this.this$0, this.$ad), 0L);
        return true;
    }

    @Override
    public boolean OO(n_2 e, Object model, g_2 target, boolean isFirstResource) {
        return true;
    }
}
