package app.activity.reward.video

/**
 * Whether a rewarded video ad is on screen now; cleared when the session ends.
 */
object RewardAdState {
    @JvmField
    var isShowing = false
}
