package app.core.main.storage

import app.util.PrefDelegate
import kotlin.reflect.KProperty

/**
 * A property kept in the app's preferences under the key, with a default until it is first set.
 */
class SpDelegate<T>(key: String, defaultValue: T) {

    private val pref = PrefDelegate(key, defaultValue)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = pref.getValue(thisRef, property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = pref.setValue(thisRef, property, value)
}
