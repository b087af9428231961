package app.chat.callback

import android.widget.ImageView
import app.res2.ViewIds
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 * The emoji panel's delete key follows the input: usable and fully drawn while there is text,
 * disabled and faded when the input is empty.
 */
fun updateEmojiDeleteIcon(activity: MeetNewSkinChaatActivity, hasText: Boolean) {
    val icon = activity.findViewById<ImageView>(ViewIds.iv_emoji_delete) ?: return
    icon.isEnabled = hasText
    icon.alpha = if (hasText) 1f else 0.4f
}
