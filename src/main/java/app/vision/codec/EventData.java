package app.vision.codec;

/**
 * Empty type; InferenceEventEncoder casts its values to this type.
 */
public final class EventData {
}
