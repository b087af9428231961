/*
 * A RecyclerView that asks its listener for more items when a scroll settles near the top of the
 * list, and passes every touch to a tap gesture detector. Loading is gated by two flags. inLoading
 * starts true, so nothing is requested until the owner clears it, and each request sets it back to
 * true until the owner clears it again. noMore stops requests altogether.
 */
package com.melvalia.xmeet.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.widget.RecyclerTapListener

/**
 * 滑到最上边则加载更多
 */
class FunSlipMoreRecyclerView : RecyclerView {
    var noMore = false
    private val gestureDetector: GestureDetector
    var loadListen: LoadMoreListener? = null
    var limitNumberToCallLoadMore = 3
    var inLoading = true
    @JvmField var clickListener: OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        gestureDetector = GestureDetector(context, RecyclerTapListener(this))
    }

    fun scrollToBottom() {
        val adapter = getAdapter() ?: return
        scrollToPosition(adapter.itemCount - 1)
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Loading is checked only when a scroll comes to rest, not on every scroll step.
        if (state == SCROLL_STATE_IDLE && !inLoading  && !noMore) {
            // The layout manager must be a LinearLayoutManager, or this cast fails.
            val first = (getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
            // With the default limit of 3, a first visible position of 0, 1 or 2 triggers a load,
            // while 3 does not.
            if (first < limitNumberToCallLoadMore) {
                inLoading = true
                loadListen?.onLoadMore()
            }
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector's result is ignored, so the list still scrolls and handles the touch as
        // usual.
        gestureDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The listener is also kept in a public field after being handed to the base view.
        clickListener = l
    }
}
