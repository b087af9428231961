package app.core.common.request

/**
 * The app keeps a few of its own strings hidden and calls decode on them where it uses them.
 * No decoder is kept here: the value that a hidden string stands for is a setting, the system
 * property "hidden.<hidden string>" (as the keyFactory stand-in reads its keys), and is empty
 * where it is not set.
 */
fun decode(hidden: String): ByteArray =
    (System.getProperty("hidden.$hidden") ?: "").toByteArray(Charsets.UTF_8)
