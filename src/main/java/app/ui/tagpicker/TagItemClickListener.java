/*
 * Toggles the clicked tag in the group adapter's shared selectedTags, then redraws the clicked
 * chip list. Adding is refused with a short toast once 20 tags are selected in mode 1 or 10 in
 * mode 2; other modes have no limit.
 */
package app.ui.tagpicker;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

import java.util.ArrayList;

public final class TagItemClickListener implements CommonAdapter.OnItemClickListener {
    public final TagGroupAdapter groupAdapter;
    public final TagChipAdapter chipAdapter;

    public TagItemClickListener(TagGroupAdapter groupAdapter, TagChipAdapter chipAdapter) {
        this.groupAdapter = groupAdapter;
        this.chipAdapter = chipAdapter;
    }

    @Override
    public void onItemSelected(Object obj) {
        // Nothing to do for this event.
    }

    @Override
    public void onItemClick(CommonAdapter commonAdapter, CommonViewHolder holder, Object bean, int position) {
        String tag = (String) bean;
        TagGroupAdapter group = this.groupAdapter;
        ArrayList<String> selectedTags = group.selectedTags;
        // A null list makes clicks do nothing.
        if (selectedTags != null) {
            RecyclerView.Adapter chipAdapter = this.chipAdapter;
            // Unselecting is never limited.
            if (selectedTags.contains(tag)) {
                selectedTags.remove(tag);
            } else {
                // The allowed number of selected tags depends on the limit mode.
                int mode = group.selectLimitMode;
                boolean limitReached = false;
                if (mode == 1) {
                    // Example: in mode 1 with 20 tags selected, the 21st click shows toast tn and
                    // returns before adding or redrawing.
                    if (group.selectedTags.size() >= 20) {
                        Toast.makeText(group.context, R.string.tn, 0).show();
                        limitReached = true;
                    }
                } else if (mode == 2 && group.selectedTags.size() >= 10) {
                    Toast.makeText(group.context, R.string.tm, 0).show();
                    limitReached = true;
                }
                if (limitReached) {
                    return;
                }
                selectedTags.add(tag);
            }
            // Only this chip list is told to redraw; other groups' chips pick up the shared list
            // when they are next bound.
            chipAdapter.notifyDataSetChanged();
        }
    }
}
