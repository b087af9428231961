@file:JvmName("ViewExtKt")
@file:JvmMultifileClass

package app.util

import android.view.View

/**
 * The Java forms of [setSize] and [setMargins] with the defaults mask: bit 1 marks the first
 * value, bit 2 the second, and so on, as left at its default (-1 for a size, 0 for a margin).
 */
fun setSize(view: View, width: Int, height: Int, mask: Int) =
    view.setSize(if (mask and 1 != 0) -1 else width, if (mask and 2 != 0) -1 else height)

fun setMargins(view: View, leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int, mask: Int) =
    view.setMargins(
        if (mask and 1 != 0) 0 else leftMargin,
        if (mask and 2 != 0) 0 else topMargin,
        if (mask and 4 != 0) 0 else rightMargin,
        if (mask and 8 != 0) 0 else bottomMargin,
    )
