/*
 * Backs a Kotlin property with the default MMKV store. Reads pick the decoder from the runtime
 * type of defaultValue, and writes pick the encoder from the runtime type of the value written.
 * The key is the given key or else the property name, so two keyless properties with the same name
 * share one entry.
 */
package app.util

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * A value kept in the default MMKV store under [key], or under the property's name when no key is
 * given. The stored type follows [defaultValue]: Long, String, Int, Boolean and Float as
 * themselves, anything else as JSON.
 */
class CacheValueDelegate<T>(private val key: String?, private val defaultValue: T) {

    constructor(defaultValue: T) : this(null, defaultValue)

    companion object {
        // Opened on the first read or write, and shared by every delegate instance.
        private val mmkv by lazy { MMKV.defaultMMKV() }
        private val gson = Gson()
    }

    private fun keyOf(property: KProperty<*>): String = key ?: property.name

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = getValue(property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setValue(property, value)

    @Suppress("UNCHECKED_CAST")
    fun getValue(property: KProperty<*>): T {
        val name = keyOf(property)
        val store = mmkv
        return when (defaultValue) {
            is Long -> store.decodeLong(name, defaultValue)
            is String -> store.decodeString(name, defaultValue)
            is Int -> store.decodeInt(name, defaultValue)
            is Boolean -> store.decodeBool(name, defaultValue)
            is Float -> store.decodeFloat(name, defaultValue)
            else -> {
                val json = store.decodeString(name, null)
                // A missing or empty entry, or a null default, yields the default. Otherwise the
                // JSON is read back as the default's runtime class, whatever class the stored
                // value had.
                if (json.isNullOrEmpty() || defaultValue == null) defaultValue
                else gson.fromJson(json, defaultValue!!::class.java)
            }
        } as T
    }

    fun setValue(property: KProperty<*>, value: T) {
        val name = keyOf(property)
        val store = mmkv
        when (value) {
            is Long -> store.encode(name, value)
            is String -> store.encode(name, value)
            is Int -> store.encode(name, value)
            is Boolean -> store.encode(name, value)
            is Float -> store.encode(name, value)
            // Writing null deletes the entry, so the next read returns the default again.
            null -> store.removeValueForKey(name)
            else -> store.encode(name, gson.toJson(value))
        }
    }
}
