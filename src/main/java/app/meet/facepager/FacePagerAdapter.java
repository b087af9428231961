/*
 * Backs a ViewPager that shows MeetFacaade items as full-screen pages, one image or video player
 * page per item. Image and video pages both wire their ay5 and ay6 views to listeners that invoke
 * primaryClickCallback and secondaryClickCallback. Each page's own View is the key object the
 * pager tracks, and the page last made primary is kept in currentItem.
 */
package app.meet.facepager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.player.FunMeExoPlay;

import app.ui.play.PlayControlView;
import app.chat.callback.RequestHelper;
import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FacePagerAdapter extends PagerAdapter {
    /**
     * getCount and instantiateItem read this list directly, so after changing it
     * notifyDataSetChanged must be called for the pager to catch up.
     */
    public ArrayList<MeetFacaade> faces = new ArrayList<>();
    public Function0<Unit> primaryClickCallback;
    public Function0<Unit> secondaryClickCallback;
    /**
     * Copied into each video player when its page is built, so assigning it later only affects
     * pages created afterwards.
     */
    public Function0<Unit> playingCallback;
    /**
     * The page View the pager last made primary; null until setPrimaryItem first runs.
     */
    public Object currentItem;

    @Override
    public final int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages,
        // reloading their images and videos.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        Intrinsics.checkNotNullParameter(container, "container");
        // ArrayList.get throws if pos is past the end of faces.
        MeetFacaade face = this.faces.get(pos);
        Intrinsics.checkNotNullExpressionValue(face, "faces[position]");
        // 类型 0 为图片，其余为视频
        if (face.getType() == 0) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.ml, container, false);
            // -1 is MATCH_PARENT for both width and height.
            page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            ImageView imageView = page.findViewById(R.id.s_);
            ImageLoader.ImageLoaderHelper loader = ImageLoader.helper;
            Context context = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "container.context");
            String path = RequestHelper.resolveUrl(face.getPath());
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            ImageLoader.ImageLoaderHelper.load$default(loader, context, path, imageView, R.drawable.a15, 0, 0, false, false, 240);
            // The listeners read the adapter's callbacks at click time, so callbacks assigned
            // after the page exists still fire.
            page.findViewById(R.id.ay5).setOnClickListener(new ImagePrimaryClickListener(this));
            page.findViewById(R.id.ay6).setOnClickListener(new ImageSecondaryClickListener(this));
            page.setTag("pic");
            // The adapter must add the page itself; the returned page is then matched by
            // isViewFromObject.
            container.addView(page);
            Intrinsics.checkNotNullExpressionValue(page, "view");
            return page;
        }
        else {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.mm, container, false);
            page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            page.findViewById(R.id.ay5).setOnClickListener(new VideoPrimaryClickListener(this));
            page.findViewById(R.id.ay6).setOnClickListener(new VideoSecondaryClickListener(this));
            FunMeExoPlay player = page.findViewById(R.id.a6c);
            Context context = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "container.context");
            Intrinsics.checkNotNullExpressionValue(player, "exoPlay");
            // Each video page gets its own PlayControlView bound to its own player.
            final PlayControlView playControlView = new PlayControlView(context, player);
            player.setPlayControl(playControlView);
            player.setUrl(RequestHelper.resolveUrl(face.getPath()));
            player.setPlayingCallback(this.playingCallback);
            page.setTag("video");
            container.addView(page);
            Intrinsics.checkNotNullExpressionValue(page, "view");
            return page;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Pages match only their own View instance, since instantiateItem returns the view it
        // added.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public final int getCount() {
        return this.faces.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Only the view is removed from the container here.
        container.removeView((View)object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        super.setPrimaryItem(container, position, object);
        // Stored after the base call so callers can find the page currently shown.
        this.currentItem = object;
    }
}
