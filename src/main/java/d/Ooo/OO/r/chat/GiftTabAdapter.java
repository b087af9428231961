/*
 * Adapter for a row of gift tabs. setData replaces the list, and each bound tab shows its name,
 * drawn as selected when its tab id equals that of selectedTab. A click first hands the tab to
 * onTabSelected, then stores it as selectedTab and rebinds every item so the highlight moves. Each
 * holder looks up its title and underline views lazily, once.
 */
package d.Ooo.OO.r.chat;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeGiftTTabVo;

import java.util.ArrayList;

import app.common.view.CommonHelpers;
import app.config2.FeatureRegistry;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GiftTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional and read at click time; the selection still updates when it is null.
     */
    public Function1<? super LikeGiftTTabVo, Unit> onTabSelected;
    public final ArrayList<LikeGiftTTabVo> tabs = new ArrayList<>();

    /**
     * Null until a tab is clicked or a tab is set from outside; while null, every tab is drawn
     * unselected.
     */
    public LikeGiftTTabVo selectedTab;

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        /**
         * findViewById runs on first access, and the found view is reused on later binds of this
         * holder.
         */
        public final Lazy title;

        public final Lazy line;

        public TabViewHolder(View v) {
            super(v);

            final class TitleLookup extends Lambda implements Function0 {
                TitleLookup() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    return (TextView) TabViewHolder.this.itemView.findViewById(R.id.at4);
                }
            }
            this.title = LazyKt.lazy(new TitleLookup());

            final class LineLookup extends Lambda implements Function0 {
                LineLookup() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    return TabViewHolder.this.itemView.findViewById(R.id.ay3);
                }
            }
            this.line = LazyKt.lazy(new LineLookup());
        }

        public final TextView getTitle() {
            return (TextView) title.getValue();
        }
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            TabViewHolder tabHolder = (TabViewHolder)holder;
            String t = this.tabs.get(position).getName();
            // A missing name is shown as empty text rather than passing null to setText.
            if (t == null)
                t = "";
            ((TabViewHolder)tabHolder).getTitle().setText(t);
            View.OnClickListener listen = new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    Function1<? super LikeGiftTTabVo, Unit> onTabSelected = GiftTabAdapter.this.onTabSelected;
                    if (onTabSelected != null) {
                        LikeGiftTTabVo likeGiftTTabVo1 = GiftTabAdapter.this.tabs.get(position);
                        onTabSelected.invoke(likeGiftTTabVo1);
                    }
                    // Uses the position captured when this holder was bound. The full rebind that
                    // follows takes the highlight off the old tab and puts it on the new one.
                    GiftTabAdapter.this.selectedTab = GiftTabAdapter.this.tabs.get(position);
                    GiftTabAdapter.this.notifyDataSetChanged();
                }
            };
            ((TabViewHolder)tabHolder).itemView.setOnClickListener(listen);
            LikeGiftTTabVo likeGiftTTabVo = this.selectedTab;
            boolean select = (likeGiftTTabVo != null && this.tabs.get(position).getTabId() == likeGiftTTabVo.getTabId());
            if (select) {
                ((TabViewHolder)tabHolder).getTitle().setTextColor(Color.parseColor("#FF1A1A1A"));
                Object object = ((TabViewHolder)tabHolder).line.getValue();
                ((View)object).setVisibility(View.VISIBLE);
            } else {
                ((TabViewHolder)tabHolder).getTitle().setTextColor(Color.parseColor("#663C3C43"));
                Object object = ((TabViewHolder)tabHolder).line.getValue();
                ((View)object).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateWithCheck(parent, "parent", R.layout.hn, parent, false);
        // When the gift panel config is enabled, the underline is recoloured once, at creation;
        // binding does not change this colour.
        if (FeatureRegistry.INSTANCE.getGiftPanelConfig().isEnabled())
            ((View)view.findViewById(R.id.ay3)).setBackgroundColor(Color.parseColor("#34C9E1"));
        return (RecyclerView.ViewHolder)new TabViewHolder(view);
    }

    public final void setData(ArrayList<LikeGiftTTabVo> d) {
        // Copies the given entries into the adapter's own list, so later changes to the caller's
        // list are not seen, then rebinds all items.
        this.tabs.clear();
        this.tabs.addAll(d);
        notifyDataSetChanged();
    }
}
