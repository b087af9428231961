/*
 * Sends each click to activity.onLanguageClicked, casting the view to TextView, so any other view
 * type throws ClassCastException.
 */
package app.settings

import android.view.View
import android.widget.TextView
import com.melvalia.xmeet.setting.FunNewSkinLanguuageActivity

class GermanLanguageClickListener internal constructor(val activity: FunNewSkinLanguuageActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.onLanguageClicked(v as TextView)
    }
}
