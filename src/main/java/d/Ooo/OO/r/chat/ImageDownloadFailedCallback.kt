/*
 * Passes the given path to the row holder's loadMediaUrl; the holder must be a
 * ChatContentListViewHolder.
 */
package d.Ooo.OO.r.chat

import androidx.recyclerview.widget.RecyclerView

class ImageDownloadFailedCallback(private val holder: RecyclerView.ViewHolder) :
    (String) -> Unit {

    override fun invoke(imagePath: String) {
        (holder as ChatContentListViewHolder).loadMediaUrl(imagePath)
    }
}
