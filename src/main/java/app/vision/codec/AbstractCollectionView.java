package app.vision.codec;

import app.vision.base.collect.CoroutineLauncher;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Objects;

/**
 * Base of the set views over a map: removeAll walks whichever side is smaller.
 */
public abstract class AbstractCollectionView<E> extends AbstractSet<E> {
    @Override
    public boolean removeAll(Collection<?> collection) {
        return CoroutineLauncher.removeAllImpl(this, Objects.requireNonNull(collection));
    }
}
