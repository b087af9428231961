package app.home.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.chat.call.ConversationListFragment
import app.chat.call.LikeMeFragment
import app.friend.UserProfile
import app.welvavan.HelperBannerNavigator
import app.meet.match.view.MeetMainView
import app.meet.match.view.MeetUserListView
import app.obf.core.util.IntValueHolder
import app.obf.core.util.UpDataLikeMe
import app.res2.ViewIds
import app.ui.base.MvpFragment
import app.ui.dialog2.ChatChoiceDialog
import app.ui.meet.recommend.MeetUserPresenter
import app.util.StatusBarUtils
import app.util.logInfoTagged
import app.visitors.VisitorFragment
import com.bumptech.glide.Glide
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.widget.FunTabeeView
import me.relex.circleindicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe

class ChatTabsFragment : MvpFragment(), MeetUserListView {

    val chatsFragment by lazy { ConversationListFragment() }
    val greetersFragment by lazy { LikeMeFragment() }
    val viewersFragment by lazy { VisitorFragment() }
    val tabHelper by lazy { ChatChoiceDialog(requireActivity()) }

    companion object {
        const val FIRST_TAB_INDEX: Int = 0 // 第一个tab
    }

    override fun getLayoutId(): Int = R.layout.gj

    override fun needEventBus() = true

    override fun loadData() {
        (presenter as MeetMainView?)?.onRefresh()
    }

    override fun createPresenter() = MeetUserPresenter()

