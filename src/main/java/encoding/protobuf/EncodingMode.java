package encoding.protobuf;

/**
 * How ProtobufWriter writes an integer field: plain varint, zigzag varint or fixed width.
 */
public enum EncodingMode {
  DEFAULT,
  SIGNED,
  FIXED
}
