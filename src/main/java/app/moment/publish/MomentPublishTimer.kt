package app.moment.publish

/**
 * Time in ms of the signed-in user's last moment publish; 0 when none this session.
 */
object MomentPublishTimer {
    @JvmField
    var lastPublishTime = 0L
}
