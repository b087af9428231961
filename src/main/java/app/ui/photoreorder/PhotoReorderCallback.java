/*
 * Lets users reorder photo slots by long-press drag, with swiping off. getMovementFlags and onMove
 * block drags from or onto empty PhotoAdapter slots and, when dragEnabled is false, any move
 * touching position 0. onSelectedChanged records where a drag starts and onMove records the latest
 * target; on release the moved range is rebound and onMoved and listener receive the from and to
 * positions.
 */
package app.ui.photoreorder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.edit.ui.photo.FunEditPhotoLayoutManager;
import com.melvalia.xmeet.register.ui.RegisterPhotoLayoutManager;

import app.moment.model.CommonAdapter;
import app.ui.tagpicker.PhotoAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoReorderCallback<T> extends ItemTouchHelper.Callback {
    public final CommonAdapter<T> adapter;
    public boolean dragEnabled = true;
    public int dragFromPosition = -1;
    public int dragToPosition = -1;
    /**
     * Called once per completed drag with the start and final positions; may be null.
     */
    public Function2<? super Integer, ? super Integer, Unit> onMoved;
    /** Told of each drop like onMoved, with the from and to positions. */
    public Function2 listener;

    public PhotoReorderCallback(CommonAdapter<T> commonAdapter) {
        this.adapter = commonAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // ItemTouchHelper direction bits are UP 1, DOWN 2, LEFT 4 and RIGHT 8, so 15 allows all
        // four for grids and 12 only left and right for a plain LinearLayoutManager.
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it;
        // any other manager gets no drag.
        int dragFlags = layoutManager instanceof FunEditPhotoLayoutManager ? 15
                : ((layoutManager instanceof RegisterPhotoLayoutManager) || (layoutManager instanceof GridLayoutManager)) ? 15
                : layoutManager instanceof LinearLayoutManager ? 12 : 0;
        CommonAdapter<T> commonAdapter = this.adapter;
        // Empty photo slots cannot be dragged.
        if (commonAdapter instanceof PhotoAdapter) {
            // Example: with three filled photos only positions 0 to 2 can be dragged. This relies
            // on filled slots coming first, as sortPhotos keeps them.
            if (viewHolder.getAdapterPosition() > ((PhotoAdapter) commonAdapter).countFilledPhotos() - 1) {
                dragFlags = 0;
            }
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        CommonAdapter<T> commonAdapter = this.adapter;
        if (commonAdapter instanceof PhotoAdapter) {
            if (viewHolder.getAdapterPosition() > ((PhotoAdapter) commonAdapter).countFilledPhotos() - 1
                    || target.getAdapterPosition() > ((PhotoAdapter) commonAdapter).countFilledPhotos() - 1) {
                return false;
            }
        }
        // With dragEnabled false, position 0 can neither be dragged nor taken by another item.
        if (!this.dragEnabled && (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0)) {
            return false;
        }
        // The adapter is moved at every step, and only the last target is kept for the release.
        this.dragToPosition = target.getAdapterPosition();
        commonAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Any non-idle state means a drag has begun, so its start position is kept.
        if (viewHolder != null && actionState != 0) {
            this.dragFromPosition = viewHolder.getAdapterPosition();
        }
        if (actionState == 0) {
            int toPosition = this.dragToPosition;
            if (toPosition != -1) {
                RecyclerView.Adapter commonAdapter = this.adapter;
                int fromPosition = this.dragFromPosition;
                // Rebinds every slot between start and end so position-based views and the
                // position stored by each RemoveTagClickListener match the new order; for example,
                // a drag from 4 to 1 refreshes 4 items starting at position 1.
                commonAdapter.notifyItemRangeChanged(fromPosition > toPosition ? toPosition : fromPosition,
                        Math.abs(fromPosition - toPosition) + 1);
                Function2<? super Integer, ? super Integer, Unit> function2 = this.onMoved;
                if (function2 != null) {
                    function2.invoke(this.dragFromPosition, this.dragToPosition);
                }
                if (this.listener != null) {
                    this.listener.invoke(this.dragFromPosition, this.dragToPosition);
                }
                // Reset so a later pick-up that never moves reports nothing.
                this.dragToPosition = -1;
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled.
    }
}
