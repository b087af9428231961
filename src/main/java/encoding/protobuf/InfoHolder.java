/*
 * Holds a mutable reference to a TextCopy in its info field.
 */
package encoding.protobuf;

public final class InfoHolder {
    public TextCopy info;
}
