/*
 * Collects top-level helpers for view styling, spans, logging, string and dimension resources,
 * keyboard control, calendar comparison, click timing and number formatting. Several resolve
 * resources through BaseApplication.context rather than a view's own context. The setMargins,
 * getAppString and dp conversion forms delegate to one another. throttleClick keeps its timing in
 * the file-level lastClickTime, which every caller shares.
 */
@file:JvmName("ViewExtKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import java.util.Calendar

//TextView 改变颜色
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    this.setTextColor(resources.getColor(colorRes))
}

//设置TextView 字体
fun TextView.setFontRes(fontRes: Int) {
    this.typeface = ResourcesCompat.getFont(BaseApplication.context, fontRes)
}

//给 TextView 设置背景
fun TextView.setBackgroundRes(@androidx.annotation.DrawableRes drawableRes: Int) {
    this.background = resources.getDrawable(drawableRes)
}

//设置 TextView 的内边距
fun TextView.setPaddingRes(
    @androidx.annotation.DimenRes left: Int,
    @androidx.annotation.DimenRes top: Int,
    @androidx.annotation.DimenRes right: Int,
    @androidx.annotation.DimenRes bottom: Int
) {
    this.setPadding(
        resources.getDimension(left).toInt(),
        resources.getDimension(top).toInt(),
        resources.getDimension(right).toInt(),
        resources.getDimension(bottom).toInt()
    )
}

//设置 TextView  左侧图标
fun TextView.setLeftDrawable(@androidx.annotation.DrawableRes drawableRes: Int) {
    val drawable = resources.getDrawable(drawableRes)
    // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
    // minimum size first; the top, right and bottom slots are cleared.
    drawable.setBounds(
        0,
        0,
        drawable.minimumWidth,
        drawable.minimumHeight
    );

    this.setCompoundDrawables(drawable, null, null, null);

}

//SpannableString安全设置 Span
fun SpannableString.setSpanSafe(what: Any, start: Int, end: Int, flags: Int) {
    // Errors from setSpan, such as start or end beyond the text length, are swallowed, and the
    // span is simply not applied.
    try {
        this.setSpan(what, start, end, flags)
    } catch (e: Exception) {
    }
}

//SpannableStringBuilder安全设置 Span
fun SpannableStringBuilder.setSpanSafe(what: Any, start: Int, end: Int, flags: Int) {
    try {
        this.setSpan(what, start, end, flags)
    } catch (e: Exception) {
    }
}

// setSpanSafe in the form the invite screens' Java calls it
fun setSpan(text: SpannableString, what: Any, start: Int, end: Int, flags: Int) =
    text.setSpanSafe(what, start, end, flags)

//使用固定 tag 打印日志
fun Any.logD(msg: String?) {
    LogUtil.d("LikU", msg ?: "")
}

//使用指定 tag 打印日志, tag 为空时使用类名
fun Any.logDTag(tag: String?, msg: String?) {
    LogUtil.d(tag ?: this.javaClass.simpleName, msg ?: "")
}

//使用固定 tag 打印错误日志
fun Any.logE(msg: String?) {
    LogUtil.e("LikU", msg ?: "")
}

//使用指定 tag 打印错误日志, tag 为空时使用类名
fun Any.logETag(tag: String?, msg: String?) {
    LogUtil.e(tag ?: this.javaClass.simpleName, msg ?: "")
}

//获取当前应用的字符串资源
fun getAppString(@StringRes id: Int): String = BaseApplication.context.getString(id)

//获取当前应用的字符串资源, 以资源 id 为接收者
@JvmName("getAppStringOf")
fun @receiver:StringRes Int.getAppString(): String = getAppString(this)

//获取当前应用的字符串资源
fun getAppStringFormatted(@StringRes id: Int, vararg formatArgs: Any): String =
    BaseApplication.context.getString(id, *formatArgs)

fun dpToPx(dp: Float) = DensityUtil.dpToPx(BaseApplication.context, dp)

fun dpIntToPx(dp: Int) = DensityUtil.dpIntToPx(BaseApplication.context, dp)

/**
 * Converts through DensityUtil with the application context, then turns the result into a Float.
 */
@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this).toFloat()

@JvmName("intDpToPx")
fun Int.dpIntToPx() = dpIntToPx(this)

val Int.dpIntToPx: Int
    get() = dpIntToPx(this)

fun View.setMargins(
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0,
) {
    // Throws if the view's params are not MarginLayoutParams. A zero argument leaves that margin
    // as it is, so this cannot reset a margin to 0.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    if (leftMargin != 0) lp.leftMargin = leftMargin
    if (topMargin != 0) lp.topMargin = topMargin
    if (rightMargin != 0) lp.rightMargin = rightMargin
    if (bottomMargin != 0) lp.bottomMargin = bottomMargin
    // Reassigning the params makes the view request a new layout.
    layoutParams = lp
}

/** The form callers write, setMargins(top = ...): sets the top margin only. */
fun View.setMargins(top: Int) = setMargins(topMargin = top)

fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no space in layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setSize(width: Int = -1, height: Int = -1) {
    val lp = layoutParams
    // -1 means unchanged, and MATCH_PARENT is also -1, so match-parent cannot be set through this.
    if (width != -1) lp.width = width
    if (height != -1) lp.height = height
    layoutParams = lp
}

//打开键盘
fun EditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

//隐藏键盘
fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, which is null while the view is detached.
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

//判断两个日期是否是同一个月
fun Calendar.isSameMonth(calendar: Calendar): Boolean {
    // MONTH is only comparable within one year, so the year is checked first.
    return this.isSameYear(calendar) && this.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
}

//判断是否是同一年
fun Calendar.isSameYear(calendar: Calendar): Boolean {
    return this.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
}

var lastClickTime: Long = 0

//两次调用间隔小于 300ms 时回调
fun throttleClick(callBack: () -> Unit) {
    // The first call only records the time; the callback runs only on a later call within 300 ms
    // of the previous one.
    if (lastClickTime == 0L) {
        lastClickTime = System.currentTimeMillis()
        return
    }

    if (System.currentTimeMillis() - lastClickTime < 300L) {
        lastClickTime = 0
        callBack()
    }
    // This also runs after the callback and overwrites the 0 set above, so calls at 1000, 1200 and
    // 1400 ms run the callback on both the second and the third.
    lastClickTime = System.currentTimeMillis()
}

fun formatFloat(value: Float): String {
    val valueStr = value.toString()
    //如果是个整数 则 直接返回
    if (!valueStr.contains(".")) return valueStr

    //先用 小数 四舍五入 保留两位或三位
    val roundStr = if (value.toString().split(".").last().length > 2) {
        String.format("%.3f", value)
    } else {
        String.format("%.2f", value)
    }
    // String.format uses the default locale, so the decimal separator may be a comma.
    val point = if (roundStr.contains(",")) "," else "."
    return try {
        val split = roundStr.split(point)
        val integer = split.first()
        val floatStr = split.last()
        var subString = floatStr
        // Each pass drops at most one trailing zero, and there are as many passes as digits, so
        // every trailing zero goes: "2.50" becomes "2.5", and "1.00" leaves nothing and returns
        // "1".
        for (index in 0 until floatStr.length) {
            if (subString.endsWith("0")) {//末尾为0就 直接截取
                subString = subString.substring(0, subString.length - 1)
            }
        }
        if (subString.isEmpty()) {
            integer
        } else {
            integer + point + subString
        }
    } catch (e: Exception) {
        // If splitting throws, the rounded text is returned unchanged.
        roundStr
    }
}
