package encoding.protobuf;

/**
 * Empty type; BenchmarkEncoder casts its values to this type.
 */
public final class Benchmark {}
