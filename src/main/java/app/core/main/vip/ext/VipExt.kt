package app.core.main.vip.ext

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.funme.lite.R

/** Colours a user's name: gold for a VIP (any vipType but 0), the normal name colour otherwise. */
fun TextView.updateTextColor(vipType: Int) {
    setTextColor(ContextCompat.getColor(context, if (vipType != 0) R.color.h_vip_name else R.color.h_normal_name))
}
