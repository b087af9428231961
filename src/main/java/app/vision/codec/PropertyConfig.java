package app.vision.codec;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/**
 * The protobuf field property (tag and integer encoding) of a field descriptor.
 */
public final class PropertyConfig implements Protobuf {
  private final int tag;
  private final IntEncoding intEncoding;

  public PropertyConfig(int tag, IntEncoding intEncoding) {
    this.tag = tag;
    this.intEncoding = intEncoding;
  }

  @Override
  public int tag() {
    return tag;
  }

  @Override
  public IntEncoding intEncoding() {
    return intEncoding;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return Protobuf.class;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Protobuf && ((Protobuf) other).tag() == tag
        && ((Protobuf) other).intEncoding() == intEncoding();
  }

  @Override
  public int hashCode() {
    // As the annotation contract defines it: member name hash * 127 xor value hash, summed.
    return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ intEncoding().hashCode());
  }
}
