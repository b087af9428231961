package encoding.protobuf;

/**
 * Empty type; RunnableTask passes it on as the metrics of a ModelDataBuilder.
 */
public final class ResultData {}
