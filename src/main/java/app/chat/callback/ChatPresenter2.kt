/*
 * Reacts to each new quick-message list by showing up to three quick-message tips in a panel that
 * is inflated on demand. It does this only while a per-peer first-show preference is still true
 * and the activity is loading more with no load in progress. It shares state with the activity:
 * isAdShown lets the show event be tracked once, and adContainer lets the stub be inflated once.
 * The preference object goes to bindTipView together with each tip view and its message or null.
 */
package app.chat.callback

import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import app.chat.util.ChatEventTracker
import app.res2.ViewIds
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.LikeQuickkMsg
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 *
 * 观察快捷消息列表, 满足条件时展示快捷消息提示
 */
class ChatPresenter2(private val activity: MeetNewSkinChaatActivity) : Observer<List<LikeQuickkMsg>> {

    override fun onChanged(it: List<LikeQuickkMsg>?) {
        // The key includes the peer id, so the first-show flag is kept per conversation and
        // defaults to true.
        val firstShowPref = PrefDelegate("FunMe_KEY_FIRST_SHOW_QUICK_MSG${activity.peerId}", true)
        val isFirstShow: Boolean by firstShowPref
        if (isFirstShow && activity.isLoadingMore && !activity.isLoading) {
            if (!activity.isAdShown) {
                activity.isAdShown = true
                ChatEventTracker.INSTANCE.trackQuickMessageShow("1")
            }
            // A ViewStub inflates only once, so the inflated container is cached on the activity
            // and reused on later changes.
            if (activity.adContainer == null) {
                activity.adContainer = activity.findViewById<ViewStub>(ViewIds.vs_quick_msg)?.inflate() as FrameLayout
            }
            activity.adContainer?.run {
                // Any exception while binding, including a null list, is caught and dropped, so
                // the panel stays as it was.
                runCatching {
                    val list = it!!
                    // Slots past the end of the list get null, so a two-item list binds the third
                    // tip view with null.
                    MeetNewSkinChaatActivity.bindTipView(activity, this, firstShowPref,
                            findViewById(ViewIds.tv_quick_chat1), list.getOrNull(0))
                    MeetNewSkinChaatActivity.bindTipView(activity, this, firstShowPref,
                            findViewById(ViewIds.tv_quick_chat2), list.getOrNull(1))
                    MeetNewSkinChaatActivity.bindTipView(activity, this, firstShowPref,
                            findViewById(ViewIds.tv_quick_chat3), list.getOrNull(2))
                    findViewById<ImageView>(ViewIds.iv_quick_msg_more).setOnClickListener(activity)
                    // The whole panel hides for an empty list and shows otherwise.
                    isGone = list.isEmpty()
                }
            }
        }
    }
}
