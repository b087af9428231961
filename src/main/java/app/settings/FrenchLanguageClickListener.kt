/*
 * Passes each click to activity.onLanguageClicked; the clicked view must be a TextView, or the
 * cast throws ClassCastException.
 */
package app.settings

import android.view.View
import android.widget.TextView
import com.melvalia.xmeet.setting.FunNewSkinLanguuageActivity

class FrenchLanguageClickListener internal constructor(val activity: FunNewSkinLanguuageActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.onLanguageClicked(v as TextView)
    }
}
