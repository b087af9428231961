/*
 * Renders chat text that contains tags of the form <key="value",...> into a TextView. appendMarkup
 * splits the text at the first complete tag, appends the plain text before it and then a clickable
 * span showing the tag's text attribute, and recurses on the remainder until no complete tag is
 * left. Each span keeps all of the tag's attributes. A click routes the app attribute through
 * DeepLinkRouter and reports link_id to ChatEventTracker. When a text colour is given, the span is
 * drawn in that colour with its own font.
 */
package app.image

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.funme.lite.R
import com.melvalia.xmeet.mvpframework.base.BaseApplication

import app.chat.util.ChatEventTracker
import app.chat.util.DeepLinkRouter
import app.chat.util.WelvaVanNavigator
import app.util.Logger2
import app.util.setSpanSafe

import java.util.HashMap

object RichTextRenderer {

    /**
     * Appends [markup] to [widget]; each `<key="value",...>` tag is replaced by a clickable span
     * showing its `text` attribute (nothing is shown when that text is "img").
     */
    fun appendMarkup(markup: String, widget: TextView, targetUid: Long, textColor: Int? = null) {
        var markup1 = markup
        // indexOf gives -1 when there is no "<", so an indexStart of 0 means there is no tag; the
        // ">" is searched for only after the "<".
        val indexStart = markup.indexOf("<") + 1
        val indexEnd = if (indexStart == 0) -1 else markup.indexOf(">", indexStart)
        // A missing ">" after the "<", or an empty "<>", leaves attr empty. The rest is then
        // appended as plain text, which also ends the recursion.
        val attr = if (indexStart == 0 || indexEnd == -1 || indexEnd < indexStart) "" else markup.substring(indexStart, indexEnd)

        if (attr == "") {
            widget.append(markup)
            return
        }

        val map = HashMap<String, String>()
        // For the tag attributes text="Open", app="x", the keys become text and app (spaces
        // removed) and the values become Open and x (quotes removed). A pair without "=" is
        // skipped, a value is cut at any further "=", and a repeated key keeps the last value.
        attr.split(",").forEach {
            val subs = it.split("=")
            if (subs.size >= 2) {
                map[subs[0].replace(" ", "")] = subs[1].replace("\"", "")
            }
        }

        // A tag without a text attribute produces an empty span, so nothing is shown for it.
        val textData = map.get("text") ?: ""
        val app = map["app"] ?: ""

        val spanStr = SpannableString(textData)
        spanStr.setSpanSafe(
            LinkClickSpan(app, map, widget, targetUid, textColor),
            0,
            spanStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // Splits at the first occurrence of the exact tag. For the input Hi <text="Go">!, "Hi " is
        // appended, then the span Go, and the recursion on "!" finds no "<" and appends it as
        // plain text.
        val data = markup1.split("<${attr}>", limit = 2)
        val markupStart = data[0]

        widget.append(markupStart)
        if (textData != "img") {
            widget.append(spanStr)
        }

        markup1 = data[1]
        appendMarkup(markup1, widget, targetUid, textColor)
    }

    private class LinkClickSpan(
        private val app: String,
        private val params: java.util.HashMap<String, String>,
        private val widget: TextView,
        private val targetUid: Long,
        private val textColor: Int?,
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            Logger2.info("about_chat", "点击小助手命令:${app} 统计id为:${params["link_id"]}")
            DeepLinkRouter.route(
                app, targetUid,
                WelvaVanNavigator(this@LinkClickSpan.widget.getContext() as Activity)
            )
            // A tag without link_id is reported as an empty string.
            ChatEventTracker.instance.trackChatLinkClick(params["link_id"] ?: "")
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Without textColor only the ClickableSpan default styling applies (link colour and
            // underline).
            textColor?.let {
                ds.color = it
                ds.typeface = ResourcesCompat.getFont(
                    BaseApplication.context,
                    R.font.line_regular
                )
            }
        }
    }
}
