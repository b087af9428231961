/*
 * Binds the daily check-in rewards from one response into a RecyclerView, one cell per entry in
 * dailyReward. Position 6 gets its own view type and layout (DayViewHolder), and every other
 * position uses TodayViewHolder. Both share the view lookups in BaseRewardViewHolder, so
 * onBindViewHolder fills them the same way. Each bind reads response.count and response.checked to
 * mark claimed cells and to pick the one claimable cell, which alone forwards taps to
 * onTodayClick. Badge height and top margin are then sized by the holder class and the first
 * award's dressType.
 */
package app.checkin

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.util.DeviceInfo
import app.util.getAppStringFormatted
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.dc.LikeNewDailyCheeckActivity

class DailyRewardAdapter(@JvmField val activity: Activity, @JvmField val response: LikeDailyCheckkResponse) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called when the claimable cell is tapped; while it is null such a tap does nothing.
     */
    @JvmField var onTodayClick: (() -> Unit)? = null

    val dailyRewards = response.dailyReward

    /**
     * Only index 6 maps to type 1. onCreateViewHolder turns type 0 into TodayViewHolder and type 1
     * into DayViewHolder, so any index past 6 goes back to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 6) 1 else 0
    }

    /**
     * Open so both holder subclasses share these lookups; onBindViewHolder casts every holder to
     * this type.
     */
    open class BaseRewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rewardIcon: ImageView = itemView.findViewById(R.id.uo)
        val rewardName: TextView = itemView.findViewById(R.id.aj7)
        val rewardBadge: FunSvggaView = itemView.findViewById(R.id.yq)
        val claimedMark: View = itemView.findViewById(R.id.a0k)
        val todaySvga: FunSvggaView = itemView.findViewById(R.id.adi)
        val rewardAmount: TextView = itemView.findViewById(R.id.aoj)
    }

    override fun getItemCount() = dailyRewards.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            TodayViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.i_, parent, false)
            )
        } else {
            DayViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.ia, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns the two subclasses of this type.
        val vh = holder as BaseRewardViewHolder
        val rewardData = dailyRewards[position]
        // Labels are 1-based, so position 0 shows day 1.
        vh.rewardName.text = getAppStringFormatted(R.string.s6, position + 1)
        val awards = rewardData.awards
        // An empty awards list leaves everything in the cell except the day label untouched.
        if (awards.getOrNull(0) != null) {
            val awardContent = awards[0]
            vh.rewardAmount.text = awardContent.showNum

            // Check if the reward is claimed
            if (response.count >= position + 1) {
                vh.claimedMark.isSelected = true
                vh.rewardIcon.visibility = View.VISIBLE
            } else {
                vh.claimedMark.isSelected = false
                vh.rewardIcon.visibility = View.GONE
            }

            // Today's reward
            if (response.count == position && !response.checked) {
                if (vh is TodayViewHolder) {
                    vh.todaySvga.loadSrc("likenewskin_task_tooday_star.svga")
                } else {
                    vh.todaySvga.loadSrc("funnewskin_task_dday7_star.svga")
                }
                vh.todaySvga.visibility = View.VISIBLE
                vh.itemView.setOnClickListener {
                    onTodayClick?.invoke()
                }
            } else {
                vh.todaySvga.visibility = View.GONE
                // Inside that activity the listener is cleared, so a recycled holder drops an
                // earlier tap handler. Elsewhere, tapping a non-claimable cell shows a toast.
                if (activity is LikeNewDailyCheeckActivity) {
                    vh.itemView.setOnClickListener(null)
                } else {
                    vh.itemView.setOnClickListener {
                        Toast.makeText(activity, R.string.xp, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            val showImage = awardContent.showImage
            // showImage is a pair: a nonzero drawable id wins, otherwise a non-empty source string
            // is loaded. If neither is set, the badge keeps whatever image it already had.
            if (showImage.first != 0) {
                vh.rewardBadge.setImageResource(showImage.first)
            } else if (showImage.second.isNotEmpty()) {
                vh.rewardBadge.setSrc(showImage.second)
            }

            val badgeParams = vh.rewardBadge.layoutParams as RelativeLayout.LayoutParams
            val badgeContext = vh.rewardBadge.context
            // Sizes are given in dp and converted with the badge's own context. Dress types 1 to 3
            // and type 4 get their own height and margin per holder, and any other type gets 30dp
            // height with a 38dp margin.
            if (vh is TodayViewHolder) {
                when (awardContent.dressType) {
                    1, 2, 3 -> {
                        badgeParams.height = DeviceInfo.dpToPx(badgeContext, 40f).toInt()
                        badgeParams.topMargin = DeviceInfo.dpToPx(badgeContext, 32f).toInt()
                    }
                    4 -> {
                        badgeParams.height = DeviceInfo.dpToPx(badgeContext, 32f).toInt()
                        badgeParams.topMargin = DeviceInfo.dpToPx(badgeContext, 36f).toInt()
                    }
                    else -> {
                        badgeParams.height = DeviceInfo.dpToPx(badgeContext, 30f).toInt()
                        badgeParams.topMargin = DeviceInfo.dpToPx(badgeContext, 38f).toInt()
                    }
                }
            }else if(vh is DayViewHolder) {
                when (awardContent.dressType) {
                    1, 2, 3 -> {
                        badgeParams.height = DeviceInfo.dpToPx(badgeContext, 50f).toInt()
                        badgeParams.topMargin = DeviceInfo.dpToPx(badgeContext, 28f).toInt()
                    }
                    4 -> {
                        badgeParams.height = DeviceInfo.dpToPx(badgeContext, 54f).toInt()
                        badgeParams.topMargin = DeviceInfo.dpToPx(badgeContext, 27f).toInt()
                    }
                    else -> {
                        badgeParams.height = DeviceInfo.dpToPx(badgeContext, 30f).toInt()
                        badgeParams.topMargin = DeviceInfo.dpToPx(badgeContext, 38f).toInt()
                    }
                }
            }else {
                badgeParams.height = DeviceInfo.dpToPx(badgeContext, 30f).toInt()
                badgeParams.topMargin = DeviceInfo.dpToPx(badgeContext, 38f).toInt()
            }
            // Setting the params back makes the view apply the new height and margin.
            vh.rewardBadge.setLayoutParams(badgeParams)
            // -0x1 is 0xFFFFFFFF, opaque white.
            vh.rewardAmount.setTextColor(-0x1)
        }
    }

    class TodayViewHolder(itemView: View) : BaseRewardViewHolder(itemView)
    class DayViewHolder(itemView: View) : BaseRewardViewHolder(itemView)
}
