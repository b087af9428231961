/*
 * Collection that also offers its elements as a Set through asSet.
 */
package app.vision.codec;

import java.util.Collection;
import java.util.Set;

public interface ValueCollection<E> extends Collection<E> {
    Set<E> asSet();
}
