/*
 * Mutable holder of one text string, which TextCopy copies when it is constructed.
 */
package encoding.protobuf;

public final class TextHolder {
    public String text;
}
