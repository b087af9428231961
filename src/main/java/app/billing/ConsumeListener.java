/*
 * Empty marker type; ConsumeTask and ConsumeNotifier cast instances of it to PayCallback.
 */
package app.billing;

public interface ConsumeListener {
}
