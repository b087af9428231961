/*
 * Shows topics in a RecyclerView, where entries whose topicId is -1 or -2 become title rows and
 * every other entry becomes a topic card. getItemViewType maps the id to a view type,
 * onCreateViewHolder picks the layout for that type, and onBindViewHolder fills the shared
 * TopicViewHolder to match. Callers set the topics list and the listener fields directly. A click
 * on a card passes this adapter and its topic to a TopicDetailClickListener.
 */
package app.square.moment.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.moment.draft.MomentTopicUtil
import app.util.DeviceInfo
import app.util.getAppString
import app.util.setSpanSafe
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeToppic

class TopicListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount reads this list, and both getItemViewType and onBindViewHolder index it by
     * position, so it must match what the RecyclerView was last told about.
     */
    @JvmField
    var topics: ArrayList<LikeToppic> = arrayListOf()

    @JvmField
    var listener: OnTopicClickListener? = null

    /**
     * Label color for the -1 title row; blueColor is used for the -2 title row.
     */
    val redColor = Color.parseColor("#FFFF454C")
    val blueColor = Color.parseColor("#FF5A7AF4")

    interface OnTopicClickListener {
        fun onTopicClick(topic: LikeToppic)
    }

    /**
     * Serves both title rows and topic cards, and viewType records which kind it was created for.
     * Each view is looked up on first access and then cached, so title holders never search for
     * card views.
     */
    inner class TopicViewHolder(val v: View, val viewType: Int) : RecyclerView.ViewHolder(v) {

        private val titleIconIv: ImageView by lazy {
            v.findViewById<ImageView>(R.id.ux)
        }

        private val titleNameTv: TextView by lazy {
            v.findViewById<TextView>(R.id.au0)
        }

        val itemPic1: ImageView by lazy {
            v.findViewById<ImageView>(R.id.wj)
        }
        val itemPic2: ImageView by lazy {
            v.findViewById<ImageView>(R.id.wk)
        }
        val itemPic3: ImageView by lazy {
            v.findViewById<ImageView>(R.id.wl)
        }
        val itemPic4: ImageView by lazy {
            v.findViewById<ImageView>(R.id.wm)
        }
        val itemTitleTv: TextView by lazy {
            v.findViewById<TextView>(R.id.aug)
        }

        val itemInsTv: TextView by lazy {
            v.findViewById<TextView>(R.id.aub)
        }

        val newTipIv: ImageView by lazy {
            v.findViewById<ImageView>(R.id.w4)
        }

        /**
         * Used only by title rows to set the icon, label and label color together.
         */
        fun bindTitle(@DrawableRes iconRes: Int, title: String, color: Int) {
            titleIconIv.setImageResource(iconRes)
            titleNameTv.text = title
            titleNameTv.setTextColor(color)
        }
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    /**
     * Only the exact ids -2 and -1 get their own view type; any other id, for example 57, gives
     * type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (topics[position].topicId) {
            -2 -> {
                -2
            }
            -1 -> {
                -1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Both title types inflate the same layout; type -2 also gets a 24 dp top margin.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.jp,
                    parent, false
                )
                // The cast relies on inflate having been given parent, so the view's params were
                // generated by the RecyclerView.
                val lp: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
                lp.topMargin = DeviceInfo.dpToPx(parent.context, 24.0f)
                view.layoutParams = lp
                TopicViewHolder(view, -2)
            }
            -1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.jp,
                    parent, false
                )
                TopicViewHolder(view, -1)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.jo,
                    parent, false
                )
                TopicViewHolder(view, 0)
            }
        }
    }

    /**
     * Title holders return right after bindTitle. Card holders set every view's visibility on each
     * bind because a holder is reused for other positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicViewHolder) {
            if (holder.viewType == -1) {
                holder.bindTitle(R.drawable.a_y, getAppString(R.string.zk), redColor)
                return
            }
            if (holder.viewType == -2) {
                holder.bindTitle(R.drawable.a_z, getAppString(R.string.ank), blueColor)
                return
            }
            val topic = topics[position]
            holder.itemTitleTv.text = String.format("#%s", topic.name)

            // A null introduction counts as empty and hides the line.
            val ins = topic.introduction ?: ""
            if (ins.isNotEmpty()) {
                holder.itemInsTv.visibility = View.VISIBLE
                // A leading "[...]" tag is highlighted
                if (ins[0] == '[') {
                    // Keeps the first ']' only, because the end == -1 guard stops later ones from
                    // overwriting it. For "[Hot] news", end is 4 and the span covers indexes 0 to
                    // 4, which is all of "[Hot]".
                    var end = -1
                    ins.withIndex().forEach { (index, char) ->
                        if (char == ']' && end == -1) {
                            end = index
                            return@forEach
                        }
                    }
                    // Index 0 holds '[', so end is never 0, and this only checks whether any ']'
                    // was found.
                    if (end > 0) {
                        // In all three branches, each literal "%0a" sequence is shown as a space.
                        val spannable = SpannableString(ins.replace("%0a", " "))
                        spannable.setSpanSafe(
                            ForegroundColorSpan(Color.parseColor("#FFFFB000")),
                            0, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        holder.itemInsTv.text = spannable
                    } else {
                        holder.itemInsTv.text = ins.replace("%0a", " ")
                    }
                } else {
                    holder.itemInsTv.text = ins.replace("%0a", " ")
                }
            } else {
                holder.itemInsTv.visibility = View.GONE
            }

            val imgUrl1 = topic.img1
            // With no first image, the whole picture row is GONE. Otherwise a missing later image
            // is INVISIBLE, so its slot still takes space. With img1 and img2 set, pic1 and pic2
            // show, while pic3 and pic4 stay blank in place.
            if (imgUrl1.isNullOrEmpty()) {
                holder.itemPic1.visibility = View.GONE
                holder.itemPic2.visibility = View.GONE
                holder.itemPic3.visibility = View.GONE
                holder.itemPic4.visibility = View.GONE
            } else {
                holder.itemPic1.visibility = View.VISIBLE
                ImageLoader.loadRoundedWithDefaults(
                    holder.itemPic1.context,
                    imgUrl1,
                    holder.itemPic1
                )

                val imgUrl2 = topic.img2
                if (imgUrl2.isNullOrEmpty()) {
                    holder.itemPic2.visibility = View.INVISIBLE
                } else {
                    holder.itemPic2.visibility = View.VISIBLE
                    ImageLoader.loadRoundedWithDefaults(
                        holder.itemPic2.context,
                        imgUrl2,
                        holder.itemPic2
                    )
                }

                val imgUrl3 = topic.img3
                if (imgUrl3.isNullOrEmpty()) {
                    holder.itemPic3.visibility = View.INVISIBLE
                } else {
                    holder.itemPic3.visibility = View.VISIBLE
                    ImageLoader.loadRoundedWithDefaults(
                        holder.itemPic3.context,
                        imgUrl3,
                        holder.itemPic3
                    )
                }

                val imgUrl4 = topic.img4
                if (imgUrl4.isNullOrEmpty()) {
                    holder.itemPic4.visibility = View.INVISIBLE
                } else {
                    holder.itemPic4.visibility = View.VISIBLE
                    ImageLoader.loadRoundedWithDefaults(
                        holder.itemPic4.context,
                        imgUrl4,
                        holder.itemPic4
                    )
                }
            }

            // The new tip shows until the topic's id, compared as a String, is in seenTopicIds.
            if (MomentTopicUtil.api.seenTopicIds.contains(topic.topicId.toString())) {
                holder.newTipIv.visibility = View.GONE
            } else {
                holder.newTipIv.visibility = View.VISIBLE
            }

            // Set again on every bind, so a reused holder opens its current topic.
            holder.itemView.setOnClickListener(TopicDetailClickListener(this, topic))
        }
    }
}
