/*
 * Copies a KeyBuilder's options, count and stats into final fields; reassigning builder fields
 * later leaves it unchanged.
 */
package app.vision.codec;

public final class KeyConfig {
    public final ModelOptions settings;
    public final Integer enabled;
    public final LatencySummary config;

    public KeyConfig(KeyBuilder builder) {
        this.settings = builder.options;
        this.enabled = builder.count;
        this.config = builder.stats;
    }
}
