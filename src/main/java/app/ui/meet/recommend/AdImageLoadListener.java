/*
 * Glide listener for an ad image preload: a successful load posts AdDisplayTaskB to show the ad,
 * and a failed load shows nothing.
 */
package app.ui.meet.recommend;

import android.graphics.drawable.Drawable;

import com.melvalia.xmeet.bean.FunAdsRessponse;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import app.image.TaskExecutor;

public final class AdImageLoadListener implements com.bumptech.glide.request.RequestListener {
    public final MainAdPresenter this$0;
    public final FunAdsRessponse $ad;

    public AdImageLoadListener(MainAdPresenter mainAdPresenter, FunAdsRessponse funAdsRessponse) {
        this.this$0 = mainAdPresenter;
        this.$ad = funAdsRessponse;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // The drawable is not passed on, because the task only gives the ad object to the view, on
        // the main thread with no delay.
        TaskExecutor.getInstance().postToMainThread(new AdDisplayTaskB(this.this$0, this.$ad), 0L);
        // Returning true tells Glide the event is handled, so the preload target's own callback is
        // not run; onLoadFailed does the same for failures.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return true;
    }
}
