/*
 * Shows dress items and keeps one selection in step across full binds, taps and partial rebinds.
 * setDressList replaces the data and can carry a price id to select. A full bind draws the name,
 * badge, price and selected background, and attaching a row sizes its preview and card for the
 * displayMode. selectedPosition, selectedDress and pendingDressId are shared by the full bind, the
 * click handler and the payload bind, which repaints only the background. The listener gets true
 * for a selection made while binding and false for one made by a tap.
 */
package decoration.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.chat.widget.ClickEventListener
import app.friend.UserProfile
import app.util.DeviceInfo

import com.funme.lite.R
import com.melvalia.xmeet.bean.Dress
import com.melvalia.xmeet.bean.LikeDressSStore
import com.melvalia.xmeet.bean.MeetMyDress
import com.melvalia.xmeet.chat.ui.FunSvggaView

/**
 * Lists dress items; tag "MyDecoration" expects MeetMyDress items, any other tag expects
 * LikeDressSStore. displayMode 0..3 picks the preview size and URL.
 */
class DressAdapter(val tag: String, val displayMode: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the selected row, or -1 when none is selected; the click handler uses it to ignore
     * taps on that row and to repaint the previously selected row.
     */
    var selectedPosition: Int = -1
    val dressList = ArrayList<Dress>()
    /**
     * Backgrounds are chosen by comparing codes with this dress, not by position; setDressList
     * resets neither this nor selectedPosition.
     */
    var selectedDress: Dress? = null
    /**
     * This is compared with the ids in a LikeDressSStore priceList, not with the dress itself, and
     * the first bind that finds a match clears it.
     */
    var pendingDressId: Long? = null  // 待选中的装扮ID
    /**
     * The second argument is true when binding made the selection (pending id or the profile's
     * current dress) and false when a tap made it.
     */
    var selectionListener: ((Dress, Boolean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDressList(list: List<Dress>, targetDressId: Long? = null) {
        pendingDressId = targetDressId
        this.dressList.clear()
        this.dressList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dressList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ib, parent, false)
        return DressViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition indexes dressList directly, so the list and the layout must agree when a
        // holder attaches.
        val item = dressList[holder.layoutPosition]
        val context = holder.itemView.context
        // These stay 0 and empty when displayMode is outside 0..3, which gives a zero-size preview
        // with no source.
        var parentWidth = 0
        var parentHeight = 0
        var topMargin = 0
        var previewUrl = ""

        // 按展示类型设置预览尺寸与地址
        when (displayMode) {
            0 -> {
                parentWidth = DeviceInfo.dpToPx(context, 100f)
                parentHeight = DeviceInfo.dpToPx(context, 100f)
                topMargin = DeviceInfo.dpToPx(context, 10f)
                // Mode 0 previews the dress resource itself rather than a preview URL.
                previewUrl = item.resource
            }

            1 -> {
                parentWidth = DeviceInfo.dpToPx(context, 68f)
                parentHeight = DeviceInfo.dpToPx(context, 84f)
                topMargin = DeviceInfo.dpToPx(context, 18f)
                // Uses the static preview when the dynamic URL is empty.
                previewUrl = item.dynamicPreviewUrl.ifEmpty { item.previewUrl }
            }

            2 -> {
                parentWidth = DeviceInfo.dpToPx(context, 100f)
                parentHeight = DeviceInfo.dpToPx(context, 100f)
                topMargin = DeviceInfo.dpToPx(context, 10f)
                previewUrl = item.previewUrl
            }

            3 -> {
                parentWidth = DeviceInfo.dpToPx(context, 120f)
                parentHeight = DeviceInfo.dpToPx(context, 72f)
                topMargin = DeviceInfo.dpToPx(context, 10f)
                previewUrl = item.previewUrl
            }
        }

        (holder.itemView.findViewById<FunSvggaView>(R.id.a6z).layoutParams as MarginLayoutParams).run {
            width = parentWidth
            height = parentHeight
            this.topMargin = topMargin
            // Assigning the params back makes the view lay out again at the new size.
            holder.itemView.findViewById<FunSvggaView>(R.id.a6z).layoutParams = this
        }
        holder.itemView.findViewById<FunSvggaView>(R.id.a6z).setSrc(previewUrl)
        (holder.itemView.findViewById<ConstraintLayout>(R.id.ht).layoutParams as MarginLayoutParams).run {
            // The card is 154dp tall (126dp in mode 3) for other tags and 140dp (112dp in mode 3)
            // for MyDecoration.
            height = DeviceInfo.dpToPx(
                context, if (!TextUtils.equals(tag, "MyDecoration")) {
                    if (displayMode == 3) {
                        126f
                    } else 154f
                } else {
                    if (displayMode == 3) {
                        112f
                    } else 140f
                }
            )
            holder.itemView.findViewById<ConstraintLayout>(R.id.ht).layoutParams = this
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dress: Dress = dressList[position]
        holder.itemView.findViewById<TextView>(R.id.any).run {
            text = dress.name
        }
        val ivDress = holder.itemView.findViewById<ImageView>(R.id.yy)
        val tvPrice = holder.itemView.findViewById<TextView>(R.id.apc)
        val tvLevel = holder.itemView.findViewById<TextView>(R.id.tw)
        // The level label shows only in mode 2, and only for items whose level is 2.
        tvLevel.visibility = if(displayMode == 2 && dress.level == 2) View.VISIBLE else View.GONE
        val selectedLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.ht)
        if (!TextUtils.equals(tag, "MyDecoration")) {
            // This is a cast; any other Dress subtype here throws ClassCastException.
            dress as LikeDressSStore
            val dressProperty = dress.property
            // A property of 1 shows the badge image; any other value hides it.
            val drawable = if (dressProperty == 1) {
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.afx)
            } else {
                null // 否则隐藏标签
            }
            ivDress.visibility = if (drawable != null) View.VISIBLE else View.GONE
            ivDress.setImageDrawable(drawable)
            // The currency type picks which sorted entry to show: type 0 shows the first entry as
            // a whole number, and other types show the middle entry (index size/2, e.g. 1 of 3 or
            // 2 of 4) with two decimals.
            val priceList = dress.priceList.sortedWith(DressItemPriceComparator.instance)
            tvPrice.text = if (UserProfile.getInstance().getCurrencyType() == 0) {
                "%d".format(priceList[0].price.toInt())
            } else
            {
                "%.2f".format(priceList[priceList.size.div(2)].price)
            }
            // The icon follows the same currency type and is drawn 12dp square at the start of the
            // price text.
            val resId2 = if (UserProfile.getInstance().getCurrencyType() == 0) {
                R.drawable.ahm
            } else R.drawable.tk
            ContextCompat.getDrawable(tvPrice.context, resId2)!!.let {
                val size = DeviceInfo.dpToPx(tvPrice.context, 12f)
                it.setBounds(0, 0, size, size)
                tvPrice.setCompoundDrawables(it, null, null, null)
            }
            (holder.itemView.layoutParams as MarginLayoutParams).run {
                // The last row gets an extra 72dp bottom margin, and so does the second-to-last
                // when the count is even; with 6 items positions 4 and 5 get it, with 5 items only
                // position 4.
                if (position == dressList.size - 1 || (position == dressList.size - 2 && dressList.size % 2 == 0)) {
                    bottomMargin = DeviceInfo.dpToPx(holder.itemView.context, 72f)
                } else {
                    bottomMargin = 0
                }
                holder.itemView.layoutParams = this
            }
            // This is the base background from the current selection; the pending-id check below
            // can replace it.
            if (selectedDress?.code == dress.code) {
                selectedLayout.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.yd)
            } else selectedLayout.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.mp)

            // 检查是否需要选中目标装扮
            if (pendingDressId != null) {
                // Matches the pending id against this dress's price entries, so a target price id
                // selects the dress that owns it.
                dress.priceList.find {
                    it.id == pendingDressId
                }?.let {
                    // Cleared once applied, so a later bind of this item leaves the user's choice
                    // alone and does not fire the listener again.
                    pendingDressId = null
                    // If this row is already selected, the state is kept and the listener is not
                    // called.
                    if (selectedPosition == position) return@let
                    selectedPosition = position
                    selectedDress = dressList[position]
                    // The background above was chosen before this selection.
                    selectedLayout.background =
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.yd)
                    (selectionListener)?.invoke(dressList[position], true)
                }
            }
        } else {
            // MyDecoration rows hide both the price and the badge.
            tvPrice.visibility = View.GONE
            ivDress.visibility = View.GONE
            dress as MeetMyDress

            // 对于 MyDecoration tab，使用传入的 displayMode 和匹配的 ID
            if (selectedDress == null) {
                // While nothing is selected, the first bound item whose code equals the profile's
                // current dress for this mode becomes selected and is reported with true.
                val shouldSelect = when (displayMode) {
                    0 -> TextUtils.equals(dress.code, UserProfile.getInstance().getAvatarDressCode())
                    1 -> TextUtils.equals(dress.code, UserProfile.getInstance().getTagDressCode())
                    2 -> TextUtils.equals(dress.code, UserProfile.getInstance().getEmotionDressCode())
                    3 -> TextUtils.equals(dress.code, UserProfile.getInstance().getChatBoxDressCode())
                    else -> false  // 未知的 displayMode 不选中
                }
                if (shouldSelect) {
                    selectedDress = dress
                    selectedPosition = position
                    selectionListener?.invoke(dress, true)
                    selectedLayout.background =
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.yd)
                } else {
                    selectedLayout.background =
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.mp)
                }
            } else {
                // Once a selection exists, the profile codes are no longer checked; only the
                // selected code decides the background.
                if (selectedDress!!.code == dress.code) {
                    selectedLayout.background =
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.yd)
                } else selectedLayout.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.mp)
            }
        }
        // Taps on the selected position do nothing. Otherwise the selection moves here, the
        // listener gets false, and the old and new positions are refreshed with a payload so only
        // their backgrounds are redrawn.
        holder.itemView.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View) {
                if (selectedPosition == position) return
                val previous = selectedPosition
                selectedPosition = position
                selectedDress = dressList[position]
                selectionListener?.invoke(dressList[position], false)
                // A non-empty payload sends these refreshes to the payload overload below instead
                // of a full bind.
                notifyItemChanged(previous, Any())
                notifyItemChanged(position, Any())
            }
        })
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the super call hands the row to the two-argument overload for a full
        // bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val selectedLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.ht)
        val dress: Dress = dressList[position]
        // A payload bind repaints only the selection background by code and leaves the text, price
        // and margins as they were.
        if (selectedDress?.code == dress.code) {
            selectedLayout.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.yd)
        } else selectedLayout.background =
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.mp)
    }


    /**
     * Views are looked up with findViewById on every bind and attach rather than being cached
     * here.
     */
    class DressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
