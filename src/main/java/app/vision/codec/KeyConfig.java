package app.vision.codec;

public final class KeyConfig {
    public final ModelOptions settings;
    public final Integer enabled;
    public final ImageSource config;

    /**
     * Only references are copied, so reassigning builder fields later does not change this object.
     */
    public KeyConfig(KeyBuilder builder) {
        this.settings = builder.settings;
        this.enabled = builder.enabled;
        this.config = builder.config;
    }
}
