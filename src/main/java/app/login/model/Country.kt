/*
 * Reads the country list from a JSON asset once and keeps it in a companion-level cache.
 * loadCountries reads the asset into one string, parses its "region" array and builds a Country
 * from each entry, adding "+" before the phone code and tagging the entry with the lowercased
 * first letter of its name. Later calls return the same list instance.
 */
package app.login.model

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Country(
    @JvmField val countryName: String,
    @JvmField val phoneCode: String,
    @JvmField val emoji: String,
    @JvmField val countryCode: String,
    val tag: String
) {

    companion object {
        //cache
        private var cachedCountries: ArrayList<Country>? = null
        var cachedCountryNames: ArrayList<String>? = null
        @JvmStatic
        fun loadCountries(context: Context): ArrayList<Country> {
            if (cachedCountries != null)
                return cachedCountries!!
            // The cache is assigned before parsing, so after an IO or JSON error the partly filled
            // list, possibly empty, stays cached and is returned from then on without another
            // read.
            cachedCountries = ArrayList()
            val buffer = StringBuilder()
            try {
                BufferedReader(
                    InputStreamReader(
                        context.resources.assets.open("likenewskin_regioon_list.json")
                    )
                ).use { br ->
                    var temp = br.readLine()
                    while (temp != null) {
                        buffer.append(temp)
                        temp = br.readLine()
                    }
                }
                val jsonObject = JSONObject(buffer.toString())
                // Reading "region" as a string and parsing it again accepts either a JSON array or
                // a string that holds one.
                val jsonArray = JSONArray(jsonObject.getString("region"))
                var i = 0
                val count = jsonArray.length()
                while (i < count) {
                    val jsonOb = jsonArray.getJSONObject(i)
                    val name = jsonOb.getString("countryName")
                    val code = jsonOb.getString("phoneCode")
                    val emoji = jsonOb.getString("emoji")
                    val countryCode = jsonOb.getString("countryCode")
                    // Example: name "Chile" with code "56" gives phoneCode "+56" and tag "c"; an
                    // empty name makes substring throw, and neither catch below handles that.
                    val country = Country(
                        name, "+$code",
                        emoji, countryCode,
                        name.substring(0, 1).lowercase(Locale.getDefault())
                    )
                    cachedCountries!!.add(country)
                    i++
                }
            } catch (t: IOException) {
                t.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return cachedCountries!!
        }
    }


    override fun toString(): String {
        return "Country(countryName='$countryName', phoneCode='$phoneCode', emoji='$emoji', countryCode='$countryCode', tag='$tag')"
    }

}
