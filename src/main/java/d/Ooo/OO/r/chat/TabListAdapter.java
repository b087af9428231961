package d.Ooo.OO.r.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceInfo;

import com.funme.lite.R;

import java.util.ArrayList;

/**
 * Shows one tab label per entry of tabs and tracks a single selected index. Binding styles the
 * selected tab at 17dp in #404040 and all others at 14dp in #909090. A click stores the new index,
 * rebinds every row so both the old and new tab restyle, and then tells the TabSelectListener if
 * one is set.
 */
public final class TabListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TabSelectListener listener;
    /**
     * Starts at 0, so the first tab looks selected until a click; an index outside tabs leaves
     * every tab unselected.
     */
    public int selectedIndex;
    /**
     * getItemCount reads this list's size directly, so changes only show after a notify call on
     * the adapter.
     */
    public ArrayList<String> tabs = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TabViewHolder) {
            TabViewHolder tabHolder = (TabViewHolder) holder;
            String txt = this.tabs.get(position);
            ((TextView) tabHolder.itemView.findViewById(R.id.txt_tab)).setText(txt);
            // Both branches set both size (unit 1, dip) and color, so a recycled row that was
            // selected is reset when rebound as unselected.
            boolean selected = this.selectedIndex == position;
            if (selected) {
                ((TextView) tabHolder.itemView.findViewById(R.id.txt_tab)).setTextSize(1, 17.0f);
                ((TextView) tabHolder.itemView.findViewById(R.id.txt_tab)).setTextColor(Color.parseColor("#404040"));
            } else {
                ((TextView) tabHolder.itemView.findViewById(R.id.txt_tab)).setTextSize(1, 14.0f);
                ((TextView) tabHolder.itemView.findViewById(R.id.txt_tab)).setTextColor(Color.parseColor("#909090"));
            }
            // The listener is rebuilt on each bind and captures this position; binding row 2 makes
            // its click set selectedIndex to 2.
            final int i = position;
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    TabListAdapter.this.selectedIndex = i;
                    // A full refresh is needed because two rows change style: the one losing
                    // selection and the one gaining it.
                    TabListAdapter.this.notifyDataSetChanged();
                    TabSelectListener cb = TabListAdapter.this.listener;
                    if (cb != null) {
                        // The listener hears of the click only after the index is updated and the
                        // rebind is requested.
                        cb.onTabClick(it, i);
                    }
                }
            };
            tabHolder.itemView.setOnClickListener(l);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own params are dropped and replaced
        // below.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_group_tab, null);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = parent.getContext();
        int height = companion.dpToPx(context, 30.0f);
        // -2 is WRAP_CONTENT, so each tab is as wide as its text and as tall as dpToPx gives for
        // 30.
        v.setLayoutParams(new RecyclerView.LayoutParams(-2, height));
        return new TabViewHolder(v);
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Gets the clicked row's view and its position.
     */
    public interface TabSelectListener {
        void onTabClick(View v, int i);
    }
}
