/*
 * Captures a TextHolder's text at construction; later reassignments of the holder's text aren't
 * seen.
 */
package encoding.protobuf;

public final class TextCopy {
    public final String value;

    public TextCopy(final TextHolder holder) {
        this.value = holder.text;
    }
}
