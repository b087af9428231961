/*
 * Runs the speed-dating matching screen, switching it between an idle state (resetMatchingView)
 * and a busy state (showMatchFailed). The presenter, created as TelriNexPresenter and cast to
 * TelriNexMatchPresenter when used, calls back through the TelriNexMatchView methods, while taps
 * on the avatar, prompt, back button and overlay send requests to it. isBusy and the avatar's tag
 * are the shared state between the tap handler and the busy state. EventBus events from
 * LikeNewSkinSpeedDaatingActivity restart or stop matching. Views are looked up through
 * requireView() on every use, so these methods must run while the view exists.
 */
package app.meet.ratedialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.call.CallSession as CallManager
import app.friend.ImManager
import app.friend.UserShowInfo
import app.pay.BuyController
import app.res2.ViewIds
import app.telrinex.TelriNexManager
import app.telrinex.call.MatchUserWrapper
import app.telrinex.call.TelriNexMatchPresenter
import app.telrinex.call.TelriNexMatchView
import app.ui.base.BasePresenter
import app.ui.base.MvpFragment
import app.ui.dialog3.CommonDialog
import app.util.StatusBarUtils
import app.util.dpIntToPx
import app.util.getAppString
import app.util.setMargins
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.ag.telrinex.activity.TelriNexPresenter
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.google.android.material.tabs.TabLayout
import com.opensource.svgaplayer.SVGACallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TelriNexFragment : MvpFragment(), View.OnClickListener, TelriNexMatchView {

    /**
     * Set to true by showMatchFailed and back to false by resetMatchingView; while it is true,
     * taps on the avatar return at once.
     */
    private var isBusy: Boolean = false
    /**
     * Holds the RateDialog opened by showMatchingProgress so that onDestroyView can dismiss it.
     */
    private var matchDialog: RateDialog? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_speed_dating

    override fun needEventBus(): Boolean =
        true

    private

    /**
     * Posted 3000 ms after a tap on the prompt; it uses view?. so it does nothing if the view has
     * been destroyed by the time it runs.
     */
    val hideTipRunnable: Runnable = object : Runnable {
        override fun run() {
            view?.findViewById<FrameLayout>(ViewIds.fl_tip)?.visibility = View.GONE
        }
    }

    /**
     * Built on the first tap on back, so requireActivity() runs then; the cancel button, not OK,
     * runs MatchingExitAction.
     */
    val confirmDialog: CommonDialog by lazy {
        CommonDialog(requireActivity()).apply {
            setMessage(R.string.speed_dating_exit_message.getAppString())
            setOkText(R.string.speed_dating_exit_ok.getAppString())
            setCancelText(R.string.speed_dating_exit_cancel.getAppString())
            setOkTextColor(R.color.speed_dating_exit_ok)
            cancelCallback = { MatchingExitAction(this@TelriNexFragment).invoke() }
        }
    }

    /**
     * Opens the first-charge dialog with the TAB entrance, but only while the fragment is attached
     * to an activity.
     */
    override fun showMatchCard() {
        activity?.let { BuyController.INSTANCE.showFirstChargeDialog(it, BuyController.EntranceType.TAB) }
    }

    /**
     * Records the match start and resets the counters before the presenter loads a user with the
     * "into_pool" source.
     */
    override fun hideMatchCard() {
        TelriNexManager.getInstance().recordMatchStart()
        TelriNexManager.getInstance().resetCounters()
        (presenter as TelriNexMatchPresenter?)?.loadMatchUser("into_pool")
    }

    /**
     * Matching starts out disabled; a tap on the avatar is what enables it.
     */
    override fun loadData() {
        (presenter as TelriNexMatchPresenter?)?.setMatchingEnabled(false)
    }

    /**
     * The top bar is pushed down by the status-bar height, and the avatar by dpIntToPx(50) plus
     * that height: if that call returns 150 and the bar is 72 px, the avatar's top margin is 222
     * px.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        val topBarLayout = requireView().findViewById<FrameLayout>(ViewIds.layout_top_bar)
        topBarLayout.setMargins(top = StatusBarUtils.getStatusBarHeight(requireActivity()))
        val ivDefaultAvatar = requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar)
        ivDefaultAvatar.setMargins(top = dpIntToPx(50) + StatusBarUtils.getStatusBarHeight(requireActivity()))
        // All four views share this fragment as their click listener, and onClick tells them
        // apart.
        requireView().findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.iv_prompt).setOnClickListener(this)
        requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(ViewIds.layout_backgroud).setOnClickListener(this)
        // When onFinished() fires, stepToFrame(20, true) is called again on the avatar. Every other callback is a
        // no-op.
        requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).setCallback(object : SVGACallback {
            override fun onFinished() {
                requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).stepToFrame(20, true)
            }

            override fun onStep(i: Int, d: Double) {}

            override fun onPause() {}

            override fun onStart() {}
            override fun onRepeat() {}
        })
    }

    /**
     * Other methods reach this presenter through a TelriNexMatchPresenter? cast.
     */
    override fun createPresenter(): BasePresenter<*> {
        return TelriNexPresenter(requireActivity())
    }

    /**
     * Idle state: it clears isBusy so that avatar taps work again, shows the logo, hides back and
     * the overlay, brings back the tab bar, and parks the avatar animation on frame 0 with white
     * start text.
     */
    fun resetMatchingView() {
        isBusy = false
        requireView().findViewById<ImageView>(ViewIds.iv_logo).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.iv_back).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.layout_backgroud).visibility = View.GONE
        (activity as? MeetMainActtivity)?.showTabBar()
        requireView().findViewById<TextView>(ViewIds.tv_match).setTextColor(0xFFFFFFFF.toInt())
        requireView().findViewById<TextView>(ViewIds.tv_match).text = R.string.speed_dating_start.getAppString()
        requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).stopAnimation()
        requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).stepToFrame(0, false)
    }

    /**
     * Returns without doing anything if the fragment is detached; otherwise it resets to idle,
     * then shows a RateDialog whose callbacks do the work.
     */
    override fun showMatchingProgress() {
        activity ?: return
        resetMatchingView()
        matchDialog = RateDialog(requireActivity()).apply {
            show()
            onOkCallback = callback@{
                // A null activeNetworkInfo means there is no default network, so the error is
                // shown and nothing is started.
                val connectivityManager = requireActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (networkInfo == null || !networkInfo.isAvailable) {
                    showNetworkError()
                    return@callback
                }
                // Gender 0 resets the counters and refreshes the match, and any other value starts
                // matching; both branches then switch the screen to the busy state.
                if (UserShowInfo.getInstance().getGender() == 0) {
                    TelriNexManager.getInstance().resetCounters()
                    (presenter as TelriNexMatchPresenter?)?.refreshMatch()
                    showMatchFailed()
                } else {
                    (presenter as TelriNexMatchPresenter?)?.startMatching()
                    showMatchFailed()
                }
            }
            // The star callback switches the main activity to tab 0.
            onStarCallback = {
                (activity as? MeetMainActtivity)?.selectTab2(0)
            }
        }
    }

    /**
     * Opens the profile activity, passing "show_profile" under "key_from" and the matched user
     * under "match_user".
     */
    override fun showMatchUser(matchUser: MatchUserWrapper) {
        val act = activity ?: return
        val intent = Intent(act, LikeNewSkinSpeedDaatingActivity::class.java)
        intent.putExtra("key_from", "show_profile")
        intent.putExtra("match_user", matchUser)
        act.startActivity(intent)
    }

    /**
     * Compares the tapped view by identity with each view looked up again; any other view matches
     * no branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view) {
            // Hides the overlay and brings back the tab bar without stopping matching.
            requireView().findViewById<FrameLayout>(ViewIds.layout_backgroud) -> {
                (activity as? MeetMainActtivity)?.showTabBar()
                requireView().findViewById<FrameLayout>(ViewIds.layout_backgroud).visibility = View.GONE
            }
            // Every tap posts another hide and none are removed, so taps at 0 and 2000 ms hide the
            // tip at 3000 ms.
            requireView().findViewById<ImageView>(ViewIds.iv_prompt) -> {
                requireView().findViewById<FrameLayout>(ViewIds.fl_tip).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.fl_tip).postDelayed(hideTipRunnable, 3000)
            }
            // The tag is set before the checks, so it stays true when they fail, and the next
            // showMatchFailed still plays the full animation.
            requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar) -> {
                if (isBusy) return
                requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).tag = true
                val connectivityManager = requireActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                // Besides a network, an IM login is also required here.
                if (networkInfo == null || !networkInfo.isAvailable || !ImManager.getInstance().isImLoggedIn()) {
                    showNetworkError()
                    return
                }
                // While a call is active, only a toast is shown and matching stays disabled.
                if (!CallManager.getInstance().isInCall) {
                    (presenter as TelriNexMatchPresenter?)?.setMatchingEnabled(true)
                } else {
                    Toast.makeText(requireActivity(), R.string.speed_dating_in_call.getAppString(), Toast.LENGTH_SHORT).show()
                }
            }
            requireView().findViewById<ImageView>(ViewIds.iv_back) -> {
                confirmDialog.show()
            }
        }
    }

    /**
     * Dismisses the dialog before super.onDestroyView() and drops the reference so that it is not
     * reused later.
     */
    override fun onDestroyView() {
        matchDialog?.dismiss()
        matchDialog = null
        super.onDestroyView()
    }

    /**
     * Runs on the main thread and passes the event's data as the source string of loadMatchUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopMatchEvent(event: LikeNewSkinSpeedDaatingActivity.RestartMatchEvent) {
        (presenter as TelriNexMatchPresenter?)?.loadMatchUser(event.data)
    }

    /**
     * Busy state: it sets isBusy, picks the avatar animation by the tag, shows back, hides the
     * logo, and turns the label red with the matching text.
     */
    override fun showMatchFailed() {
        isBusy = true
        // the avatar tag is true when matching was started by tapping the avatar
        val isTag = requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).tag as? Boolean
        if (isTag == true) {
            requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).startAnimation()
        } else {
            requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).stepToFrame(20, true)
        }
        // Cleared so the next call without an avatar tap takes the stepToFrame(20, true) branch.
        requireView().findViewById<FunSvggaView>(ViewIds.iv_default_avatar).tag = false
        requireView().findViewById<ImageView>(ViewIds.iv_back).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.iv_logo).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.tv_match).setTextColor(Color.parseColor("#FFFF454C"))
        requireView().findViewById<TextView>(ViewIds.tv_match).text = R.string.speed_dating_matching.getAppString()
        // Runs only while the main activity's bottomIndex is 2 and restartEnabled is set, and it
        // clears that flag. If the bar is shown, each tab is disabled and the layout slides to y =
        // container height; tabBarShown ends false either way.
        val mainActivity = activity as? MeetMainActtivity
        if (mainActivity != null && mainActivity.bottomIndex == 2 && TelriNexManager.getInstance().restartEnabled) {
            TelriNexManager.getInstance().restartEnabled = false
            if (mainActivity.tabBarShown) {
                val tabLayout = mainActivity.findViewById<TabLayout>(ViewIds.tab_layout)
                for (i in 0 until tabLayout.tabCount) {
                    tabLayout.getTabAt(i)?.view?.isEnabled = false
                }
                tabLayout.animate().y(mainActivity.findViewById<FrameLayout>(ViewIds.container).height.toFloat()).start()
            }
            mainActivity.tabBarShown = false
        }
        // The overlay shows only for gender 1 with restartEnabled off, which is always the case
        // after the block above has run, since that block cleared the flag.
        if (UserShowInfo.getInstance().getGender() == 1) {
            if (!TelriNexManager.getInstance().restartEnabled) {
                requireView().findViewById<FrameLayout>(ViewIds.layout_backgroud).visibility = View.VISIBLE
            } else {
                requireView().findViewById<FrameLayout>(ViewIds.layout_backgroud).visibility = View.GONE
            }
        } else {
            requireView().findViewById<FrameLayout>(ViewIds.layout_backgroud).visibility = View.GONE
        }
    }

    override fun hideMatchingProgress() {
        resetMatchingView()
    }

    /**
     * Same name as the restart handler; EventBus chooses between them by the event type. This one
     * stops matching and then resets the view to idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopMatchEvent(event: LikeNewSkinSpeedDaatingActivity.ExitEvent) {
        (presenter as TelriNexMatchPresenter?)?.stopMatching()
        resetMatchingView()
    }
}
