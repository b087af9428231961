package app.meet.core.base.util

/**
 * The date pattern the profile screens show a birthday in and hand it between screens with.
 */
object DateFormats {
    val datePattern = "yyyy-MM-dd"
}
