/*
 * Feeds a banner with MeetFacaade items that are either images or videos. getItemViewType maps
 * item type 0 to view type 0 and every other type to 1. onCreateHolder builds an ImageView or a
 * player for that view type, and onBindView loads a drawable resource, an image path or a video
 * URL into it. The most recently built player is kept in the player field and picks up
 * playingCallback when it is created.
 */
package app.conversation.list;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.youth.banner.adapter.BannerAdapter;

import app.image.AppRequestBuilder;
import app.ui.play.PlayControlView;
import app.chat.callback.RequestHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FacadeBannerAdapter extends BannerAdapter {
    /**
     * Handed to each player only when it is created, so it must be set before the banner creates
     * player holders; a later change does not reach existing players.
     */
    public Function0<Unit> playingCallback;
    /**
     * Points to the most recently created player; if several player holders are made, earlier ones
     * are no longer referenced here.
     */
    public FunMeExoPlay player;

    public static final class ImageHolder extends RecyclerView.ViewHolder{
        public ImageView image;

        public ImageHolder(@NonNull ImageView view) {
            super(view);
            this.image = view;
        }
    }

    public static final class PlayerHolder extends RecyclerView.ViewHolder{
        public FunMeExoPlay player;

        public PlayerHolder(@NonNull FunMeExoPlay view) {
            super(view);
            this.player = view;
        }

    }

    public FacadeBannerAdapter(List list) {
        super(list);

    }

    @Override
    public int getItemViewType(int position) {
        // Expects a non-null item at the position. Type 0 is an image, and any other value is
        // treated as video.
        MeetFacaade item = (MeetFacaade)super.getData(position);
        if (item.getType() == 0){ // 图片类型
            return 0;
        }
        return 1; //视频
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)holder;
        MeetFacaade item = (MeetFacaade)data;

       if (viewHolder instanceof ImageHolder){
           if (item!=null){
               // A non-zero resource id takes precedence over the path. With id 0, the path is
               // turned into a full URL and loaded instead.
               if (item.getResourceId()!=0){
                   AppRequestBuilder builder = (AppRequestBuilder) RequestHelper.with(((ImageHolder)viewHolder).image).asDrawable().load(item.getResourceId());
                   builder.into(((ImageHolder)viewHolder).image);
               } else {
                   RequestHelper.loadImage$default(((ImageHolder)viewHolder).image, RequestHelper.toFullUrl(item.getPath()), null, false, 4);
               }
           }
       }else if (viewHolder instanceof PlayerHolder && (item)!=null){
           ((PlayerHolder)viewHolder).player.setUrl(RequestHelper.toFullUrl(item.getPath()));
       }
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Both kinds of view fill the banner page (-1 is MATCH_PARENT for width and height).
        if (viewType == 0) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder = new ImageHolder(image);
        } else {
            // Each player gets its own PlayControlView and the current playingCallback, and has
            // caching turned off.
            FunMeExoPlay player = new FunMeExoPlay(parent.getContext(),null,0,6);
            player.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
            PlayControlView playControlView = new PlayControlView(parent.getContext(),player);
            player.setPlayControl(playControlView);
            this.player = player;
            player.setPlayingCallback(this.playingCallback);
            player.cacheEnabled = false;
            viewHolder = new PlayerHolder(player);
        }
        return viewHolder;
    }


}
