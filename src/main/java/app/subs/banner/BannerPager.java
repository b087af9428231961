/*
 * Drives an endless, auto-advancing ViewPager2 carousel. setAdapter wraps a BannerAdapter2 in
 * LoopPagerAdapter, which pads the real items with a copy at each end. It installs that adapter on
 * the pager and registers a LoopPageCallback, which snaps copy pages back to real ones and reports
 * real positions. The timer calls onTick, which smooth-scrolls one raw pager position forward.
 * currentPosition holds the raw pager position and is written by that callback, so ticks only move
 * the pager once setAdapter has run.
 */
package app.subs.banner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvalia.xmeet.sub.view.FunmeAutoTimer;

import kotlin.jvm.internal.Intrinsics;

public final class BannerPager<T extends RecyclerView.ViewHolder> implements FunmeAutoTimer.TickListener {

    /**
     * Auto-advance source. The constructor makes this pager its listener, and LoopPageCallback
     * cancels and re-arms it around drags and settles.
     */
    public final FunmeAutoTimer timer;
    public LoopPagerAdapter<T> pagerAdapter;
    public BannerAdapter2<T> itemAdapter;
    public final ViewPager2 pager;
    public OnPageChangedListener listener;
    /**
     * Raw pager position, copy pages included, kept up to date by LoopPageCallback.onPageSelected;
     * it is not a real item index.
     */
    public int currentPosition;

    public BannerPager(ViewPager2 pager, FunmeAutoTimer timer) {
        Intrinsics.checkNotNullParameter(pager, "pager");
        Intrinsics.checkNotNullParameter(timer, "timer");
        this.pager = pager;
        this.timer = timer;

        // Registers for ticks so the timer drives onTick.
        timer.listener = this;
    }

    /**
     * Scrolls to a real item position. Bit 2 of flags forces smoothScroll to false whatever was
     * passed, and nothing happens before an adapter is set.
     */
    public static void moveToPosition$default(BannerPager bannerPager, int position, boolean smoothScroll, int flags) {
        if ((flags & 2) != 0) {
            smoothScroll = false;
        }
        LoopPagerAdapter loopPagerAdapter = bannerPager.pagerAdapter;
        if (loopPagerAdapter != null) {
            // Skip the leading copy item when the pager loops
            int destPosition = loopPagerAdapter.canLoop() ? position + 1 : position;
            // With three real items, real position 0 becomes pager position 1.
            bannerPager.pager.setCurrentItem(destPosition, smoothScroll);
        }
    }

    /**
     * A null adapter is ignored and leaves any earlier setup in place. Each non-null call
     * registers one more page callback on the pager.
     */
    public final void setAdapter(BannerAdapter2<T> bannerAdapter2) {
        if (bannerAdapter2 != null) {
            this.itemAdapter = bannerAdapter2;
            LoopPagerAdapter<T> loopPagerAdapter = new LoopPagerAdapter<>(bannerAdapter2);
            this.pagerAdapter = loopPagerAdapter;
            this.pager.setAdapter(loopPagerAdapter);
            this.pager.registerOnPageChangeCallback(new LoopPageCallback(this));
            // Starts on real item 0 without animation, which is pager position 1 when the pager
            // loops.
            moveToPosition$default(this, 0, false, 2);
        }
    }

    @Override
    public void onTick() {
        LoopPagerAdapter<T> loopPagerAdapter = this.pagerAdapter;
        if (loopPagerAdapter != null) {
            // Wraps to raw position 0 after the last pager position. With three real items (five
            // pager items), position 3 goes to 4, the trailing copy of item 0, which
            // LoopPageCallback swaps for position 1 once scrolling settles.
            int next = this.currentPosition >= loopPagerAdapter.getItemCount() - 1 ? 0 : this.currentPosition + 1;
            boolean animate = false;
            if (next >= 0) {
                animate = true;
            }
            if (animate) {
                this.pager.setCurrentItem(next, true);
            }
        }
    }

    /**
     * Receives the real position and the real item count after each page selection.
     */
    public interface OnPageChangedListener {
        void onPageChanged(int position, int count);
    }

    /**
     * Wraps an item adapter and adds a copy of the last item in front and of the first item at the end,
     * so that the pager can scroll endlessly.
     */
    public static final class LoopPagerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        /**
         * Source of the real items; positions handed to it for binding are real indexes.
         */
        public final BannerAdapter2<T> delegate;

        public LoopPagerAdapter(BannerAdapter2<T> adapter) {
            super();
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.delegate = adapter;
        }

        public final int getRealCount() {
            return this.delegate.getCount();
        }

        /**
         * Maps a pager position to a real index. Position 0 is the copy of the last item, the last
         * pager position is the copy of the first, and every other position shifts down by one.
         * With three real items, pager positions 0 to 4 map to 2, 0, 1, 2, 0.
         */
        public final int toRealPosition(int position) {
            if (position == 0) {
                return getRealCount() - 1;
            }
            if (position == getItemCount() - 1) {
                return 0;
            }
            return position - 1;
        }

        @Override
        public int getItemCount() {
            // Adds the two copies only when there are at least two real items; zero or one item is
            // shown as is, without looping.
            int count = this.delegate.getCount();
            return count > 1 ? count + 2 : count;
        }

        @Override
        public void onBindViewHolder(T holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            if (canLoop()) {
                this.delegate.bindItem(holder, toRealPosition(position));
            } else {
                this.delegate.bindItem(holder, position);
            }
        }

        @Override
        public T onCreateViewHolder(ViewGroup parent, int type) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return this.delegate.createItem(parent, type);
        }

        @Override
        public void onViewAttachedToWindow(T holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onViewAttachedToWindow(holder);
            // The holder's layout position goes through toRealPosition before it reaches the
            // delegate.
            this.delegate.onItemAttached(holder, toRealPosition(holder.getLayoutPosition()));
        }

        @Override
        public void onViewDetachedFromWindow(T holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onViewDetachedFromWindow(holder);
            this.delegate.onItemDetached(holder);
        }

        /**
         * True exactly when getItemCount added the two copies, that is, with two or more real
         * items.
         */
        public final boolean canLoop() {
            int count = this.delegate.getCount();
            return getItemCount() > count;
        }
    }
}
