/*
 * Renders a feedback conversation as a list. Each entry in replies picks its row kind through its
 * replier value. Own and support rows show the reply's content, while the header and footer rows
 * read the shared feedback object. Text bubbles are capped at screenItemWidth, and image rows load
 * rounded pictures and pass taps to onImageClick. The header hosts a nested three-column
 * ImageGridAdapter filled from feedback.images; while feedback is null, header and footer rows
 * stay as inflated.
 */
package app.feedback.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.CommonHelpers
import app.image.ImageLoader
import app.image.RawDrawableLoader
import app.res2.ViewIds
import app.util.dpIntToPx
import app.util.getAppString
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeFeedbacckReply
import com.melvalia.xmeet.bean.LikeFeedbback
import com.melvalia.xmeet.mvpframework.base.BaseApplication

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Its size is the row count, and each element decides the row kind and, for own and support
     * rows, the content shown.
     */
    @JvmField val replies = ArrayList<LikeFeedbacckReply>()
    /**
     * Shared by the header and footer rows, not by any single reply; the header compares it by
     * identity, so assigning a new object refills the header.
     */
    @JvmField var feedback: LikeFeedbback? = null
    var firstBind = true
    /**
     * Maximum bubble width in pixels, read once when the adapter is built: display width less
     * 110.dpIntToPx(). With a 1080-pixel display and 330 for the margin, bubbles stop at 750.
     */
    val screenItemWidth = (BaseApplication.o().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.width.minus(110.dpIntToPx())

    /**
     * Gets the URL of a tapped picture, from own image rows and, through the nested grid, from
     * header images.
     */
    @JvmField var onImageClick: ((url: String) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The replier value itself is the view type, so a reply with a replier outside 0 to 3 is
        // drawn as an empty spacer.
        return replies[position].replier
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0: own message, 1: support reply, 2: original feedback, 3: status footer; anything else is a spacer
        return when (viewType) {
            0 -> MeHolder(CommonHelpers.inflateView(parent, R.layout.ij, null)).apply {
                // Each inflated row gets full width (-1) and content height (-2) layout params.
                itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            1 -> CsHolder(CommonHelpers.inflateView(parent, R.layout.ig, null)).apply {
                itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            2 -> ImagesHolder(CommonHelpers.inflateView(parent, R.layout.ii, null)).apply {
                itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            3 -> FinishHolder(CommonHelpers.inflateView(parent, R.layout.ih, null)).apply {
                itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            else -> SpacerHolder(
                FrameLayout(parent.context)
                    .apply { layoutParams = RecyclerView.LayoutParams(-1, 20.dpIntToPx()) }
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = replies[position]
        if (holder is MeHolder) {
            // messageType 0 means text; any other value treats content as an image URL. Both
            // branches set both visibilities because a recycled holder may still carry the other
            // state.
            if (item.messageType == 0) {
                holder.itemView.findViewById<TextView>(ViewIds.tv_me_content).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(ViewIds.iv_me_pic).visibility = View.GONE
                holder.itemView.findViewById<TextView>(ViewIds.tv_me_content)
                    .maxWidth = screenItemWidth
                holder.itemView.findViewById<TextView>(ViewIds.tv_me_content).text = item.content
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tv_me_content).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(ViewIds.iv_me_pic).visibility = View.VISIBLE
                // Corners are rounded by 8.dpIntToPx(); the listener captures this item's content
                // and is replaced on each image bind.
                ImageLoader.loadRoundedWithDefaults(holder.itemView.context, item.content, holder.itemView.findViewById(ViewIds.iv_me_pic), 8.dpIntToPx())
                holder.itemView.findViewById<ImageView>(ViewIds.iv_me_pic).setOnClickListener {
                    onImageClick?.invoke(item.content)
                }
            }
        } else if (holder is CsHolder) {
            // Support rows are text only, so only the width cap and the text are set.
            holder.itemView.findViewById<TextView>(ViewIds.tv_cs_content)
                .maxWidth = screenItemWidth
            holder.itemView.findViewById<TextView>(ViewIds.tv_cs_content).text = item.content
        } else if (holder is ImagesHolder) {
            feedback?.let {
                // The header is filled once per holder and feedback. The decoration is added only
                // once and the image list is cleared first, because addAll and
                // addItemDecoration both accumulate.
                if (holder.boundFeedback !== it) {
                    firstBind = false
                    holder.boundFeedback = it
                    holder.itemView.findViewById<TextView>(ViewIds.tv_feedback_content).text =
                        it.content
                    val images = it.images
                    if (images != null) {
                        // The callback is copied into the nested adapter here, so a later change
                        // to onImageClick reaches header images only after a different feedback
                        // object binds.
                        holder.imageAdapter.onImageClick = onImageClick
                        holder.itemView.findViewById<RecyclerView>(ViewIds.rv_feedback_images).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<RecyclerView>(ViewIds.rv_feedback_images).layoutManager =
                            GridLayoutManager(holder.itemView.context, 3)
                        holder.itemView.findViewById<RecyclerView>(ViewIds.rv_feedback_images).adapter =
                            holder.imageAdapter
                        if (holder.itemView.findViewById<RecyclerView>(ViewIds.rv_feedback_images).itemDecorationCount == 0) {
                            holder.itemView.findViewById<RecyclerView>(ViewIds.rv_feedback_images).addItemDecoration(SpacingItemDecoration())
                        }
                        holder.imageAdapter.images.clear()
                        holder.imageAdapter.images.addAll(images)
                        holder.imageAdapter.notifyDataSetChanged()
                    } else {
                        // Without images the grid is hidden, and its adapter keeps whatever list
                        // it held before.
                        holder.itemView.findViewById<RecyclerView>(ViewIds.rv_feedback_images).visibility =
                            View.GONE
                    }
                }
            }
        } else if (holder is FinishHolder) {
            // Status 2 selects R.string.vf and every other status selects R.string.ve; with no
            // feedback the text stays as inflated.
            feedback?.let { finish ->
                holder.itemView.findViewById<TextView>(ViewIds.tv_finish).text =
                        if (finish.status == 2) getAppString(R.string.vf)
                        else getAppString(R.string.ve)
            }
        }
    }

    override fun getItemCount(): Int = replies.size

    inner class MeHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The bubble background is loaded once per holder from a raw resource, not on every bind.
         */
        init {
            itemView.findViewById<TextView>(ViewIds.tv_me_content).background =
                RawDrawableLoader.helper.loadRawDrawable(R.raw.funnew_ic_chaat_pop_me)
        }

    }

    inner class CsHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.findViewById<TextView>(ViewIds.tv_cs_content).background =
                    RawDrawableLoader.helper.loadRawDrawable(R.raw.meetnew_ic_chatt_pop_other)
        }
    }

    inner class SpacerHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class ImagesHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each header holder owns its grid adapter, so the image list survives rebinding and is
         * replaced only when boundFeedback changes.
         */
        val imageAdapter = ImageGridAdapter(view.context)
        /**
         * Null until the first bind, which forces the first fill.
         */
        var boundFeedback: LikeFeedbback? = null
    }

    inner class FinishHolder(view: View) : RecyclerView.ViewHolder(view)
}
