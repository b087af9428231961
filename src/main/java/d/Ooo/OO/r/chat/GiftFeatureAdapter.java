/*
 * Adapter for a grid of feature cells, one per MoreLayoutItem in features, each a quarter of the
 * screen width less a margin. A cell shows either a static icon or an SVGA animation, a title, an
 * optional badge and a selected state. A click reports the cell's item and view to listener. The
 * adapter also remembers in attachedHolder the holder of a type 6 item when it attaches. Callers
 * fill features directly, and nothing in this class calls notify after that.
 */
package d.Ooo.OO.r.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import java.util.ArrayList;

import app.common.view.CommonHelpers;
import app.call.CallSettings;
import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.util.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;

public final class GiftFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only for type 6 items and never cleared here, so after recycling it may point to a
     * holder now bound to another item.
     */
    public RecyclerView.ViewHolder attachedHolder;

    public FeatureClickCallback listener;

    public ArrayList<MoreLayoutItem> features = new ArrayList<>();

    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public FeatureViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return this.features.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FeatureViewHolder) {
            FeatureViewHolder featureHolder = (FeatureViewHolder)holder;
            int icon = this.features.get(position).icon;
            // Type 11 cells hide the static icon, show the animation frame and load an SVGA asset
            // into it. The other branch undoes all of that and stops the animation, since a
            // recycled holder from a type 11 item could otherwise keep playing.
            if (this.features.get(position).type == 11) {
                ((ImageView)((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.ux)).setVisibility(View.GONE);
                ((FrameLayout)((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.o_)).setVisibility(View.VISIBLE);
                View view = ((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.adf);
                FunSvggaView.loadSrc((FunSvggaView)view, "funnewskin_sttore.svga", false, 2);
            } else {
                ((ImageView)((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.ux)).setVisibility(View.VISIBLE);
                ((FrameLayout)((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.o_)).setVisibility(View.GONE);
                ((FunSvggaView)((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.adf)).stopAnimation();
                ((ImageView)((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.ux)).setImageResource(icon);
            }
            int title = this.features.get(position).title;
            ((TextView)((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.any)).setText(title);
            int type = this.features.get(position).type;
            // There are two badge views: aql for type 11 and ay7 for every other type. Each branch
            // sets both, so a recycled holder never keeps the badge of its previous item.
            if (this.features.get(position).red) {
                if (type == 11) {
                    ((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.aql).setVisibility(View.VISIBLE);
                    ((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.ay7).setVisibility(View.GONE);
                } else {
                    ((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.aql).setVisibility(View.GONE);
                    ((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.ay7).setVisibility(View.VISIBLE);
                }
            } else {
                ((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.aql).setVisibility(View.GONE);
                ((FeatureViewHolder)featureHolder).itemView.findViewById(R.id.ay7).setVisibility(View.GONE);
            }
            // Captured at bind time, so a click reports the item this holder was last bound to.
            final MoreLayoutItem feature = this.features.get(position);
            ClickEventListener listen = new ClickEventListener() {
                @Override
                public void onClick(View view) {
                    // The click is handed to ChatHelperKt.dispatchClickEvent together with this
                    // listener, not sent to the callback directly.
                    ChatHelperKt.dispatchClickEvent(this, view);
                }

                @Override
                public void onClickEvent(View it) {
                    FeatureClickCallback featureClickCallback;
                    if ((featureClickCallback = GiftFeatureAdapter.this.listener) != null) {
                        MoreLayoutItem moreLayoutItem = feature;
                        Intrinsics.checkNotNull(it);
                        featureClickCallback.onFeatureClick(moreLayoutItem, it);
                    }
                }
            };
            ((FeatureViewHolder)featureHolder).itemView.setOnClickListener((View.OnClickListener)listen);
            // Type 8 cells mirror the CallSettings translate switch as it is at bind time. All
            // other cells are reset to unselected so recycled holders lose a stale selection.
            if (this.features.get(position).type == 8) {
                holder.itemView.setSelected(CallSettings.Companion.getInstance()
                        .getTranslateSwitch());
            } else {
                holder.itemView.setSelected(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout's own root params are not applied and are set
        // by hand below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gv, (ViewGroup)null);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = parent.getContext();
        int width = companion.getScreenWidth(context);
        // For example, a 1080 px screen where 20 dp converts to 60 px gives (1080 - 60) / 4 = 255
        // px, and integer division drops any remainder. The height of -2 means wrap content.
        width = (width - companion.dpToPx(parent.getContext(), 20.0F)) / 4;
        RecyclerView.LayoutParams par = new RecyclerView.LayoutParams(width, -2);
        par.topMargin = companion.dpToPx(parent.getContext(), 10.0F);
        par.bottomMargin = companion.dpToPx(parent.getContext(), 10.0F);
        view.setLayoutParams(par);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getOrNull gives null for any position outside the list, including -1 when the holder has
        // no adapter position, so this lookup cannot throw.
        MoreLayoutItem moreLayoutItem = kotlin.collections.CollectionsKt.getOrNull(this.features, holder.getAdapterPosition());
        boolean translate = (moreLayoutItem != null && moreLayoutItem.type == 6);
        if (translate) {
            attachedHolder = holder;
            return;
        }
    }

    /**
     * Data for one cell: a type code that picks special rendering, icon and title resource ids,
     * and whether the badge shows.
     */
    public static final class MoreLayoutItem {
        public int type;

        public int icon;

        public int title;

        public boolean red;

        public MoreLayoutItem(int type, int icon, int title, boolean red) {
            this.type = type;
            this.icon = icon;
            this.title = title;
            this.red = red;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof MoreLayoutItem))
                return false;
            MoreLayoutItem moreLayoutItem = (MoreLayoutItem)other;
            if (this.type != moreLayoutItem.type)
                return false;
            if (this.icon != moreLayoutItem.icon)
                return false;
            if (this.title != moreLayoutItem.title)
                return false;
            return (this.red == moreLayoutItem.red);
        }

        @Override
        public int hashCode() {
            // All four fields feed the hash; for example type 1, icon 2, title 3 and red true give
            // ((1*31+2)*31+3)*31+1 = 31807.
            int result = this.type;
            result = result * 31 + this.icon;
            result = result * 31 + this.title;
            return result * 31 + (this.red ? 1 : 0);
        }

        @Override
        public String toString() {
            return CommonHelpers.appendBoolChar(CommonHelpers.newBuilderString("MoreLayoutItem(type=").append(this.type).append(", icon=").append(this.icon)
                    .append(", title=").append(this.title).append(", red="), this.red, ')');
        }
    }

    public interface FeatureClickCallback {
        void onFeatureClick(GiftFeatureAdapter.MoreLayoutItem item, View view);
    }
}
