/*
 * Encoder for Benchmark values. Its static block builds field descriptors for "name", "stages" and
 * "runMiniBenchmark" with tags 1 to 3 under the default policy, and INSTANCE is the one shared
 * encoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class BenchmarkEncoder implements ObjectEncoder {

  public static final BenchmarkEncoder INSTANCE = new BenchmarkEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // The innermost call runs first, taking tag 1 with the "name" builder and "stages". Tag 2 then
    // goes with that result and "runMiniBenchmark", and tag 3 is applied last.
    CommonHelpers.buildTagged(3, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(2, encodingPolicy,
            CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("name"), "stages"),
            "runMiniBenchmark"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any value that is not a Benchmark makes this cast throw ClassCastException.
    final Benchmark benchmark = (Benchmark) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
