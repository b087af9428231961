/*
 * Supplies Retrofit converters built on one Gson: each response body is read by
 * DecryptingConverter and each request body is written by JsonRequestBodyConverter. Both get the
 * Gson adapter for the declared type.
 */
package app.network.api.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

class GsonConverterFactory(
        private val gson: Gson
) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                         y: Retrofit): retrofit2.Converter<okhttp3.ResponseBody, *>? {
        // Retrofit asks for a converter per endpoint type, so each endpoint gets the adapter for
        // its own type.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return DecryptingConverter<Any>(gson, adapter) as retrofit2.Converter<okhttp3.ResponseBody, *>
    }

    override fun requestBodyConverter(type: Type,
                                               parameterAnnotations: Array<Annotation>,
                                               methodAnnotations: Array<Annotation>,
                                               y: Retrofit): retrofit2.Converter<*, okhttp3.RequestBody>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        JsonRequestBodyConverter.JSON_MEDIA_TYPE
        return JsonRequestBodyConverter<Any>(gson, adapter) as retrofit2.Converter<*, okhttp3.RequestBody>
    }

    companion object
}
