/*
 * Encoder for LanguageOption values, with descriptors for "languageOption", "isUsingLegacyApi" and
 * "sdkVersion" built at class load. Their tags run from 3 to 5 rather than from 1.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class LanguageOptionEncoder implements ObjectEncoder {

  public static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // The innermost call runs first: tag 3 with "languageOption" and "isUsingLegacyApi", then tag
    // 4 with "sdkVersion", then tag 5, so no descriptor here carries tag 1 or 2.
    CommonHelpers.buildTagged(5, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(4, encodingPolicy,
            CommonHelpers.buildTaggedThenNext(3, encodingPolicy, FieldDescriptor.builder("languageOption"), "isUsingLegacyApi"),
            "sdkVersion"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any value that is not a LanguageOption makes this cast throw ClassCastException.
    final LanguageOption languageOption = (LanguageOption) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
