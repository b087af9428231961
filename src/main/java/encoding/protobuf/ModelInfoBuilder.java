/*
 * Mutable set of model metadata, filled field by field as RunnableTask does and read by the
 * ModelInfo constructor.
 */
package encoding.protobuf;

public final class ModelInfoBuilder {
    public String packageName;
    public String appId;
    public String sessionId;
    public String logSource;
    public LanguageTags languages;
    public String modelHash;
    public Integer sessionCount;
    public Boolean isCached;
    public Boolean isEnabled;
    public Integer timeoutMs;
    public Boolean isTrusted;
}
