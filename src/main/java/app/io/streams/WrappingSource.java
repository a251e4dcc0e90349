/*
 * Adapts an input to okio's Source in two modes, fixed by which constructor is used. The
 * AsyncTimeout constructor sets kind 0 and forwards read and close to a delegate Source inside the
 * AsyncTimeout's enter/exit window. The InputStream constructor sets kind 1; reads then go
 * straight from the stream into the buffer's tail segment after a plain Timeout check. Both fields
 * are typed Object and cast according to kind, and exceptions leave through rethrow, so checked
 * IOExceptions pass without a throws clause.
 */
package app.io.streams;

import java.io.IOException;
import java.io.InputStream;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Okio;
import okio.Segment;
import okio.SegmentPool;
import okio.Source;
import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;

public final class WrappingSource implements Source {

    public final int kind;
    public final Object input;
    public final Object delegate;

    public WrappingSource(AsyncTimeout input, Source delegate) {
        this.kind = 0;
        this.input = input;
        this.delegate = delegate;
    }

    public WrappingSource(InputStream input, Timeout delegate) {
        this.kind = 1;
        // Only this constructor rejects a null timeout; the kind 0 constructor stores both of its
        // arguments without checking them.
        Intrinsics.checkNotNullParameter(delegate, "timeout");
        this.input = input;
        this.delegate = delegate;
    }

    @Override
    public final void close() {
        try {
            switch (kind) {
                case 0: {
                    AsyncTimeout input = (AsyncTimeout) this.input;
                    AsyncTimeout asyncTimeout = input;
                    // enter starts the deadline clock, and every path below calls exit to stop it.
                    asyncTimeout.enter();
                    try {
                        try {
                            ((Source) delegate).close();
                        } catch (IOException e) {
                            // If exit reports that the deadline passed, the IOException becomes
                            // the cause of a timeout exception; otherwise it propagates as it is.
                            throw (!asyncTimeout.exit() ? e : asyncTimeout.access$newTimeoutException(e));
                        }
                    } catch (Throwable error) {
                        asyncTimeout.exit();
                        throw error;
                    }
                    // A close that finished late still fails, with a timeout exception that has no
                    // cause.
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((InputStream) input).close();
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        long bytesRead;
        try {
            switch (kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(buffer, "sink");
                    AsyncTimeout input = (AsyncTimeout) this.input;
                    AsyncTimeout asyncTimeout = input;
                    asyncTimeout.enter();
                    try {
                        try {
                            // bytesRead is returned only after exit confirms that the deadline was
                            // not passed.
                            bytesRead = ((Source) delegate).read(buffer, byteCount);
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
                    return bytesRead;
                }
                default: {
                    Intrinsics.checkNotNullParameter(buffer, "sink");
                    // A request for zero bytes returns 0 without touching the stream or the
                    // timeout.
                    if (byteCount == 0) {
                        return 0;
                    }
                    if (byteCount < 0) {
                        throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
                    }
                    try {
                        ((Timeout) delegate).throwIfReached();
                        // writableSegment(1) returns the tail segment if it has at least one free
                        // byte; otherwise it links a new segment.
                        Segment segment = buffer.writableSegment$okio(1);
                        // Reads no further than the segment's free space; for example, a tail with
                        // limit 8000 allows at most 192 bytes even when byteCount is 4096.
                        int min = (int) Math.min(byteCount, 8192 - segment.limit);
                        int read = ((InputStream) input).read(segment.data, segment.limit, min);
                        if (read == -1) {
                            // If the stream ends while the tail segment is still empty, that
                            // segment is unlinked and recycled so the buffer is not left holding
                            // an empty segment.
                            if (segment.pos == segment.limit) {
                                buffer.head = segment.pop();
                                SegmentPool.recycle(segment);
                            }
                            return -1;
                        }
                        // limit and the buffer size grow by the count the stream actually
                        // delivered, which can be less than min.
                        segment.limit += read;
                        long readCount = read;
                        buffer.setSize$okio(buffer.size() + readCount);
                        return readCount;
                    } catch (AssertionError assertionError) {
                        // An AssertionError that okio recognizes as the Android getsockname
                        // failure becomes an IOException; any other AssertionError propagates
                        // unchanged.
                        if (Okio.isAndroidGetsocknameError(assertionError)) {
                            throw new IOException(assertionError);
                        }
                        throw assertionError;
                    }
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
                return (AsyncTimeout) input;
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
                return "AsyncTimeout.source(" + ((Source) delegate) + ")";
            }
            default: {
                return "source(" + ((InputStream) input) + ")";
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
