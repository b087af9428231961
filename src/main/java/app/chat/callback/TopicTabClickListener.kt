/*
 * Handles a topic-lib tab tap by scrolling the tab strip so the tapped tab is centered in the
 * strip's visible width. It then shows that position's topic through ChatExtensionsKt.showTopic.
 */
package app.chat.callback

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d.Ooo.OO.r.chat.TabListAdapter
import app.res2.ViewIds
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView

/**
 * 话题库标签点击监听器
 */
class TopicTabClickListener(val activity: MeetNewSkinChaatActivity) : TabListAdapter.TabSelectListener {
    
    override fun onTabClick(view: View, position: Int) {
        // 获取tab的宽度
        val tabWidth = view.getWidth()
        
        // 计算tab的中心点
        val tabList = activity.findViewById<RecyclerView>(ViewIds.rv_topic_lib_tab)
        val tabRect = Rect()
        tabList.getGlobalVisibleRect(tabRect)
        val tabListWidth = tabRect.right - tabRect.left
        // offsetX is where the tab's left edge must land to be centered, using the on-screen width
        // from getGlobalVisibleRect. Example: width 1000 and tab 200 give 400, so a tab at left
        // 700 scrolls by 300.
        val offsetX = (tabListWidth - tabWidth) / 2
        
        // 获取当前第一个可见item的position
        val recyclerView = activity.findViewById<XFunmeRecyclerView>(ViewIds.xrv_topic_lib)
        val topicLibRv = recyclerView.getLayoutManager() as LinearLayoutManager
        val currentPosition = (tabList.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
        
        // 获取tab的位置
        val tabItem = tabList.getChildAt(position - currentPosition)
        if (tabItem != null) {
            val itemLeft = tabItem.getLeft()
            val scrollX = itemLeft - offsetX
            tabList.smoothScrollBy(scrollX, 0)
        }
        
        // 显示话题
        ChatExtensionsKt.showTopic(activity, position)
    }
}
