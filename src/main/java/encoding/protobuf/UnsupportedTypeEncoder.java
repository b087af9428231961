/*
 * Provides a shared ObjectEncoder whose encode never returns normally and reports the value's
 * class in an EncodingException.
 */
package encoding.protobuf;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder that rejects every value it is given.
 */
public final class UnsupportedTypeEncoder implements ObjectEncoder {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        int fallbackId = EncoderConfig.fallbackId;
        // getCanonicalName returns null for local and anonymous classes, so the message then ends
        // in null; a null value fails earlier with NullPointerException.
        throw new EncodingException("Couldn't find encoder for type "
                + o.getClass().getCanonicalName());
    }
}
