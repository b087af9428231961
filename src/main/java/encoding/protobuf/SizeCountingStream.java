package encoding.protobuf;

import java.io.OutputStream;

/**
 * Keeps no bytes, only counts them: ProtobufWriter.encodeNested encodes a child into it first to
 * learn the length it writes before the child.
 */
public final class SizeCountingStream extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b) {
        count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        count += len;
    }
}
