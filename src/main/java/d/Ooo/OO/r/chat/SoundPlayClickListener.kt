/*
 * Click handler that forwards the sound message to the adapter listener's onSoundClick only when a
 * file exists at the given path; otherwise the click is silently ignored.
 */
package d.Ooo.OO.r.chat

import android.view.View
import app.chat.widget.ClickEventListener
import com.melvalia.xmeet.im.message.bean.SoundMessage
import java.io.File

class SoundPlayClickListener(
    private val soundPath: String, private val owner: ChatAdapter, private val message: SoundMessage
) : ClickEventListener {

    override fun onClickEvent(view: View?) {
        soundPath.let { it ->
            val soundFile = File(it)
            if (!soundFile.exists()) return
            owner.listener?.onSoundClick(message)
        }
    }
}
