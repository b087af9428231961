/*
 * Immutable snapshot of a ModelInfoBuilder. The constructor copies each of the builder's eleven
 * fields into a matching final field, so reassigning builder fields later does not change this
 * object. Object references such as languages are shared rather than cloned, and any wrapper-typed
 * field the builder left unset stays null.
 */
package encoding.protobuf;

public final class ModelInfo {

    public final String packageName;
    public final String appId;
    public final String sessionId;
    public final String logSource;
    public final LanguageTags languages;
    public final String modelHash;
    public final Integer sessionCount;
    public final Boolean isCached;
    public final Boolean isEnabled;
    public final Integer timeoutMs;
    public final Boolean isTrusted;

    public ModelInfo(ModelInfoBuilder builder) {
        packageName = builder.packageName;
        appId = builder.appId;
        sessionId = builder.sessionId;
        logSource = builder.logSource;
        languages = builder.languages;
        modelHash = builder.modelHash;
        sessionCount = builder.sessionCount;
        isCached = builder.isCached;
        isEnabled = builder.isEnabled;
        timeoutMs = builder.timeoutMs;
        isTrusted = builder.isTrusted;
    }
}
