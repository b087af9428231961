package encoding.protobuf;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * Read-only list of language tags, e.g. "en-US", in the order of the system locales. As a
 * Collection, ProtobufWriter writes it as one field per tag.
 */
public final class LanguageTags extends AbstractList<Object> {
    private final Object[] tags;

    private LanguageTags(Object[] tags) {
        this.tags = tags;
    }

    /**
     * Takes the first count slots of tags; later changes to the array are not seen.
     */
    public static LanguageTags fromArray(Object[] tags, int count) {
        return new LanguageTags(Arrays.copyOf(tags, count));
    }

    @Override
    public Object get(int index) {
        return tags[index];
    }

    @Override
    public int size() {
        return tags.length;
    }
}
