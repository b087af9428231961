/*
 * Shows each group entry as its key above a flexbox list of its tag strings. Every chip list
 * shares this adapter's selectedTags, so selections from all groups count toward one limit, chosen
 * by selectLimitMode in TagItemClickListener.
 */
package app.ui.tagpicker;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunStringLiistEntry;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

import java.util.ArrayList;

public final class TagGroupAdapter extends CommonAdapter {
    public ArrayList<String> selectedTags = new ArrayList<>();
    public int selectLimitMode = 1;

    public TagGroupAdapter(Context context) {
        super(context, R.layout.is, null, null, null, 28);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, int position) {
        FunStringLiistEntry bean = (FunStringLiistEntry) item;
        holder.setText(R.id.amb, bean.getKey());
        RecyclerView groupTagsRecyclerView = (RecyclerView) holder.findView(R.id.a_z);
        // A new chip adapter is built on each bind so a recycled row never shows another group's
        // tags.
        TagChipAdapter adapter = new TagChipAdapter(this.context);
        adapter.addItems(bean.getValue(), true);
        adapter.selectedTags = this.selectedTags;
        adapter.itemClickListener = new TagItemClickListener(this, adapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.context);
        // 0 is FlexDirection.ROW, so chips run left to right.
        flexboxLayoutManager.setFlexDirection(0);
        groupTagsRecyclerView.setLayoutManager(flexboxLayoutManager);
        groupTagsRecyclerView.setAdapter(adapter);
    }
}
