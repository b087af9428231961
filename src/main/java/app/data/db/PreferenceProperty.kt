/*
 * Lets a property be delegated to a key-value row store. getValue reads the first row for the key
 * through UsersDatabase.database.giftDao and turns its string back into the type of defaultValue,
 * and setValue writes the value as a string under the same key. Int, Boolean, Float and String are
 * written with toString; every other type, Long included, goes through one shared Gson. Any
 * exception from the database is swallowed, so a failed read yields defaultValue and a failed
 * write is dropped.
 */
package app.data.db

import app.util.PolymorphicTypeAdapter
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FaceMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.LocationMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import com.melvalia.xmeet.im.message.bean.VideoMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.reflect.KProperty

/**
 * The runtime class of defaultValue, not the declared T, picks each conversion branch.
 */
class PreferenceProperty<T : Any>(private val name: String, private val defaultValue: T) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val key = name
        // A missing row or a failed lookup gives defaultValue; e.g. stored "42" with default 0
        // yields 42. Only the lookup is inside a try, so stored text that does not parse as the
        // number type throws here.
        return when (defaultValue) {
            is Long -> readDatabaseValue(key)?.toLong() ?: defaultValue
            is String -> readDatabaseValue(key) ?: defaultValue
            is Int -> readDatabaseValue(key)?.toInt() ?: defaultValue
            is Boolean -> readDatabaseValue(key)?.toBoolean() ?: defaultValue
            is Float -> readDatabaseValue(key)?.toFloat() ?: defaultValue
            else -> {
                val json = readDatabaseValue(key)
                if (json != null) {
                    // Decodes with defaultValue's runtime class as the target type.
                    gson.fromJson(json, defaultValue::class.java)
                } else defaultValue
            }
        } as T
    }

    private fun readDatabaseValue(key: String): String? {
        val preferenceDao = UsersDatabase.database.giftDao
        return try {
            val userRelateds = preferenceDao.findByKey(key)
            if (userRelateds.isNotEmpty()) {
                // When several rows share the key, only the first one returned is used.
                return userRelateds[0].value
            }
            null
        } catch (e: java.lang.Exception) {
            null
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Long falls to the else branch; Gson writes a number as its digits, which getValue reads
        // back with toLong.
        when (value) {
            is Int -> writeDatabaseValue(name, value.toString())
            is Boolean -> writeDatabaseValue(name, value.toString())
            is Float -> writeDatabaseValue(name, value.toString())
            is String -> writeDatabaseValue(name, value.toString())
            else -> writeDatabaseValue(name, gson.toJson(value))
        }
    }

    // The forms Java callers use, without the owner.
    fun getValue(property: KProperty<*>): T = getValue(null, property)

    fun setValue(property: KProperty<*>, value: T) = setValue(null, property, value)

    private fun writeDatabaseValue(key: String, value: String) {
        try {
            val preferenceDao = UsersDatabase.database.giftDao
            val userRelated = UserRelated(key, value)
            preferenceDao.insert(userRelated)
        } catch (e: java.lang.Exception) {
        }
    }

    companion object {
        /**
         * Built on first JSON use and shared by all instances. Its registered subtype labels let a
         * stored IMMessage come back as its concrete class.
         */
        private val gson: Gson by lazy {
            val typeAdapter = PolymorphicTypeAdapter(IMMessage::class.java, "type", false)
            typeAdapter.registerSubtype(TextMessage::class.java, TextMessage::class.java.name)
            typeAdapter.registerSubtype(ImageMessage::class.java, ImageMessage::class.java.name)
            typeAdapter.registerSubtype(FileMessage::class.java, FileMessage::class.java.name)
            typeAdapter.registerSubtype(SoundMessage::class.java, SoundMessage::class.java.name)
            typeAdapter.registerSubtype(CustomMessage::class.java, CustomMessage::class.java.name)
            typeAdapter.registerSubtype(VideoMessage::class.java, VideoMessage::class.java.name)
            typeAdapter.registerSubtype(FaceMessage::class.java, FaceMessage::class.java.name)
            typeAdapter.registerSubtype(LocationMessage::class.java, LocationMessage::class.java.name)
            GsonBuilder().registerTypeAdapterFactory(typeAdapter).create()
        }
    }

}
