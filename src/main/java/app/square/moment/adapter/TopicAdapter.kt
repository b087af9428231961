/*
 * Shows topics as colored tags and reports taps through onTopicClick. Each row comes from topics
 * by position. Its text gets a # prefix, and its background is tinted by position in a four-color
 * cycle. The adapter never notifies itself, so whoever changes topics must do that.
 */
package app.square.moment.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeToppic

class TopicAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read directly by position; replacing or editing it needs a notify call from the
     * caller.
     */
    @JvmField
    var topics = ArrayList<LikeToppic>()
    /** 点击回调，点击了某个话题时触发 */
    @JvmField
    var onTopicClick: ((LikeToppic) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout regardless of viewType.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.jm, parent, false)
        return TopicViewHolder(v)
    }

    override fun getItemCount(): Int = topics.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicViewHolder) {
            val topic = topics[position]
            val name = topic.name
            // 添加 '#' 前缀，如果已经有则保持原样
            if (name.startsWith("#")) holder.getNameView().text = name else holder.getNameView().text = "#$name"
            // 根据 position 顺序设置背景色（4色循环）
            val idx = position % 4
            // For example, position 5 gives 5 % 4 = 1, the second color.
            val bgColor = when (idx) {
                0 -> Color.parseColor("#FFFFE1E1")
                1 -> Color.parseColor("#FFFFF1BD")
                2 -> Color.parseColor("#FFD4F3FF")
                else -> Color.parseColor("#FFD7FFD4")
            }
            // 获取复用的 GradientDrawable 并设置填充色
            (holder.getNameView().background.mutate() as GradientDrawable).setColor(bgColor)
            // Uses the position captured at bind time; each rebind replaces the listener.
            holder.itemView.setOnClickListener {
                onTopicClick?.invoke(topics[position])
            }
        }
    }

    class TopicViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        // 延迟初始化的 View 引用，首次访问时执行 findViewById
        @get:JvmName("nameViewLazy")
        private val nameView: TextView by lazy { itemView.findViewById(R.id.aua) }
        /** 获取话题标题 TextView（首次调用会执行 findViewById） */
        fun getNameView() = nameView
    }
}
