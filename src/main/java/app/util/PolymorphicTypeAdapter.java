/*
 * Makes Gson write and read a base type through its registered subtypes. registerSubtype fills two
 * maps, one from label to class and one from class to label. When Gson asks for the base type,
 * create builds one delegate adapter per subtype. On write, the value's class picks its delegate
 * and the label is added; on read, the label picks the delegate for the rest of the object.
 * Register subtypes before Gson asks for the adapter, because create builds its delegate maps from
 * the registrations made up to then.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson support for a base type with registered subtypes: each object is written with its
 * subtype's label in the typeField property and read back as that subtype. With maintainType the
 * label is expected as an ordinary field of the subtype, and is neither added nor removed.
 */
public final class PolymorphicTypeAdapter<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final String typeField;
    private final boolean maintainType;
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    public PolymorphicTypeAdapter(Class<T> baseType, String typeField, boolean maintainType) {
        this.baseType = baseType;
        this.typeField = typeField;
        this.maintainType = maintainType;
    }

    public PolymorphicTypeAdapter<T> registerSubtype(Class<? extends T> type, String label) {
        // A repeated class or label is refused before either map changes, so each map stays the
        // exact inverse of the other.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base type is handled. A subtype asked for directly gets null, so Gson
        // goes on to its other factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // otherwise choose instead of this one again.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        return new TypeAdapter<R>() {
            @Override
            @SuppressWarnings("unchecked")
            public R read(JsonReader in) throws IOException {
                JsonElement element = Streams.parse(in);
                if (element.isJsonNull()) {
                    return null;
                }
                JsonObject object = element.getAsJsonObject();
                // Without maintainType the label is removed from the object, so the delegate reads
                // only the remaining fields. With maintainType the label stays and fills the
                // subtype's own field.
                JsonElement labelElement = maintainType ? object.get(typeField) : object.remove(typeField);
                if (labelElement == null) {
                    throw new JsonParseException("no field named " + typeField + " in " + baseType);
                }
                String label = labelElement.getAsString();
                // For example, with typeField "kind" and a subtype registered as "circle",
                // {"kind":"circle","r":2} is read by that subtype's delegate from {"r":2}.
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("no subtype of " + baseType + " labelled " + label);
                }
                return delegate.fromJsonTree(object);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The lookup uses the exact runtime class, so a subclass of a registered subtype
                // finds no delegate and is rejected below.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("subtype " + srcType.getName() + " is not registered");
                }
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                if (!maintainType) {
                    // The label goes first in a new object, so it comes before the subtype's
                    // fields in the output. A subtype field with the same name as typeField then
                    // replaces the label's value.
                    JsonObject labelled = new JsonObject();
                    labelled.add(typeField, new JsonPrimitive(label));
                    for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                        labelled.add(e.getKey(), e.getValue());
                    }
                    object = labelled;
                }
                elementAdapter.write(out, object);
            }
        }.nullSafe();
    }
}
