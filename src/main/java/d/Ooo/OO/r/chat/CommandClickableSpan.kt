/*
 * Tapping this span logs the command with its link_id, then forwards both to the adapter's
 * task-link listener.
 */
package d.Ooo.OO.r.chat

import android.text.style.ClickableSpan
import android.view.View
import app.util.Logger2

class CommandClickableSpan(
    private val command: String, private val params: HashMap<String, String>, private val listener: ChatAdapter.TaskLinkListener
) : ClickableSpan() {

    override fun onClick(widget: View) {
        Logger2.i("点击小助手命令:$command 统计id为:${params["link_id"]}", "about_chat")
        // A missing link_id is passed on as an empty string.
        listener.onTaskLink(command, params["link_id"] ?: "")
    }
}
