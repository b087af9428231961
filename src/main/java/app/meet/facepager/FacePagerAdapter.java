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

/**
 * Pages for the faces list. Each page's key object is its own root view, tagged "pic" or "video".
 */
public final class FacePagerAdapter extends PagerAdapter {
    public ArrayList<MeetFacaade> faces = new ArrayList<>();
    public Function0<Unit> primaryClickCallback;
    public Function0<Unit> secondaryClickCallback;
    public Function0<Unit> playingCallback;
    /**
     * Updated on every primary-item change to the view of the page now showing. It is null before
     * the first call.
     */
    public Object currentItem;

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so replacing faces
     * always refreshes the visible pages.
     */
    @Override
    public final int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        Intrinsics.checkNotNullParameter(container, "container");
        // pos must be below faces.size(), or ArrayList.get throws.
        MeetFacaade meetFacade = this.faces.get(pos);
        Intrinsics.checkNotNullExpressionValue(meetFacade, "faces[position]");
        MeetFacaade meetFacade2 = meetFacade;
        // 类型 0 为图片，其余为视频
        if (meetFacade2.getType() == 0) {
            int view = R.layout.ml;
            View view3 = LayoutInflater.from(container.getContext()).inflate(view, container, false);
            // -1 is MATCH_PARENT for both sides, so each page fills the pager.
            view3.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            ImageView imageView = view3.findViewById(R.id.s_);
            ImageLoader.ImageLoaderHelper instance = ImageLoader.helper;
            Context context = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "container.context");
            String path = RequestHelper.resolveUrl(meetFacade2.getPath());
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            ImageLoader.ImageLoaderHelper.load$default(instance, context, path, imageView, R.drawable.a15, 0, 0, false, false, 240);
            view3.findViewById(R.id.ay5).setOnClickListener(new ImagePrimaryClickListener(this));
            view3.findViewById(R.id.ay6).setOnClickListener(new ImageSecondaryClickListener(this));
            view3.setTag("pic");
            // The page must be added to the container here, because destroyItem removes this same
            // view.
            container.addView(view3);
            Intrinsics.checkNotNullExpressionValue(view3, "view");
            return view3;
        }
        else {
            int view2 = R.layout.mm;
            View view3 = LayoutInflater.from(container.getContext()).inflate(view2, container, false);
            view3.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            View view4 = view3;
            view4.findViewById(R.id.ay5).setOnClickListener(new VideoPrimaryClickListener(this));
            view4.findViewById(R.id.ay6).setOnClickListener(new VideoSecondaryClickListener(this));
            FunMeExoPlay exoPlay = view4.findViewById(R.id.a6c);
            Context context2 = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "container.context");
            Intrinsics.checkNotNullExpressionValue(exoPlay, "exoPlay");
            final FunMeExoPlay player = exoPlay;
            final PlayControlView playControlView = new PlayControlView(context2, player);
            player.setPlayControl(playControlView);
            player.setUrl(RequestHelper.resolveUrl(meetFacade2.getPath()));
            // The callback is copied when the page is built. Setting playingCallback later only
            // reaches pages built after that.
            player.setPlayingCallback(this.playingCallback);
            view4.setTag("video");
            container.addView(view4);
            final View view5 = view4;
            Intrinsics.checkNotNullExpressionValue(view5, "view");
            return view5;
        }
    }

    /**
     * This works because instantiateItem returns the root view itself as the key.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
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
        // The cast holds because every key from instantiateItem is a View.
        container.removeView((View)object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        super.setPrimaryItem(container, position, object);
        this.currentItem = object;
    }
}
