/*
 * Grid adapter for a profile's moment thumbnails. Each MomentDate is either the "PUBLISH_IMAGE"
 * add tile, a type 1 image loaded from a path, or a type 2 video whose first frame is shown with a
 * marker view visible. Taps go to the onAddClick and onItemClick callbacks set by the owner. The
 * listeners check the shared lastClickTime first, so within one second only the first tap anywhere
 * in the adapter is acted on.
 */
package profile.actions.moments;

import android.content.Context;
import android.widget.ImageView;

import com.funme.lite.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.chat.callback.ChatHelperKt;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MomentAdapter extends CommonAdapter {
    /**
     * Runs when the add tile is tapped. Null means taps on that tile do nothing.
     */
    public Function0<Unit> onAddClick;
    /**
     * Receives the bound position of a tapped image or video tile. Null means such taps do
     * nothing.
     */
    public Function1<? super Integer, Unit> onItemClick;
    /**
     * Time of the last accepted tap, in milliseconds since the epoch. All three listener types
     * share it.
     */
    public long lastClickTime;

    public MomentAdapter(Context context) {
        // The layout and the trailing 28 are passed to CommonAdapter as given. The null check on
        // context runs only after the super call.
        super(context, R.layout.jj, null, null, null, 28);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // At most four moments are shown
    @Override
    public int getItemCount() {
        return this.dataList.size() <= 4 ? this.dataList.size() : 4;
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, int position) {
        // Items are cast to MomentDate, so any other item type throws ClassCastException.
        MomentDate momentDate = (MomentDate) item;

        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(momentDate, "bean");
        // The add tile is found by its data string alone, before type is read, so its type value
        // has no effect.
        if (Intrinsics.areEqual(momentDate.data, "PUBLISH_IMAGE")) {
            ((ImageView) holder.findView(R.id.vs)).setVisibility(8);
            ((ImageView) holder.findView(R.id.vp)).setScaleType(ImageView.ScaleType.FIT_XY);
            ((ImageView) holder.findView(R.id.vp)).setImageResource(R.drawable.a63);
            // Only the add tile uses MomentAddClickListener, and the method returns so that no
            // image or video binding follows.
            holder.setOnClickListener2(R.id.vp, new MomentAddClickListener(this));
            return;
        }
        // Only types 1 and 2 are handled. Any other value leaves the views as they were and sets
        // no click listener.
        int type = momentDate.type;
        if (type == 1) {
            // For type 1, data is turned into a loadable path by ChatHelperKt.getImagePath. The
            // video marker (vs) stays GONE.
            String imagePath = ChatHelperKt.getImagePath(momentDate.data);
            ((ImageView) holder.findView(R.id.vs)).setVisibility(8);
            // The corner radius comes from dimension g6 and is truncated to int. ab2 is passed as
            // the drawable used by loadRoundedImage.
            ChatHelperKt.loadRoundedImage((ImageView) holder.findView(R.id.vp), imagePath, (int) this.context.getResources().getDimension(R.dimen.g6), R.drawable.ab2, true);
            // The position at bind time is handed to onItemClick when tapped.
            holder.setOnClickListener2(R.id.vp, new MomentItemClickListener(this, position));
        } else if (type == 2) {
            // For type 2, data is passed straight to Glide as the video URL, and the marker is
            // made VISIBLE.
            String imageUrl = momentDate.data;
            ((ImageView) holder.findView(R.id.vs)).setVisibility(0);
            int dimension = (int) this.context.getResources().getDimension(R.dimen.g6);
            // Glide caches everything on disk, applies center-crop and then rounded corners with
            // the g6 radius, and frame(0L) takes the frame at time zero as the thumbnail.
            com.bumptech.glide.request.BaseRequestOptions options = ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(dimension))))
                    .frame(0L);
            // The null check guards the built options before they are cast back to RequestOptions.
            Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().diskCac\u2026               .frame(0L)");
            RequestOptions requestOptions = (RequestOptions) options;
            ((com.bumptech.glide.RequestBuilder) Glide.with(holder.findView(R.id.vp)).load(imageUrl).dontAnimate()).apply(requestOptions).into((ImageView) holder.findView(R.id.vp));
            // The bound position is captured, so a tap reports the tile's position at bind time.
            holder.setOnClickListener2(R.id.vp, new MomentClickListener(this, position));
        }
    }

    /**
     * Value type for one tile, holding the data string and the type code that onBindItem switches
     * on.
     */
    public static final class MomentDate {

        public final String data;
        public final int type;

        public MomentDate(String data, int type) {
            // data must be non-null, which lets hashCode call data.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            this.type = type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MomentDate)) {
                return false;
            }
            MomentDate momentDate = (MomentDate) obj;
            // Two tiles are equal only when both the data string and the type match.
            if (!Intrinsics.areEqual(this.data, momentDate.data)) {
                return false;
            }
            return this.type == momentDate.type;
        }

        @Override
        public int hashCode() {
            // The data hash is combined with the type in the usual way: data "a" has hash 97, so
            // type 2 gives 97 * 31 + 2 = 3009.
            return (this.data.hashCode() * 31) + this.type;
        }

        @Override
        public String toString() {
            // Produces text such as "MomentDate(data=x, type=1)", with the closing parenthesis
            // added after the int.
            return CommonHelpers.appendIntChar(CommonHelpers.newBuilderString("MomentDate(data=").append(this.data).append(", type="), this.type, ')');
        }
    }
}