    override fun initViews(view: View) {
        super.initViews(view)
        requireView().findViewById<LinearLayout>(ViewIds.layout_root).setPadding(0,StatusBarUtils.getStatusBarHeight(activity),0,0)
        UserProfile.getService().moodLiveData.observe(this, MoodImageObserver(this@ChatTabsFragment))
        requireView().findViewById<ViewPager2>(ViewIds.vp).adapter = pagerAdapter
        requireView().findViewById<ViewPager2>(ViewIds.vp).setCurrentItem(FIRST_TAB_INDEX) // 默认加载第一个
        // With three pages, a limit of 2 keeps all three alive from the first page on, so the
        // viewers page exists when its tab is chosen.
        requireView().findViewById<ViewPager2>(ViewIds.vp).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(ViewIds.vp)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectTab(position)
                }
            })

        // The page callback is registered after setCurrentItem(FIRST_TAB_INDEX), so this call is
        // what styles the tabs at first.
        selectTab(FIRST_TAB_INDEX)

        requireView().findViewById<ImageView>(ViewIds.iv_mood).setOnClickListener(ShowDialogClick(this))
        requireView().findViewById<ImageView>(ViewIds.iv_search).setOnClickListener(SearchShowClick(this))
        requireView().findViewById<FunTabeeView>(ViewIds.tab_chats).setOnClickListener(SelectTabZeroClick(this))
        requireView().findViewById<FunTabeeView>(ViewIds.tab_greeters).setOnClickListener(SelectTabOneClick(this))
        // The package's ResetTabClick: besides choosing the page it clears the new visitors' count
        // and marks their visits read.
        requireView().findViewById<FunTabeeView>(ViewIds.tab_viewers).setOnClickListener(app.home.listeners.ResetTabClick(this))

        (presenter as MeetMainView?)?.run {
            this.onDetach()
            this.onStart()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // 滑动页面
    val pagerAdapter by lazy { TabsAdapter(this) }

    inner class TabsAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

        /**
         * This must match the branches in createFragment and the cases 0 to 2 in selectTab.
         */
        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Each position returns the one lazily built instance, and 0 or any unexpected
                // position falls to chatsFragment.
                1 -> greetersFragment
                2 -> viewersFragment
                else -> chatsFragment
            }
        }
    }

    // 预先添加第一页，并通过反射放入适配器的 mFragments 中
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore, the fragment manager and adapter already bring back their pages, so
        // adding page 0 again here would duplicate it.
        if (savedInstanceState != null) return

        // The tag "f" + item id matches the tag FragmentStateAdapter gives its pages, so the
        // adapter treats this pre-added fragment as its own page 0. STARTED keeps it from resuming
        // before the pager shows it.
        childFragmentManager.beginTransaction()
            .add(chatsFragment, "f" + FIRST_TAB_INDEX)
            .setMaxLifecycle(chatsFragment, Lifecycle.State.STARTED)
            .commitNow()

        // TabsAdapter extends FragmentStateAdapter directly, so the superclass holds the private
        // mFragments map, keyed by item id. The default item id equals the position, so key 0 is
        // the first page.
        val mFragmentsField = pagerAdapter.javaClass.superclass.getDeclaredField("mFragments")
        mFragmentsField.isAccessible = true
        // If the field is not a LongSparseArray, the cast yields null and the put is skipped
        // without error.
        val mFragments = mFragmentsField.get(pagerAdapter) as? LongSparseArray<Fragment>
        mFragments?.put(FIRST_TAB_INDEX.toLong(), chatsFragment)

    }









    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val activity = activity
        // The avatar is reset only when this fragment becomes visible inside MeetMainActtivity.
        if (isVisibleToUser && activity is MeetMainActtivity) {
            activity.updateTabAvatar(null)
        }
    }


    /**
     * setCurrentItem can re-enter here through onPageSelected, so every step below must give the
     * same result when repeated.
     */
    fun selectTab(position:Int){
        requireView().findViewById<ViewPager2>(ViewIds.vp).setCurrentItem(position)
        requireView().findViewById<FunTabeeView>(ViewIds.tab_chats).deselect()
        requireView().findViewById<FunTabeeView>(ViewIds.tab_greeters).deselect()
        requireView().findViewById<FunTabeeView>(ViewIds.tab_viewers).deselect()
        // The search icon is hidden by default and only tab 0 shows it again.
        requireView().findViewById<ImageView>(ViewIds.iv_search).visibility = View.GONE
        when (position) {
            0 -> {
                requireView().findViewById<FunTabeeView>(ViewIds.tab_chats).select()
                requireView().findViewById<ImageView>(ViewIds.iv_search).visibility = View.VISIBLE
            }
            1 -> {
                requireView().findViewById<FunTabeeView>(ViewIds.tab_greeters).select()
            }
            2 -> requireView().findViewById<FunTabeeView>(ViewIds.tab_viewers).select()
        }
    }


    var chatsUnreadCount: Int = 0
    var whoSeeMeCount: Int = 0
    var likeMeCount: Int = 0

    /**
     * 更新红点
     *
     * @param sum
     */
    override fun onShowCount(sum: Int) {
        whoSeeMeCount = sum
        logInfoTagged(this, "UnRead", "upDataWhoSeeMe:" + sum)
        chatsFragment.messageAdapter.setWhoSeeMeCount(sum)
        refreshRedDots()
    }


    fun refreshRedDots() {
        (activity as? MeetMainActtivity)?.run {
            updateTabBadge(chatsUnreadCount, MeetMainActtivity.messageTabIndex)
        }
        requireView().findViewById<ImageView>(ViewIds.icon_red_dot_msg).visibility =
            if (chatsUnreadCount == 0) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.icon_red_dot_greeters).visibility =
            if (likeMeCount == 0) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.icon_red_dot_viewers).visibility =
            if (whoSeeMeCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * 更新喜欢我的人数红点
     */
    fun setWhoLikeMeSum(count: Int) {
        logInfoTagged(this, "UnRead", "setWhoLikeMeSum:" + count)
        likeMeCount = count
        refreshRedDots()
    }

    override fun onUsersLoaded(result: List<MeetUserShoowInfo>) {
        // The like count comes from the loaded list size and later from UpDataLikeMe events, and
        // the last write wins.
        setWhoLikeMeSum(result.size)
    }


         override fun onAdsLoaded(list: List<FunAdsRessponse>) {
                         HelperBannerNavigator.bindBanner(
                             activity,
                             list,
                             requireView().findViewById<ViewPager2>(ViewIds.banner_ad_pager),
                             requireView().findViewById<CircleIndicator>(ViewIds.indicator),
                             R.layout.k3,
                             3,
                             "3"
                         )
                         // The frame is shown after binding even when the list is empty.
                         requireView().findViewById<FrameLayout>(ViewIds.banner_ad_frame).visibility = View.VISIBLE
                     }



    @Subscribe
    fun upDataLikeMe (event : UpDataLikeMe) {
        setWhoLikeMeSum(event.sum)
    }

    @Subscribe
    fun switchLikeMe(event: IntValueHolder) {
        // Only value 1 switches to the greeters tab, and other values are ignored.
        if (event.value == 1) {
            selectTab(1)
        }
    }

    class ShowDialogClick(val outer: ChatTabsFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            outer.tabHelper.show()
        }
    }

    class SelectTabZeroClick(val outer: ChatTabsFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            outer.selectTab(0)
        }
    }

    class SelectTabOneClick(val outer: ChatTabsFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            outer.selectTab(1)
        }
    }

    class ResetTabClick(val outer: ChatTabsFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            outer.selectTab(2)
        }
    }

    /**
     * View lookup the Java helpers of this tab use; null when there is no view or no such id.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

}
