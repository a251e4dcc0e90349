/*
 * Adapts a target to okio's Sink in one of two modes chosen by kind. Kind 0 forwards each call to
 * a delegate Sink inside an AsyncTimeout enter/exit window, so a call that runs past the deadline
 * surfaces as a timeout exception. Any other kind copies buffer segments straight into an
 * OutputStream and checks a plain Timeout before each chunk. The two Object fields change meaning
 * with kind, and a mismatched pair fails with ClassCastException on first use. Every method sends
 * its exceptions through rethrow, so checked IOExceptions escape without being declared.
 */
package app.io.streams;

import java.io.IOException;
import java.io.OutputStream;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Sink;
import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;

public final class WrappingSink implements Sink {

    public final int kind;
    /**
     * For kind 0 the AsyncTimeout that times delegated calls; otherwise the OutputStream that
     * receives the bytes.
     */
    public final Object target;
    /**
     * For kind 0 the downstream Sink; otherwise the Timeout checked before each chunk.
     */
    public final Object delegate;

    public WrappingSink(int kind, Object target, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void close() {
        try {
            switch (kind) {
                case 0: {
                    AsyncTimeout target = (AsyncTimeout) this.target;
                    AsyncTimeout asyncTimeout = target;
                    // enter starts the deadline clock, and every path below calls exit to stop it.
                    asyncTimeout.enter();
                    try {
                        try {
                            ((Sink) delegate).close();
                        } catch (IOException e) {
                            // If exit reports that the deadline passed, the IOException is
                            // replaced by a timeout exception that carries it as its cause;
                            // otherwise the IOException propagates unchanged.
                            throw (!asyncTimeout.exit() ? e : asyncTimeout.access$newTimeoutException(e));
                        }
                    } catch (Throwable error) {
                        asyncTimeout.exit();
                        throw error;
                    }
                    // A close that finished but ran past the deadline still fails, with a timeout
                    // exception that has no cause.
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((OutputStream) target).close();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow throws the same Throwable through an unchecked generic cast; the throw
            // keyword is there only for the compiler, because rethrow never returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (kind) {
                case 0: {
                    AsyncTimeout target = (AsyncTimeout) this.target;
                    AsyncTimeout asyncTimeout = target;
                    // Follows the same enter/exit pattern as close, with flush in place of close.
                    asyncTimeout.enter();
                    try {
                        try {
                            ((Sink) delegate).flush();
                        } catch (IOException e) {
                            throw (!asyncTimeout.exit() ? e : asyncTimeout.access$newTimeoutException(e));
                        }
                    } catch (Throwable error) {
                        asyncTimeout.exit();
                        throw error;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((OutputStream) target).flush();
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (kind) {
            case 0: {
                // In kind 0 the AsyncTimeout itself is the timeout that governs delegated calls.
                return (AsyncTimeout) target;
            }
            default: {
                return (Timeout) delegate;
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0: {
                return "AsyncTimeout.sink(" + ((Sink) delegate) + ")";
            }
            default: {
                return "sink(" + ((OutputStream) target) + ")";
            }
        }
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        try {
            switch (kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(buffer, "source");
                    // Throws if byteCount is negative or larger than the buffered size, so the
                    // loops below never run past the last segment.
                    okhttp3.internal.Util.checkOffsetAndCount(buffer.size(), 0, byteCount);
                    while (true) {
                        long toWrite = 0;
                        // A byteCount of zero returns without ever entering the timeout.
                        if (byteCount <= 0) {
                            return;
                        }
                        Segment segment = buffer.head;
                        Intrinsics.checkNotNull(segment);
                        // Collect whole segments up to 64 KiB for a single timed write.
                        while (true) {
                            // Once 64 KiB have been collected, the scan stops even if more bytes
                            // remain; the outer loop writes the rest in later rounds.
                            if (toWrite < 65536) {
                                // Adds whole segments. For example, with two full 8192-byte
                                // segments and byteCount 10000, the first pass gives 8192, which
                                // is under 10000, so the scan moves on; the second gives 16384, so
                                // toWrite is clamped to 10000.
                                toWrite += segment.limit - segment.pos;
                                if (toWrite < byteCount) {
                                    segment = segment.next;
                                    Intrinsics.checkNotNull(segment);
                                } else {
                                    toWrite = byteCount;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        AsyncTimeout target = (AsyncTimeout) this.target;
                        AsyncTimeout asyncTimeout = target;
                        asyncTimeout.enter();
                        try {
                            try {
                                ((Sink) delegate).write(buffer, toWrite);
                            } catch (IOException e) {
                                throw (!asyncTimeout.exit() ? e : asyncTimeout.access$newTimeoutException(e));
                            }
                        } catch (Throwable error) {
                            asyncTimeout.exit();
                            throw error;
                        }
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout.access$newTimeoutException(null);
                        }
                        // byteCount counts down by each chunk, and the outer loop returns once it
                        // reaches zero.
                        byteCount -= toWrite;
                    }
                }
                default: {
                    Intrinsics.checkNotNullParameter(buffer, "source");
                    okhttp3.internal.Util.checkOffsetAndCount(buffer.size(), 0, byteCount);
                    while (byteCount > 0) {
                        ((Timeout) delegate).throwIfReached();
                        Segment segment2 = buffer.head;
                        Intrinsics.checkNotNull(segment2);
                        // Writes no more than the readable part of the head segment; for example,
                        // 3000 readable bytes with byteCount 1000 writes 1000.
                        int min = (int) Math.min(byteCount, segment2.limit - segment2.pos);
                        ((OutputStream) target).write(segment2.data, segment2.pos, min);
                        // Advancing pos and the buffer size by hand consumes the written bytes,
                        // keeping the Buffer's size in step with its segments.
                        segment2.pos += min;
                        long written = min;
                        byteCount -= written;
                        buffer.setSize$okio(buffer.size() - written);
                        // A fully drained segment is unlinked from the head and returned to the
                        // pool for reuse.
                        if (segment2.pos == segment2.limit) {
                            buffer.head = segment2.pop();
                            SegmentPool.recycle(segment2);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // unchanged, and the declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
