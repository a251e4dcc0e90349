/*
 * Handler callback bound to one HandlerState, whose lock it takes for messages with what 0.
 */
package app.ui4;

import core.HandlerState;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    public final HandlerState target;

    public MessageCallback(HandlerState handlerState) {
        this.target = handlerState;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false for any other what lets the Handler fall back to its own handleMessage.
        if (message.what != 0) {
            return false;
        }
        HandlerState handlerState = this.target;
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (handlerState.lock) {
            throw new NullPointerException();
        }
    }
}
