/*
 * Backs a grid of photo slots held as a list of path strings, where an empty string marks an empty
 * slot. A filled slot shows its rounded image and carries a RemoveTagClickListener on view tl; an
 * empty slot shows view rz instead. sortPhotos keeps empty slots after filled ones, which
 * PhotoReorderCallback relies on when it treats each position at or past countFilledPhotos as
 * empty.
 */
package app.ui.tagpicker;

import android.content.Context;
import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.imageview.FunmeBaseAvatarImageView;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.chat.callback.ChatHelperKt;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoAdapter extends CommonAdapter {
    public boolean deleteEnabled = true;
    public int filledCount;
    public Function1<? super String, Unit> onSelectionChanged;
    public boolean showFirstBadge = true;

    public PhotoAdapter(Context context, int mode) {
        super(context, R.layout.ph, null, null, null, 28);
    }

    /**
     * Counts non-empty paths and caches the count in filledCount; for example ["a", "", "b"] gives
     * 2. onBindItem calls it for each filled slot it binds.
     */
    public final int countFilledPhotos() {
        Iterator<String> iterator = this.dataList.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            if (iterator.next().length() > 0) {
                count++;
            }
        }
        this.filledCount = count;
        return count;
    }

    /** Uses list itself as the slots, so the caller's list and the adapter's stay the same list. */
    public final void setData(List<String> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /** The photo paths, one per slot. */
    public final List<String> getItems() {
        return this.dataList;
    }

    public final CommonAdapter.OnItemClickListener getItemCallback() {
        return this.itemClickListener;
    }

    public final void setItemCallback(CommonAdapter.OnItemClickListener callback) {
        this.itemClickListener = callback;
    }

    /** Puts path into the slot at index and redraws that slot. */
    public final void setPhoto(int index, String path) {
        this.dataList.set(index, path);
        notifyItemChanged(index);
    }

    /** Moves the empty slots after the filled ones and redraws all. */
    public final void refreshPhotos() {
        sortPhotos();
    }

    public final void refreshData() {
        notifyDataSetChanged();
    }

    public final void sortPhotos() {
        List<String> list = this.dataList;
        if (list.size() > 1) {
            // The sort is stable, so filled photos keep their relative order; a list of one is not
            // sorted but still redrawn.
            CollectionsKt.sortWith(list, new EmptyLastComparator<>());
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return this.dataList.get(position).hashCode();
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, int position) {
        String bean = (String) item;
        // A filled slot hides rz (4 is INVISIBLE) and shows tl only while more than one photo is
        // filled, so the last photo cannot be cleared.
        if (bean.length() > 0) {
            ChatHelperKt.loadRoundedImage((ImageView) holder.findView(R.id.e2), ChatHelperKt.buildImageUrl(bean),
                    (int) this.context.getResources().getDimension(R.dimen.g1), R.drawable.ab2, false);
            holder.setVisibility(R.id.rz, 4);
            if (countFilledPhotos() <= 1) {
                holder.setVisibility(R.id.tl, 4);
            } else {
                holder.setVisibility(R.id.tl, 0);
            }
            // The listener keeps this bind's position, so slots must be rebound after a reorder.
            holder.setOnClickListener(R.id.tl, new RemoveTagClickListener(this, position, bean));
        } else {
            // The image is cleared so a recycled holder shows no earlier photo.
            holder.setVisibility(R.id.rz, 0);
            holder.setVisibility(R.id.tl, 4);
            ((FunmeBaseAvatarImageView) holder.findView(R.id.e2)).clearImage();
        }
        // These position-0 rules run after the branches above and override them.
        if (!this.deleteEnabled && position == 0) {
            holder.setVisibility(R.id.tl, 4);
        }
        // Elsewhere y2 is GONE (8), so it takes no space.
        if (position == 0 && this.showFirstBadge) {
            holder.setVisibility(R.id.y2, 0);
        } else {
            holder.setVisibility(R.id.y2, 8);
        }
        ((ImageView) holder.findView(R.id.rz)).setImageResource(R.drawable.ab0);
    }
}
