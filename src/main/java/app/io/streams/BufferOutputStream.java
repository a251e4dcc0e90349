/*
 * Adapts an okio Buffer to java.io.OutputStream: each write appends to the buffer at once, so
 * flush and close have nothing to do and the buffer stays usable after close.
 */
package app.io.streams;

import java.io.OutputStream;

import okio.Buffer;

import kotlin.jvm.internal.Intrinsics;

public final class BufferOutputStream extends OutputStream {

    public final Buffer buffer;

    @Override // java.io.OutputStream
    public final void write(int data) {
        // writeByte keeps only the low 8 bits of the int, as OutputStream.write(int) requires.
        this.buffer.writeByte(data);
    }

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() {
    }

    public final String toString() {
        return this.buffer + ".outputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(byte[] data, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.buffer.write(data, offset, byteCount);
    }
}
