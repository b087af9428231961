/*
 * Wraps the caller's adapter in WrapAdapter, so row 0 can be the refresh header and the last row
 * the load-more footer. Every change the caller's adapter reports is forwarded with positions
 * moved past the header row. Pulling down on an attached header resizes it through setOffset.
 * Releasing when canSwipe agrees sets refreshing and calls onRefresh. When scrolling settles at
 * the end, onLoadMore is called and loadingMore is set. The refreshing, loadingMore and noMore
 * flags block further calls until a completion method, or one of its aliases, clears them, so
 * callers must report every finished load.
 */
package com.melvalia.xmeet.mvpframework.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.swipe.BaseBottomDialog;
import app.ui.swipe.SheetContent;

/**
 * A RecyclerView with a pull-to-refresh header above the items and a load-more footer below them.
 * The adapter set here is wrapped; getAdapter returns the one the caller set.
 */
public class XFunmeRecyclerView extends RecyclerView {
    /** The swipe item that is open now; FunmeSwippeItem opens and closes it. */
    public static FunmeSwippeItem openedItem;

    /**
     * The inner adapter's view types pass through unchanged, so these two values must not be among
     * them.
     */
    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    /** The header grows by half the finger's movement. */
    private static final float DRAG_RATE = 2f;

    public SheetContent refreshHeader;
    public BaseBottomDialog footerView;
    /** The same footer under the names callers set; the first one set of the three is used. */
    public BaseBottomDialog loadingView;
    public BaseBottomDialog loadMoreFooter;

    public LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private View emptyView;
    private WrapAdapter wrapAdapter;
    /**
     * -1 means no touch has been seen since the last gesture ended. onTouchEvent then takes the
     * next event's Y as the starting point.
     */
    private float lastY = -1f;

    /**
     * Registered on the caller's adapter only while a wrapper exists. The range callbacks
     * therefore rely on wrapAdapter being non-null and add the header row to each position.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // With the header shown, an insert at 0 in the caller's list is row 1 here.
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.headerCount(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // A range change keeps the item count the same, so the empty view is not rechecked
            // here.
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.headerCount(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // The same header offset is applied to both ends of the move.
            int offset = wrapAdapter.headerCount();
            wrapAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    };

    public XFunmeRecyclerView(Context context) {
        this(context, null);
    }

    public XFunmeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFunmeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        // Showing or hiding the header or footer shifts or adds rows, so the whole wrapper is
        // redrawn.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        // Turning load-more off also puts the footer back to state 0 before it leaves the list.
        if (!enabled && footer() != null) {
            footer().setState(0);
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshHeader(SheetContent header) {
        this.refreshHeader = header;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private BaseBottomDialog footer() {
        // The priority is footerView, then loadingView, then loadMoreFooter. setFooter writes only
        // footerView, so it overrides the other two.
        return footerView != null ? footerView : loadingView != null ? loadingView : loadMoreFooter;
    }

    /** Loads pages with startFetchData as the list nears its end. */
    public interface StartLoadingDataListener {
        void startFetchData();

        void onFetchStarted();
    }

    /**
     * Adapts the two-method listener: a refresh calls onFetchStarted, and reaching the end calls
     * startFetchData. This replaces any LoadingListener already set.
     */
    public void setLoadingListener(StartLoadingDataListener listener) {
        setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                listener.onFetchStarted();
            }

