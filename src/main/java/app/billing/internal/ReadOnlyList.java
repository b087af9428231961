package app.billing.internal;

import java.util.AbstractList;

/**
 * A list that can't be changed; EMPTY is shared by every empty result.
 */
public final class ReadOnlyList<E> extends AbstractList<E> {
    @SuppressWarnings("rawtypes")
    public static final ReadOnlyList EMPTY = new ReadOnlyList<>(new Object[0]);

    private final Object[] items;

    public ReadOnlyList(Object[] items) {
        this.items = items.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
