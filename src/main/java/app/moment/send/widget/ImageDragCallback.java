/*
 * ItemTouchHelper callback that reorders PhotoAdapter photos by dragging, with swiping turned off.
 * A holder of view type 2, or any holder that is not a PhotoViewHolder, can neither be dragged nor
 * dropped onto. Each accepted move reorders adapter.photos, notifies the adapter and reports the
 * move to the adapter's listener, and the whole list is rebound once the drag ends.
 */
package app.moment.send.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.topic.adapter.PhotoAdapter;

/**
 * 图片拖拽
 */
public final class ImageDragCallback extends ItemTouchHelper.Callback {
    public final PhotoAdapter adapter;

    public ImageDragCallback(PhotoAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof PhotoAdapter.PhotoViewHolder){
            PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) viewHolder;
            // 类型为 2 的条目不可拖动
            if(holder.viewType == 2){
                return 0;
            }

            // Drag is allowed in all four directions, while swipe flags of 0 turn swiping off,
            // which is why onSwiped is empty.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPos = viewHolder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        if(target instanceof PhotoAdapter.PhotoViewHolder){
            PhotoAdapter.PhotoViewHolder holder1 = (PhotoAdapter.PhotoViewHolder) target;
            if(holder1.viewType == 2){
                return false;
            }

            // Adjacent swaps shift the dragged photo one slot at a time and keep the other photos
            // in order. Moving 1 to 3 swaps (1,2) then (2,3), and moving 3 to 1 swaps (3,2) then
            // (2,1).
            if(fromPos < toPos){
                for(int i = fromPos; i < toPos; i++){
                    Collections.swap(this.adapter.photos, i, i + 1);
                }
            }else{
                for(int i = fromPos; i >= toPos + 1; i--){
                    Collections.swap(this.adapter.photos, i, i - 1);
                }
            }
            // The list is already reordered at this point, so the adapter animation and the
            // listener both see the new order.
            adapter.notifyItemMoved(fromPos, toPos);
            PhotoAdapter.PhotoActionListener listener = adapter.listener;
            if(listener != null){
                listener.onPhotoMoved(fromPos, toPos);
            }
        }else{
            return false;
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Once the drag ends, every item is rebound.
        adapter.notifyDataSetChanged();
    }
}
