/*
 * Fills a RecyclerView grid with gift cells from the gifts list. Each cell shows an image, a name,
 * a price with an optional time-limited discount countdown, and a tag badge. Items whose id is -1
 * render as a placeholder with a fixed image and string and no price. selectedId and paused are
 * shared state read during every bind: selectedId drives the highlight, label colour and marquee,
 * and paused hides prices and shows remaining counts. A rebind with a non-empty payload refreshes
 * only the price, so a caller can tick the countdown without reloading images.
 */
package d.Ooo.OO.r.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DeviceInfo
import app.util.Logger2
import app.util.TimeSync
import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager
import app.config2.FeatureRegistry
import app.image.ImageLoader
import app.common.view.CommonHelpers
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.MeetDiscountInfo
import com.melvalia.xmeet.chat.ui.FunmeEvenntFrameLayout
import com.melvalia.xmeet.main.ui.widget.MarqueeTextView

class GiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var gifts: ArrayList<FunGifttVo> = ArrayList()
    /**
     * Compared against each item's id. A value of -1 selects the placeholder cell. Changing it
     * needs a full rebind with no payload, because payload rebinds only touch the price.
     */
    @JvmField
    var selectedId = 0
    @JvmField
    var listener: GiftAdapter.GiftClickListener? = null

    /**
     * When true, bindPrice hides the price row and limit label, bindRemainder shows an "x" count,
     * and payload rebinds return without doing anything.
     */
    @JvmField
    var paused: Boolean = false

    override fun getItemCount(): Int {
        return gifts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        if (FeatureRegistry.getGiftPanelConfig().isAlternateLayout()) {
            itemView = CommonHelpers.inflateView(parent, R.layout.ho, null)
        } else {
            itemView = CommonHelpers.inflateView(parent, R.layout.hm, null)
        }
        var deviceInfo = DeviceInfo
        // Width splits the screen minus 10dp into four columns, less 1px. For example, a 1080px
        // screen at density 3 gives (1080 - 30) / 4 = 262.5, truncated to 262, minus 1 gives
        // 261px. Height is a fixed 110dp.
        var lp = RecyclerView.LayoutParams(
            ((deviceInfo.getScreenWidth(parent.context) - deviceInfo.dpToPx(
                parent.context,
                10.0f
            )) / 4.0f).toInt() - 1, deviceInfo.dpToPx(parent.context, 110.0f)
        )
        itemView.layoutParams = lp
        // The margins are set on the same object already assigned to itemView, so they still apply
        // when the view is laid out.
        lp.topMargin = deviceInfo.dpToPx(parent.context, 5.0f)
        lp.leftMargin = deviceInfo.dpToPx(parent.context, 1.0f)
        lp.rightMargin = deviceInfo.dpToPx(parent.context, 1.0f)
        lp.bottomMargin = deviceInfo.dpToPx(parent.context, 5.0f)
        return GiftViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftViewHolder) {
            val item = gifts.get(position)
            val iv = holder.itemView.findViewById<ImageView>(R.id.u9)
            // cancel any pending image request for the recycled view
            RequestHelper.requestsFor(holder.itemView)
                .clear(iv)
            // The placeholder passes -1 to each binder. Price -1 hides the price row, name -1 uses
            // a string resource, and the remainder text shows "x-1" only while paused.
            if (item.id == -1) {
                iv.setImageResource(R.drawable.a3h)
                holder.bindPrice(-1, null)
                holder.bindName(-1)
                holder.bindRemainder(-1)
            } else {
                val giftVo = item
                val giftId = giftVo.id
                // A real gift loads its image by id. The clear above stops a request left over
                // from a previous item from landing in this recycled ImageView.
                ImageLoader.load(
                    holder.itemView.context,
                    GiftManager.getGiftImage(giftId),
                    iv
                )
                holder.bindPrice(giftVo.price.toInt(), giftVo.discountInfo)
                holder.bindName(giftVo.id)
                holder.bindRemainder(giftVo.remainder)
            }
            // Selection is decided by id, not position, so every item sharing selectedId is
            // highlighted.
            val selected = item.id == selectedId
            holder.itemView.findViewById<View>(R.id.ay9).visibility =
                if (selected) View.VISIBLE else View.GONE

            // This is the same view bindPrice treats as the limit label. Here only its colour
            // changes: full alpha when selected, 0x66 alpha otherwise.
            holder.itemView.findViewById<TextView>(R.id.ajz)
                .setTextColor(Color.parseColor(
                    if (selected) "#FFFA8458" else "#66FA8458"))

            // A null tag counts as 0. The badge shows for tags 1 through 5, effect type 2, or a
            // live gift. For example, tag 3 with effect 2 picks the effect variant arm and a 0dp
            // top margin.
            val tag: Int = item.tag ?: 0
            val picEffect = item.effectType != null && item.effectType == 2
            val isLive = item.isLive()//直播间礼物
            val markVisible = 1 <= tag && tag < 6

            holder.itemView.findViewById<ImageView>(R.id.un).apply {

                visibility = if (markVisible || picEffect || isLive) View.VISIBLE else View.GONE
                //调整特效礼品tag的位置
                val tagLayoutParams=layoutParams as ViewGroup.MarginLayoutParams
                // The top margin is 0dp only for an effect gift that also has a tag. Otherwise it
                // is 4dp.
                tagLayoutParams.topMargin= DeviceInfo.dpToPx(holder.itemView.context,if(picEffect && tag>0) 0f else 4f)
                layoutParams=tagLayoutParams
                when (tag) {
                    1 -> setBackgroundResource(if (picEffect) R.drawable.arn else R.drawable.arr)
                    2 -> setBackgroundResource(if (picEffect) R.drawable.arp else R.drawable.as0)
                    3 -> setBackgroundResource(if (picEffect) R.drawable.arm else R.drawable.ark)
                    4 -> setBackgroundResource(if (picEffect) R.drawable.aro else R.drawable.ars)
                    5 -> setBackgroundResource(if (picEffect) R.drawable.arq else R.drawable.as3)
                    else -> {
                        // Outside tags 1 through 5, live wins over effect. If neither applies, the
                        // background is left as is, but the badge is GONE in that case.
                        if (isLive) setBackgroundResource(R.drawable.art)
                        else if (picEffect) setBackgroundResource(R.drawable.arl)
                    }
                }
            }

            holder.itemView.findViewById<FunmeEvenntFrameLayout>(R.id.k8).apply {
                // A new listener is set on every bind, replacing the one from the previous item,
                // and it captures this bind's item. Each touch is logged, and click, release and
                // long press are forwarded to the adapter's listener if one is set.
                setListen(object : FunmeEvenntFrameLayout.PressListener {
                    override fun onClick(view: View) {
                        Logger2.logInfo("eventView", "onClick")
                        this@GiftAdapter.listener?.onGiftClick(item)
                    }

                    override fun onPress(view: View) {
                        Logger2.logInfo("eventView", "onClickDown")
                    }

                    override fun onRelease(view: View) {
                        Logger2.logInfo("eventView", "onClickUp")
                        this@GiftAdapter.listener?.onGiftDown(view, item)
                    }

                    override fun onLongPress(view: View) {
                        Logger2.logInfo("eventView", "onClickDownDelay")
                        this@GiftAdapter.listener?.onGiftUp(view, item)
                    }
                })
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, super routes back to the two-argument onBindViewHolder for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (holder is GiftViewHolder) {
                if (paused) {
                    return
                }
                val item = gifts.get(position)
                // A payload rebind only refreshes price and countdown. The image, name, badge and
                // listener stay as they were, and placeholders are skipped.
                if (item.id != -1) {
                    val giftVo = item
                    holder.bindPrice(giftVo.price.toInt(), giftVo.discountInfo)
                }
            }
        }
    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindName(id: Int) {
            if (id == -1) {
                itemView.findViewById<TextView>(R.id.alf).text =
                    itemView.context.getString(R.string.mp)
            } else {
                itemView.findViewById<TextView>(R.id.alf).text = GiftManager.getGiftName(id)
            }
            // Only the selected item's name scrolls. Because this reads selectedId at bind time, a
            // selection change needs a rebind to update it.
            itemView.findViewById<MarqueeTextView>(R.id.alf).setMarqueeEnabled(selectedId == id)
        }

        @SuppressLint("SetTextI18n")
        fun bindRemainder(remainder: Int) {
            if (paused) {
                itemView.findViewById<TextView>(R.id.at1).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.at1).text = "x$remainder"
            } else {
                itemView.findViewById<TextView>(R.id.at1).visibility = View.GONE
            }

        }

        fun bindPrice(price: Int, giftDiscountInfo: MeetDiscountInfo?) {

            val rl_pay: LinearLayout = itemView.findViewById(R.id.a3r)
            val oldPriceTxt: TextView = itemView.findViewById(R.id.ap5)
            val newPriceTxt: TextView = itemView.findViewById(R.id.api)
            val limitLable: TextView = itemView.findViewById(R.id.ajz)

            // Paused or placeholder hides both the price row and the limit label. The remaining
            // branches assume a real price.
            if (paused || price == -1) {
                rl_pay.visibility = View.GONE
                limitLable.visibility = View.GONE
            } else {
                rl_pay.visibility = View.VISIBLE
                //有折扣
                val now = TimeSync.getInstance().now()
                // A discount is active only while now is within [startTime, endTime] inclusive,
                // read from TimeSync rather than the device clock.
                val hasDiscount = giftDiscountInfo != null &&
                        giftDiscountInfo.startTime <= now && now <= giftDiscountInfo.endTime
                if (hasDiscount && giftDiscountInfo != null) {
                    newPriceTxt.visibility = View.VISIBLE
                    limitLable.visibility = View.VISIBLE
                    // With a discount, oldPriceTxt shows the discount info's own price and
                    // newPriceTxt shows the price passed in.
                    oldPriceTxt.text = giftDiscountInfo.price?.toInt().toString()
                    newPriceTxt.text = price.toString()

                    // This makes a second clock read, so remaining can be negative if endTime
                    // passed since the check above. That case clears and hides the countdown
                    // views.
                    val remaining = giftDiscountInfo.endTime - TimeSync.getInstance().now()
                    // These lookups return the same views as newPriceTxt and limitLable.
                    val discountView = itemView.findViewById<TextView>(R.id.api)
                    val limitView = itemView.findViewById<TextView>(R.id.ajz)

                    if (remaining < 0) {
                        discountView.visibility = View.GONE
                        discountView.text = ""
                        limitView.visibility = View.GONE
                        limitView.text = ""
                    } else {
                        if (limitView.visibility == View.GONE) {
                            limitView.visibility = View.VISIBLE
                        }
                        // Milliseconds are floored to seconds and split. For example, 3,725,000 ms
                        // gives 3725s, which shows as 01:02:05. Hours are not wrapped at 24, so
                        // 100 hours shows as "100".
                        val totalSeconds = (remaining / 1000).toInt()
                        val nSeconds = totalSeconds % 60
                        val nMinutes = totalSeconds / 60 % 60
                        val nHours = totalSeconds / 60 / 60
                        val s = buildString {
                            append(if (nHours > 9) nHours else "0$nHours").append(':')
                            append(if (nMinutes > 9) nMinutes else "0$nMinutes").append(':')
                            append(if (nSeconds > 9) nSeconds else "0$nSeconds")
                        }
                        limitView.text = s
                    }
                } else {
                    // Without an active discount, only the single price shows, in oldPriceTxt.
                    newPriceTxt.visibility = View.GONE
                    limitLable.visibility = View.GONE
                    oldPriceTxt.text = price.toString()
                }
            }

        }

    }

    /**
     * Callbacks receive the item captured at bind time. The view argument is the pressed
     * FunmeEvenntFrameLayout.
     */
    interface GiftClickListener {
        fun onGiftDown(view: View, item: FunGifttVo)
        fun onGiftUp(view: View, item: FunGifttVo)
        fun onGiftClick(item: FunGifttVo)
    }
}
