package encoding.protobuf;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * How an integer field is written: plain varint, zigzag varint or fixed width.
 */
public enum EncodingPolicy {
  DEFAULT(Protobuf.IntEncoding.DEFAULT),
  SIGNED(Protobuf.IntEncoding.SIGNED),
  FIXED(Protobuf.IntEncoding.FIXED);

  public final Protobuf.IntEncoding intEncoding;

  EncodingPolicy(Protobuf.IntEncoding intEncoding) {
    this.intEncoding = intEncoding;
  }
}
