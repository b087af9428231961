package encoding.protobuf;

/**
 * Map whose keys and values are stored alternately in one array: pair i sits in slots 2i and
 * 2i+1, and size counts pairs. EntryListView shows the pairs as a list of entries.
 */
public final class EntryArray extends ModuleMap {
    public final Object[] keysAndValues;
    public final int size;

    public EntryArray(Object[] keysAndValues, int size) {
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        for (int i = 0; i < size; i++) {
            if (keysAndValues[i + i].equals(key)) {
                return keysAndValues[i + i + 1];
            }
        }
        return null;
    }
}
