/*
 * Forwards each click to FunNewDecoratiionActivity.openDecoration, passing the activity it was
 * built with.
 */
package com.melvalia.xmeet.de

import android.view.View
import app.chat.widget.ClickEventListener

class DecorationEntryClickListener(val activity: FunNewDecoratiionActivity) : ClickEventListener {

    override fun onClickEvent(v: View?) {
        FunNewDecoratiionActivity.openDecoration(activity)
    }
}
