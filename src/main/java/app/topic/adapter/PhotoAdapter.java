/*
 * Backs a grid of photo tiles with one trailing add tile, which is stored as a Photo whose path is
 * the literal "add" in the same list as the real photos. getItemViewType maps that marker to type
 * 2 and every other entry to type 1. onCreateViewHolder sizes both kinds of tile alike.
 * onBindViewHolder wires each tile to a click listener class that calls back through the public
 * listener field.
 */
package app.topic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.image.ImageLoader;
import app.util.BuyDialog;
import app.ui.common.media.Photo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the real photos followed by at most one "add" marker, so getItemCount counts the add
     * tile too.
     */
    public final ArrayList<Photo> photos = new ArrayList<>();

    public PhotoActionListener listener;

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Starts with only the add marker, so an adapter with no photos still shows one tile.
     */
    public PhotoAdapter() {
        Photo a = new Photo();
        a.setPath("add");
        photos.add(a);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the path decides the type: "add" gives 2, any other path gives 1.
        return Intrinsics.areEqual(photos.get(position).path, "add") ? 2 : 1;
    }

    /**
     * Replaces the list's contents, not the list object, then appends the add marker only when
     * fewer than nine photos were passed. Eight photos give nine items including the add tile;
     * nine or more give no add tile. Nothing here notifies the RecyclerView of the change.
     */
    public final void updatePhotos(ArrayList<Photo> photo) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        photos.clear();
        photos.addAll(photo);
        if (photo.size() < 9) {
            Photo a = new Photo();
            a.setPath("add");
            photos.add(a);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder h = (PhotoViewHolder) holder;
            // The type stored when the holder was created picks the branch, not the data at this
            // position.
            if (h.viewType == 2) {
                View.OnClickListener listen = new AddPhotoClickListener(this);
                Intrinsics.checkNotNullParameter(listen, "listen");
                h.itemView.setOnClickListener(listen);
            } else {
                String pic = photos.get(position).path;
                Intrinsics.checkNotNullParameter(pic, "pic");
                // Only paths that isUrl accepts go through toUrl; other paths reach the loader
                // unchanged.
                if(ChatHelperKt.isUrl(pic)){
                    pic = ChatHelperKt.toUrl(pic);
                }
                ImageLoader.Helper helper = ImageLoader.helper;
                // mask 248 leaves the last five arguments at their defaults
                ImageLoader.Helper.loadRound$default(
                        helper,
                        h.itemView.getContext(),
                        pic,
                        (ImageView) h.itemView.findViewById(R.id.wi),
                        null,
                        0,
                        0,
                        false,
                        false,
                        248
                );
                // The position is fixed at bind time, and PhotoClickListener looks the photo up
                // again by this index when the tile is tapped.
                View.OnClickListener listen = new PhotoClickListener(this, position);
                Intrinsics.checkNotNullParameter(listen, "listen");
                ((ImageView) h.itemView.findViewById(R.id.tk)).setOnClickListener(listen);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (vt == 2) {
            View view = CommonHelpers.inflateLayout(parent, R.layout.kf, null);
            // Three tiles share the screen width minus 55 dp, and the height adds 7.5 dp to the
            // width. If dpToPx gave 110 and 15 pixels, a 720-pixel screen would give w = 610 / 3 =
            // 203 after integer division and a height of 218.
            int i = BuyDialog.Companion.getScreenWidth(parent.getContext()) - BuyDialog.Companion.dpToPx(parent.getContext(), 55.0f);
            int w = i / 3;
            int mh = BuyDialog.Companion.dpToPx(parent.getContext(), 7.5f) + w;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(w, mh);
            layoutParams.bottomMargin = BuyDialog.Companion.dpToPx(parent.getContext(), 7.5f);
            view.setLayoutParams(layoutParams);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new PhotoViewHolder(view, vt);
        } else {
            View view = CommonHelpers.inflateLayout(parent, R.layout.kg, null);
            int i = BuyDialog.Companion.getScreenWidth(parent.getContext()) - BuyDialog.Companion.dpToPx(parent.getContext(), 55.0f);
            int w = i / 3;
            int mh = BuyDialog.Companion.dpToPx(parent.getContext(), 7.5f) + w;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(w, mh);
            layoutParams.bottomMargin = BuyDialog.Companion.dpToPx(parent.getContext(), 7.5f);
            view.setLayoutParams(layoutParams);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new PhotoViewHolder(view, vt);
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final int viewType;

        public PhotoViewHolder(View v, int vt) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            this.viewType = vt;
        }
    }

    /**
     * Callbacks that the tiles report to; set them through the listener field, because taps are
     * ignored while it is null.
     */
    public interface PhotoActionListener {
        void onAddClick();

        void onPhotoClick(Photo photo);

        void onPhotoMoved(int from, int to);
    }
}
