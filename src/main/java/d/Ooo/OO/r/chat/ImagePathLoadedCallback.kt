/*
 * Passes a loaded path to the row holder's loadMedia; the holder must be a
 * ChatContentListViewHolder.
 */
package d.Ooo.OO.r.chat

import androidx.recyclerview.widget.RecyclerView

class ImagePathLoadedCallback(private val holder: RecyclerView.ViewHolder) : (String) -> Unit {

    override fun invoke(imagePath: String) {
        (holder as ChatContentListViewHolder).loadMedia(imagePath)
    }
}
