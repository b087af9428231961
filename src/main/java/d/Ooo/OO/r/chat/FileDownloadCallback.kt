/*
 * Passes a downloaded path to the row holder: unread private or paid files go to loadMediaUrl, all
 * others to loadMedia.
 */
package d.Ooo.OO.r.chat

import androidx.recyclerview.widget.RecyclerView
import com.melvalia.xmeet.im.message.bean.FileMessage

class FileDownloadCallback(
    private val message: FileMessage,
    private val holder: RecyclerView.ViewHolder
) : (String) -> Unit {

    override fun invoke(imagePath: String) {
        // The holder must be a ChatContentListViewHolder on either branch.
        if ((message.private || message.filePaid) && !message.fileRead)
            (holder as ChatContentListViewHolder).loadMediaUrl(imagePath)
        else
            (holder as ChatContentListViewHolder).loadMedia(imagePath)
    }
}
