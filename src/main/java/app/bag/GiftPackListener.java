/*
 * Declares an interface with no methods, so it requires nothing of its implementers.
 */
package app.bag;

public interface GiftPackListener {
}
