package encoding.protobuf;

/**
 * Empty type; LanguageOptionEncoder casts its values to this type.
 */
public final class LanguageOption {}
