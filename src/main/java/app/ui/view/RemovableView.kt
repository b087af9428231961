package app.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.funme.lite.R

/**
 * The in-app alert laid over the top of an activity: ll_alert_bg holding tv_alert_title.
 * [controller] hears when ViewRemover takes it down.
 */
class RemovableView(context: Context) : FrameLayout(context) {

    var controller: ViewController? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_in_app_alert, this, true)
    }
}
