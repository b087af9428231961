package app.shared.core.manager

/**
 * The users whose chat was opened in this run of the app, each with the time of its last visit.
 */
class UserVisitManager private constructor() {
    private val visits = LinkedHashMap<Int, Long>()

    /** Records a visit to the chat with [userId] now. */
    @Synchronized
    fun report(userId: Int) {
        visits[userId] = System.currentTimeMillis()
    }

    companion object {
        @JvmStatic
        val instance: UserVisitManager by lazy { UserVisitManager() }
    }
}
