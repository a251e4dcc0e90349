/*
 * Shared-flow base that keeps buffered values in an array addressed by growing long positions.
 * Each position is masked into the array length. resize moves the live span, starting at the
 * smaller of readIndex and writeIndex, into a new array.
 */
package buffer;

import kotlinx.coroutines.flow.SharedFlowSlot;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

public final class RingBuffer extends AbstractSharedFlow<SharedFlowSlot> {
    public final int capacity;
    public int size;
    public Object[] buffer;
    public long readIndex;
    public long writeIndex;

    public RingBuffer(int capacity, int unusedFirst, int unusedSecond) {
        this.capacity = capacity;
    }

    @Override
    protected final SharedFlowSlot createSlot() {
        return new SharedFlowSlot();
    }

    @Override
    protected final SharedFlowSlot[] createSlotArray(int size) {
        return new SharedFlowSlot[size];
    }

    public final long startIndex() {
        return Math.min(this.readIndex, this.writeIndex);
    }

    /**
     * The masks act as a modulo only for power-of-two lengths. Example: with newSize 8 and an old
     * length of 4, position 10 is read from 10 & 3 = 2 and written to 10 & 7 = 2. A size that
     * overflowed int to zero or a negative value is rejected.
     */
    public final Object[] resize(int count, int newSize, Object[] oldBuffer) {
        if (newSize <= 0) {
            throw new IllegalStateException("Buffer size overflow");
        }
        Object[] newBuffer = new Object[newSize];
        this.buffer = newBuffer;
        if (oldBuffer == null) {
            return newBuffer;
        }
        long startIndex = startIndex();
        for (int i = 0; i < count; i++) {
            long index = i + startIndex;
            // the masks wrap the index into each array
            newBuffer[((int) index) & (newSize - 1)] = oldBuffer[(oldBuffer.length - 1) & ((int) index)];
        }
        return newBuffer;
    }
}
