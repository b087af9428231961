/*
 * Draws each tag string as a chip: white text on drawable qc when selectedTags contains it,
 * #3C3C43 text on drawable re otherwise.
 */
package app.ui.tagpicker;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.funme.lite.R;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.util.ViewExtKt;

import java.util.ArrayList;

public final class TagChipAdapter extends CommonAdapter {
    public ArrayList<String> selectedTags;

    public TagChipAdapter(Context context) {
        super(context, R.layout.it, null, null, null, 28);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, int position) {
        String bean = (String) item;
        TextView chipCpTagTv = (TextView) holder.findView(R.id.am8);
        ArrayList<String> selected = this.selectedTags;
        // selectedTags is the group adapter's own list, so changes made by TagItemClickListener
        // show here after notifyDataSetChanged; when it is null every chip is drawn unselected.
        if (selected != null) {
            chipCpTagTv.setText(bean);
            // Matching is by string equality, so equal tags in two groups are selected together.
            if (selected.contains(bean)) {
                chipCpTagTv.setTextColor(Color.parseColor("#ffffff"));
                ViewExtKt.setBackgroundRes(chipCpTagTv, R.drawable.qc);
            } else {
                chipCpTagTv.setTextColor(Color.parseColor("#3C3C43"));
                ViewExtKt.setBackgroundRes(chipCpTagTv, R.drawable.re);
            }
        } else {
            chipCpTagTv.setText(bean);
            chipCpTagTv.setTextColor(Color.parseColor("#3C3C43"));
            ViewExtKt.setBackgroundRes(chipCpTagTv, R.drawable.re);
        }
    }
}
