package encoding.protobuf;

import java.util.AbstractList;

/**
 * Base of the read-only entry lists: subclasses give get and size, and every change throws
 * UnsupportedOperationException.
 */
public abstract class AbstractEntryList extends AbstractList<Object> {
}
