package app.vision.codec;

/**
 * Base of the multimaps: subclasses keep the values and give the map and key views.
 */
public abstract class BaseMultimap<K, V> implements Multimap<K, V> {
}
