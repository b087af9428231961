/*
 * Shifts the match dialog's two avatars symmetrically: each animation frame reads a Float dp
 * offset, converts it to pixels, then moves the user's avatar right and the match's avatar left by
 * that amount.
 */
package app.match.dialog

import android.animation.ValueAnimator
import de.hdodenhof.circleimageview.CircleImageView
import app.res2.ViewIds
import app.util.DeviceInfo

class MatchAvatarAnimator(private val host: MatchDialog) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val dx = animation.animatedValue as Float
        val myImgView = host.findViewById<CircleImageView>(ViewIds.civ_my_avatar)
        myImgView?.translationX = DeviceInfo.dpToPx(host.context, dx).toFloat()
        val matchImgView = host.findViewById<CircleImageView>(ViewIds.civ_match_avatar)
        // A missing view is skipped by the safe call, so a frame can move only one avatar.
        matchImgView?.translationX = -DeviceInfo.dpToPx(host.context, dx).toFloat()
    }

}
