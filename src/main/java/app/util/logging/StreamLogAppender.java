/*
 * Forwards each printed value to a stream object whose concrete type is fixed by mode at
 * construction. If mode and stream disagree, the first print throws ClassCastException.
 */
package app.util.logging;

import app.singleton.ResponseMapper;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public final class StreamLogAppender extends ResponseMapper {

    public final Object stream;
    public final int mode;

    public StreamLogAppender(int mode, Object stream) {
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public final ResponseMapper print(Serializable serializable) {
        // mode 0 wraps a PrintStream, any other mode a PrintWriter
        switch (mode) {

            case 0: {
                ((PrintStream) stream).print(serializable);
                break;
            }

            default:
                ((PrintWriter) stream).print(serializable);

        }
        // Returning the same appender lets callers chain several print calls.
        return this;
    }


}
