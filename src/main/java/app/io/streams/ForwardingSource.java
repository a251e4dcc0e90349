/*
 * Base for okio Sources that wrap another Source. Every operation passes straight through to the
 * delegate, so a subclass overrides read or close to observe or change the data while the timeout
 * still comes from the wrapped source.
 */
package app.io.streams;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;

public abstract class ForwardingSource implements Source {
    private final Source delegate;

    public ForwardingSource(Source source) {
        Intrinsics.checkNotNullParameter(source, "delegate");
        this.delegate = source;
    }

    /**
     * Returns the same object as delegate(); both accessors read the one final field.
     */
    public final Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override // okio.Source, java.nio.channels.Channel, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.delegate.close();
    }

    public final Source delegate() {
        return this.delegate;
    }

    @Override // okio.Source
    public long read(Buffer buffer, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "sink");
        return this.delegate.read(buffer, byteCount);
    }

    @Override // okio.Source
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    public String toString() {
        // Uses the runtime subclass name, so a subclass named Counting that wraps source s prints
        // as Counting(s).
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
