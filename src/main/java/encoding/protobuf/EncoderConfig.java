package encoding.protobuf;

/**
 * Settings of the encoders. fallbackId numbers the encoder that takes types with no encoder of
 * their own: 0, UnsupportedTypeEncoder, the only fallback.
 */
public final class EncoderConfig {
    public static final int fallbackId = 0;

    private EncoderConfig() {
    }
}
