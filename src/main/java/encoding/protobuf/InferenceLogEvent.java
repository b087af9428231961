/*
 * Declares an empty class that InferenceStatsEncoder takes as its value type.
 */
package encoding.protobuf;

public final class InferenceLogEvent {}
