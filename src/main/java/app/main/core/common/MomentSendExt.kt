package app.main.core.common

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import app.chat.callback.isUrl
import app.chat.callback.requestApi
import app.chat.callback.toFullUrl
import app.chat.callback.trackEvent
import com.funme.lite.R
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity
import d.Ooo.OO.track.BaseTrackData
import io.reactivex.Observable

// Helpers of the post editor: the emoji panel, media paths, toasts, statistics and requests.

/**
 * Closes the emoji panel: hides it, drops the toolbar back to the bottom and shows the emoji icon
 * again.
 */
fun MeetNewSkinSendMoomentActivity.hideEmoji() {
    emojiPanelShown = false
    findViewById<View>(R.id.fl_emoji_layout).visibility = View.GONE
    val tools = findViewById<FrameLayout>(R.id.fl_tools)
    val params = tools.layoutParams as FrameLayout.LayoutParams
    params.bottomMargin = 0
    tools.layoutParams = params
    findViewById<ImageView>(R.id.iv_input_emoji).setImageResource(R.drawable.a3u)
}

/** A path already on the server (an http(s) address), not a local file. */
fun isNetImage(path: String?): Boolean = isUrl(path)

/** The full address of a media path: server paths get the image host, addresses stay as they are. */
fun String?.toNetAddress(): String = toFullUrl(this)

fun reportStat(event: BaseTrackData) = trackEvent(event)

fun Context.showToast(text: CharSequence?) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * Runs the request and hands the data (error code 0) to onSuccess, or the code and message to
 * onError.
 */
fun <T> subscribeApi(
    call: Observable<out FunmeBaseeResponse<T>>?,
    view: Any?,
    showLoading: Boolean,
    onSuccess: (T) -> Any?,
    onError: ((Int, String) -> Any?)?
) = requestApi(call, view, showLoading, onSuccess, onError)
