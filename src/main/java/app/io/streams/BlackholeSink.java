/*
 * An okio Sink that discards everything written to it, while close and flush do nothing and no
 * deadline ever applies.
 */
package app.io.streams;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;

public final class BlackholeSink implements Sink {

    @Override // okio.Sink
    public final void close() {
    }

    @Override // okio.Sink, java.io.Flushable
    public final void flush() {
    }

    @Override // okio.Sink
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override // okio.Sink
    public final void write(Buffer buffer, long byteCount) throws java.io.EOFException {
        Intrinsics.checkNotNullParameter(buffer, "source");
        // Skipping consumes the bytes as a Sink must, so callers see them as written; skip throws
        // EOFException if fewer than byteCount are buffered.
        buffer.skip(byteCount);
    }
}
