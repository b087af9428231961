package app.shared.core.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.chat.callback.RequestHelper
import app.res2.ViewIds
import app.util.Logger2
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.opensource.svgaplayer.SVGACallback

/**
 * Listeners of the chat screen's gift panel, input bar and keyboard.
 */

/** Runs when the gift list has been loaded; the panel reads the cached list when it opens. */
object GiftLoadCallback : () -> Unit {
    override fun invoke() {
        Logger2.logInfo("about_chat", "gift list loaded")
    }
}

/** Selects the tab of the gift page the user swiped to. */
class GiftPageChangeListener(private val activity: MeetNewSkinChaatActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val tabId = activity.getGiftAdapter2().getTabIdOfPage(position)
        val tabAdapter = activity.getGiftTabAdapter()
        val tab = tabAdapter.tabs.firstOrNull { it.tabId == tabId } ?: return
        if (tabAdapter.selectedTab != tab) {
            tabAdapter.selectedTab = tab
            tabAdapter.notifyDataSetChanged()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

/** Hides the gift preview once its animation has played. */
class GiftPreviewListener(private val activity: MeetNewSkinChaatActivity) : SVGACallback {
    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onFinished() {
        activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).visibility = View.GONE
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}

/** Tapping the text field closes the emoji panel, so the keyboard takes its place. */
class InputClickListener(private val activity: MeetNewSkinChaatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.emojiPanelShown) {
            activity.hideEmojiPanel(0L)
        }
    }
}

/**
 * The chat screen's keyboard watcher: app.chat.callback.ChatRecyclerListener (the keyboard's
 * height sizes the panels; showing it scrolls to the newest message).
 */
typealias KeyboardHeightListener = app.chat.callback.ChatRecyclerListener

/** Redraws the message list when the peer's private videos (or their paid state) change. */
class PrivateVideoObserver(private val activity: MeetNewSkinChaatActivity) : Observer<List<FileMessage>> {
    override fun onChanged(value: List<FileMessage>) {
        activity.getGiftAdapter().notifyDataSetChanged()
    }
}

/** Sets the bottom margin of the chat's input bar, in pixels. */
fun setInputBottomMargin(activity: MeetNewSkinChaatActivity, margin: Int) {
    val bar = activity.findViewById<FrameLayout>(ViewIds.ll_input_layout) ?: return
    val params = bar.layoutParams as LinearLayout.LayoutParams
    params.bottomMargin = margin
    bar.layoutParams = params
}

/** The full URL of an avatar path. */
fun toAvatarUrl(path: String?): String = RequestHelper.toAvatarUrl(path)

/**
 * Pull and load-more of the chat's topic list: a pull reloads the selected tab; the tabs hold
 * their whole list, so loading more only reports that nothing more comes.
 */
class TopicLibLoadListener(private val activity: MeetNewSkinChaatActivity) :
    com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView.LoadingListener {
    override fun onRefresh() {
        app.chat.callback.ChatExtensionsKt.showTopic(activity, activity.getTopicLibTabAdapter().selectedIndex)
        activity.findViewById<com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView>(ViewIds.xrv_topic_lib)
            ?.refreshComplete()
    }

    override fun onLoadMore() {
        activity.findViewById<com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView>(ViewIds.xrv_topic_lib)
            ?.showNoMore()
    }
}

/** Redraws the chat when a message from its peer arrives. */
class MessageEventObserver(private val activity: MeetNewSkinChaatActivity) :
    Observer<com.melvalia.xmeet.im.message.bean.IMMessage> {
    override fun onChanged(value: com.melvalia.xmeet.im.message.bean.IMMessage) {
        if (value.userID == activity.peerId) {
            activity.getGiftAdapter().notifyDataSetChanged()
        }
    }
}

/** Shows the peer's name in the chat's top bar. */
fun initTopBar(activity: MeetNewSkinChaatActivity) {
    activity.findViewById<android.widget.TextView>(ViewIds.tv_title)?.text = activity.userName
}
