/*
 * On click, puts the profile's identityCode on the system clipboard as plain text labelled ID. It
 * then shows a confirmation toast from string resource zo.
 */
package app.profile.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.chat.callback.showToast
import com.funme.lite.R
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity

/**
 * Copies the user's identity code to the clipboard and shows a toast.
 */
class ClipboardCopyListener(
    private val activity: FunNewSkinUserProofileActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val manager = activity.getSystemService("clipboard") as ClipboardManager
        // setPrimaryClip replaces whatever the clipboard held before.
        manager.setPrimaryClip(ClipData.newPlainText("ID", activity.userShowInfo.identityCode))
        activity.showToast(activity.getString(R.string.zo))
    }
}
