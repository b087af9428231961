/*
 * Wraps the info taken from an InfoHolder, exposed as configSource.
 */
package encoding.protobuf;

public final class ContextDataWrapper {

  public final TextCopy configSource;

  public ContextDataWrapper(InfoHolder infoHolder) {
    this.configSource = infoHolder.info;
  }
}