            @Override
            public void onLoadMore() {
                listener.startFetchData();
            }
        });
    }

    // The names callers use for the calls above.
    /** The load-more footer; setting it puts it in the footerView slot. */
    public BaseBottomDialog getFooter() {
        return footer();
    }

    public void setFooter(BaseBottomDialog footer) {
        this.footerView = footer;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The pull-to-refresh header under the names the moment pages set. */
    public SheetContent getHeaderView() {
        return refreshHeader;
    }

    public void setHeaderView(SheetContent header) {
        setRefreshHeader(header);
    }

    public SheetContent getLoadingTip() {
        return refreshHeader;
    }

    public void setLoadingTip(SheetContent header) {
        setRefreshHeader(header);
    }

    /** A refresh came back: same as {@link #refreshComplete()}. */
    public void startLoading() {
        refreshComplete();
    }

    /** A next page came back: same as {@link #loadMoreComplete()}. */
    public void stopLoading() {
        loadMoreComplete();
    }

    public void stopRefreshing() {
        refreshComplete();
    }

    public void finishLoading() {
        loadMoreComplete();
    }

    public void loadComplete() {
        loadMoreComplete();
    }

    public void completeLoading() {
        loadMoreComplete();
    }

    public void resetLoadingState() {
        resetState();
    }

    /** The list has nothing to show: the empty view (if set) replaces it and loading stops. */
    public void showEmpty() {
        // Unlike updateEmptyView, this shows the empty view whatever the adapter holds. Without an
        // empty view it changes no visibility.
        refreshComplete();
        loadMoreComplete();
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            setVisibility(View.GONE);
        }
    }

    /**
     * The refresh and load-more end; the empty view shows only while the list holds nothing (the
     * notifications page calls this after every page it gets).
     */
    public void showEmptyView() {
        refreshComplete();
        loadMoreComplete();
        updateEmptyView();
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // The list is made visible even when no empty view is set.
        setVisibility(View.VISIBLE);
    }

    /** Loading failed: the refresh ends and the footer shows its failed state. */
    public void showError() {
        refreshComplete();
        loadMoreFail();
    }

    /** A view shown instead of the list while the adapter has no items. */
    public void setEmpty(View view) {
        // This has an effect only once an adapter is set; setAdapter runs the same check again.
        this.emptyView = view;
        updateEmptyView();
    }

    /** Same as {@link #startRefreshing()}. */
    public void refresh() {
        startRefreshing();
    }

    /** Starts a refresh from code, as a pull past the header's height would. */
    public void startRefreshing() {
        // Ignored while a refresh is already running or when no listener is set, so refreshing is
        // never left true with nobody to end it.
        if (refreshing || loadingListener == null) {
            return;
        }
        refreshing = true;
        // This only scrolls to the first row. The header's offset is not changed, so a refresh
        // started from code shows no pulled header.
        scrollToPosition(0);
        loadingListener.onRefresh();
    }

    /** Ends a refresh: the header collapses and "no more" is cleared. */
    public void refreshComplete() {
        refreshing = false;
        // A refresh restarts the list, so an earlier last-page mark must not keep blocking
        // load-more.
        noMore = false;
        if (refreshHeader != null) {
            refreshHeader.resetOffset();
        }
        if (footer() != null) {
            footer().setState(0);
        }
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (footer() != null) {
            footer().setState(0);
        }
    }

    /** The last page came in: the footer says so and onLoadMore is not called again. */
    public void showNoMore() {
        loadingMore = false;
        noMore = true;
        if (footer() != null) {
            footer().setState(-1);
        }
    }

    public void loadMoreFail() {
        loadingMore = false;
        if (footer() != null) {
            footer().setState(-2);
        }
    }

    /** Clears loading and "no more", so the next scroll to the end loads again. */
    public void resetState() {
        loadingMore = false;
        noMore = false;
        if (footer() != null) {
            footer().setState(0);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous inner adapter so that adapter no longer drives
        // the discarded wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // The observer goes on the caller's adapter, not on the wrapper, so the caller's own
        // notify calls reach it.
        adapter.registerAdapterDataObserver(dataObserver);
        updateEmptyView();
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's adapter, so casting the result to the caller's own type keeps
        // working.
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    /** A row's position in the adapter the caller set (the header row has none). */
    @Override
    public int getChildAdapterPosition(View child) {
        // With the header shown, the caller's first row sits at 1 here and is reported as 0, while
        // the header gives NO_POSITION. The footer row is reported as the caller's item count.
        int position = super.getChildAdapterPosition(child);
        if (position == NO_POSITION || wrapAdapter == null) return position;
        position -= wrapAdapter.headerCount();
        return position < 0 ? NO_POSITION : position;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The header and the footer take a whole row of a grid.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The earlier lookup is kept and asked with the caller's positions. A lookup set on
            // the grid after this call replaces this wrapper entirely.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter != null && wrapAdapter.isHeaderOrFooter(position)) {
                        return grid.getSpanCount();
                    }
                    // The position minus the header row, i.e. the caller's own index.
                    int inner = wrapAdapter == null ? position : position - wrapAdapter.headerCount();
                    return old == null ? 1 : old.getSpanSize(inner);
                }
            });
        }
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        // Only the caller's items are counted, so the header and footer rows never count as
        // content.
        boolean empty = wrapAdapter.inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private boolean headerShown() {
        return pullRefreshEnabled && refreshHeader != null;
    }

    private boolean footerShown() {
        return loadingMoreEnabled && footer() != null;
    }

    private boolean isHeaderOnTop() {
        // Pulling counts only while the header view is attached to a parent, that is, while its
        // row is in the list.
        return headerShown() && refreshHeader.getView().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // If no ACTION_DOWN was seen, the first event seen becomes the start, so its delta is
        // zero.
        if (lastY == -1f) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used, so the list moving under the finger does not distort the
                // delta.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (isHeaderOnTop() && !refreshing) {
                    // An upward move gives a negative delta, so the same call shrinks the header
                    // back.
                    refreshHeader.setOffset(deltaY / DRAG_RATE);
                    View header = refreshHeader.getView();
                    // While the header is out, the drag resizes it instead of scrolling the list.
                    if (header.getLayoutParams() != null && header.getLayoutParams().height > 0) {
                        return false;
                    }
                }
                break;
            // A second finger going down or up neither resets lastY nor ends the pull.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                // UP, CANCEL and any other action end the gesture. The header's canSwipe decides
                // whether this release starts a refresh.
                lastY = -1f;
                if (isHeaderOnTop() && !refreshing && refreshHeader.canSwipe()) {
                    refreshing = true;
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling settles. It is skipped while any load or refresh is running,
        // or after the last page, so onLoadMore fires once per arrival at the end.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || noMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || wrapAdapter == null) {
            return;
        }
        int last;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // The last position is the largest last-visible position across all spans.
            last = -1;
            for (int p : positions) {
                last = Math.max(last, p);
            }
        } else {
            // Any other layout manager never triggers load-more.
            return;
        }
        int total = layoutManager.getItemCount();
        // Load only when the end is reached and the list is longer than one screen.
        if (last >= total - 1 - (footerShown() ? 1 : 0) && total > layoutManager.getChildCount()) {
            loadingMore = true;
            if (footer() != null) {
                footer().setState(2);
            }
            loadingListener.onLoadMore();
        }
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // getItemId is not overridden here, so stable ids stay off whatever the caller's
            // adapter declares.
            setHasStableIds(false);
        }

        int headerCount() {
            return headerShown() ? 1 : 0;
        }

        boolean isHeaderOrFooter(int position) {
            int type = getItemViewType(position);
            return type == TYPE_HEADER || type == TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + (footerShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The header takes position 0. Every position past the caller's items is the footer,
            // and that row exists only when footerShown adds it.
            if (headerShown() && position == 0) {
                return TYPE_HEADER;
            }
            int index = position - headerCount();
            if (index >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(index);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The same header and footer views are handed out each time. detach takes them out
                // of any earlier parent so they can be added again.
                return new FixedHolder(detach(refreshHeader.getView()));
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(detach(footer()));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FixedHolder) {
                return;
            }
            // The caller's adapter binds with its own positions, the header row subtracted.
            inner.onBindViewHolder(holder, position - headerCount());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, java.util.List<Object> payloads) {
            if (holder instanceof FixedHolder) {
                return;
            }
            inner.onBindViewHolder(holder, position - headerCount(), payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            // Lifecycle calls for the fixed rows are withheld from the caller's adapter, which
            // never created those holders.
            if (!(holder instanceof FixedHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    /**
     * The holder for the header and footer rows. Both onBindViewHolder overloads return early for
     * it, so those views are shown as they are.
     */
    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // The header and footer views are reused as they are, never recycled into the pool.
            setIsRecyclable(false);
        }
    }
}
