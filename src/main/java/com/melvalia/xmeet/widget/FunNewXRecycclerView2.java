package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.ui.swipe.BaseBottomDialog;
import app.ui.swipe.SheetContent;

/**
 * Pull-to-refresh list of the recommend, visitor and who-saw-me screens. It keeps track of whether
 * a refresh (p) or a load of the next page (loading) is running, so scroll listeners can hold back
 * their own requests meanwhile.
 */
public class FunNewXRecycclerView2 extends XFunmeRecyclerView {
    /** True while a pull or started refresh waits for refreshComplete. */
    public boolean p;
    /** True while a next page is being loaded. */
    public boolean loading;

    public interface LoadingListener extends XFunmeRecyclerView.LoadingListener {
    }

    public FunNewXRecycclerView2(Context context) {
        super(context);
    }

    public FunNewXRecycclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunNewXRecycclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLoadingListener(final XFunmeRecyclerView.LoadingListener listener) {
        if (listener == null) {
            super.setLoadingListener((XFunmeRecyclerView.LoadingListener) null);
            return;
        }
        super.setLoadingListener(new XFunmeRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                p = true;
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                loading = true;
                listener.onLoadMore();
            }
        });
    }

    public SheetContent getHeader() {
        return refreshHeader;
    }

    public void setHeader(SheetContent header) {
        setRefreshHeader(header);
    }

    public BaseBottomDialog getFooter() {
        return footerView;
    }

    public void setFooter(BaseBottomDialog footer) {
        footerView = footer;
        setLoadingMoreEnabled(true);
    }

    /** Shows the refreshing state for a refresh the caller has already asked for. */
    public void startRefresh() {
        p = true;
        scrollToPosition(0);
    }

    @Override
    public void refreshComplete() {
        p = false;
        super.refreshComplete();
    }

    @Override
    public void loadMoreComplete() {
        loading = false;
        super.loadMoreComplete();
    }

    @Override
    public void showNoMore() {
        loading = false;
        super.showNoMore();
    }

    public void setNoMoreData() {
        showNoMore();
    }

    /** Leaves the "no more" state, so the next scroll to the end loads again. */
    public void hideNoMore() {
        loading = false;
        resetState();
    }

    public void showLoadingState() {
        showNoMore();
    }

    public void hideLoadingState() {
        hideNoMore();
    }

    /** Rows in the list, the refresh header and the load footer included. */
    public int getItemCount() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    /**
     * A span lookup set by the caller counts the header as row 0 itself, so it gets list positions;
     * the header and footer rows take the whole width. The grid's item count is that of the
     * caller's adapter (getAdapter returns it), so rows after its items are the footer.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        final GridLayoutManager.SpanSizeLookup own = layout instanceof GridLayoutManager
                ? ((GridLayoutManager) layout).getSpanSizeLookup() : null;
        super.setLayoutManager(layout);
        if (own != null && !(own instanceof GridLayoutManager.DefaultSpanSizeLookup)) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || position > grid.getItemCount()) {
                        return grid.getSpanCount();
                    }
                    return own.getSpanSize(position);
                }
            });
        }
    }
}
