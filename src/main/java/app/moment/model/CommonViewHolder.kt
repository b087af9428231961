/*
 * Row holder used by CommonAdapter. create inflates a layout unattached, and findView caches each
 * looked-up child in views so later binds skip findViewById. Each setter resolves one view through
 * findView, changes one property and returns the holder, so calls chain while binding.
 */
package app.moment.model

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The private constructor leaves create as the only way to build one.
 */
class CommonViewHolder private constructor(@JvmField val context: Context, @JvmField val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val views = SparseArray<View>()
    @JvmField
    var tag: Any? = null

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup?, @LayoutRes layoutId: Int): CommonViewHolder {
            // With attachToRoot false, group only supplies layout params and the RecyclerView adds
            // the view itself; the parent check below detaches the view if it already has a parent
            // and swallows any exception.
            val view = LayoutInflater.from(context).inflate(layoutId, group, false)
            var commonViewHolder=CommonViewHolder(context, view)
            try {
                val parent = commonViewHolder.itemView.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(commonViewHolder.itemView)
                }
            } catch (e: Exception) {
            }
            return commonViewHolder
        }
    }

    fun <T : View> findView(@IdRes id: Int): T {
        var v = views[id]
        if (v == null) {
            v = rootView.findViewById(id)
            views.put(id, v)
        }
        // The cast to T is unchecked, so a wrong view type shows up only where the caller uses it.
        return v as T
    }

    fun setText2(@IdRes id: Int, text: String?): CommonViewHolder {
        val textView = findView<TextView>(id)
        textView.text = text
        return this
    }

    fun setVisibility2(@IdRes id: Int, visibility: Int): CommonViewHolder {
        val v = findView<View>(id)
        v.visibility = visibility
        return this
    }

    fun setTextRes(@IdRes id: Int, @StringRes id2: Int): CommonViewHolder {
        val textView = findView<TextView>(id)
        // id2 is a string resource that the TextView looks up itself.
        textView.setText(id2)
        return this
    }

    fun setOnClickListener2(@IdRes id: Int, listener: View.OnClickListener?): CommonViewHolder {
        val v = findView<View>(id)
        v.setOnClickListener(listener)
        return this
    }

    /** The same three setters under the names the Java adapters call. */
    fun setText(@IdRes id: Int, text: String?) = setText2(id, text)

    fun setVisibility(@IdRes id: Int, visibility: Int) = setVisibility2(id, visibility)

    fun setOnClickListener(@IdRes id: Int, listener: View.OnClickListener?) = setOnClickListener2(id, listener)

}
