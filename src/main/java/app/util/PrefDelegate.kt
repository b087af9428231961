/*
 * Stores and reads typed values in the shared default MMKV store, and acts as a Kotlin property
 * delegate bound to one key. Reads choose a typed getter from the runtime type of the default
 * value, so the default also fixes how the entry is read. Writes choose the setter from the value
 * being written. Any other type is Java-serialized, carried through an ISO-8859-1 string and
 * URL-encoded, then stored as a string; reads reverse those steps.
 */
package app.util

import com.tencent.mmkv.MMKV

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

import kotlin.reflect.KProperty

class PrefDelegate<T>(@JvmField var key: String, private var defaultValue: T) {

    companion object {
        /**
         * Created on first access, so MMKV must be initialized before any delegate is read or
         * written; every instance shares this one store.
         */
        val mmkv by lazy { MMKV.defaultMMKV() }
    }

    /**
     * Writes under the given name, not key; the branch follows the runtime type of value, so a
     * null value falls to the serialized-string branch.
     */
    fun put(name: String, value: T) {
        with(mmkv.edit()) {
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> putString(name, serialize(value))
            }
        }.apply()
    }

    // The name ExitInviteHelper writes through.
    fun putValue(name: String, value: T) = put(name, value)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(mmkv) {
        val res: Any? = when (defaultValue) {
            is Long -> getLong(key, defaultValue as Long)
            is String -> getString(key, defaultValue as String)
            is Int -> getInt(key, defaultValue as Int)
            is Boolean -> getBoolean(key, defaultValue as Boolean)
            is Float -> getFloat(key, defaultValue as Float)
            else -> {
                // When the key is absent, the default is serialized here and decoded below, so the
                // caller gets a freshly deserialized object rather than defaultValue itself.
                val stringValue = getString(key, serialize(defaultValue))
                val decodeValue = URLDecoder.decode(stringValue ?: "", "UTF-8")
                // ISO-8859-1 maps each char 0-255 back to exactly one byte, undoing the
                // byte-to-char step in serialize.
                val bytes = decodeValue.toByteArray(Charset.forName("ISO-8859-1"))
                val bi = ByteArrayInputStream(bytes)
                val oi = ObjectInputStream(bi)
                val deserialized = oi.readObject()
                oi.close()
                bi.close()
                deserialized
            }
        }
        return res as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        put(key, value)
    }

    // The forms Java callers use, without the owner.
    fun getValue(property: KProperty<*>): T = getValue(null, property)

    fun setValue(property: KProperty<*>, value: T) = setValue(null, property, value)

    private fun <A> serialize(value: A): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(value)
        // Each byte becomes one char in ISO-8859-1, so the bytes survive as a string; URL-encoding
        // then keeps that string printable for storage.
        val encodeArray = byteArrayOutputStream.toString("ISO-8859-1")
        val encodeValue = URLEncoder.encode(encodeArray, "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return encodeValue
    }
}
