/*
 * Splits gift items into pages of at most eight and shows each page as a four-column RecyclerView
 * grid inside a ViewPager. setGiftsGroupedByTab groups gifts by tabId, starts each tab on a new
 * page and then wraps the page list with copies of its last and first pages; setGiftsUngrouped
 * only chunks the list. instantiateItem keeps one RecyclerView per position in pageViews, refills
 * its GiftAdapter from pages and forwards gift events to giftListener. Once data is set,
 * refreshTask reposts itself on the main-thread handler every second and rebinds every cached
 * grid.
 */
package d.Ooo.OO.r.chat

import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

class GiftPagerAdapter : PagerAdapter() {

    /**
     * Filled only by setGiftsGroupedByTab, holding for each tabId the number of pages that tab
     * occupies; an absent key reads as 0.
     */
    val tabPositions = SparseIntArray()
    @JvmField var infiniteLoop = false
    @JvmField
    var selectedTab = 0
    var pendingIndex = -1
    var pages = ArrayList<ArrayList<FunGifttVo>>()
    var pageViews: HashMap<Int, View> = HashMap()
    var giftListener: GiftActionListener? = null
    val handler = Handler(Looper.getMainLooper())

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
        // Only grids already cached in pageViews are redrawn here; a grid created later gets
        // selectedTab in instantiateItem.
        pageViews.values.forEach {
            val recycler = it as RecyclerView
            val adapter = recycler.adapter as GiftAdapter
            adapter.selectedId = selectedTab
            adapter.notifyDataSetChanged()
        }
    }

    var giftSource: MeetNewSkinChaatActivity.ChatEntrySource =
        MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift
        set(value) {
            // Only FromSendGift, FromRequestGift and FromPaidPic are accepted; any other source
            // throws before the field changes.
            if (!(value == MeetNewSkinChaatActivity.ChatEntrySource.FromSendGift || value == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGift || value == MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic)) {
                throw RuntimeException("parameter error!!!")
            }
            field = value
        }

    fun positionForTab(tabId: Int): Int {
        return tabPositions.get(tabId)
    }

    /**
     * Returns the index of the first page holding a gift with this tabId, or 0 when none matches.
     */
    fun findPageForTab(tabId: Int): Int {
        pages.forEachIndexed { index, page ->
            if (index ==0 || index == count-1) return@forEachIndexed //循环模式两 page 为伪 page
            page.iterator().forEach {
                if (it.tabId == tabId) {
                    return index
                }
            }
        }
        return 0
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * POSITION_NONE makes ViewPager drop and re-instantiate every page on notifyDataSetChanged,
     * which reuses the cached grid for that position.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }


    val refreshTask = object : Runnable{
        override fun run() {
            pageViews.values.forEach {
                // The fresh Any() payload lets the adapter rebind items partially instead of
                // fully; empty or adapterless grids are skipped.
                if (it is RecyclerView && it.adapter != null && it.adapter!!.itemCount != 0) {
                    it.adapter!!.notifyItemRangeChanged(0, it.adapter!!.itemCount, Any())
                }
            }
            // Reschedules itself every 1000 ms; nothing in this class removes the callback.
            handler.postDelayed(this, 1000)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = pageViews[position]
        if (view == null) {
            val recycler = RecyclerView(container.context)
            recycler.clipChildren = false
            val adapter = GiftAdapter()
            adapter.listener = object : GiftAdapter.GiftClickListener {
                override fun onGiftClick(giftVo: FunGifttVo) {
                    // The clicked gift's id is stored as selectedTab and pushed to every cached
                    // grid.
                    setSelectedTab(giftVo.id)
                    giftListener?.onGiftSelected(giftVo)
                }

                // A press-down is forwarded as onGiftClick and a release as onGiftLongClick.
                override fun onGiftDown(view: View,giftVo: FunGifttVo) {
                    giftListener?.onGiftClick(view,giftVo)
                }

                override fun onGiftUp(view: View,giftVo: FunGifttVo) {
                    giftListener?.onGiftLongClick(view,giftVo)
                }

            }
            recycler.adapter = adapter

            val layoutManager = GridLayoutManager(container.context, 4)
            layoutManager.orientation = RecyclerView.VERTICAL
            recycler.layoutManager = layoutManager
            view = recycler
            pageViews[position] = view
        }
        val rv = view as RecyclerView
        (rv.adapter as GiftAdapter).selectedId = selectedTab
        (rv.adapter as GiftAdapter).paused = infiniteLoop
        (rv.adapter as GiftAdapter).gifts.clear()
        (rv.adapter as GiftAdapter).gifts.addAll(pages[position])
        (rv.adapter as GiftAdapter).notifyDataSetChanged()
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removing the view from the container leaves it parentless, so instantiateItem can add
        // the same cached grid again.
        container.removeView(pageViews[position])
    }

    fun will(position: Int): FunGifttVo? {
        if (pages.isNotEmpty() && pages.size > position && pages[position].size >= 1) {
            // A leading id -1 entry is the tab-start marker, so the gift after it is returned,
            // e.g. page [marker, g1, g2] gives g1.
            return if (pages[position][0].id == -1) {
                pages[position][1]
            } else {
                pages[position][0]
            }
        }
        return null
    }

    fun getTabIdOfPage(position: Int): Int {
        var tabId = 0
        if (pages.isNotEmpty() && pages.size > position && pages[position].isNotEmpty()) {
            // Falls back to 0 when the chosen gift has a null tabId or the position is out of
            // range.
            tabId = if (pages[position][0].id == -1) {
                pages[position][1].tabId ?: return 0
            } else {
                pages[position][0].tabId ?: return 0
            }
        }
        return tabId
    }

    /**
     * For example, tab A with 10 gifts and tab B with 3 give pages [A1..A8], [A9, A10], [B1..B3]
     * and tabPositions A→2, B→1; wrapping then yields five pages: B, A-first, A-second, B,
     * A-first.
     */
    fun setGiftsGroupedByTab(list: ArrayList<FunGifttVo>, force: Boolean) {
        if (force) {
            pendingIndex = -1
        }
        tabPositions.clear()
        if (list.isEmpty()) {
            return
        }
        var needStart = false
        // A leading id -1 item is removed from the caller's list and turned into a marker placed
        // at the start of each tab.
        if (list[0].id == -1) {
            list.removeAt(0)
            needStart = true
        }
        if (list.isEmpty()) {
            return
        }
        val pageList = ArrayList<ArrayList<FunGifttVo>>()
        val map = LinkedHashMap<Int?, ArrayList<FunGifttVo>>()
        list.forEach { giftVo ->
            val id = giftVo.tabId
            val identity = map[id]
            if (identity == null) {
                val list = ArrayList<FunGifttVo>()
                list.add(giftVo)
                map[id] = list
            } else {
                identity.add(giftVo)
            }
        }
        var tabPg = 0
        var pIndex = 0
        map.values.forEach { voList ->
            var size = voList.size
            // The marker takes one slot on the tab's first page, so the tab's page count is
            // computed from size + 1.
            if (needStart) size++
            tabPg += (size / 8)
            if (size % 8 != 0) {
                tabPg++
            }
            // The difference between the running total and pages already created is the number of
            // empty pages this tab needs.
            val start = tabPg - pageList.size
            repeat(start) {
                pageList.add(ArrayList())
            }
            if (voList.isNotEmpty()) {
                voList[0].tabId?.let {
                    tabPositions.put(it, start)
                }
            }
            if (needStart) {
                val repo = FunGifttVo(-1)
                pageList[pIndex].add(repo)
            }
            voList.forEach {
                if (pageList[pIndex].size == 8) {
                    pIndex++
                }
                pageList[pIndex].add(it)
            }
            // The next tab always starts on a new page, even when this tab's last page is not
            // full.
            pIndex++
        }
        pages = pageList

        // After inserting at index 0, pages[1] is the original first page; both ends reuse the
        // same list objects.
        pages.add(0, pages[pages.size - 1])
        pages.add(pages[1])

        handler.postDelayed(refreshTask,1000)
    }

    fun getRealPageCount(): Int {
        // With the wrap pages counted, five pages give three real ones when infiniteLoop is false.
        return if (infiniteLoop) count else count - 2
    }

    fun setGiftsUngrouped(list: ArrayList<FunGifttVo>) {
        val size = list.size
        // Ceiling division: 17 gifts give three pages holding 8, 8 and 1; no wrap pages are added
        // here.
        var pageCount = size / 8
        if (size % 8 != 0) {
            pageCount++
        }

        val pageList = ArrayList<ArrayList<FunGifttVo>>()
        for (pageIndex in 0 until pageCount) {
            val page = ArrayList<FunGifttVo>()
            for (voIndex in 0 until 8) {
                val index = pageIndex * 8 + voIndex
                if (index >= size) {
                    break
                }
                page.add(list[index])
            }
            pageList.add(page)
        }


        pages = pageList

        handler.postDelayed(refreshTask,1000)
    }

    interface GiftActionListener {
        fun onGiftSelected(gift: FunGifttVo)
        fun onGiftClick(view: View, gift: FunGifttVo)
        fun onGiftLongClick(view: View, gift: FunGifttVo)
    }

}
