/*
 * Runtime exception that carries only a message; fillInStackTrace returns itself without recording
 * frames.
 */
package app.util.logging;

public final class SilentRuntimeException extends RuntimeException {

    public SilentRuntimeException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
