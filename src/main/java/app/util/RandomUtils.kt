package app.util

import java.security.SecureRandom

/**
 * Random text for unique upload file names.
 */
object RandomUtils {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** length random lower-case letters and digits. */
    @JvmStatic
    @JvmOverloads
    fun randomString(length: Int = 8): String {
        val builder = StringBuilder(length)
        repeat(length) { builder.append(CHARS[random.nextInt(CHARS.length)]) }
        return builder.toString()
    }
}
