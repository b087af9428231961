package app.moment.publish

/**
 * The moment being written but not sent yet: its text and picked images, kept while the user
 * leaves the send screen. Cleared when a user signs in.
 */
class MomentEditCache private constructor() {
    var content: String? = null
    var images: ArrayList<String>? = null

    companion object {
        private val holder by lazy { MomentEditCache() }

        @JvmStatic
        fun getInstance(): MomentEditCache = holder
    }
}
