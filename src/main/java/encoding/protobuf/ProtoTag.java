package encoding.protobuf;

import java.lang.annotation.Annotation;

/**
 * Field property read by ProtobufWriter: the field number and how its integers are written.
 */
public final class ProtoTag implements Annotation {
  public final int number;
  public final EncodingMode mode;

  public ProtoTag(int number, EncodingMode mode) {
    this.number = number;
    this.mode = mode;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return ProtoTag.class;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ProtoTag && ((ProtoTag) other).number == number
        && ((ProtoTag) other).mode == mode;
  }

  @Override
  public int hashCode() {
    return number * 31 + mode.hashCode();
  }
}
