/*
 * Handles a translation result: a successful non-empty text is saved as a MessageTranslate row
 * with the message id, system language and synced current time, any non-null text is cached in
 * memory by message id, and the row's translate view moves to state 2 with the text and long-click
 * listener.
 */
package d.Ooo.OO.r.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.db.MessageTranslate
import app.util.DeviceInfo
import app.util.TimeSync
import com.melvalia.xmeet.db.CommonDatabase
import com.melvalia.xmeet.im.message.bean.TextMessage

class TranslateResultCallback(
    private val message: TextMessage,
    private val holder: RecyclerView.ViewHolder,
    private val listener: View.OnLongClickListener
) : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, newText: String?) {
        // Failure or an empty text skips the database write but still updates the cache and view
        // below.
        if (success && !newText.isNullOrEmpty()) {
            val translate = MessageTranslate(
                message.msgID,
                DeviceInfo.getSystemLanguage(),
                newText,
                TimeSync.getInstance().now()
            )
            // Lazily create the shared database instance under a class lock
            val database = CommonDatabase.instance ?: synchronized(CommonDatabase::class.java) {
                CommonDatabase.instance ?: CommonDatabase.create().also { CommonDatabase.instance = it }
            }
            database.translateDao().insert(translate)
        }
        // A failed result with non-null text is cached too.
        newText?.apply { MessageTranslate.cache.put(message.msgID, this) }
        (holder as ChatContentListViewHolder).bindTranslateView(2, newText, listener)
    }
}
