package unnamed

/**
 * Whether the call engine logs what it does (set through RtcManager.enableBeauty).
 */
object DebugConfig {
    var debug = false
}
