/*
 * Enumerates image types, each carrying a fixed integer code from 0 to 3 that getNumber returns.
 */
package encoding.protobuf;

public enum ImageType2 implements IntValued {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int number;

    ImageType2(final int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return this.number;
    }
}
