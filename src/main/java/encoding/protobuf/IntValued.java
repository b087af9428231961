package encoding.protobuf;

/**
 * A value written as its own number: ProtobufWriter encodes it as a varint of getNumber() rather
 * than of an enum ordinal.
 */
public interface IntValued {
    int getNumber();
}
