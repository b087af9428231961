/*
 * Shows an animated box of recommended users for one box type, gathers the users the presenter
 * delivers over several rounds, and then opens UserListActivity with them. When the fragment
 * becomes visible, or after a list is shown, refreshOrShowCache does one of two things. If the
 * device is online and the cache is older than half an hour, it asks the presenter for a fresh
 * count. Otherwise it replays the cached users in the box animation. The presenter answers through
 * showBoxUsers, showBoxCache, showEmpty or hideLoading4, and showBoxUsers keeps asking for more
 * rounds through updateBoxTime until a stop condition sends control to showUserList. The stopped
 * flag and the visibility check decide whether showUserList may start the list activity.
 */
package app.filter.listener

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.callback.RequestHelper
import app.filter.model.RecommendFilterDefaults
import app.meet.box.ui.BoxOpenClickListener
import app.meet.recommend.view.BoxListView
import app.meet.recommend.view.BoxPageView
import app.recommend.FunBoxUsersPresenter
import app.res2.ViewIds
import app.friend.UserSession
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BasePresenter
import app.ui.base.MvpFragment
import app.util.getAppString
import com.faceunity.nama.ui.ToastUtil
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeBoxUserInfo
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.widget.MeetBoxVView

class RecommendBoxFragment : MvpFragment(), BoxListView {
    /**
     * True from onStop until the next onStart; while it is set, showUserList does not start
     * UserListActivity.
     */
    private var stopped = false
    /**
     * Only values 2 and 3 change the label, background, tracking tab and location prompt; without
     * a "type" argument it stays 2.
     */
    private var boxType = 2
    /**
     * Collects distinct users across presenter rounds, and is cleared whenever the box animation
     * reports it has finished.
     */
    private var selectedUsers = arrayListOf<MeetUserShoowInfo>()
    private var cacheUsers = arrayListOf<LikeBoxUserInfo>()
    /**
     * Starting at 0 makes the first online refresh always reload, because the elapsed time then
     * far exceeds half an hour.
     */
    private var lastLoadTime = 0L
    private var isFirstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        boxType = arguments?.getInt("type") ?: 2
    }

    override fun getLayoutId(): Int {
        return R.layout.ge
    }

    override fun loadData() {

    }

    override fun createPresenter(): BasePresenter<*> {
        return FunBoxUsersPresenter()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Only types 2 and 3 get a label, a background and an open listener; any other type leaves
        // the text view as it was inflated.
        requireView().findViewById<MeetBoxVView>(ViewIds.box_view).apply {
            this.boxStyle = this@RecommendBoxFragment.boxType
            val textView: TextView = rootView.findViewById(R.id.aur)
            val resId = when (this@RecommendBoxFragment.boxType) {
                2 -> R.drawable.lj
                3 -> R.drawable.lk
                else -> null
            }
            if (resId != null) {
                textView.text = getAppString(
                    if (this@RecommendBoxFragment.boxType == 2) {
                        R.string.avl
                    } else {
                        R.string.avm
                    }
                )
                textView.setBackgroundResource(resId)
                textView.setOnClickListener(
                    BoxOpenClickListener(
                        textView,
                        this,
                        this@RecommendBoxFragment.boxType
                    )
                )
            }
            // When the box animation ends, the collected users are dropped and a new round is
            // started with round counter 1.
            onFinish = {
                selectedUsers.clear()
                (presenter as BoxPageView?)?.updateBoxTime(boxType, 1)
            }
        }

        BaseTrackData().apply {
            operateCode = "f000_recommend_box_show"
            // User type 0 is tracked as "1" and every other type as "2"; the tab is "1" for box
            // type 3 and "2" for anything else.
            statisticsObj = if (UserSession.getInstance().getUserType() == 0) {
                "1"
            } else {
                "2"
            }
            tab = if (this@RecommendBoxFragment.boxType == 3) {
                "1"
            } else {
                "2"
            }
            RequestHelper.trackEvent(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // The check runs on every resume, so the location banner disappears once permission is
        // granted in settings and the user returns.
        if (boxType == 2) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requireView().findViewById<FrameLayout>(ViewIds.fl_request_local).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tv_request_local)
                    .setOnClickListener(PermissionSettingsClickListener(this))
            } else {
                requireView().findViewById<FrameLayout>(ViewIds.fl_request_local).visibility = View.GONE
            }
        }

    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<MeetBoxVView>(ViewIds.box_view).reset(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both this fragment's hint and its parent's hint must be true; the view check skips the
        // work before the view exists.
        if (isFragmentVisible() && view != null) {
            requireView().findViewById<MeetBoxVView>(ViewIds.box_view).loadSvga()
            refreshOrShowCache()
        }
    }

    override fun hideLoading4() {
        requireView().findViewById<MeetBoxVView>(ViewIds.box_view).startAnimation(emptyList())
    }

    override fun showBoxUsers(it: List<MeetUserShoowInfo>?, count: Int) {
        // Nothing new when every received user is already selected (matched by user id)
        if (it.isNullOrEmpty() || it.all { user ->
                selectedUsers.any { selected -> selected.userId == user.userId }
            }) {
            // With nothing new, count 1 asks for round 2 and count 2 asks for round 3, unless the
            // filter is limited; count 3 or a limited filter goes straight to showing the list.
            if (count in 1..2 && !RecommendFilterDefaults.filter.isLimit) {
                (presenter as BoxPageView?)?.updateBoxTime(boxType, count + 1)
            } else {
                showUserList()
            }
            return
        }
        // Here duplicates are judged by equals on the whole object, not by userId as in the check
        // above.
        it.forEach { user ->
            if (!selectedUsers.contains(user)) {
                selectedUsers.add(user)
            }
        }
        BaseTrackData().apply {
            operateCode =
                if (isFirstShow) "t000_UserRefer_show_suc" else "t000_UserRefer_getdata"

            statisticsObj = if (UserSession.getInstance().getUserType() == 0) {
                "1"
            } else {
                "2"
            }

            RequestHelper.trackEvent(this)
        }
        isFirstShow = false
        // The same round counter is requested again while fewer than 20 users are collected: 12
        // users at count 2 request count 2 again, while 20 users, or count 3, show the list.
        if (selectedUsers.size < 20 && count in 1..2) {
            (presenter as BoxPageView?)?.updateBoxTime(boxType, count)
        } else {
            showUserList()
        }
    }

    override fun showBoxCache(list: MutableList<LikeBoxUserInfo>) {
        cacheUsers.clear()
        cacheUsers.addAll(list)
        // Stamping the time means that any refreshOrShowCache within the next half hour replays
        // these users instead of reloading.
        lastLoadTime = System.currentTimeMillis()
        requireView().findViewById<MeetBoxVView>(ViewIds.box_view).startAnimation(list)
    }

    override fun showEmpty() {
        showUserList()
    }

    private fun isFragmentVisible(): Boolean {
        return parentFragment?.userVisibleHint == true && userVisibleHint
    }

    private fun showUserList() {
        // An empty selection only shows a toast; in every case the box animation is reloaded and
        // refreshed afterwards.
        if (selectedUsers.isEmpty()) {
            ToastUtil.showToast(requireContext(), R.string.jm)
        } else if (isFragmentVisible() && !stopped) {
            // The list is capped at 20 entries, so 23 collected users pass the first 20, copied
            // into a new ArrayList so that the extra is a serializable list.
            val users = if (selectedUsers.size > 20) {
                ArrayList(selectedUsers.subList(0, 20))
            } else {
                selectedUsers
            }
            requireContext().startActivity(
                Intent(requireContext(), UserListActivity::class.java).apply {
                    putExtra("type", boxType)
                    putExtra("list", users)
                }
            )
        }
        requireView().findViewById<MeetBoxVView>(ViewIds.box_view).loadSvga()
        refreshOrShowCache()
    }

    // Reload when online and the cached users are older than half an hour
    private fun refreshOrShowCache() {
        val connect =
            (requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // activeNetworkInfo is null when there is no network, which falls through to replaying the
        // cache.
        if (connect != null && connect.isAvailable && System.currentTimeMillis() - lastLoadTime > AlarmManager.INTERVAL_HALF_HOUR) {
            (presenter as BoxPageView?)?.setBoxCount(boxType)
        } else {
            requireView().findViewById<MeetBoxVView>(ViewIds.box_view).startAnimation(cacheUsers)
        }
    }

}
