/*
 * Retrofit request converter that serializes the outgoing value to JSON with the supplied Gson
 * adapter and wraps the bytes as an application/json UTF-8 request body.
 */
package app.network.api.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;

import okio.Buffer;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter<? extends Object> adapter;

    public JsonRequestBodyConverter(Gson gson,
                                    TypeAdapter<? extends Object> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes to UTF-8 to match the charset declared in JSON_MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
        ((TypeAdapter) adapter).write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
        // buffer before this step could give truncated JSON.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable snapshot that becomes the body
        // content.
        return okhttp3.RequestBody.create(buffer.readByteString(), JSON_MEDIA_TYPE);
    }
}
