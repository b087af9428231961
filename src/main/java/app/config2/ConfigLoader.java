/*
 * Looks up one config value in the cached A/B test JSON. findConfig parses AbTestCenter.cachedJson
 * and takes the "infos" object, or the "infos_" plus sid object when that key is missing, and
 * binds it to Infos with Gson. It then walks the cfgs entries and returns the string under
 * configId from the first entry that has it. The result is null when nothing is cached, no infos
 * object is found, cfgs is absent or no entry has the key.
 */
package app.config2;

import com.melvalia.xmeet.libs.ab.bean.Infos;

import abtest.fetch.AbTestCenter;
import app.common.view.CommonHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;

public final class ConfigLoader implements ConfigReader {
    @Override
    public String findConfig(String sid, String configId) {
        Iterator it;
        Iterable iterable;
        Infos infos;
        // With no cached JSON no parsing happens and the result is null.
        if (AbTestCenter.cachedJson == null) {
            infos = null;
        } else {
            com.google.gson.stream.JsonReader configReader = new com.google.gson.stream.JsonReader(new StringReader(AbTestCenter.cachedJson));
            // Lenient mode lets Gson accept relaxed JSON such as unquoted names or single-quoted
            // strings.
            configReader.setLenient(true);
            // getAsJsonObject throws IllegalStateException if the top-level value is not an
            // object.
            JsonObject data = JsonParser.parseReader(configReader).getAsJsonObject();
            JsonObject infosJson;
            // A plain "infos" key takes precedence, so sid matters only when it is missing.
            if (data.has("infos")) {
                JsonElement node = data.get("infos");
                infosJson = (JsonObject) node;
            } else {
                // per-session entry stored under "infos_<sid>"
                String infosKey = CommonHelpers.concat("infos_", sid);
                // A missing key yields null here, which makes the lookup return null.
                JsonElement node = data.get(infosKey);
                infosJson = (JsonObject) node;
            }
            if (infosJson == null) {
                infos = null;
            } else {
                // Binds straight from the JSON tree, so the infos object is not reparsed from
                // text.
                Object parsed = new Gson().fromJson(new com.google.gson.internal.bind.JsonTreeReader(infosJson), Infos.class);
                infos = (Infos) com.google.gson.internal.Primitives.wrap(Infos.class).cast(parsed);
            }
        }
        if (infos == null) {
            iterable = null;
        } else {
            iterable = infos.getCfgs();
        }
        if (iterable != null) {
            it = iterable.iterator();
            while (it.hasNext()) {
                // Each cfg entry is written back to text and parsed again, so the check below
                // guards against trailing content.
                String value = ((JsonObject) it.next()).toString();
                Reader json = new StringReader(value);
                try {
                    com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(json);
                    JsonElement jsonElement = JsonParser.parseReader(jsonReader);
                    // Unless the parsed element is a JsonNull, anything left after the first value
                    // raises JsonSyntaxException.
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    // Entries are scanned in order and the first one holding configId wins.
                    if (jsonObject.has(configId)) {
                        // getAsString also returns numbers and booleans as text, so {"k": 3} gives
                        // "3"; an object or array value throws instead.
                        String config = ((JsonElement) jsonObject.get(configId)).getAsString();
                        return config;
                    }
                } catch (com.google.gson.stream.MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e2) {
                    throw new JsonIOException(e2);
                } catch (NumberFormatException e3) {
                    throw new JsonSyntaxException(e3);
                }
            }
        }
        return null;
    }
}
