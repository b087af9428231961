/*
 * Marker interface for reward listeners; it declares no methods.
 */
package app.ads.launcher;

public interface RewardListener {
}
