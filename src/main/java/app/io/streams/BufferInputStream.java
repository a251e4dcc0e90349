/*
 * Adapts an okio BufferedSource to java.io.InputStream, choosing the behavior on each call by the
 * kind field instead of by subclass. kind and source are fixed at construction, and the caller
 * must pair them correctly: a Buffer for kind 0, a RealBufferedSource for any other kind, or the
 * casts throw ClassCastException. Single bytes come back as unsigned values 0–255, with -1 kept
 * for end of data. Closing affects only the RealBufferedSource path.
 */
package app.io.streams;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.RealBufferedSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 reads straight from a Buffer. Other kinds read from a RealBufferedSource, refilling up to
 * 8192 bytes at a time, and fail with "closed" once it is closed.
 */
public final class BufferInputStream extends InputStream {

    /**
     * Zero selects the plain Buffer path in every method; any other value selects the
     * RealBufferedSource path.
     */
    public final int kind;
    public final BufferedSource source;

    @Override // java.io.InputStream
    public final int read() throws IOException {
        int kind = this.kind;
        BufferedSource bufferedSource = this.source;
        switch (kind) {
            case 0:
                Buffer buffer = (Buffer) bufferedSource;
                // Masking with 255 turns a signed byte such as -1 (0xFF) into 255, so -1 is
                // returned only when the buffer is empty.
                return buffer.size() > 0 ? buffer.readByte() & 255 : -1;
            default:
                RealBufferedSource realSource = (RealBufferedSource) bufferedSource;
                if (realSource.closed) {
                    throw new IOException("closed");
                }
                Buffer buffer2 = realSource.bufferField;
                // The upstream source is read only when the local buffer is empty; if that single
                // read of up to 8192 bytes returns -1, the stream has ended.
                return (buffer2.size() == 0 && realSource.source.read(buffer2, 8192L) == -1) ? -1 : buffer2.readByte() & 255;
        }
    }

    public BufferInputStream(BufferedSource bufferedSource, int kind) {
        this.kind = kind;
        this.source = bufferedSource;
    }

    private final void noop() {
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        int kind = this.kind;
        BufferedSource bufferedSource = this.source;
        switch (kind) {
            case 0:
                // Buffer size is a long, so it is capped at Integer.MAX_VALUE; only bytes already
                // held in memory are counted.
                return (int) Math.min(((Buffer) bufferedSource).size(), 2147483647L);
            default:
                RealBufferedSource realSource = (RealBufferedSource) bufferedSource;
                if (realSource.closed) {
                    throw new IOException("closed");
                }
                // No upstream read happens here, so a result of 0 does not mean the stream has
                // ended.
                return (int) Math.min(realSource.bufferField.size(), 2147483647L);
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                // Closing the Buffer-backed stream leaves the Buffer untouched and still readable.
                return;
            default:
                ((RealBufferedSource) this.source).close();
                return;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] data, int offset, int byteCount) throws IOException {
        int kind = this.kind;
        BufferedSource bufferedSource = this.source;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(data, "sink");
                // Buffer.read returns -1 on an empty buffer, which matches the InputStream
                // end-of-stream contract.
                return ((Buffer) bufferedSource).read(data, offset, byteCount);
            default:
                Intrinsics.checkNotNullParameter(data, "data");
                RealBufferedSource realSource = (RealBufferedSource) bufferedSource;
                if (realSource.closed) {
                    throw new IOException("closed");
                }
                // Rejects a negative offset or byteCount, or a range past data.length, before any
                // bytes are read.
                okhttp3.internal.Util.checkOffsetAndCount(data.length, offset, byteCount);
                Buffer buffer = realSource.bufferField;
                // At most one refill is made, so a call can return fewer than byteCount bytes even
                // when more data would follow.
                return (buffer.size() == 0 && realSource.source.read(buffer, 8192L) == -1) ? -1 : buffer.read(data, offset, byteCount);
        }
    }

    public final String toString() {
        int kind = this.kind;
        BufferedSource bufferedSource = this.source;
        switch (kind) {
            case 0:
                return ((Buffer) bufferedSource) + ".inputStream()";
            default:
                return ((RealBufferedSource) bufferedSource) + ".inputStream()";
        }
    }
}
